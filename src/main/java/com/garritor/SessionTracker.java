package com.garritor;

import android.util.Log;

import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.LegacyAbstractLogger;
import org.slf4j.helpers.MessageFormatter;

/**
 * The logger of one name: writes to the Android log under the name (its last 23 characters, the
 * longest tag Android takes), at the levels Android has enabled for that tag.
 */
public final class SessionTracker extends LegacyAbstractLogger {
    private static final long serialVersionUID = 1L;

    public SessionTracker(String name) {
        this.name = name;
    }

    private String tag() {
        return name.length() > 23 ? name.substring(name.length() - 23) : name;
    }

    private static int priority(Level level) {
        switch (level) {
            case TRACE: return Log.VERBOSE;
            case DEBUG: return Log.DEBUG;
            case INFO: return Log.INFO;
            case WARN: return Log.WARN;
            default: return Log.ERROR;
        }
    }

    private boolean enabled(Level level) {
        return Log.isLoggable(tag(), priority(level));
    }

    @Override
    public boolean isTraceEnabled() {
        return enabled(Level.TRACE);
    }

    @Override
    public boolean isDebugEnabled() {
        return enabled(Level.DEBUG);
    }

    @Override
    public boolean isInfoEnabled() {
        return enabled(Level.INFO);
    }

    @Override
    public boolean isWarnEnabled() {
        return enabled(Level.WARN);
    }

    @Override
    public boolean isErrorEnabled() {
        return enabled(Level.ERROR);
    }

    @Override
    protected String getFullyQualifiedCallerName() {
        return null;
    }

    @Override
    protected void handleNormalizedLoggingCall(Level level, Marker marker, String messagePattern, Object[] arguments,
            Throwable throwable) {
        String msg = MessageFormatter.basicArrayFormat(messagePattern, arguments);
        if (throwable != null) {
            msg = msg + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(priority(level), tag(), msg);
    }
}
