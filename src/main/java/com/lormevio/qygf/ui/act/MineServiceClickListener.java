/*
 * One-argument click callback for MineServiceActivity that opens BasicWebActivity with an empty
 * title. Kind 0 opens the static service notice text, and any other kind opens the chat group link
 * from the loaded server info.
 */
package com.lormevio.qygf.ui.act;

import android.view.View;

import com.lormevio.qygf.basic.BasicWebActivity;
import com.lormevio.qygf.bean.MineServerRes;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class MineServiceClickListener implements Function1 {
    public final MineServiceActivity activity;
    public final int kind;

    public MineServiceClickListener(MineServiceActivity mineServiceActivity, int kind) {
        this.kind = kind;
        this.activity = mineServiceActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        int kind = this.kind;
        MineServiceActivity mineServiceActivity = this.activity;
        switch (kind) {
            case 0:
                // Nothing opens while the notice text is empty.
                if (MineServiceActivity.serviceNoticeText.length() > 0) {
                    BasicWebActivity.Companion.launch(mineServiceActivity, "", MineServiceActivity.serviceNoticeText);
                }
                return Unit.INSTANCE;
            default:
                BasicWebActivity.Companion companion = BasicWebActivity.Companion;
                MineServerRes mineServerRes = mineServiceActivity.serverInfo;
                // Before the server info is loaded, null is passed as the link.
                companion.launch(mineServiceActivity, "", mineServerRes != null ? mineServerRes.getChatGroupLinkUrl() : null);
                return Unit.INSTANCE;
        }
    }
}
