/*
 * Serializable interface holding two marker strings, "*" and "+".
 */
package com.garritor;

import java.io.Serializable;

public interface WildcardMarkers extends Serializable {
    String ANY_MARKER = "*";
    String ANY_NON_NULL_MARKER = "+";
}
