package com.garritor;

/**
 * View size response of the stream server (type 4007).
 */
public final class ViewSizeResp extends FlatTable {}
