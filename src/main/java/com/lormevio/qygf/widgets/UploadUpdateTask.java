/*
 * Runnable posted to FileUploadView's handler so that upload UI changes run on that handler's
 * thread. The kind given at construction picks the work. 0 refreshes the status, 1 redraws the
 * progress row, and any other kind shows a failure toast. Every branch reads the view's binding
 * and uploadInfo when it runs, not when it is posted.
 */
package com.lormevio.qygf.widgets;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.lormevio.qygf.R;
import com.lormevio.qygf.bean.upload.UploadInfo;
import com.lormevio.qygf.databinding.LayoutFileUploadBinding;
import com.lormevio.qygf.utils.AppUtils;

public final class UploadUpdateTask implements Runnable {
    /**
     * 0 means refresh, 1 means progress; all other values mean a failure toast.
     */
    public final int kind;
    public final FileUploadView view;

    public UploadUpdateTask(FileUploadView fileUploadView, int kind) {
        this.kind = kind;
        this.view = fileUploadView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str;
        int kind = this.kind;
        FileUploadView fileUploadView = this.view;
        switch (kind) {
            case 0:
                fileUploadView.refreshStatus();
                return;
            case 1:
                // The binding and each view in it are null-checked separately, so a missing
                // binding skips that update and the rest of the branch still runs.
                LayoutFileUploadBinding layoutFileUploadBinding = fileUploadView.binding;
                if (layoutFileUploadBinding != null) {
                    TextView textView = layoutFileUploadBinding.tvUploadSize;
                    if (textView != null) {
                        UploadInfo uploadInfo2 = fileUploadView.uploadInfo;
                        // With no uploadInfo the text is set to null, which leaves the TextView
                        // empty.
                        textView.setText(uploadInfo2 != null ? uploadInfo2.getUploadPresentSizeStr() : null);
                    }
                }
                LayoutFileUploadBinding layoutFileUploadBinding2 = fileUploadView.binding;
                if (layoutFileUploadBinding2 != null) {
                    ProgressBar progressBar = layoutFileUploadBinding2.progressBar;
                    if (progressBar != null) {
                        UploadInfo uploadInfo3 = fileUploadView.uploadInfo;
                        // With no uploadInfo the bar falls back to 0.
                        progressBar.setProgress(uploadInfo3 != null ? uploadInfo3.getUploadPresent() : 0);
                    }
                }
                // The icon and label are set back to uploading on every progress tick, not only
                // the first.
                fileUploadView.setUploadStatusIcon(R.drawable.ic_upload_status_uploading);
                LayoutFileUploadBinding layoutFileUploadBinding3 = fileUploadView.binding;
                if (layoutFileUploadBinding3 != null) {
                    TextView textView2 = layoutFileUploadBinding3.tvUploadStatus;
                    if (textView2 != null) {
                        textView2.setText("正在上传");
                        return;
                    }
                    return;
                }
                return;
            // Reached by kinds 2 and 7 from FileUploadListener.
            default:
                UploadInfo uploadInfo4 = fileUploadView.uploadInfo;
                // The fixed fallback message is used when uploadInfo is null or has no fail
                // reason.
                if (uploadInfo4 == null || (str = uploadInfo4.getUploadFailReason()) == null) {
                    str = "解析APK失败";
                }
                AppUtils.showToast(str);
                return;
        }
    }
}
