package com.garritor;

/**
 * A link test client that can be stopped and freed.
 */
public interface Destroyable {
    void destroy();
}
