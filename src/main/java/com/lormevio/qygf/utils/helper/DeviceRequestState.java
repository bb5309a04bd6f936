/*
 * Mutable per-device request bookkeeping: whether a request is running, when the last successful
 * request finished and when it started, and the earliest time for the next retry. Equality,
 * hashing and the text form all cover the same four public fields.
 */
package com.lormevio.qygf.utils.helper;

/**
 * 单台设备请求状态
 */
public final class DeviceRequestState {
    public boolean inFlight = false;
    public long lastSuccessAt = 0;
    public long lastSuccessRequestStartedAt = 0;
    public long nextRetryAt = 0;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DeviceRequestState)) return false;
        DeviceRequestState that = (DeviceRequestState) other;
        return this.inFlight == that.inFlight
                && this.lastSuccessAt == that.lastSuccessAt
                && this.lastSuccessRequestStartedAt == that.lastSuccessRequestStartedAt
                && this.nextRetryAt == that.nextRetryAt;
    }

    @Override
    public int hashCode() {
        // Each of the four fields is folded in with the usual 31 multiplier, matching equals so
        // that equal states hash alike. Because every field is public and mutable, changing one
        // after the object is placed in a hash-based collection changes its hash.
        int result = Boolean.hashCode(inFlight);
        result = 31 * result + Long.hashCode(lastSuccessAt);
        result = 31 * result + Long.hashCode(lastSuccessRequestStartedAt);
        result = 31 * result + Long.hashCode(nextRetryAt);
        return result;
    }

    @Override
    public String toString() {
        return "DeviceRequestState(" +
                "inFlight=" + inFlight +
                ", lastSuccessAt=" + lastSuccessAt +
                ", lastSuccessRequestStartedAt=" + lastSuccessRequestStartedAt +
                ", nextRetryAt=" + nextRetryAt +
                ')';
    }
}
