/*
 * Declares an interface that requires no methods from implementers.
 */
package com.lormevio.qygf.ui.fragment;

public interface PlaceholderInterfaceOne {
}
