package com.lormevio.qygf.ui.act;

import android.app.Activity;
import android.content.DialogInterface;

import com.luck.picture.lib.entity.LocalMedia;
import com.lormevio.qygf.utils.AppUtils;

import collections.ListUtils2;
import app.dispatch.MainThreadTask;
import app.wrapper.PictureSelectorConfig;
import pickermodel.BirthdayResultCallback;
import pickerstyle.SelectorStyle;

/**
 * 图片弹窗点击：0 预览该图片，1 在主线程交给 MainThreadTask 处理；之后关闭弹窗。
 */
public final class SaveImageClickListener implements DialogInterface.OnClickListener {
    private final OnlineServiceWebActivity activity;
    private final String mediaPath;

    public SaveImageClickListener(OnlineServiceWebActivity activity, String mediaPath) {
        this.activity = activity;
        this.mediaPath = mediaPath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Activity self = activity;
        final String url = mediaPath;
        // which is the index of the tapped item. Values other than 0 and 1 only dismiss the
        // dialog.
        if (which == 0) {
            SelectorStyle selectorStyle = new SelectorStyle();
            selectorStyle.compress = true;
            androidx.emoji2.text.t_2 styleConfig = new androidx.emoji2.text.t_2();
            styleConfig.a = selectorStyle;
            BirthdayResultCallback callback = new BirthdayResultCallback(self, null);
            BirthdayResultCallback callback2 = new BirthdayResultCallback(callback);
            // The cast assumes pictureSelectorConfig holds a PictureSelectorConfig.
            PictureSelectorConfig pictureSelectorConfig = (PictureSelectorConfig) callback2.pictureSelectorConfig;
            pictureSelectorConfig.cropEngine = AppUtils.sharedHelper;
            pictureSelectorConfig.cutStyle = styleConfig;
            // The preview opens a one-item list built from mediaPath, starting at position 0.
            LocalMedia[] localMediaArr = new LocalMedia[1];
            LocalMedia localMedia = new LocalMedia();
            localMedia.b = url;
            localMediaArr[0] = localMedia;
            callback2.startPreview(0, ListUtils2.toList(localMediaArr));
        } else if (which == 1) {
            // Uses the same MainThreadTask mode 6 as savePictureWebToNative.
            self.runOnUiThread(new MainThreadTask(6, self, url));
        }
        // Runs for every choice, including ones that do nothing else.
        dialog.dismiss();
    }
}
