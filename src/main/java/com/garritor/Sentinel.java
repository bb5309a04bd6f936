/*
 * Marker type whose instances all compare equal, share one hash code and print as the simple class
 * name.
 */
package com.garritor;

public final class Sentinel {
  @Override
  public final boolean equals(Object that) {
    return that == this ||
      (that != null && Sentinel.class.equals(that.getClass()));
  }

  @Override
  public final int hashCode() {
    return Sentinel.class.hashCode();
  }

  @Override
  public final String toString() {
    return Sentinel.class.getSimpleName();
  }
}
