package com.garritor;

/**
 * Request notice from the stream server (type 2011).
 */
public final class EmptyFlatTable extends FlatTable {}
