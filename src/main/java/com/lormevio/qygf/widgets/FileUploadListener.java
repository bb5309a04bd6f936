/*
 * Receives upload lifecycle callbacks and turns them into updates on FileUploadView. Progress and
 * failures are wrapped in an UploadUpdateTask and posted to the view's handler. That task either
 * redraws the progress row or shows a failure toast. Most other state changes call refreshStatus
 * directly on the callback's thread without posting. The view's uploadInfo is read on every
 * callback, so its state at that moment decides whether progress is shown.
 */
package com.lormevio.qygf.widgets;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.lormevio.qygf.bean.upload.OnUploadListener;
import com.lormevio.qygf.bean.upload.UploadInfo;
import com.lormevio.qygf.bean.upload.UploadState;

public final class FileUploadListener implements OnUploadListener {
    /**
     * The view whose handler, uploadInfo and refreshStatus every callback uses.
     */
    public final FileUploadView view;

    public FileUploadListener(FileUploadView fileUploadView) {
        this.view = fileUploadView;
    }

    @Override // com.lormevio.qygf.bean.upload.OnUploadListener
    public final void onFail(ClientException clientException, ServiceException serviceException) {
        FileUploadView fileUploadView = this.view;
        // Kind 7 falls into UploadUpdateTask's default branch, which toasts the upload's fail
        // reason or a fixed fallback message. The direct refreshStatus call that follows runs
        // before that posted toast.
        fileUploadView.handler.post(new UploadUpdateTask(fileUploadView, 7));
        fileUploadView.refreshStatus();
    }

    @Override // com.lormevio.qygf.bean.upload.OnUploadListener
    public final void onParseFail() {
        FileUploadView fileUploadView = this.view;
        // Kind 2 reaches the same default branch as onFail, so a parse failure shows the same kind
        // of toast.
        fileUploadView.handler.post(new UploadUpdateTask(fileUploadView, 2));
        fileUploadView.refreshStatus();
    }

    @Override // com.lormevio.qygf.bean.upload.OnUploadListener
    public final void onParsing() {
        this.view.refreshStatus();
    }

    @Override // com.lormevio.qygf.bean.upload.OnUploadListener
    public final void onPause() {
        this.view.refreshStatus();
    }

    @Override // com.lormevio.qygf.bean.upload.OnUploadListener
    public final void onProcess(long currentSize, long totalSize) {
        FileUploadView fileUploadView = this.view;
        UploadInfo uploadInfo = fileUploadView.uploadInfo;
        if (uploadInfo != null) {
            uploadInfo.getUploadTaskState();
        }
        UploadInfo uploadInfo2 = fileUploadView.uploadInfo;
        // Progress is posted only when the task state is neither PAUSED nor FAILED. A null
        // uploadInfo passes both checks, so progress is still posted in that case.
        if (uploadInfo2 == null || uploadInfo2.getUploadTaskState() != UploadState.Companion.getPAUSED()) {
            UploadInfo uploadInfo3 = fileUploadView.uploadInfo;
            if (uploadInfo3 == null || uploadInfo3.getUploadTaskState() != UploadState.Companion.getFAILED()) {
                // Kind 1 redraws the size text, progress bar, status icon and status label on the
                // handler's thread.
                fileUploadView.handler.post(new UploadUpdateTask(fileUploadView, 1));
            }
        }
    }

    @Override // com.lormevio.qygf.bean.upload.OnUploadListener
    public final void onRecordSuccess() {
        this.view.refreshStatus();
    }

    @Override // com.lormevio.qygf.bean.upload.OnUploadListener
    public final void onSuccess() {
        FileUploadView fileUploadView = this.view;
        UploadInfo uploadInfo = fileUploadView.uploadInfo;
        // A refresh happens only for uploads marked for record; for any other upload, success
        // triggers no update from this listener.
        if (uploadInfo != null && uploadInfo.isForRecord()) {
            fileUploadView.refreshStatus();
        }
    }

    @Override // com.lormevio.qygf.bean.upload.OnUploadListener
    public final void onSyncing() {
        this.view.refreshStatus();
    }

    @Override // com.lormevio.qygf.bean.upload.OnUploadListener
    public final void onWaiting() {
        this.view.refreshStatus();
    }
}
