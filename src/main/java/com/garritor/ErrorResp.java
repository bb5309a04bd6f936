package com.garritor;

/**
 * Error response: code in field 0, message in field 1 (type 4003).
 */
public final class ErrorResp extends FlatTable {}
