/*
 * Carries a sound on/off flag as a menu action with value equality. Two instances are equal
 * exactly when their flags match, and hashCode comes from the flag alone, so equal instances hash
 * alike.
 */
package com.lormevio.qygf.ui.fragment;

import menu.IAction;

public final class SwitchSoundState implements IAction {
    public final boolean enabled;

    public SwitchSoundState(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final int hashCode() {
        int hash = Boolean.hashCode(this.enabled);
        return hash;
    }

    @Override
    public final String toString() {
        return "SwitchSound(enabled=" + this.enabled + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SwitchSoundState)) {
            return false;
        } else {
            SwitchSoundState state = (SwitchSoundState)other;
            return this.enabled == state.enabled;
        }
    }
}
