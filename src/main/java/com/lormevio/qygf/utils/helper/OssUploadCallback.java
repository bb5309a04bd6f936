/*
 * OSS resumable-upload completion callback tied to one upload record and a lifecycle owner. On
 * failure it tells a client cancellation apart from a real error. A cancellation marks the record
 * paused unless it is already canceled. A real error gets a message, a FAILED state, listener
 * notification and persistence. Every failure path ends by asking FileOssHelper to process the
 * queue with the owner. On success it derives a file key from the request's object key and hands
 * the record and that key to FileOssHelper.finishUpload.
 */
package com.lormevio.qygf.utils.helper;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.lormevio.qygf.bean.upload.UploadInfo;
import com.lormevio.qygf.bean.upload.UploadState;

/**
 * 上传状态回调实现，负责在 OSS 成功或失败后更新任务表并驱动队列继续处理。
 *
 * @param uploadInfo     当前上传任务信息
 * @param lifecycleOwner 上下文，用于触发队列向前推进
 */
public final class OssUploadCallback implements OSSCompletedCallback {

    /** 对应的上传任务记录 */
    public final UploadInfo uploadInfo;
    /** 队列处理所需的生命周期拥有者 */
    public final LifecycleOwner lifecycleOwner;

    public OssUploadCallback(UploadInfo uploadInfo,
                             LifecycleOwner lifecycleOwner) {
        this.uploadInfo = uploadInfo;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * 上传失败时记录状态、原因并继续调度队列中的下一个任务。
     *
     * @param request  OSS 请求对象
     * @param client   客户端异常，可能为空
     * @param service  服务端异常，可能为空
     */
    @Override
    public final void onFailure(final OSSRequest request,
                                final ClientException client,
                                final ServiceException service) {
        // The request is expected to be a ResumableUploadRequest: another request type throws
        // ClassCastException, while a null request passes through and is logged as an empty
        // string.
        ResumableUploadRequest req = (ResumableUploadRequest) request;
        Log.e("FileOssHelper",
                "onFailure! request = " + com.lormevio.qygf.utils.GsonUtils.toJson2(req == null ? "" : req) +
                        " clientExcepion = " + com.lormevio.qygf.utils.GsonUtils.toJson2(client != null ? client : "") +
                        " serviceException =" + service + "  thread = "
                        + Thread.currentThread().getName());

        LifecycleOwner owner = lifecycleOwner;
        UploadInfo info = uploadInfo;
        // A client cancellation is not handled as an error: this branch sets no failure reason and
        // does not call dispatchStateListeners itself.
        if (client != null && client.isCanceledException()) {
            // 已取消的任务只推进队列，否则先标记为暂停再推进队列
            if (info.getUploadTaskState() == UploadState.Companion.getCANCELED()) {
                String filePath = info.getUploadFileName();
                FileOssHelper.INSTANCE.processQueue(owner);
            } else {
                String filePath = info.getUploadFileName();
                FileOssHelper helper = FileOssHelper.INSTANCE;
                helper.updateState(info, UploadState.Companion.getPAUSED());
                helper.processQueue(owner);
            }
            return;
        }

        FileOssHelper helper2 = FileOssHelper.INSTANCE;
        String filePath = info.getUploadFileName();

        // 优先使用客户端异常信息，其次服务端异常信息，都没有时使用默认提示
        String errMsg = null;
        // Example: a client exception with message "timeout" gives "timeout" even when a service
        // exception exists; a null client and a service message "denied" give "denied"; if both
        // are null, or both messages are null, the default text is used.
        if (client != null) {
            errMsg = client.getMessage();
        }
        if (errMsg == null) {
            if (service != null) {
                errMsg = service.getMessage();
            }
            if (errMsg == null) {
                errMsg = "上传失败";
            }
        }

        // The reason and FAILED state are written before dispatchStateListeners runs, so listeners
        // see the final state, and the record is persisted before processQueue moves on.
        info.setUploadFailReason(errMsg);
        info.setUploadTaskState(UploadState.Companion.getFAILED());
        FileOssHelper.dispatchStateListeners(info, client, service);
        helper2.persistUploadInfo(info);
        helper2.processQueue(owner);
    }

    /**
     * 上传成功后以 OSS 返回的文件 key 完成上传任务。
     */
    @Override
    public final void onSuccess(final OSSRequest request,
                                final OSSResult result) {
        ResumableUploadRequest req = (ResumableUploadRequest) request;
        ResumableUploadResult resp = (ResumableUploadResult) result;
        Thread.currentThread().getName();

        FileOssHelper helper = FileOssHelper.INSTANCE;
        String objectKey;
        // With a null request the object key is null, and that null is what c_2.H receives.
        if (req != null) {
            objectKey = req.getObjectKey();
        } else {
            objectKey = null;
        }
        String fileKey = com.bumptech.glide.c_2.H(objectKey);

        FileOssHelper.finishUpload(this.lifecycleOwner, this.uploadInfo, fileKey);
    }
}
