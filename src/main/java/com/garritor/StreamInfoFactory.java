/*
 * Contract for creating an SLF4J Logger from a given type string.
 */
package com.garritor;

public interface StreamInfoFactory {
    org.slf4j.Logger createStreamInfo(final String type);

}
