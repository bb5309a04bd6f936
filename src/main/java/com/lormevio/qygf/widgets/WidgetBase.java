/*
 * Empty abstract class; it declares no members for subclasses to inherit.
 */
package com.lormevio.qygf.widgets;

public abstract class WidgetBase {
}
