package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.colorwheel_harmony.resources.HarmonyResources;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.MessageFormat;
import java.util.Properties;

/**
 * Opens the web site in the browser. It also opens the other addresses of the Help menu, which
 * all come from the resource help/addresses.properties.
 */
public class HelpVisitWebSiteAction extends AbstractApplicationAction {

    public static final String ADDRESS_WEBSITE = "website";
    public static final String ADDRESS_SUPPORT = "support";
    public static final String ADDRESS_PURCHASE = "purchase";

    private static final String ADDRESSES = "help/addresses.properties";
    private static final String STR_OPEN_FAILED = "dialog.help.open_failed";

    /**
     * Creates new HelpVisitWebSiteAction.
     */
    public HelpVisitWebSiteAction() {
        super(getString("action.help.visit_website"), "action.help.visit_website");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        open(this, ADDRESS_WEBSITE);
    }

    /**
     * @param name the name of the address in the resource
     * @return the address
     * @throws IOException when the resource cannot be read
     * @throws URISyntaxException when the address is malformed
     */
    public static URI getAddress(final String name) throws IOException, URISyntaxException {
        final Properties l_addresses = new Properties();
        try (InputStream l_in = HarmonyResources.class.getResourceAsStream(ADDRESSES)) {
            if (l_in == null) {
                throw new IOException("Missing resource " + ADDRESSES);
            }
            l_addresses.load(l_in);
        }
        return new URI(l_addresses.getProperty(name, ""));
    }

    /**
     * Opens the address with the desktop: a mailto address in the mail client, any other in the
     * browser. A failure is shown as an error.
     *
     * @param action the action that opens it
     * @param name the name of the address in the resource
     * @return true when the address was handed to the desktop
     */
    static boolean open(final AbstractApplicationAction action, final String name) {
        String l_address = name;
        try {
            final URI l_uri = getAddress(name);
            l_address = l_uri.toString();
            if ("mailto".equals(l_uri.getScheme())) {
                Desktop.getDesktop().mail(l_uri);
            } else {
                Desktop.getDesktop().browse(l_uri);
            }
            return true;
        } catch (IOException | URISyntaxException | RuntimeException ex) {
            action.showErrorDialog(MessageFormat.format(getString(STR_OPEN_FAILED), l_address, ex.getMessage()), null);
            return false;
        }
    }
}
