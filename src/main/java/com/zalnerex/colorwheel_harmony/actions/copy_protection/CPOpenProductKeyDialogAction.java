package com.zalnerex.colorwheel_harmony.actions.copy_protection;

import com.zalnerex.colorwheel_harmony.actions.AbstractApplicationAction;
import com.zalnerex.copy_protection.CopyProtection;

import java.awt.event.ActionEvent;
import java.security.GeneralSecurityException;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

/**
 * Asks for a product key and submits it to the licence server.
 */
public class CPOpenProductKeyDialogAction extends AbstractApplicationAction {

    private static final String COMMAND = "action.copy_protection.enter_pak";
    private static final String STR_MESSAGE = "dialog.product_key.message";
    private static final String STR_EMPTY = "dialog.product_key.empty";
    private static final String STR_REFUSED = "dialog.product_key.refused";

    /**
     * Creates new CPOpenProductKeyDialogAction.
     */
    public CPOpenProductKeyDialogAction() {
        super(getString(COMMAND), COMMAND);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        final String l_key = JOptionPane.showInputDialog(getMainWindow(), getString(STR_MESSAGE),
                application.getName(), JOptionPane.QUESTION_MESSAGE);
        // null: the dialog was cancelled
        if (l_key != null) {
            submit(l_key);
        }
    }

    /**
     * Submits the key; an empty key is answered without submitting, a refusal is shown.
     *
     * @param key the product key as entered
     * @return true when the key was accepted
     */
    public boolean submit(final String key) {
        if (key.trim().isEmpty()) {
            showWarningDialog(getString(STR_EMPTY), null);
            return false;
        }
        try {
            CopyProtection.getCopyProtection().submitProductKey(key.trim());
        } catch (GeneralSecurityException ex) {
            showErrorDialog(MessageFormat.format(getString(STR_REFUSED), ex.getMessage()), null);
            return false;
        }
        return true;
    }
}
