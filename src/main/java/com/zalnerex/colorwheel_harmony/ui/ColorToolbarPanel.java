package com.zalnerex.colorwheel_harmony.ui;

import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The row of buttons shown under a colour tool.
 */
public class ColorToolbarPanel extends JPanel {

    /**
     * Creates an empty toolbar.
     */
    public ColorToolbarPanel() {
        super(new FlowLayout(FlowLayout.LEFT, 2, 2));
        setOpaque(false);
    }

    /**
     * Adds a button running the action.
     *
     * @param action the action of the button
     * @return the new button
     */
    public JButton add(Action action) {
        final JButton l_button = new JButton(action);
        l_button.setFocusable(false);
        add(l_button);
        return l_button;
    }
}
