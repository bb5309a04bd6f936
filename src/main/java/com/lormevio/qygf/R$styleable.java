/*
 * Pairs each styleable group's int array of attribute identifiers with index constants, each
 * giving the position of one attribute inside that array. A lookup by constant against a result
 * laid out like the array lands on the right attribute only if each constant equals the index of
 * its identifier in the array declared right after its group. Several groups reuse the same
 * identifiers at different or identical positions. Every field, arrays included, is a non-final
 * static shared by all readers.
 */
package com.lormevio.qygf;

public final class R$styleable {
    /**
     * A group's index constants count from 0 in the order its identifiers appear in the array
     * below, which is ascending numeric order. Adding or removing an identifier shifts every later
     * index.
     */
    public static int DatePicker_halfVisibleItemCount = 0;
    public static int DatePicker_itemHeightSpace = 1;
    public static int DatePicker_itemTextColor = 2;
    public static int DatePicker_itemTextSize = 3;
    public static int DatePicker_itemWidthSpace = 4;
    public static int DatePicker_selectedTextColor = 5;
    public static int DatePicker_selectedTextSize = 6;
    public static int DatePicker_textGradual = 7;
    public static int DatePicker_wheelCurtain = 8;
    public static int DatePicker_wheelCurtainBorder = 9;
    public static int DatePicker_wheelCurtainBorderColor = 10;
    public static int DatePicker_wheelCurtainColor = 11;
    public static int DatePicker_wheelCyclic = 12;
    public static int DatePicker_zoomInSelectedItem = 13;
    /**
     * Fourteen identifiers, one for each DatePicker_ index from 0 to 13. For example,
     * DatePicker_itemTextSize is 3, and element 3 here is 2130903959. HourAndMinutePicker and
     * HourMinuteSecondPicker spell out the same values in separate new arrays, so editing one
     * leaves the others unchanged.
     */
    public static int[] DatePicker = new int[]{2130903869, 2130903932, 2130903958, 2130903959, 2130903961, 2130904388, 2130904389, 2130904644, 2130904812, 2130904813, 2130904814, 2130904815, 2130904816, 2130904831};
    public static int DownloadProgressButton_border_color = 0;
    public static int DownloadProgressButton_border_radius = 1;
    public static int DownloadProgressButton_border_show = 2;
    public static int DownloadProgressButton_border_width = 3;
    public static int DownloadProgressButton_download_complete_text_color = 4;
    public static int DownloadProgressButton_download_textSize = 5;
    public static int DownloadProgressButton_install_bg_color = 6;
    public static int DownloadProgressButton_install_border_color = 7;
    public static int DownloadProgressButton_loading_border_color = 8;
    public static int DownloadProgressButton_loading_progress_color = 9;
    public static int DownloadProgressButton_loading_text_color = 10;
    public static int DownloadProgressButton_normal_background_color = 11;
    public static int DownloadProgressButton_normal_text_color = 12;
    public static int DownloadProgressButton_other_status_text_color = 13;
    public static int DownloadProgressButton_percent_show = 14;
    public static int DownloadProgressButton_progress_textSize = 15;
    public static int DownloadProgressButton_progress_text_color = 16;
    /**
     * Seventeen identifiers for indices 0 to 16. DownloadProgressButton_progress_text_color is 16,
     * the last slot, holding 2130904311. The array length must stay one more than the highest
     * index.
     */
    public static int[] DownloadProgressButton = new int[]{2130903412, 2130903413, 2130903414, 2130903415, 2130903724, 2130903725, 2130903923, 2130903924, 2130904080, 2130904082, 2130904083, 2130904246, 2130904247, 2130904259, 2130904290, 2130904310, 2130904311};
    /**
     * These fourteen indices match the DatePicker_ set exactly because the array below has
     * identical contents in identical order.
     */
    public static int HourAndMinutePicker_halfVisibleItemCount = 0;
    public static int HourAndMinutePicker_itemHeightSpace = 1;
    public static int HourAndMinutePicker_itemTextColor = 2;
    public static int HourAndMinutePicker_itemTextSize = 3;
    public static int HourAndMinutePicker_itemWidthSpace = 4;
    public static int HourAndMinutePicker_selectedTextColor = 5;
    public static int HourAndMinutePicker_selectedTextSize = 6;
    public static int HourAndMinutePicker_textGradual = 7;
    public static int HourAndMinutePicker_wheelCurtain = 8;
    public static int HourAndMinutePicker_wheelCurtainBorder = 9;
    public static int HourAndMinutePicker_wheelCurtainBorderColor = 10;
    public static int HourAndMinutePicker_wheelCurtainColor = 11;
    public static int HourAndMinutePicker_wheelCyclic = 12;
    public static int HourAndMinutePicker_zoomInSelectedItem = 13;
    public static int[] HourAndMinutePicker = new int[]{2130903869, 2130903932, 2130903958, 2130903959, 2130903961, 2130904388, 2130904389, 2130904644, 2130904812, 2130904813, 2130904814, 2130904815, 2130904816, 2130904831};
    public static int HourMinuteSecondPicker_halfVisibleItemCount = 0;
    public static int HourMinuteSecondPicker_itemHeightSpace = 1;
    public static int HourMinuteSecondPicker_itemTextColor = 2;
    public static int HourMinuteSecondPicker_itemTextSize = 3;
    public static int HourMinuteSecondPicker_itemWidthSpace = 4;
    public static int HourMinuteSecondPicker_selectedTextColor = 5;
    public static int HourMinuteSecondPicker_selectedTextSize = 6;
    public static int HourMinuteSecondPicker_textGradual = 7;
    public static int HourMinuteSecondPicker_wheelCurtain = 8;
    public static int HourMinuteSecondPicker_wheelCurtainBorder = 9;
    public static int HourMinuteSecondPicker_wheelCurtainBorderColor = 10;
    public static int HourMinuteSecondPicker_wheelCurtainColor = 11;
    public static int HourMinuteSecondPicker_wheelCyclic = 12;
    public static int HourMinuteSecondPicker_zoomInSelectedItem = 13;
    /**
     * Same fourteen values as DatePicker. HourMinuteSecondPicker_wheelCyclic at 12 reads
     * 2130904816, just as DatePicker_wheelCyclic does.
     */
    public static int[] HourMinuteSecondPicker = new int[]{2130903869, 2130903932, 2130903958, 2130903959, 2130903961, 2130904388, 2130904389, 2130904644, 2130904812, 2130904813, 2130904814, 2130904815, 2130904816, 2130904831};
    public static int MarqueeViewStyle_mvAnimDuration = 0;
    public static int MarqueeViewStyle_mvDirection = 1;
    public static int MarqueeViewStyle_mvFont = 2;
    public static int MarqueeViewStyle_mvGravity = 3;
    public static int MarqueeViewStyle_mvInterval = 4;
    public static int MarqueeViewStyle_mvSingleLine = 5;
    public static int MarqueeViewStyle_mvTextColor = 6;
    public static int MarqueeViewStyle_mvTextSize = 7;
    /**
     * Eight consecutive identifiers from 2130904215 to 2130904222, so each MarqueeViewStyle_ index
     * equals its identifier minus 2130904215. For example, mvInterval is 4 and maps to 2130904219.
     */
    public static int[] MarqueeViewStyle = new int[]{2130904215, 2130904216, 2130904217, 2130904218, 2130904219, 2130904220, 2130904221, 2130904222};
    /**
     * Twenty-four indices, 0 to 23, for the array below. The bottomTxt entries at 0 to 6 map to
     * the seven consecutive identifiers 2130903423 to 2130903429, while lineWidth at 7 jumps to
     * 2130904063.
     */
    public static int NodeProgressBar_bottomTxtColor = 0;
    public static int NodeProgressBar_bottomTxtEnable = 1;
    public static int NodeProgressBar_bottomTxtGap = 2;
    public static int NodeProgressBar_bottomTxtSize = 3;
    public static int NodeProgressBar_bottomTxtStyle = 4;
    public static int NodeProgressBar_bottomWarnTxtColor = 5;
    public static int NodeProgressBar_bottomWarnTxtStyle = 6;
    public static int NodeProgressBar_lineWidth = 7;
    public static int NodeProgressBar_nodeCount = 8;
    public static int NodeProgressBar_nodeFailed = 9;
    public static int NodeProgressBar_nodeFinished = 10;
    public static int NodeProgressBar_nodeHeight = 11;
    public static int NodeProgressBar_nodeRatio = 12;
    public static int NodeProgressBar_nodeReached = 13;
    public static int NodeProgressBar_nodeUnreached = 14;
    public static int NodeProgressBar_nodeWidth = 15;
    public static int NodeProgressBar_reachedLineColor = 16;
    public static int NodeProgressBar_regionWidth = 17;
    public static int NodeProgressBar_topTxtColor = 18;
    public static int NodeProgressBar_topTxtEnable = 19;
    public static int NodeProgressBar_topTxtGap = 20;
    public static int NodeProgressBar_topTxtSize = 21;
    public static int NodeProgressBar_topTxtStyle = 22;
    public static int NodeProgressBar_unreachedLineColor = 23;
    public static int[] NodeProgressBar = new int[]{2130903423, 2130903424, 2130903425, 2130903426, 2130903427, 2130903428, 2130903429, 2130904063, 2130904238, 2130904239, 2130904240, 2130904241, 2130904242, 2130904243, 2130904244, 2130904245, 2130904329, 2130904335, 2130904751, 2130904752, 2130904753, 2130904754, 2130904755, 2130904783};
    public static int NumModifyInputViewStyle_operationSize = 0;
    public static int NumModifyInputViewStyle_textSize = 1;
    /**
     * Two-entry group: operationSize at 0 reads 2130904258 and textSize at 1 reads 2130904658.
     */
    public static int[] NumModifyInputViewStyle = new int[]{2130904258, 2130904658};
    public static int PhoneInstanceStyle_p_show_count_down = 0;
    /**
     * Single-entry array, so index 0 is the only valid position.
     */
    public static int[] PhoneInstanceStyle = new int[]{2130904262};
    public static int SplitEditText_setBorderColor = 0;
    public static int SplitEditText_setBorderCornerRadius = 1;
    public static int SplitEditText_setBorderSpacing = 2;
    public static int SplitEditText_setBorderStyle = 3;
    public static int SplitEditText_setBoxBackgroundColor = 4;
    public static int SplitEditText_setCipherMask = 5;
    public static int SplitEditText_setFakeBoldText = 6;
    public static int SplitEditText_setFocusBorderColor = 7;
    public static int SplitEditText_setInputBorderColor = 8;
    public static int SplitEditText_setMaxLength = 9;
    public static int SplitEditText_setStrokeWidth = 10;
    public static int SplitEditText_setTextStyle = 11;
    /**
     * Twelve consecutive identifiers, 2130904392 to 2130904403, matching indices 0 to 11. For
     * example, SplitEditText_setMaxLength at 9 reads 2130904401.
     */
    public static int[] SplitEditText = new int[]{2130904392, 2130904393, 2130904394, 2130904395, 2130904396, 2130904397, 2130904398, 2130904399, 2130904400, 2130904401, 2130904402, 2130904403};
    /**
     * These two android_ indices are the only ones here out of name order. textColor is 1 and
     * textSize is 0 because the array puts 16842901 first and 16842904 second, and each index
     * follows array position.
     */
    public static int SplitEditTextView_android_textColor = 1;
    public static int SplitEditTextView_android_textSize = 0;
    public static int SplitEditTextView_autoFocus = 2;
    public static int SplitEditTextView_borderColor = 3;
    public static int SplitEditTextView_borderFocusColor = 4;
    public static int SplitEditTextView_borderSize = 5;
    public static int SplitEditTextView_circleRadius = 6;
    public static int SplitEditTextView_contentNumber = 7;
    public static int SplitEditTextView_contentShowMode = 8;
    public static int SplitEditTextView_corner_size = 9;
    public static int SplitEditTextView_cursorColor = 10;
    public static int SplitEditTextView_cursorDuration = 11;
    public static int SplitEditTextView_cursorHeight = 12;
    public static int SplitEditTextView_cursorWidth = 13;
    public static int SplitEditTextView_divisionLineColor = 14;
    public static int SplitEditTextView_divisionLineSize = 15;
    public static int SplitEditTextView_inputBoxSquare = 16;
    public static int SplitEditTextView_inputBoxStyle = 17;
    public static int SplitEditTextView_spaceSize = 18;
    public static int SplitEditTextView_underlineFocusColor = 19;
    public static int SplitEditTextView_underlineNormalColor = 20;
    /**
     * Twenty-one identifiers for indices 0 to 20. The first two are far smaller than the rest and
     * pair with the android_ constants; after them, autoFocus at 2 reads 2130903104.
     */
    public static int[] SplitEditTextView = new int[]{16842901, 16842904, 2130903104, 2130903406, 2130903407, 2130903410, 2130903535, 2130903645, 2130903654, 2130903670, 2130903680, 2130903681, 2130903682, 2130903683, 2130903722, 2130903723, 2130903919, 2130903920, 2130904444, 2130904781, 2130904782};
    /**
     * WheelPicker shares most identifiers with DatePicker but inserts extra ones, so the same name
     * has a different index. itemTextSize is 8 here versus 3 in DatePicker, yet both slots hold
     * 2130903959. A lookup must use the constants of the group whose array built the result.
     */
    public static int WheelPicker_currentItemPosition = 0;
    public static int WheelPicker_halfVisibleItemCount = 1;
    public static int WheelPicker_indicatorText = 2;
    public static int WheelPicker_indicatorTextColor = 3;
    public static int WheelPicker_indicatorTextSize = 4;
    public static int WheelPicker_itemHeightSpace = 5;
    public static int WheelPicker_itemMaximumWidthText = 6;
    public static int WheelPicker_itemTextColor = 7;
    public static int WheelPicker_itemTextSize = 8;
    public static int WheelPicker_itemWidthSpace = 9;
    public static int WheelPicker_selectedTextColor = 10;
    public static int WheelPicker_selectedTextSize = 11;
    public static int WheelPicker_textGradual = 12;
    public static int WheelPicker_wheelCurtain = 13;
    public static int WheelPicker_wheelCurtainBorder = 14;
    public static int WheelPicker_wheelCurtainBorderColor = 15;
    public static int WheelPicker_wheelCurtainColor = 16;
    public static int WheelPicker_wheelCyclic = 17;
    public static int WheelPicker_zoomInSelectedItem = 18;
    /**
     * Nineteen identifiers for indices 0 to 18. The entries at 0, 2 to 4 and 6
     * (currentItemPosition, the indicator ones and itemMaximumWidthText) are the ones absent from
     * the DatePicker array.
     */
    public static int[] WheelPicker = new int[]{2130903678, 2130903869, 2130903915, 2130903916, 2130903917, 2130903932, 2130903939, 2130903958, 2130903959, 2130903961, 2130904388, 2130904389, 2130904644, 2130904812, 2130904813, 2130904814, 2130904815, 2130904816, 2130904831};
    public static int YearPicker_endYear = 0;
    public static int YearPicker_startYear = 1;
    /**
     * endYear is 0 and startYear is 1 because 2130903764 comes before 2130904528 in the array, not
     * because of the names.
     */
    public static int[] YearPicker = new int[]{2130903764, 2130904528};
    public static int vericationCodeInput_box = 0;
    public static int vericationCodeInput_box_bg_focus = 1;
    public static int vericationCodeInput_box_bg_normal = 2;
    public static int vericationCodeInput_child_h_padding = 3;
    public static int vericationCodeInput_child_height = 4;
    public static int vericationCodeInput_child_v_padding = 5;
    public static int vericationCodeInput_child_width = 6;
    public static int vericationCodeInput_inputType = 7;
    public static int vericationCodeInput_padding = 8;
    /**
     * Nine identifiers for indices 0 to 8. inputType at 7 reads 2130903921 and padding at 8 reads
     * 2130904263.
     */
    public static int[] vericationCodeInput = new int[]{2130903430, 2130903442, 2130903443, 2130903511, 2130903512, 2130903513, 2130903514, 2130903921, 2130904263};

    /**
     * The private constructor blocks instantiation, so all access goes through the static fields.
     */
    private R$styleable() {
    }
}
