/*
 * Interface with no methods; implementing it adds no behavior.
 */
package com.lormevio.qygf.widgets;

public interface WidgetCallback {
}
