/*
 * FlatTable type with no accessors beyond those it inherits.
 */
package com.garritor;

public final class StatusTable extends FlatTable {
}
