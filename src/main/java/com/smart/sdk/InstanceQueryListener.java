package com.smart.sdk;

/**
 * Replies of the group-control nodes: instance lists, connection results and state pushes.
 * Every method does nothing by default.
 */
public abstract class InstanceQueryListener {
    public void onQueryResult(String result) {
    }

    public void onConnectResult(boolean isSuccess, String nodeId) {
    }

    public void onConnectionClosed(boolean remote, String nodeId) {
    }

    public void onInstancesState(String state) {
    }
}
