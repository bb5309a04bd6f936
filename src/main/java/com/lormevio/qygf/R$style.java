/*
 * Maps style and theme names to fixed integer identifiers that other code reads through these
 * static fields. The class has no behaviour of its own. Each field is an independent value with no
 * link to any other, so callers rely only on each name keeping its number.
 */
package com.lormevio.qygf;

/**
 * The fields are not final, so any code can overwrite an identifier, and every later reader then
 * sees the new value.
 */
public final class R$style {
    public static int AppTheme = 2131820553;
    public static int AppTheme_OneKey = 2131820554;
    public static int AppTheme_Start = 2131820555;
    public static int BottomSheetDialog = 2131820831;
    public static int CheckBoxPrivacyStyle = 2131820835;
    public static int CheckBoxPrivacyStyle2 = 2131820836;
    public static int CheckBoxSquareStyle = 2131820837;
    public static int CustomCheckboxThemePay = 2131820838;
    public static int CustomCheckboxThemePhoneList = 2131820839;
    public static int CustomCheckboxThemeUpload = 2131820840;
    public static int CustomDialogStyle = 2131820841;
    public static int CustomDialogTheme = 2131820842;
    public static int DatePickerBottomDialog = 2131820843;
    public static int DatePickerDialogAnim = 2131820844;
    public static int DialogAnimation = 2131820845;
    public static int DialogBlack = 2131820846;
    public static int DialogUnBlack = 2131820847;
    public static int FastBottomSheetAnimation = 2131820848;
    public static int ThemeDialogGradientBgStyle = 2131821195;
    public static int ThemeEnableSolidAlphaBgStyle = 2131821196;
    public static int ThemeEnableSolidGrayBgStyle = 2131821197;
    public static int ThemeGradientBgStyle = 2131821198;
    public static int ThemeGradientEnableBgStyle = 2131821199;
    public static int ThemeGradientTxtBoldBgStyle = 2131821200;
    public static int ThemeLoginPhoneGradientBgStyle = 2131821201;
    public static int ThemeSecondGradientBgStyle = 2131821313;
    public static int ThemeTopGradientBgStyle = 2131821314;
    public static int ThemeTxtGradientBgStyle = 2131821315;
    public static int TransTheme = 2131821316;
    /**
     * Values do not follow declaration order: this one is lower than the field above it. No code
     * should infer an order from a field's position.
     */
    public static int Theme_PaoPaoCloudPhone = 2131821194;
    public static int bottomSheetStyleWrapper = 2131821696;
    public static int bottomToTopAnim = 2131821697;

    private R$style() {
    }
}
