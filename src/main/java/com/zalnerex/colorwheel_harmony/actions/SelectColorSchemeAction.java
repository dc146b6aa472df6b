package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.color_combine.model.ColorScheme;

import java.awt.event.ActionEvent;

/**
 * Selects a harmony scheme in the toolkit, so the wheel's cover and enabled sectors follow it.
 * Its selected state (Action.SELECTED_KEY) is shown by the scheme button.
 */
public class SelectColorSchemeAction extends AbstractApplicationAction {

    private static final String COMMAND_PREFIX = "action.select_color_scheme.";

    private final String colorSchemeName;

    /**
     * @param schemeName the name of the scheme, also the key of its display name
     */
    public SelectColorSchemeAction(String schemeName) {
        super(getString(schemeName), commandName(schemeName));
        colorSchemeName = schemeName;
        putValue(SHORT_DESCRIPTION, getString(schemeName));
        final ColorScheme l_selected = colorCombineToolkit.getSelectedColorScheme();
        putValue(SELECTED_KEY, l_selected != null && schemeName.equals(l_selected.getName()));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        colorCombineToolkit.setSelectedColorScheme(colorSchemeName);
        putValue(SELECTED_KEY, true);
    }

    /**
     * Returns the command of the action selecting the given scheme.
     *
     * @param schemeName the name of the scheme
     * @return the command name
     */
    public static String commandName(String schemeName) {
        return COMMAND_PREFIX + schemeName;
    }
}
