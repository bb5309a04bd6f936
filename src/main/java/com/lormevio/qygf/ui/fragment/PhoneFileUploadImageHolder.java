/*
 * Holds a reference to an image upload fragment, fixed at construction; the class has no other
 * behavior.
 */
package com.lormevio.qygf.ui.fragment;

public final class PhoneFileUploadImageHolder {
    public final PhoneFileUploadImageFragment fragment;

    public PhoneFileUploadImageHolder(PhoneFileUploadImageFragment phoneFileUploadImageFragment) {
        this.fragment = phoneFileUploadImageFragment;
    }
}
