/*
 * Declares an empty final class with no fields or methods.
 */
package com.lormevio.qygf.ui.fragment;

public final class EmptyStubL2 {
}
