package com.smart.play.api;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.baidu.armvm.videorender.TcpVideoRender;
import com.baidu.armvm.videorender.webrtc.widget.WebRtcViewRender;

/**
 * The view a cloud phone is shown in. It hosts the render view the player draws into (a GL view
 * for the socket stream, a WebRTC view for the peer stream; made when playing starts), a hidden
 * input field that carries the local keyboard's text to the phone, and an optional bottom bar
 * that takes space from the video.
 */
public class SdkView extends FrameLayout {

    /** Text typed on the local keyboard. */
    public interface EditTextChangeListener {
        void onTextChange(String text);
    }

    private final EditText inputView;
    private final View bottomBar;
    private TcpVideoRender videoRender;
    private WebRtcViewRender webRtcRender;
    private EditTextChangeListener editTextChangeListener;
    private boolean ignoreTextChange;

    public SdkView(Context context) {
        this(context, null);
    }

    public SdkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        inputView = new EditText(context);
        inputView.setInputType(InputType.TYPE_CLASS_TEXT);
        inputView.setAlpha(0f);
        inputView.setVisibility(View.GONE);
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ignoreTextChange || s.length() == 0) {
                    return;
                }
                String text = s.toString();
                EditTextChangeListener l = editTextChangeListener;
                ignoreTextChange = true;
                s.clear();
                ignoreTextChange = false;
                if (l != null) {
                    l.onTextChange(text);
                }
            }
        });
        addView(inputView, new LayoutParams(1, 1));
        bottomBar = new View(context);
        bottomBar.setBackgroundColor(Color.DKGRAY);
        bottomBar.setVisibility(View.GONE);
        int barHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));
    }

    /**
     * The GL render view of the socket stream, made on first use and added on the view's thread
     * (the SDK asks for it from its connect callback).
     */
    public TcpVideoRender getVideoRender() {
        if (videoRender == null) {
            TcpVideoRender render = videoRender = new TcpVideoRender(getContext());
            post(() -> {
                if (videoRender == render) {
                    addView(render, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
            });
        }
        return videoRender;
    }

    /** The render view of the WebRTC stream, made on first use and added on the view's thread. */
    public WebRtcViewRender getWebRtcRender() {
        if (webRtcRender == null) {
            WebRtcViewRender render = webRtcRender = new WebRtcViewRender(getContext());
            post(() -> {
                if (webRtcRender == render) {
                    addView(render, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
            });
        }
        return webRtcRender;
    }

    /**
     * Drops the render views when a session ends, at once, so a session started next makes its
     * own; they leave the view on the view's thread.
     */
    public void removeRenders() {
        final View video = videoRender, webRtc = webRtcRender;
        videoRender = null;
        webRtcRender = null;
        post(() -> {
            if (video != null) {
                removeView(video);
            }
            if (webRtc != null) {
                removeView(webRtc);
            }
        });
    }

    public EditText getInputView() {
        return inputView;
    }

    public EditTextChangeListener getEditTextChangeListener() {
        return editTextChangeListener;
    }

    public void setEditTextChangeListener(EditTextChangeListener listener) {
        this.editTextChangeListener = listener;
    }

    public int getBottomBarVisibility() {
        return bottomBar.getVisibility();
    }

    /** Shows or hides the bar; returns the width and height left for the video. */
    public int[] setBottomBarVisibility(int visibility) {
        bottomBar.setVisibility(visibility);
        int w = getWidth();
        int h = getHeight();
        if (visibility == View.VISIBLE) {
            h -= bottomBar.getLayoutParams().height;
        }
        return new int[]{Math.max(0, w), Math.max(0, h)};
    }
}
