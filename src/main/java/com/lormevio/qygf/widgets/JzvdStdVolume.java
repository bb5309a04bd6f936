package com.lormevio.qygf.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.lormevio.qygf.R;

import cn.jzvd.JzvdStd;

/**
 * JzvdStd with a volume button. The video starts muted, as it plays by itself at the top of a
 * page; the button switches the sound on and off.
 */
public class JzvdStdVolume extends JzvdStd {

    // Set from init(), which JzvdStd's constructor calls, so these fields have no initializers
    // that would run afterwards and overwrite them.
    private ImageView volumeView;
    private boolean soundOn;

    public JzvdStdVolume(Context context) {
        super(context);
    }

    public JzvdStdVolume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_std_with_volume_button;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        volumeView = findViewById(R.id.volume);
        if (volumeView != null) {
            volumeView.setOnClickListener(this);
        }
        updateVolume();
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.volume) {
            soundOn = !soundOn;
            updateVolume();
            return;
        }
        super.onClick(v);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        updateVolume();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        updateVolume();
    }

    /** Applies the sound setting to the player, when there is one, and to the button's icon. */
    private void updateVolume() {
        if (mediaInterface != null) {
            float volume = soundOn ? 1f : 0f;
            mediaInterface.setVolume(volume, volume);
        }
        if (volumeView != null) {
            volumeView.setImageResource(soundOn ? cn.jzvd.R.drawable.jz_add_volume : cn.jzvd.R.drawable.jz_close_volume);
        }
    }
}
