package com.zalnerex.colorwheel_harmony.ui;

import com.zalnerex.color_combine.model.ColorScheme;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * The row of scheme buttons under the color wheel. Each button shows its scheme's mask and runs
 * its action; the button of the selected scheme is pressed.
 */
public class ColorSchemeSelectionPanel extends JPanel {

    private final ButtonGroup group = new ButtonGroup();

    public ColorSchemeSelectionPanel() {
        super(new FlowLayout(FlowLayout.CENTER, 2, 2));
        setOpaque(false);
    }

    /**
     * Adds a toggle button for the scheme. The action's Action.SELECTED_KEY and the button's
     * pressed state follow each other.
     *
     * @param action the action selecting the scheme
     * @param scheme the scheme whose mask the button shows
     */
    public void addColorSchemeButton(Action action, ColorScheme scheme) {
        final JToggleButton l_button = new JToggleButton(action);
        l_button.setHideActionText(true);
        l_button.setIcon(new MaskIcon(scheme));
        l_button.setFocusable(false);
        group.add(l_button);
        add(l_button);
    }

    /**
     * A small disc of the scheme's slots: the slots the scheme shows are dark, the others white,
     * turned by the scheme's alignment angle like the wheel's cover.
     */
    private static class MaskIcon implements Icon {

        private static final int SIZE = 24;

        private final ColorScheme scheme;

        MaskIcon(ColorScheme scheme) {
            this.scheme = scheme;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            final Graphics2D l_g2 = (Graphics2D) g.create();
            l_g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            final boolean[] l_mask = scheme.getMask();
            final double l_extent = 360.0 / l_mask.length;
            for (int i = 0; i < l_mask.length; i++) {
                final Arc2D l_sector = new Arc2D.Double(x + 1, y + 1, SIZE - 2, SIZE - 2,
                        scheme.getAlignmentAngle() + i * l_extent, l_extent, Arc2D.PIE);
                l_g2.setColor(l_mask[i] ? Color.DARK_GRAY : Color.WHITE);
                l_g2.fill(l_sector);
            }
            l_g2.setColor(Color.GRAY);
            l_g2.drawOval(x + 1, y + 1, SIZE - 2, SIZE - 2);
            l_g2.dispose();
        }

        @Override
        public int getIconWidth() {
            return SIZE;
        }

        @Override
        public int getIconHeight() {
            return SIZE;
        }
    }
}
