/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package com.garritor;

public interface StatReflection {}
