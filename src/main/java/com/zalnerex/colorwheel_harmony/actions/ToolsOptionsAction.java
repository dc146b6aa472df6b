/*
 * Shows one modal dialog for three options and writes back the ones the user confirms. Both combo
 * boxes are filled in the same order as their source lists, so a selected index is also an index
 * into l_locales or l_profiles. Each box starts on the stored value, and its starting index is
 * kept so that OK stores only what was changed.
 */
package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.colorwheel_harmony.model.ColorSpaceProvider;
import com.zalnerex.colorwheel_harmony.resources.HarmonyResources;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Edits the options: the language (in force from the next start), the CMYK profile and the
 * screen-capture delay. OK saves the changed options, Cancel leaves them.
 */
public class ToolsOptionsAction extends AbstractApplicationAction {

    /**
     * Serves both as the resource key of the label and dialog title and as the command name.
     */
    private static final String COMMAND = "action.tools.options";
    private static final String STR_LANGUAGE = "dialog.options.language";
    private static final String STR_CMYK_PROFILE = "dialog.options.cmyk_profile";
    private static final String STR_DELAY = "dialog.options.screen_capture_delay";

    /**
     * Creates new ToolsOptionsAction.
     */
    public ToolsOptionsAction() {
        super(getString(COMMAND), COMMAND);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        final List<Locale> l_locales = HarmonyResources.getSupportedLocales();
        final ColorSpaceProvider l_provider = ColorSpaceProvider.getInstance();
        final List<String> l_profiles = l_provider.listCMYKProfiles();

        final JComboBox<String> l_languageBox = new JComboBox<>();
        for (final Locale l : l_locales) {
            l_languageBox.addItem(l.getDisplayName(l));
        }
        Locale l_language = settings.getLanguage();
        if (l_language == null) {
            l_language = Locale.getDefault();
        }
        // indexOf gives -1 for a language not in the supported list, e.g. a platform default that
        // has no translation; max turns that into 0, the first entry.
        l_languageBox.setSelectedIndex(Math.max(0, l_locales.indexOf(l_language)));
        // Compared after OK: if the box still shows the fallback entry, nothing is stored and the
        // saved language stays unset.
        final int l_oldLanguage = l_languageBox.getSelectedIndex();

        final JComboBox<String> l_profileBox = new JComboBox<>();
        for (final String p : l_profiles) {
            final String l_name = l_provider.getProfileName(p);
            // The index still maps back to the profile key, whatever text is shown.
            l_profileBox.addItem(l_name != null ? l_name : p);
        }
        String l_profile = settings.getCMYKProfile();
        if (l_profile == null) {
            // With no saved profile, the provider's current one is preselected.
            l_profile = l_provider.getCMYKProfile();
        }
        l_profileBox.setSelectedIndex(Math.max(0, l_profiles.indexOf(l_profile)));
        final int l_oldProfile = l_profileBox.getSelectedIndex();

        final JCheckBox l_delayBox = new JCheckBox(getString(STR_DELAY), settings.getScreenCaptureDelayEnabled());

        // One column, one row per component, 4 px gaps.
        final JPanel l_panel = new JPanel(new GridLayout(0, 1, 4, 4));
        l_panel.add(new JLabel(getString(STR_LANGUAGE)));
        l_panel.add(l_languageBox);
        l_panel.add(new JLabel(getString(STR_CMYK_PROFILE)));
        l_panel.add(l_profileBox);
        l_panel.add(l_delayBox);

        final int l_option = JOptionPane.showConfirmDialog(getMainWindow(), l_panel, getString(COMMAND),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        // Cancel and closing the window (CLOSED_OPTION) both leave every option as it was.
        if (l_option != JOptionPane.OK_OPTION) {
            return;
        }
        if (l_languageBox.getSelectedIndex() != l_oldLanguage) {
            settings.setLanguage(l_locales.get(l_languageBox.getSelectedIndex()));
        }
        // fires "cmyk_profile", which makes the application use the profile at once
        if (l_profileBox.getSelectedIndex() != l_oldProfile) {
            settings.setCMYKProfile(l_profiles.get(l_profileBox.getSelectedIndex()));
        }
        // Written each time; the settings fire an event only when the flag really changes.
        settings.setScreenCaptureDelayEnabled(l_delayBox.isSelected());
    }
}
