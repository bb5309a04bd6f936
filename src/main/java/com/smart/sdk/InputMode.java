package com.smart.sdk;

/**
 * How text reaches the cloud phone: 0 its own soft keyboard, 1 the local keyboard
 * (the typed text is sent over).
 */
public enum InputMode {
    UseCloudKeyboard(0),
    UseRealityKeyboard(1);

    private final int value;

    InputMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
