/*
 * Exception that carries an int limit and always passes the fixed code 1009 to its superclass;
 * constructors without a limit default it to Integer.MAX_VALUE.
 */
package com.garritor;

public class LimitedBuffer extends WebSocketCloseException {
    private static final long serialVersionUID = 6908339749836826785L;

    /**
     * Set once by a constructor and only read through getLimit.
     */
    private final int limit;

    public LimitedBuffer() {
        this(Integer.MAX_VALUE);
    }

    public int getLimit() {
        return limit;
    }

    public LimitedBuffer(int limit) {
        super(1009);

        this.limit = limit;
    }

    public LimitedBuffer(String message, int limit) {
        super(1009, message);

        this.limit = limit;
    }

    public LimitedBuffer(String message) {
        this(message, Integer.MAX_VALUE);
    }
}
