/*
 * Seven shared MenuModel instances used as named constants; the class adds no fields, so each is a
 * distinct object built by the implicit no-argument constructor and they differ only by identity.
 */
package com.lormevio.qygf.ui.fragment;

import menu.MenuModel;

public final class PasswordTransformationModes extends MenuModel {
    /**
     * Created once during class initialization and never reassigned.
     */
    public static final PasswordTransformationModes hiddenTransform = new PasswordTransformationModes();
    public static final PasswordTransformationModes visibleTransform = new PasswordTransformationModes();
    public static final PasswordTransformationModes maskTransform = new PasswordTransformationModes();
    public static final PasswordTransformationModes digitsFilter = new PasswordTransformationModes();
    public static final PasswordTransformationModes lettersFilter = new PasswordTransformationModes();
    public static final PasswordTransformationModes upperFilter = new PasswordTransformationModes();
    public static final PasswordTransformationModes lowerFilter = new PasswordTransformationModes();
}
