/*
 * Declares a final class with no members beyond the implicit constructor.
 */
package com.lormevio.qygf.ui.fragment;

public final class PlaceholderTwo {
}
