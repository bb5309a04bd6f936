/*
 * Abstract class with only a public no-argument constructor and no members.
 */
package com.garritor;

public abstract class AbstractBase {
    public AbstractBase() {
    }
}
