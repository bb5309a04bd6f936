/*
 * Wraps the views of the layout_std_with_volume_button layout in one object with a typed field for
 * each of twenty-three child views. Both inflate overloads load the layout and pass the resulting
 * root to bind. bind looks up every child by id in a fixed order. It either returns a fully
 * populated instance or throws a NullPointerException naming the first id it could not resolve, so
 * none of the child fields of a returned binding is null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutStdWithVolumeButtonBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the passed root to
   * RelativeLayout, so a root of any other type fails with a ClassCastException, and it does so
   * only after every child lookup has succeeded.
   */
  private final RelativeLayout rootView;

  public final ImageView back;

  public final ImageView backTiny;

  public final ImageView batteryLevel;

  public final LinearLayout batteryTimeLayout;

  public final ProgressBar bottomProgress;

  public final SeekBar bottomSeekProgress;

  public final TextView clarity;

  public final TextView current;

  public final ImageView fullscreen;

  public final LinearLayout layoutBottom;

  public final RelativeLayout layoutTop;

  public final ProgressBar loading;

  public final ImageView poster;

  public final TextView replayText;

  public final TextView retryBtn;

  public final LinearLayout retryLayout;

  public final ImageView start;

  public final LinearLayout startLayout;

  public final FrameLayout surfaceContainer;

  public final TextView title;

  public final TextView total;

  public final TextView videoCurrentTime;

  public final ImageView volume;

  /**
   * Private, so bind is the only path that creates an instance, and bind passes values only after
   * checking each child for null; the constructor itself just stores them.
   */
  private LayoutStdWithVolumeButtonBinding(RelativeLayout rootView, ImageView back,
      ImageView backTiny, ImageView batteryLevel, LinearLayout batteryTimeLayout,
      ProgressBar bottomProgress, SeekBar bottomSeekProgress, TextView clarity, TextView current,
      ImageView fullscreen, LinearLayout layoutBottom, RelativeLayout layoutTop,
      ProgressBar loading, ImageView poster, TextView replayText, TextView retryBtn,
      LinearLayout retryLayout, ImageView start, LinearLayout startLayout,
      FrameLayout surfaceContainer, TextView title, TextView total, TextView videoCurrentTime,
      ImageView volume) {
    this.rootView = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.batteryLevel = batteryLevel;
    this.batteryTimeLayout = batteryTimeLayout;
    this.bottomProgress = bottomProgress;
    this.bottomSeekProgress = bottomSeekProgress;
    this.clarity = clarity;
    this.current = current;
    this.fullscreen = fullscreen;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.poster = poster;
    this.replayText = replayText;
    this.retryBtn = retryBtn;
    this.retryLayout = retryLayout;
    this.start = start;
    this.startLayout = startLayout;
    this.surfaceContainer = surfaceContainer;
    this.title = title;
    this.total = total;
    this.videoCurrentTime = videoCurrentTime;
    this.volume = volume;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching, so the inflated root gets no layout
   * params from a parent.
   */
  public static LayoutStdWithVolumeButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutStdWithVolumeButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach; attaching happens on the next lines instead, so
    // the root returned here is the layout's own root rather than the parent, which is what bind
    // expects. Passing parent still lets the inflater build layout params for the root from it.
    View root = inflater.inflate(R.layout.layout_std_with_volume_button, parent, false);
    // With attachToParent true and parent null, addView is called on null and throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that holds these ids with these classes, not only on one produced by
   * inflate.
   */
  public static LayoutStdWithVolumeButtonBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, with id
    // still holding the id that failed. Control cannot fall off the end of the block, because the
    // block ends in a return.
    missingId: {
      id = R.id.back;
      // The lookup result is cast before the null check, so a view of a different class under this
      // id raises a ClassCastException rather than the missing-view error.
      ImageView back = (ImageView) f_2.u(id, rootView);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_tiny;
      ImageView backTiny = (ImageView) f_2.u(id, rootView);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.battery_level;
      ImageView batteryLevel = (ImageView) f_2.u(id, rootView);
      if (batteryLevel == null) {
        break missingId;
      }

      id = R.id.battery_time_layout;
      LinearLayout batteryTimeLayout = (LinearLayout) f_2.u(id, rootView);
      if (batteryTimeLayout == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      ProgressBar bottomProgress = (ProgressBar) f_2.u(id, rootView);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.bottom_seek_progress;
      SeekBar bottomSeekProgress = (SeekBar) f_2.u(id, rootView);
      if (bottomSeekProgress == null) {
        break missingId;
      }

      id = R.id.clarity;
      TextView clarity = (TextView) f_2.u(id, rootView);
      if (clarity == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = (TextView) f_2.u(id, rootView);
      if (current == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = (ImageView) f_2.u(id, rootView);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = (LinearLayout) f_2.u(id, rootView);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = (RelativeLayout) f_2.u(id, rootView);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = (ProgressBar) f_2.u(id, rootView);
      if (loading == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = (ImageView) f_2.u(id, rootView);
      if (poster == null) {
        break missingId;
      }

      id = R.id.replay_text;
      TextView replayText = (TextView) f_2.u(id, rootView);
      if (replayText == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryBtn = (TextView) f_2.u(id, rootView);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = (LinearLayout) f_2.u(id, rootView);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = (ImageView) f_2.u(id, rootView);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = (LinearLayout) f_2.u(id, rootView);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = (FrameLayout) f_2.u(id, rootView);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) f_2.u(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = (TextView) f_2.u(id, rootView);
      if (total == null) {
        break missingId;
      }

      id = R.id.video_current_time;
      TextView videoCurrentTime = (TextView) f_2.u(id, rootView);
      if (videoCurrentTime == null) {
        break missingId;
      }

      id = R.id.volume;
      ImageView volume = (ImageView) f_2.u(id, rootView);
      if (volume == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null views. The arguments must
      // follow the constructor's parameter order, since several share a type and a swap would
      // still compile.
      return new LayoutStdWithVolumeButtonBinding((RelativeLayout) rootView, back, backTiny,
          batteryLevel, batteryTimeLayout, bottomProgress, bottomSeekProgress, clarity, current,
          fullscreen, layoutBottom, layoutTop, loading, poster, replayText, retryBtn, retryLayout,
          start, startLayout, surfaceContainer, title, total, videoCurrentTime, volume);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form. Example: if
    // the layout has every view up to start_layout but lacks surface_container, id is
    // R.id.surface_container at the break and the message names it. A later missing id such as
    // volume is never reported while an earlier one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
