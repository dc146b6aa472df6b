/*
 * Gives access to localized message bundles and to the list of locales the interface offers.
 */
package com.zalnerex.colorwheel_harmony.resources;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class HarmonyResources {
  
  private static final String STRING_TABLE_BUNDLE = "com.zalnerex.colorwheel_harmony.resources.string_table.messages";
  
  
  public static ResourceBundle getMessageBundle(final Locale locale) {
    return ResourceBundle.getBundle(STRING_TABLE_BUNDLE, locale);
  }
    
  /**
   * Builds a new list on each call, so a caller may change it safely; the order is US, UK,
   * Russian, Spanish.
   */
  public static List<Locale> getSupportedLocales() {
    final ArrayList<Locale> locales = new ArrayList<Locale>();
    locales.add(Locale.US);
    locales.add(Locale.UK);
    locales.add(new Locale("ru", "RU"));
    locales.add(new Locale("es", "ES"));
    return locales;
  }

}
