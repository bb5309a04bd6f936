/*
 * Acts on the item picked in an image dialog of OnlineServiceWebActivity, using the remote image
 * address held in mediaPath.
 */
package com.lormevio.qygf.ui.act;

import android.app.Activity;
import android.content.DialogInterface;

import com.luck.picture.lib.basic.PictureSelectionPreviewModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lormevio.qygf.utils.AppUtils;

import java.util.ArrayList;

import app.dispatch.MainThreadTask;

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
        if (which == 0) {
            ArrayList<LocalMedia> list = new ArrayList<>();
            // Wraps the http address as a LocalMedia so the preview can show a remote image. The
            // list has one entry, so position 0 is that image.
            list.add(LocalMedia.generateHttpAsLocalMedia(url));
            new PictureSelectionPreviewModel(PictureSelector.create(self))
                    .setImageEngine(AppUtils.sharedHelper)
                    .startActivityPreview(0, false, list);
        } else if (which == 1) {
            // Dialog clicks arrive on the main thread, where runOnUiThread runs the task at once
            // rather than queueing it.
            self.runOnUiThread(new MainThreadTask(6, self, url));
        }
        // Runs for every which value, including values other than 0 and 1, which do nothing else.
        dialog.dismiss();
    }
}
