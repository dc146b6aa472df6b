/*
 * Shows an information dialog with the program's name, its version and a text for its licence
 * state, filled into the about message as MessageFormat arguments 0, 1 and 2.
 */
package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.colorwheel_harmony.actions.copy_protection.CPReaction;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

/**
 * Shows the name, the version and the licence state of the program.
 */
public class HelpAboutAction extends AbstractApplicationAction {

    private static final String STR_MESSAGE = "dialog.about.message";

    /**
     * Creates new HelpAboutAction.
     */
    public HelpAboutAction() {
        super(getString("action.help.about"), "action.help.about");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        // The licence text is built from the application's licensing model on each call, so it
        // shows the state at that moment.
        final String l_text = MessageFormat.format(getString(STR_MESSAGE), application.getName(),
                application.getVersion(), CPReaction.describeLicenceState(application.getLicensingModel()));
        showMessageDialog(l_text, null, JOptionPane.INFORMATION_MESSAGE);
    }
}
