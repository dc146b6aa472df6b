package com.zalnerex.colorwheel_harmony.actions;

import java.awt.event.ActionEvent;

/**
 * Opens a mail to the support in the mail client.
 */
public class HelpContactSupportAction extends AbstractApplicationAction {

    /**
     * Creates new HelpContactSupportAction.
     */
    public HelpContactSupportAction() {
        super(getString("action.help.contact_support"), "action.help.contact_support");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        HelpVisitWebSiteAction.open(this, HelpVisitWebSiteAction.ADDRESS_SUPPORT);
    }
}
