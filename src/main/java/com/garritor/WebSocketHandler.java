/*
 * Subtype of ConfigApplyTask that adds no members of its own.
 */
package com.garritor;

public interface WebSocketHandler extends ConfigApplyTask {
}
