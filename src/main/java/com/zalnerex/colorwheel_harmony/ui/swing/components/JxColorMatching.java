/*
 * Paints two side-by-side swatches, the matching system's reference colour and its sample, and
 * repaints whenever that system reports a change. setColorMatchingSystem moves the single change
 * listener from the old system to the new one, so only the current system repaints the view.
 */
package com.zalnerex.colorwheel_harmony.ui.swing.components;

import com.zalnerex.color_combine.cms.ColorMatchingSystem;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.event.ChangeListener;

/**
 * Shows the reference colour of a {@link ColorMatchingSystem} (left) beside its matched sample
 * (right). A click approves the sample while the system is armed.
 */
public class JxColorMatching extends JComponent {

    private static final Dimension PREFERRED_SIZE = new Dimension(112, 96);

    /**
     * One listener instance is kept so that the very same object can later be removed from the old
     * system.
     */
    private final ChangeListener changeListener = e -> repaint();
    private ColorMatchingSystem colorMatchingSystem = null;

    /**
     * Creates the view with no matching system.
     */
    public JxColorMatching() {
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (colorMatchingSystem != null && colorMatchingSystem.isArmed()) {
                    colorMatchingSystem.approve();
                }
            }
        });
    }

    /**
     * Sets the matching system shown; its changes repaint the view.
     *
     * @param cms the matching system, or null
     */
    public void setColorMatchingSystem(ColorMatchingSystem cms) {
        // Detaching the previous system first stops it from repainting this view after it has been
        // replaced.
        if (colorMatchingSystem != null) {
            colorMatchingSystem.removeChangeListener(changeListener);
        }
        colorMatchingSystem = cms;
        if (cms != null) {
            cms.addChangeListener(changeListener);
        }
        repaint();
    }

    @Override
    public Dimension getPreferredSize() {
        final Insets l_insets = getInsets();
        // The 112x96 content area is grown by the border, so insets of 4 on every side give
        // 120x104.
        return new Dimension(PREFERRED_SIZE.width + l_insets.left + l_insets.right,
                PREFERRED_SIZE.height + l_insets.top + l_insets.bottom);
    }

    @Override
    protected void paintComponent(Graphics g) {
        // A copy is painted on so that the antialiasing hint does not leak to the caller's
        // graphics; it is disposed at the end.
        final Graphics2D l_g = (Graphics2D) g.create();
        l_g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        final Insets l_insets = getInsets();
        // Each swatch gets half the inner width: 120 wide with 4-pixel insets gives 56.0, so the
        // second swatch starts at x 60.
        final double l_width = (getWidth() - l_insets.left - l_insets.right) / 2.0;
        final double l_height = getHeight() - l_insets.top - l_insets.bottom;
        // Without a system both array entries are null and are passed to paintSwatch as such.
        final Color[] l_colors = (colorMatchingSystem == null) ? new Color[2] : new Color[] {
            colorMatchingSystem.getReferenceColor(), colorMatchingSystem.getSampleColor()};
        for (int i = 0; i < 2; i++) {
            JxVariateColorTuner.paintSwatch(l_g, l_insets.left + i * l_width, l_insets.top, l_width, l_height,
                    l_colors[i]);
        }
        l_g.dispose();
    }
}
