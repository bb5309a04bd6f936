package com.garritor;

/**
 * Connection state event pushed by the stream server (type 4005).
 */
public final class ConnectionEvent extends FlatTable {}
