package com.smart.sdk;

/**
 * Result of asking the group-control nodes for their phones (JSON list on success).
 */
public interface QueryCtrlInstanceCallback {
    void onQuerySuccess(String instancesJson);

    void onQueryFailed();
}
