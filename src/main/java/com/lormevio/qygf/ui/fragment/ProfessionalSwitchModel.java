/*
 * Immutable IAction value carrying one boolean; equality, hashing and text all come from that flag
 * alone, so two instances with the same flag are interchangeable in comparisons or as map keys.
 */
package com.lormevio.qygf.ui.fragment;

import app.common.AppUtils;
import menu.IAction;

public final class ProfessionalSwitchModel implements IAction {
    public final boolean professional;

    public ProfessionalSwitchModel(boolean professional) {
        this.professional = professional;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfessionalSwitchModel)) {
            return false;
        }
        return this.professional == ((ProfessionalSwitchModel) obj).professional;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.professional);
    }

    @Override
    public final String toString() {
        // The prefix text reads SwitchMenuModel, not this class's own name, so logs show that
        // label.
        return AppUtils.appendBooleanAndChar(new StringBuilder("SwitchMenuModel(professional="), this.professional, ')');
    }
}
