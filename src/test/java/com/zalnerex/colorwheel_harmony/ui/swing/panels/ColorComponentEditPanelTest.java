/*
 * Tests the colour components dialog in the started application and the panel behind it. The first
 * test selects palette slot 0, sets a colour and queues scripted dialog answers before running the
 * edit action, then checks that Cancel keeps the colour and OK applies the typed value. The second
 * test builds a panel over a fresh ColorPickerModel and collects its spinners in component order.
 * It then checks that editing the HSB fields updates both the model and the RGB fields.
 */
package com.zalnerex.colorwheel_harmony.ui.swing.panels;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalnerex.colorwheel_harmony.app_core.ColorWheelHarmonyApplication;
import com.zalnerex.colorwheel_harmony.app_core.TestApplication;
import com.zalnerex.colorwheel_harmony.model.ColorCombineToolkit;
import com.zalnerex.colorwheel_harmony.model.ColorSpaceProvider;
import com.zalnerex.colorwheel_harmony.ui.model.ColorPickerModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JSpinner;

import org.junit.jupiter.api.Test;

/**
 * J13 in the started program: Edit > Colour components.
 */
class ColorComponentEditPanelTest {

    /**
     * Both fields come from the shared test application, so the tests act on one program and one
     * toolkit.
     */
    private final ColorWheelHarmonyApplication app = TestApplication.get();
    private final ColorCombineToolkit toolkit = app.getColorCombineToolkit();

    @Test
    void dialogSetsTheEditedColourOnOkAndLeavesItOnCancel() {
        final Color l_start = new Color(200, 120, 40);
        TestApplication.onEdt(() -> {
            toolkit.setColorPaletteSelectedIndex(0);
            toolkit.setColor(l_start);
        });
        // the first field of the dialog is R
        TestApplication.answerDialog("Cancel", "10");
        TestApplication.onEdt(() -> app.getAction("action.edit.color").actionPerformed(null));
        assertEquals(l_start.getRGB(), toolkit.getColor().getRGB());

        TestApplication.answerDialog("OK", "10");
        TestApplication.onEdt(() -> app.getAction("action.edit.color").actionPerformed(null));
        // Only R changes, to 10; G and B keep the start values 120 and 40.
        assertEquals(new Color(10, 120, 40).getRGB(), toolkit.getColor().getRGB());
    }

    @Test
    void anEditInOneModelUpdatesTheFieldsOfTheOthers() {
        final ColorSpaceProvider l_provider = ColorSpaceProvider.getInstance();
        final ColorPickerModel l_model = new ColorPickerModel(l_provider.provide("CS_CIELab"),
                l_provider.provide("CS_CMYK"), "test");
        TestApplication.onEdt(() -> {
            final List<JSpinner> l_fields = new ArrayList<>();
            collect(new ColorComponentEditPanel(l_model), l_fields);
            // 13 fits three RGB, three HSB, three Lab and four CMYK fields; indices 0 to 2 are
            // read as R, G and B and 3 to 5 as H, S and B.
            assertEquals(13, l_fields.size());
            // H S B = 210 80 78.4
            l_fields.get(3).setValue(210.0);
            l_fields.get(4).setValue(80.0);
            l_fields.get(5).setValue(78.4);
            assertEquals(new Color(40, 120, 200).getRGB(), l_model.getRGB());
            // The spinner values are read as Number and rounded, since the field may hold a
            // fractional value.
            assertEquals(40, Math.round(((Number) l_fields.get(0).getValue()).floatValue()));
            assertEquals(200, Math.round(((Number) l_fields.get(2).getValue()).floatValue()));
        });
    }

    /**
     * Walks the component tree depth first and collects every JSpinner in the order met, without
     * descending into the spinners themselves.
     */
    private static void collect(Container container, List<JSpinner> fields) {
        for (final Component c : container.getComponents()) {
            if (c instanceof JSpinner) {
                fields.add((JSpinner) c);
            } else if (c instanceof Container) {
                collect((Container) c, fields);
            }
        }
    }
}
