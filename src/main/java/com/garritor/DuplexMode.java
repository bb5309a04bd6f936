/*
 * Three modes: none, one-way and two-way.
 */
package com.garritor;

public enum DuplexMode {
	NONE,
	ONEWAY,
	TWOWAY
}
