/*
 * An empty final class with no fields or methods, usable only as a type.
 */
package com.lormevio.qygf.ui.fragment;

public final class SpacerMarker {
}
