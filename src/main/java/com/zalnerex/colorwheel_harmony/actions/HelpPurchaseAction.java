package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.copy_protection.CopyProtection;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Opens the purchase page in the browser, then asks the billing service about the payment.
 */
public class HelpPurchaseAction extends AbstractApplicationAction {

    private static final String STR_UNPAID = "dialog.purchase.unpaid";

    /**
     * Creates new HelpPurchaseAction.
     */
    public HelpPurchaseAction() {
        super(getString("action.help.purchase"), "action.help.purchase");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        if (HelpVisitWebSiteAction.open(this, HelpVisitWebSiteAction.ADDRESS_PURCHASE)) {
            checkPayment();
        }
    }

    /**
     * Asks the billing service about the payment and tells the user when none was received.
     *
     * @return true when the product is paid
     */
    public boolean checkPayment() {
        final boolean l_paid = CopyProtection.getCopyProtection().isPurchased();
        if (!l_paid) {
            showMessageDialog(getString(STR_UNPAID), null, JOptionPane.INFORMATION_MESSAGE);
        }
        return l_paid;
    }
}
