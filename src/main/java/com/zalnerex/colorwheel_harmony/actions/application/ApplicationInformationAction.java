package com.zalnerex.colorwheel_harmony.actions.application;

import com.zalnerex.colorwheel_harmony.actions.AbstractApplicationAction;

import java.awt.event.ActionEvent;

/**
 * Shows a message of the application, and quits it afterwards when asked to.
 */
public class ApplicationInformationAction extends AbstractApplicationAction {

    private final String message;
    private final int messageType;
    private final boolean quit;

    /**
     * @param message the message
     * @param messageType the JOptionPane message type
     * @param quit true if the application quits after the message
     */
    public ApplicationInformationAction(final String message, final int messageType, final boolean quit) {
        super(message, "action.application.information");
        this.message = message;
        this.messageType = messageType;
        this.quit = quit;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        showMessageDialog(message, null, messageType);
        if (quit) {
            application.quit();
        }
    }
}
