/*
 * Holds optional numeric limits, a step and a value; both shared constants start with every field
 * null.
 */
package com.garritor;

public final class Bounds {
  public static final Bounds UNBOUNDED = new Bounds();
  public static final Bounds EMPTY = new Bounds();
  public Number min;
  public Number max;
  public Number step;
  public Object value;
}
