/*
 * Gives each of 113 attribute names its own int identifier in a public static field that callers
 * read directly. Every value shares the upper 16 bits 0x7f03, which keeps them apart from the
 * 0x7f01 values in R$anim and the 0x7f05 values in R$color. Fields are listed in ASCII order of
 * their names and values rise strictly along that order, so no two names here map to the same
 * number.
 */
package com.lormevio.qygf;

public final class R$attr {
  /**
   * A field's value is not its place in the list: autoFocus is first at 0x7f030040, while
   * borderColor, second, sits at 0x7f03016e, and no field here takes a number in between.
   */
  public static int autoFocus = 0x7f030040;

  /**
   * Like every field in this class it is static but not final, so it is not a constant expression:
   * callers read its current value at run time, an assignment anywhere is seen by all later
   * readers, and it cannot serve as a switch case label.
   */
  public static int borderColor = 0x7f03016e;

  public static int borderFocusColor = 0x7f03016f;

  public static int borderSize = 0x7f030172;

  /**
   * border_color (0x7f030174) is a separate field from borderColor (0x7f03016e), and border_width
   * is separate from borderSize, so reading or setting one never touches the other.
   */
  public static int border_color = 0x7f030174;

  public static int border_radius = 0x7f030175;

  public static int border_show = 0x7f030176;

  public static int border_width = 0x7f030177;

  public static int bottomTxtColor = 0x7f03017f;

  public static int bottomTxtEnable = 0x7f030180;

  public static int bottomTxtGap = 0x7f030181;

  public static int bottomTxtSize = 0x7f030182;

  public static int bottomTxtStyle = 0x7f030183;

  public static int bottomWarnTxtColor = 0x7f030184;

  public static int bottomWarnTxtStyle = 0x7f030185;

  public static int box = 0x7f030186;

  public static int box_bg_focus = 0x7f030192;

  public static int box_bg_normal = 0x7f030193;

  public static int child_h_padding = 0x7f0301d7;

  public static int child_height = 0x7f0301d8;

  public static int child_v_padding = 0x7f0301d9;

  public static int child_width = 0x7f0301da;

  public static int circleRadius = 0x7f0301ef;

  public static int contentNumber = 0x7f03025d;

  public static int contentShowMode = 0x7f030266;

  public static int corner_size = 0x7f030276;

  public static int currentItemPosition = 0x7f03027e;

  public static int cursorColor = 0x7f030280;

  public static int cursorDuration = 0x7f030281;

  public static int cursorHeight = 0x7f030282;

  public static int cursorWidth = 0x7f030283;

  public static int divisionLineColor = 0x7f0302aa;

  public static int divisionLineSize = 0x7f0302ab;

  public static int download_complete_text_color = 0x7f0302ac;

  public static int download_textSize = 0x7f0302ad;

  public static int endYear = 0x7f0302d4;

  public static int halfVisibleItemCount = 0x7f03033d;

  public static int indicatorText = 0x7f03036b;

  public static int indicatorTextColor = 0x7f03036c;

  public static int indicatorTextSize = 0x7f03036d;

  public static int inputBoxSquare = 0x7f03036f;

  public static int inputBoxStyle = 0x7f030370;

  public static int inputType = 0x7f030371;

  public static int install_bg_color = 0x7f030373;

  public static int install_border_color = 0x7f030374;

  public static int itemHeightSpace = 0x7f03037c;

  public static int itemMaximumWidthText = 0x7f030383;

  public static int itemTextColor = 0x7f030396;

  public static int itemTextSize = 0x7f030397;

  public static int itemWidthSpace = 0x7f030399;

  public static int lineWidth = 0x7f0303ff;

  public static int loading_border_color = 0x7f030410;

  public static int loading_progress_color = 0x7f030412;

  public static int loading_text_color = 0x7f030413;

  public static int mvAnimDuration = 0x7f030497;

  public static int mvDirection = 0x7f030498;

  public static int mvFont = 0x7f030499;

  public static int mvGravity = 0x7f03049a;

  public static int mvInterval = 0x7f03049b;

  public static int mvSingleLine = 0x7f03049c;

  public static int mvTextColor = 0x7f03049d;

  public static int mvTextSize = 0x7f03049e;

  /**
   * The eight node fields take 0x7f0304ae to 0x7f0304b5 in steps of 1, ordered by name, so
   * nodeUnreached (0x7f0304b4) comes just before nodeWidth (0x7f0304b5).
   */
  public static int nodeCount = 0x7f0304ae;

  public static int nodeFailed = 0x7f0304af;

  public static int nodeFinished = 0x7f0304b0;

  public static int nodeHeight = 0x7f0304b1;

  public static int nodeRatio = 0x7f0304b2;

  public static int nodeReached = 0x7f0304b3;

  public static int nodeUnreached = 0x7f0304b4;

  public static int nodeWidth = 0x7f0304b5;

  public static int normal_background_color = 0x7f0304b6;

  public static int normal_text_color = 0x7f0304b7;

  public static int operationSize = 0x7f0304c2;

  public static int other_status_text_color = 0x7f0304c3;

  /**
   * p_show_count_down (0x7f0304c6) sorts before padding (0x7f0304c7) because the underscore, 0x5f
   * in ASCII, is below the letter a, 0x61; the same rule puts borderSize before border_color and
   * progress_textSize before progress_text_color.
   */
  public static int p_show_count_down = 0x7f0304c6;

  public static int padding = 0x7f0304c7;

  public static int percent_show = 0x7f0304e2;

  public static int progress_textSize = 0x7f0304f6;

  public static int progress_text_color = 0x7f0304f7;

  public static int reachedLineColor = 0x7f030509;

  public static int regionWidth = 0x7f03050f;

  public static int selectedTextColor = 0x7f030544;

  public static int selectedTextSize = 0x7f030545;

  /**
   * The twelve fields from setBorderColor to setTextStyle hold the unbroken run 0x7f030548 to
   * 0x7f030553.
   */
  public static int setBorderColor = 0x7f030548;

  public static int setBorderCornerRadius = 0x7f030549;

  public static int setBorderSpacing = 0x7f03054a;

  public static int setBorderStyle = 0x7f03054b;

  public static int setBoxBackgroundColor = 0x7f03054c;

  public static int setCipherMask = 0x7f03054d;

  public static int setFakeBoldText = 0x7f03054e;

  public static int setFocusBorderColor = 0x7f03054f;

  public static int setInputBorderColor = 0x7f030550;

  public static int setMaxLength = 0x7f030551;

  public static int setStrokeWidth = 0x7f030552;

  public static int setTextStyle = 0x7f030553;

  public static int spaceSize = 0x7f03057c;

  public static int startYear = 0x7f0305d0;

  public static int textGradual = 0x7f030644;

  public static int textSize = 0x7f030652;

  public static int topTxtColor = 0x7f0306af;

  public static int topTxtEnable = 0x7f0306b0;

  public static int topTxtGap = 0x7f0306b1;

  public static int topTxtSize = 0x7f0306b2;

  public static int topTxtStyle = 0x7f0306b3;

  public static int underlineFocusColor = 0x7f0306cd;

  public static int underlineNormalColor = 0x7f0306ce;

  public static int unreachedLineColor = 0x7f0306cf;

  /**
   * wheelCurtain, wheelCurtainBorder, wheelCurtainBorderColor, wheelCurtainColor and wheelCyclic
   * take 0x7f0306ec to 0x7f0306f0 in turn, because a name sorts before any longer name it prefixes
   * and B sorts before C.
   */
  public static int wheelCurtain = 0x7f0306ec;

  public static int wheelCurtainBorder = 0x7f0306ed;

  public static int wheelCurtainBorderColor = 0x7f0306ee;

  public static int wheelCurtainColor = 0x7f0306ef;

  public static int wheelCyclic = 0x7f0306f0;

  public static int zoomInSelectedItem = 0x7f0306ff;

  /**
   * The class is never instantiated from outside and is used only through its static fields.
   */
  private R$attr() {}
}
