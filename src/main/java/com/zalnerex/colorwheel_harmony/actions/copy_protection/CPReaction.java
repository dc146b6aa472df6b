package com.zalnerex.colorwheel_harmony.actions.copy_protection;

import com.zalnerex.colorwheel_harmony.actions.AbstractApplicationAction;
import com.zalnerex.copy_protection.LicensingModel;
import com.zalnerex.copy_protection.ProductFunctionality;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

/**
 * Runs after the startup licence check: tells the user the licence state and limits the program
 * when the evaluation period has ended.
 */
public class CPReaction extends AbstractApplicationAction {

    private static final String STR_TITLE = "copy_protection.title";
    private static final String STR_LICENSED = "copy_protection.state.licensed";
    private static final String STR_TRIAL = "copy_protection.state.trial";
    private static final String STR_ENDED = "copy_protection.state.ended";

    /**
     * Creates new CPReaction.
     */
    public CPReaction() {
        super(getString(STR_TITLE), "action.copy_protection.reaction");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        final boolean l_limited = applyLicenceState();
        showMessageDialog(describeLicenceState(application.getLicensingModel()), getString(STR_TITLE),
                l_limited ? JOptionPane.WARNING_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Limits the program when the licensing model allows only limited functionality.
     *
     * @return true when the program was limited
     */
    public boolean applyLicenceState() {
        if (application.getLicensingModel().getFunctionality() == ProductFunctionality.LIMITED_FUNCTIONALITY) {
            application.setFunctionality(ProductFunctionality.LIMITED_FUNCTIONALITY);
            return true;
        }
        return false;
    }

    /**
     * @param model the licensing model
     * @return the licence state for the user: licensed, days left in the trial, or trial ended
     */
    public static String describeLicenceState(final LicensingModel model) {
        if (model.isLicensed()) {
            return getString(STR_LICENSED);
        }
        final int l_days = model.getDaysLeft();
        return (l_days > 0) ? MessageFormat.format(getString(STR_TRIAL), l_days) : getString(STR_ENDED);
    }
}
