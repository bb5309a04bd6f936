/*
 * Runnable that, when run, reports an InstanceQueryHandler's query as succeeded for action 0 or as
 * failed for any other action, through that class's static fire methods.
 */
package com.smart.sdk;

public final class WorkerActionRunnable implements Runnable {
    public final int action;
    public final InstanceQueryHandler worker;

    public WorkerActionRunnable(final InstanceQueryHandler worker, final int action) {
        this.action = action;
        this.worker = worker;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                InstanceQueryHandler.fireQuerySuccess(this.worker);
                return;
            default:
                InstanceQueryHandler.fireQueryFailed(this.worker);
        }
    }
}
