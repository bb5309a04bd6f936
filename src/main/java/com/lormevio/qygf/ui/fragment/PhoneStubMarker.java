/*
 * Declares an empty interface with no members.
 */
package com.lormevio.qygf.ui.fragment;

public interface PhoneStubMarker {
}
