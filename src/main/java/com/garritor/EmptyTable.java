/*
 * Table reader with no accessors of its own beyond FlatTable.
 */
package com.garritor;

public final class EmptyTable extends FlatTable {
}
