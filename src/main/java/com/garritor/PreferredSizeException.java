/*
 * Checked exception carrying an int preferred size, fixed at construction and read back through
 * getPreferredSize.
 */
package com.garritor;

public class PreferredSizeException extends Exception {

    public PreferredSizeException(int size) {
        preferredSize = size;
    }

    public int getPreferredSize() {
        return preferredSize;
    }

    private static final long serialVersionUID = 7330519489840500997L;
    private final int preferredSize;
}
