/*
 * Holds the int IDs, type byte 0x0d, of three mipmap image resources.
 */
package com.lormevio.qygf;

public final class R$mipmap {
  public static int app_logo = 0x7f0d0000;

  public static int ic_launcher = 0x7f0d0001;

  public static int ic_launcher_round = 0x7f0d0002;

  private R$mipmap() {}
}
