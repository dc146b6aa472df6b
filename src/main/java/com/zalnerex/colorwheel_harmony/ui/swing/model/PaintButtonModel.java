package com.zalnerex.colorwheel_harmony.ui.swing.model;

import com.zalnerex.colorwheel_harmony.ui.swing.components.HotSpotButtonIcon;

import javax.swing.AbstractAction;

/**
 * The model of a paint button: the icon whose regions are the buttons, the tooltip and the action
 * of each region (region i runs action i).
 */
public class PaintButtonModel {

    private final HotSpotButtonIcon icon;
    private final String tooltip;
    private final AbstractAction[] actions;

    /**
     * @param icon the icon painting the regions
     * @param tooltip the tooltip of the button
     * @param actions the actions of the regions, in region order
     */
    public PaintButtonModel(HotSpotButtonIcon icon, String tooltip, AbstractAction[] actions) {
        this.icon = icon;
        this.tooltip = tooltip;
        this.actions = actions;
    }

    /** @return the icon painting the regions */
    public HotSpotButtonIcon getIcon() {
        return icon;
    }

    /** @return the tooltip of the button */
    public String getTooltip() {
        return tooltip;
    }

    /**
     * @param region the region of the icon
     * @return the action of the region, or null when the region has none
     */
    public AbstractAction getAction(int region) {
        return (region >= 0 && region < actions.length) ? actions[region] : null;
    }
}
