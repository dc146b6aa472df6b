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
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.event.ChangeListener;

/**
 * Shows the reference colour of a {@link ColorMatchingSystem} (left) beside its matched sample
 * (right). A click approves the sample while the system is armed.
 */
public class JxColorMatching extends JComponent {

    private static final Dimension PREFERRED_SIZE = new Dimension(112, 96);
    private static final int GAP = 4;
    private static final Color OUTLINE_COLOR = Color.gray;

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
        return new Dimension(PREFERRED_SIZE.width + l_insets.left + l_insets.right,
                PREFERRED_SIZE.height + l_insets.top + l_insets.bottom);
    }

    @Override
    protected void paintComponent(Graphics g) {
        final Graphics2D l_g = (Graphics2D) g.create();
        l_g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        final Insets l_insets = getInsets();
        final double l_width = (getWidth() - l_insets.left - l_insets.right) / 2.0;
        final double l_height = getHeight() - l_insets.top - l_insets.bottom;
        final Color[] l_colors = (colorMatchingSystem == null) ? new Color[2] : new Color[] {
            colorMatchingSystem.getReferenceColor(), colorMatchingSystem.getSampleColor()};
        for (int i = 0; i < 2; i++) {
            final RoundRectangle2D l_swatch = new RoundRectangle2D.Double(l_insets.left + i * l_width + GAP / 2.0,
                    l_insets.top + GAP / 2.0, l_width - GAP, l_height - GAP, GAP * 2, GAP * 2);
            if (l_colors[i] != null) {
                l_g.setColor(l_colors[i]);
                l_g.fill(l_swatch);
            }
            l_g.setColor(OUTLINE_COLOR);
            l_g.draw(l_swatch);
        }
        l_g.dispose();
    }
}
