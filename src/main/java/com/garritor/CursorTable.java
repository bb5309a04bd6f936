/*
 * Declares a final subclass of FlatTable that adds no fields or methods of its own.
 */
package com.garritor;

public final class CursorTable extends FlatTable {


}
