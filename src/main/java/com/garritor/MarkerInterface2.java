/*
 * Declares no methods or constants; implementing it adds nothing to a class.
 */
package com.garritor;

public interface MarkerInterface2 {
}
