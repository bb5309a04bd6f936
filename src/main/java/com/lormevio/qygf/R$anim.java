/*
 * Holds sixteen int identifiers in public static fields that callers read straight from the class,
 * with no instance. Every value shares the upper 16 bits 0x7f01, and values rise strictly in field
 * order, so no two fields here are equal.
 */
package com.lormevio.qygf;

public final class R$anim {
  public static int anim_bottom_in = 0x7f01000c;

  public static int anim_bottom_out = 0x7f01000d;

  public static int anim_left_in = 0x7f01000e;

  public static int anim_left_out = 0x7f01000f;

  public static int anim_right_in = 0x7f010010;

  public static int anim_right_out = 0x7f010011;

  public static int anim_slide_in_fast = 0x7f010012;

  public static int anim_slide_out_fast = 0x7f010013;

  public static int anim_top_in = 0x7f010014;

  public static int anim_top_out = 0x7f010015;

  /**
   * bottoms_anim_enter (0x7f010017) sits 2 above anim_top_out (0x7f010015), so neighbouring fields
   * need not have neighbouring values.
   */
  public static int bottoms_anim_enter = 0x7f010017;

  public static int bottoms_anim_exit = 0x7f010018;

  public static int com_ycuwq_datepicker_dialog_in = 0x7f010025;

  public static int com_ycuwq_datepicker_dialog_out = 0x7f010026;

  public static int fade_in = 0x7f01002b;

  public static int fade_out = 0x7f01002c;

  /**
   * The private constructor blocks instantiation from outside, since the class carries only static
   * fields.
   */
  private R$anim() {}
}
