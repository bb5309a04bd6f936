/*
 * Final subclass of FlatTable that adds no members of its own.
 */
package com.garritor;

public final class ControlTable extends FlatTable {}
