/*
 * Loads the English message table straight from its resource, then checks that the Russian and
 * Spanish tables define every English key in their own files and that each text parses as a
 * MessageFormat pattern. A second test sets the JVM default locale to Russian and checks that
 * asking for US English still gives English text. Both tests replace the global string table and
 * reset it to US English at the end, so later tests see English.
 */
package com.zalnerex.colorwheel_harmony.app_core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.zalnerex.colorwheel_harmony.resources.HarmonyResources;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.PropertyResourceBundle;

import org.junit.jupiter.api.Test;

/**
 * J35: the string tables of the languages that Tools > Options offers besides English.
 */
class StringTableTest {

    @Test
    void russianAndSpanishTablesHoldEveryKey() throws Exception {
        final PropertyResourceBundle l_english;
        // Read through a UTF-8 Reader, so the decoding of the file is set here and not left to the
        // stream constructor.
        try (Reader l_in = new InputStreamReader(HarmonyResources.class.getResourceAsStream(
                "string_table/messages.properties"), StandardCharsets.UTF_8)) {
            l_english = new PropertyResourceBundle(l_in);
        }
        for (final Locale l_locale : new Locale[] {new Locale("ru", "RU"), new Locale("es", "ES")}) {
            StringTable.createInstance(l_locale);
            final PropertyResourceBundle l_table = (PropertyResourceBundle) HarmonyResources.getMessageBundle(l_locale);
            // The bundle's own language must match, which fails if only the base table was found.
            assertEquals(l_locale.getLanguage(), l_table.getLocale().getLanguage());
            for (final String l_key : l_english.keySet()) {
                // in the language's own file, not only in the English table it falls back to
                assertNotNull(l_table.handleGetObject(l_key), l_locale + ": " + l_key);
                // The MessageFormat constructor throws IllegalArgumentException on a malformed
                // pattern, such as an unmatched brace, which fails the test.
                new MessageFormat(StringTable.get(l_key));
            }
        }
        StringTable.createInstance(Locale.US);
    }

    @Test
    void englishIsChosenOnARussianMachine() {
        final Locale l_default = Locale.getDefault();
        // The JVM default locale is global, so the finally block restores it even if the assertion
        // fails.
        Locale.setDefault(new Locale("ru", "RU"));
        try {
            StringTable.createInstance(Locale.US);
            // US English must win over the Russian default, so the File menu reads File.
            assertEquals("File", StringTable.get("menu.file.name"));
        } finally {
            Locale.setDefault(l_default);
            StringTable.createInstance(Locale.US);
        }
    }
}
