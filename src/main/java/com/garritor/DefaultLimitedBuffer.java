package com.garritor;

/**
 * Video stream info pushed by the stream server (type 4011).
 */
public final class DefaultLimitedBuffer extends FlatTable {}
