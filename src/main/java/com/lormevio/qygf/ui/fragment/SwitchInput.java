/*
 * Immutable IAction value wrapping one enabled flag, with equals, hashCode and toString all based
 * on that flag alone.
 */
package com.lormevio.qygf.ui.fragment;

import app.common.AppUtils;
import menu.IAction;

public final class SwitchInput implements IAction {
    public final boolean enabled;

    public SwitchInput(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwitchInput)) {
            return false;
        }
        // Only the flag is compared, so SwitchInput(true) equals any other SwitchInput(true) but
        // never a ProfessionalSwitchModel holding the same flag.
        return this.enabled == ((SwitchInput) obj).enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return AppUtils.appendBooleanAndChar(new StringBuilder("SwitchInput(enabled="), this.enabled, ')');
    }
}
