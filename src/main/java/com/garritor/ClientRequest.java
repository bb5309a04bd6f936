package com.garritor;

/**
 * Server request to the client (type 4008).
 */
public final class ClientRequest extends FlatTable {}
