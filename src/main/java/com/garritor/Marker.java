/*
 * Empty interface with no methods, usable only as a type.
 */
package com.garritor;

public interface Marker {
}
