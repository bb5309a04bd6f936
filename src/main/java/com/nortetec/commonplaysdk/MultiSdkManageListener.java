package com.nortetec.commonplaysdk;

import android.os.Handler;

import com.baidu.armvm.log.SWLog;
import com.nortetec.play.coresdk.SWCoreSDKManage;
import com.nortetec.play.coresdk.SWManageListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns a group control server's events into the group session's bookkeeping and the app's
 * MultiSdkCallback. Events arrive on the socket thread and are handled on the session's thread;
 * after stopControl they are dropped.
 */
final class MultiSdkManageListener implements SWManageListener {
    private static final String TAG = "MultiSdkManage";
    private final MultiSdk sdk;

    MultiSdkManageListener(MultiSdk sdk) {
        this.sdk = sdk;
    }

    private void post(Runnable task) {
        Handler handler = MultiSdk.getHandler(sdk);
        if (handler != null && !MultiSdk.isStopped(sdk)) {
            handler.post(() -> {
                if (!MultiSdk.isStopped(sdk)) {
                    task.run();
                }
            });
        }
    }

    /** The group key the manager is registered under, or null once it is gone. */
    private String keyOf(SWCoreSDKManage manager) {
        for (Object o : MultiSdk.getWssManagers(sdk).entrySet()) {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
            if (e.getValue() == manager) {
                return (String) e.getKey();
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onServerConnected(SWCoreSDKManage manager, boolean reconnected) {
        post(() -> {
            String key = keyOf(manager);
            if (key == null) {
                return;
            }
            SWLog.f(TAG, "group server connected " + (reconnected ? "again " : "") + key.hashCode());
            MultiSdk.getConnectedWorkCodes(sdk).add(key);
            if (reconnected) {
                MultiSdk.reAddDevices(sdk, key);
            }
            MultiSdk.flushPendingDevices(sdk, key);
        });
    }

    @Override
    public void onServerFailed(SWCoreSDKManage manager, int errorCode, String msg) {
        post(() -> {
            String key = keyOf(manager);
            if (key == null) {
                return;
            }
            MultiSdk.getConnectedWorkCodes(sdk).remove(key);
            MultiSdk.handleWssFallback(sdk, key, errorCode);
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDeviceResult(SWCoreSDKManage manager, String padCode, int connType, int errorCode, String msg) {
        post(() -> {
            MultiSdkCallback callback = MultiSdk.getMultiSdkCallback(sdk);
            String pendingKey = MultiSdk.buildPadKey(sdk, padCode, MultiSdk.getConnTypeName(connType));
            MultiSdk.getPendingKeys(sdk).remove(pendingKey);
            List<Map<String, Object>> list = MultiSdk.singletonStatusList(sdk, padCode, errorCode, msg);
            if (errorCode == 0) {
                MultiSdk.getConnectedCodes(sdk).add(padCode);
                if (callback != null) {
                    callback.onConnectSuccess(list);
                }
            } else if (callback != null) {
                callback.onConnectFail(list);
            }
        });
    }

    @Override
    public void onDeviceDisconnected(SWCoreSDKManage manager, String padCode, int connType, int errorCode) {
        post(() -> {
            MultiSdk.getConnectedCodes(sdk).remove(padCode);
            MultiSdk.removePendingKeysByPrefix(sdk, padCode);
            MultiSdkCallback callback = MultiSdk.getMultiSdkCallback(sdk);
            if (callback != null) {
                callback.onDisconnect(MultiSdk.singletonStatusList(sdk, padCode, errorCode, ""));
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onQueryResult(SWCoreSDKManage manager, int connType, String json) {
        post(() -> {
            MultiSdkCallback callback = MultiSdk.getMultiSdkCallback(sdk);
            if (callback != null) {
                List<Map<String, Object>> list = new ArrayList<>(MultiSdk.parseInstanceList(sdk, connType, json));
                callback.onCurrInstanceList(list);
            }
        });
    }

    @Override
    public void onDeviceFrame(SWCoreSDKManage manager, String padCode, byte[] image, int format) {
        MultiSdkCallback callback = MultiSdk.getMultiSdkCallback(sdk);
        if (callback != null && !MultiSdk.isStopped(sdk)) {
            callback.onSlaveFrame(padCode, MultiSdk.resolveServerToken(sdk, padCode), image, format,
                    image == null ? 0 : image.length);
        }
    }
}
