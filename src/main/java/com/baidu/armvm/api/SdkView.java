package com.baidu.armvm.api;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.baidu.armvm.videorender.TcpVideoRender;

import callback.SdkViewCallback;

/**
 * The view a cloud phone is played in. It holds the render view the player draws the stream into
 * (made when play starts) and a hidden input field: while local input is active, text typed on the
 * phone's keyboard and its special keys go to the SdkViewCallback instead of the remote keyboard.
 */
public class SdkView extends FrameLayout {
    private final EditText inputView;
    private TcpVideoRender videoRender;
    private SdkViewCallback sdkViewCallback;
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
                ignoreTextChange = true;
                s.clear();
                ignoreTextChange = false;
                SdkViewCallback cb = sdkViewCallback;
                if (cb != null) {
                    cb.onTextChanged(text);
                }
            }
        });
        inputView.setOnKeyListener((v, keyCode, event) -> {
            SdkViewCallback cb = sdkViewCallback;
            if (cb == null || event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_ENTER) {
                cb.onKeyDown(keyCode);
                return true;
            }
            return false;
        });
        addView(inputView, new LayoutParams(1, 1));
    }

    /** The GL view the stream is drawn into, added on first use. */
    public TcpVideoRender getVideoRender() {
        if (videoRender == null) {
            videoRender = new TcpVideoRender(getContext());
            addView(videoRender, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return videoRender;
    }

    /** The view that shows the stream and takes the touches, or null before play starts. */
    public View getSwDisplay() {
        return videoRender;
    }

    /** Removes the render view when a session ends. */
    public void removeRender() {
        if (videoRender != null) {
            removeView(videoRender);
            videoRender = null;
        }
    }

    public void setSdkViewCallback(SdkViewCallback callback) {
        this.sdkViewCallback = callback;
    }

    /**
     * Shows or hides the local keyboard on the hidden field. Runs on the view's thread.
     */
    public void setLocalInputActive(boolean active) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (active) {
            inputView.setVisibility(View.VISIBLE);
            inputView.requestFocus();
            if (imm != null) {
                imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            if (imm != null) {
                imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
            }
            inputView.clearFocus();
            inputView.setVisibility(View.GONE);
        }
    }
}
