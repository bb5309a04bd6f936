/*
 * Plain mutable holder for a failure's message, title, numeric code and level.
 */
package com.lormevio.qygf.widgets;

public final class FailureInfo {
    public String message;
    public String title;
    public int code;
    public int level;
}
