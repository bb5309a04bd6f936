package com.nortetec.commonplaysdk;

import android.os.Handler;
import android.text.TextUtils;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayer;
import com.nortetec.coresdk.CoreSdkCallback;

/**
 * Events of a group session's master stream. Once the master connects, the session starts, the
 * master's touches and local keyboard are copied to the controlled phones and, after a switch,
 * the old master is queued as a controlled phone. Everything else goes to the app's
 * BgsSdkCallback (or its CoreSdkCallback when no BgsSdkCallback was given). Events after
 * stopControl are dropped.
 */
final class MultiSdkDataSourceListener extends SWDataSourceListener {
    private static final String TAG = "MultiSdkMaster";
    private final MultiSdk sdk;
    private final String newMaster;
    private final String oldMaster;
    private final String oldMasterConnData;

    MultiSdkDataSourceListener(MultiSdk sdk, String newMaster, String oldMaster, String oldMasterConnData) {
        this.sdk = sdk;
        this.newMaster = newMaster;
        this.oldMaster = oldMaster;
        this.oldMasterConnData = oldMasterConnData;
    }

    private boolean dropped() {
        return MultiSdk.isStopped(sdk);
    }

    private void post(Runnable task) {
        Handler handler = MultiSdk.getHandler(sdk);
        if (handler != null && !dropped()) {
            handler.post(() -> {
                if (!dropped()) {
                    task.run();
                }
            });
        }
    }

    @Override
    public void onConnected() {
        post(() -> {
            SWLog.f(TAG, "master connected " + (newMaster != null ? newMaster : MultiSdk.getMainInstanceCode(sdk)));
            MultiSdk.setStarted(sdk, true);
            MultiSdk.setupTouchProxy(sdk);
            MultiSdk.setupLocalKeyboardProxy(sdk);
            MultiSdk.applyMasterRemoteKeyboard(sdk);
            if (!TextUtils.isEmpty(oldMaster)) {
                MultiSdk.queueOldMaster(sdk, oldMaster, oldMasterConnData);
            }
            MainCtrller master = MultiSdk.getMainCtrller(sdk);
            String lines = master != null ? master.getSupportLineInfo() : null;
            BgsSdkCallback bgs = MultiSdk.getBgsCallback(sdk);
            CoreSdkCallback core = MultiSdk.getPlaySdkCallback(sdk);
            if (bgs != null) {
                bgs.onConnectSuccess();
                if (lines != null) {
                    bgs.onBackupServer(lines);
                }
            } else if (core != null) {
                core.onConnected();
                if (lines != null) {
                    core.onBackupServer(lines);
                }
            }
        });
    }

    private void disconnected(int errorCode) {
        if (dropped()) {
            return;
        }
        if (errorCode == 0) {
            MultiSdk.setPlayEnded(sdk, true);
        }
        BgsSdkCallback bgs = MultiSdk.getBgsCallback(sdk);
        CoreSdkCallback core = MultiSdk.getPlaySdkCallback(sdk);
        if (bgs != null) {
            bgs.onDisconnected(errorCode);
        } else if (core != null) {
            core.onDisconnected(errorCode);
        }
    }

    @Override
    public void onDisconnected(int errorCode) {
        disconnected(errorCode);
    }

    @Override
    public void onDisconnected(boolean reconnecting, int errorCode) {
        disconnected(errorCode);
    }

    @Override
    public void onDisconnected(boolean reconnecting, int errorCode, String msg) {
        disconnected(errorCode);
    }

    @Override
    public void onTimeOut(int timeType, long timeOut) {
        // 20004 the foreground idle time ran out, 20005 the background one.
        disconnected(timeType == 1 ? 20005 : 20004);
    }

    @Override
    public void onPlayError(SWPlayer player, int errorCode, String msg) {
        SWLog.c(TAG, "master play error " + errorCode + " " + msg);
        disconnected(errorCode);
    }

    @Override
    public void onReconnecting(int retryTimes) {
        if (dropped()) {
            return;
        }
        BgsSdkCallback bgs = MultiSdk.getBgsCallback(sdk);
        CoreSdkCallback core = MultiSdk.getPlaySdkCallback(sdk);
        if (bgs != null) {
            bgs.onReconnecting(retryTimes);
        } else if (core != null) {
            core.onReconnecting(retryTimes);
        }
    }

    @Override
    public void onRenderedFirstFrame(SWPlayer player, int width, int height) {
        if (dropped()) {
            return;
        }
        BgsSdkCallback bgs = MultiSdk.getBgsCallback(sdk);
        CoreSdkCallback core = MultiSdk.getPlaySdkCallback(sdk);
        if (bgs != null) {
            bgs.onRenderedFirstFrame(width, height);
        } else if (core != null) {
            core.onRenderedFirstFrame(width, height);
        }
    }

    @Override
    public void onPlayInfo(String info) {
        if (dropped()) {
            return;
        }
        BgsSdkCallback bgs = MultiSdk.getBgsCallback(sdk);
        CoreSdkCallback core = MultiSdk.getPlaySdkCallback(sdk);
        if (bgs != null) {
            bgs.onPlayInfo(info);
        } else if (core != null) {
            core.onPlayInfo(info);
        }
    }

    @Override
    public void onCopyFromRemote(String data) {
        if (dropped()) {
            return;
        }
        BgsSdkCallback bgs = MultiSdk.getBgsCallback(sdk);
        CoreSdkCallback core = MultiSdk.getPlaySdkCallback(sdk);
        if (bgs != null) {
            bgs.onOutputClipper(data);
        } else if (core != null) {
            core.onOutputClipper(data);
        }
    }

    @Override
    public void onRequestPermission(String permission) {
        if (dropped()) {
            return;
        }
        BgsSdkCallback bgs = MultiSdk.getBgsCallback(sdk);
        CoreSdkCallback core = MultiSdk.getPlaySdkCallback(sdk);
        if (bgs != null) {
            bgs.onRequestPermission(permission);
        } else if (core != null) {
            core.onRequestPermission(permission);
        }
    }

    @Override
    public void onSensorInput(int sensorType, int value, String msg) {
        if (dropped()) {
            return;
        }
        BgsSdkCallback bgs = MultiSdk.getBgsCallback(sdk);
        CoreSdkCallback core = MultiSdk.getPlaySdkCallback(sdk);
        if (bgs != null) {
            bgs.onSensorInput(sensorType, value, msg);
        } else if (core != null) {
            core.onSensorInput(sensorType, value, msg);
        }
    }

    @Override
    public void onTransparentMsg(int secCode, String base64Msg, String textMsg) {
        if (dropped()) {
            return;
        }
        BgsSdkCallback bgs = MultiSdk.getBgsCallback(sdk);
        if (bgs != null) {
            bgs.onTransparentMsg(secCode, base64Msg, textMsg);
        }
    }
}
