/*
 * Receives per-node query replies and connect results for PhoneCtrlSdkManager and shares its query
 * state: each reply is stored and counts down pendingQueries, and the last one posts the merged
 * instance list to the main thread, while a failed connect schedules a reconnect.
 */
package com.smart.sdk;

/**
 * 汇总各节点的实例查询结果，并在主线程回调查询结果；连接失败时安排重连。
 */
class InstanceQueryHandler extends InstanceQueryListener {
    final PhoneCtrlSdkManager manager;

    public InstanceQueryHandler(PhoneCtrlSdkManager manager) {
        this.manager = manager;
    }

    @Override
    public void onQueryResult(String result) {
        manager.instanceResults.add(result);
        if (manager.pendingQueries.decrementAndGet() == 0) {
            manager.querying.set(false);
            if (manager.queryCallback != null) {
                manager.mainHandler.post(() -> notifyQuerySuccess());
            }
        }
    }

    private void notifyQuerySuccess() {
        manager.queryCallback.onQuerySuccess(manager.buildInstanceListJson());
    }

    @Override
    public void onConnectResult(boolean isSuccess, String nodeId) {
        if (!isSuccess) {
            manager.scheduleReconnectTask(nodeId);
        }
        // Any connect result that arrives while a query is open, success or failure, ends that
        // query as failed; clearing the flag stops later connect results from posting another
        // failure for it.
        if (manager.querying.get()) {
            manager.querying.set(false);
            if (manager.queryCallback != null) {
                manager.mainHandler.post(() -> notifyQueryFailed());
            }
        }
    }

    private void notifyQueryFailed() {
        manager.queryCallback.onQueryFailed();
    }
}
