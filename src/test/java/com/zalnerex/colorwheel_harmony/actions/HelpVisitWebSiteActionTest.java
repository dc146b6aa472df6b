/*
 * Reads each Help menu address through getAddress by its name constant and compares its string
 * form with the expected text, so a changed resource entry fails here.
 */
package com.zalnerex.colorwheel_harmony.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The Help menu's addresses come from one resource and are placeholders.
 */
class HelpVisitWebSiteActionTest {

    @Test
    void addressesArePlaceholders() throws Exception {
        assertEquals("https://www.example.com/colorwheel-harmony/", address(HelpVisitWebSiteAction.ADDRESS_WEBSITE));
        assertEquals("https://shop.example.com/colorwheel-harmony/", address(HelpVisitWebSiteAction.ADDRESS_PURCHASE));
        assertEquals("mailto:support@example.com?subject=ColorWheel%20Harmony",
                address(HelpVisitWebSiteAction.ADDRESS_SUPPORT));
    }

    /**
     * Compares the result's toString, whatever type getAddress returns.
     */
    private static String address(final String name) throws Exception {
        return HelpVisitWebSiteAction.getAddress(name).toString();
    }
}
