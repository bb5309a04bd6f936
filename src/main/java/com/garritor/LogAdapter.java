/*
 * Base for loggers that ignore markers: each marker-taking level check returns the matching check
 * without a marker, so subclasses implement only the plain checks and a marker never changes the
 * outcome.
 */
package com.garritor;

public abstract class LogAdapter extends BaseLogger {
    private static final long serialVersionUID = -7041884104854048950L;

    @Override
    public boolean isTraceEnabled(LogMarker m) {
        return this.isTraceEnabled();
    }

    @Override
    public boolean isDebugEnabled(LogMarker m) {
        return this.isDebugEnabled();
    }

    @Override
    public boolean isInfoEnabled(LogMarker m) {
        return this.isInfoEnabled();
    }

    @Override
    public boolean isWarnEnabled(LogMarker m) {
        return this.isWarnEnabled();
    }

    @Override
    public boolean isErrorEnabled(LogMarker m) {
        return this.isErrorEnabled();
    }
}
