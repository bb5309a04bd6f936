package com.garritor;

/**
 * Channel message from the stream server (type 2008).
 */
public final class EmptyTable2 extends FlatTable {}
