/*
 * Empty interface with no methods or constants to implement.
 */
package com.garritor;

public interface MarkerInterface {
}
