package com.garritor;

/**
 * Text notice from the stream server (type 4001).
 */
public final class TextNoticeTable extends FlatTable {}
