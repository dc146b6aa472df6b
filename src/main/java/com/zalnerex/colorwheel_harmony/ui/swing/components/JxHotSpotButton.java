package com.zalnerex.colorwheel_harmony.ui.swing.components;

import com.zalnerex.colorwheel_harmony.ui.swing.model.PaintButtonModel;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;

/**
 * A button painted by the icon of a {@link PaintButtonModel}. The region under the mouse is lit,
 * and a click runs the action of the region clicked.
 */
public class JxHotSpotButton extends JComponent {

    private final PaintButtonModel model;

    /**
     * @param model the icon, tooltip and actions of the button
     */
    public JxHotSpotButton(PaintButtonModel model) {
        this.model = model;
        final MouseAdapter l_mouseAdapter = new MouseAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                // the icon looks the same until the lit region changes
                final int l_region = regionAt(e);
                if (!model.getIcon().isActive() || model.getIcon().getActiveRegion() != l_region) {
                    model.getIcon().setActive(true);
                    model.getIcon().setActiveRegion(l_region);
                    repaint();
                }
            }

            @Override
            public void mouseExited(MouseEvent e) {
                model.getIcon().setActive(false);
                model.getIcon().setActiveRegion(-1);
                repaint();
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                final AbstractAction l_action = model.getAction(regionAt(e));
                if (l_action != null && l_action.isEnabled()) {
                    l_action.actionPerformed(new ActionEvent(JxHotSpotButton.this, ActionEvent.ACTION_PERFORMED,
                            (String) l_action.getValue(Action.ACTION_COMMAND_KEY)));
                }
            }
        };
        addMouseListener(l_mouseAdapter);
        addMouseMotionListener(l_mouseAdapter);
    }

    /** The region of the icon under the mouse. */
    private int regionAt(MouseEvent e) {
        final Insets l_insets = getInsets();
        return model.getIcon().getHotSpotRegion(e.getX() - l_insets.left, e.getY() - l_insets.top);
    }

    @Override
    public Dimension getPreferredSize() {
        final Insets l_insets = getInsets();
        return new Dimension(model.getIcon().getIconWidth() + l_insets.left + l_insets.right,
                model.getIcon().getIconHeight() + l_insets.top + l_insets.bottom);
    }

    @Override
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    @Override
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    @Override
    protected void paintComponent(Graphics g) {
        final Insets l_insets = getInsets();
        model.getIcon().paintIcon(this, g, l_insets.left, l_insets.top);
    }
}
