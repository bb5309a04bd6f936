/*
 * Three-second countdown for AdActivity that shows the seconds left in tvCountDown on each
 * one-second tick and moves to the start page when it ends.
 */
package com.lormevio.qygf.ui.act;

import android.content.res.Resources;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.lormevio.qygf.R;
import com.lormevio.qygf.databinding.ActivityAdBinding;
import com.lormevio.qygf.utils.ext.PhoneInstanceExtKt;

public final class AdCountDownTimer extends CountDownTimer {
    public final AdActivity activity;

    public AdCountDownTimer(AdActivity adActivity) {
        // 3000 ms in total with a tick every 1000 ms.
        super(3000L, 1000L);
        this.activity = adActivity;
    }

    @Override
    public final void onFinish() {
        PhoneInstanceExtKt.navigateToStartPage(this.activity);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        TextView textView = ((ActivityAdBinding) this.activity.getMViewBind()).tvCountDown;
        Resources resources = this.activity.getResources();
        int countDownRes = R.string.ad_count_down;
        Object[] args = new Object[1];
        // Integer division truncates, so the +1 rounds up: 2400 ms left shows 3 and 400 ms shows
        // 1.
        args[0] = String.valueOf((millisUntilFinished / 1000) + 1);
        textView.setText(resources.getString(countDownRes, args));
    }
}
