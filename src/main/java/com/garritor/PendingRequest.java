/*
 * Mutable holder for a request's handler, listeners, response channel, tag, arguments and error.
 */
package com.garritor;

import java.util.ArrayList;

public final class PendingRequest implements RequestBase {
    public LogLevel handler;
    public ArrayList listeners;
    public Channel response;
    public String tag;
    public Object[] arguments;
    public Throwable error;
}
