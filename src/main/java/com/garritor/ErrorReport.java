/*
 * Declares a final FlatTable subtype that adds no members of its own.
 */
package com.garritor;

public final class ErrorReport extends FlatTable {

}
