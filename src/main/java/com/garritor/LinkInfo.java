/*
 * Mutable holder of three string and three int fields, no behaviour.
 */
package com.garritor;

public final class LinkInfo {
  public String label;
  public int code;
  public String detail;
  public int kind;
  public String extra;
  public int level;
}
