package com.lormevio.qygf.ui.fragment

/**
 * Implemented by the play screen that hosts [PhonePlayMenuDialogFragment]; the dialog sends its
 * menu actions there.
 */
interface PhonePlayMenuListener
