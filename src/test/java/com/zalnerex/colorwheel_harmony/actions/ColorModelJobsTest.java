/*
 * Exercises editing jobs of the running application on the event thread: each test picks a palette
 * entry, sets its colour through the toolkit, runs actions by command name or drives the wheel and
 * tuner controllers, and checks the entry's colour, the palette, the clipboard, the document's
 * changed flag or the scheme buttons. The selected palette index decides which entry a colour
 * change, cut, paste or sample writes to, so tests set it first.
 */
package com.zalnerex.colorwheel_harmony.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalnerex.color_combine.controller.ColorWheelController;
import com.zalnerex.color_combine.controller.VariateColorTunerController;
import com.zalnerex.color_combine.model.ColorMixer;
import com.zalnerex.color_combine.model.ColorWheel;
import com.zalnerex.colorwheel_harmony.app_core.ColorWheelHarmonyApplication;
import com.zalnerex.colorwheel_harmony.app_core.TestApplication;
import com.zalnerex.colorwheel_harmony.document.AbstractColorDocument;
import com.zalnerex.colorwheel_harmony.model.ColorCombineToolkit;
import com.zalnerex.colorwheel_harmony.model.ColorDetails;
import com.zalnerex.colorwheel_harmony.ui.ColorCombinePanel;
import com.zalnerex.mdi.Document;

import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.util.List;

import javax.swing.Action;
import javax.swing.JToggleButton;

import org.junit.jupiter.api.Test;

/**
 * The colour model jobs (J11, J12, J15-J20) in the started program.
 */
class ColorModelJobsTest {

    private final ColorWheelHarmonyApplication app = TestApplication.get();
    private final ColorCombineToolkit toolkit = app.getColorCombineToolkit();

    private void run(String command) {
        // Runs the action with a null event, as the tests call the actions directly.
        app.getAction(command).actionPerformed(null);
    }

    /** Selects the palette entry and sets its colour. */
    private void select(int index, Color color) {
        // The index goes first so the colour replaces that entry's colour rather than the one
        // selected before.
        toolkit.setColorPaletteSelectedIndex(index);
        toolkit.setColor(color);
    }

    @Test
    void j11UndoThreeChangesRedoTwo() {
        TestApplication.onEdt(() -> {
            final AbstractColorDocument l_document =
                    (AbstractColorDocument) app.getDocumentManager().getSelectedDocument();
            select(0, Color.BLACK);
            // Cleared after the black is set, so only the three changes below can set the flag
            // again.
            l_document.setChanged(false);
            toolkit.setColor(Color.RED);
            toolkit.setColor(Color.GREEN);
            toolkit.setColor(Color.BLUE);
            assertTrue(l_document.isChanged());
            for (int i = 0; i < 3; i++) {
                // Three undos take back blue, green and red, returning to the black set by select.
                run("action.edit.undo");
            }
            assertEquals(Color.BLACK, toolkit.getColor());
            run("action.edit.redo");
            run("action.edit.redo");
            // Two redos replay red and then green.
            assertEquals(Color.GREEN, toolkit.getColor());
            // a new change drops the one edit left to redo
            toolkit.setColor(Color.WHITE);
            assertFalse(app.getAction("action.edit.redo").isEnabled());
        });
    }

    @Test
    void j12CutPasteCopyDelete() throws Exception {
        final Color l_color = new Color(12, 34, 56);
        TestApplication.onEdt(() -> {
            select(1, l_color);
            run("action.edit.cut");
            // Cutting leaves the entry without a colour, so the getter returns null.
            assertNull(toolkit.getColor());
            toolkit.setColorPaletteSelectedIndex(2);
            run("action.edit.paste");
            assertEquals(l_color, toolkit.getColor());
            run("action.edit.copy");
            run("action.edit.delete");
            assertNull(toolkit.getColor());
        });
        // Read after the event-thread block: copy, run after the paste, puts the colour's code on
        // the system clipboard as text, and delete leaves it there.
        assertEquals(ColorDetails.getDetails(l_color).getCode(),
                Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    }

    @Test
    void j15AddCommentMarksTheDocumentChangedThenCancelOne() {
        final Document l_doc = app.getDocumentManager().getSelectedDocument();
        TestApplication.onEdt(() -> {
            toolkit.setColorPaletteSelectedIndex(3);
            l_doc.setChanged(false);
        });
        // Answers OK with sky to the comment dialog; cancelling with sea below must keep sky as
        // the label and leave the document unchanged.
        TestApplication.answerDialog("OK", "sky");
        TestApplication.onEdt(() -> run("action.edit.comment"));
        assertTrue(l_doc.isChanged());
        TestApplication.onEdt(() -> l_doc.setChanged(false));
        TestApplication.answerDialog("Cancel", "sea");
        TestApplication.onEdt(() -> run("action.edit.comment"));
        assertEquals("sky", toolkit.getSelectedPaletteEntryLabel());
        assertFalse(l_doc.isChanged());
    }

    @Test
    void j16EachFlavourTwice() {
        TestApplication.onEdt(() -> {
            final Color[] l_flavours = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
            final String[] l_names = {"red", "green", "blue", "yellow"};
            for (int i = 0; i < 4; i++) {
                // Each flavour starts again from white in entry 4.
                select(4, Color.WHITE);
                run("action.edit.add_" + l_names[i]);
                run("action.edit.add_" + l_names[i]);
                // Each add mixes 90 % of the current colour with 10 % of the flavour, so two adds
                // equal that mix applied twice.
                final Color l_once = ColorMixer.mix(Color.WHITE, 0.9f, l_flavours[i], 0.1f);
                assertEquals(ColorMixer.mix(l_once, 0.9f, l_flavours[i], 0.1f), toolkit.getColor());
            }
        });
    }

    @Test
    void j17EachSchemeCoversTheWheelAndItsButtonIsPressed() {
        TestApplication.onEdt(() -> {
            final List<String> l_names = toolkit.getColorSchemeList();
            // The list comes in this order, and the panel shows one toggle button per scheme.
            assertEquals(List.of("color_scheme.analogous", "color_scheme.complementary",
                    "color_scheme.double_complementary", "color_scheme.monochromatic",
                    "color_scheme.split_complementary", "color_scheme.triadic"), l_names);
            final ColorWheel l_wheel = (ColorWheel) wheelController().getModel();
            final Component[] l_buttons = app.getMainWindow().getColorSchemeSelectionPanel().getComponents();
            assertEquals(l_names.size(), l_buttons.length);
            for (String n : l_names) {
                final Action l_action = app.getAction(SelectColorSchemeAction.commandName(n));
                l_action.actionPerformed(null);
                assertSame(toolkit.getColorScheme(n), l_wheel.getColorScheme());
                for (Component c : l_buttons) {
                    final JToggleButton l_button = (JToggleButton) c;
                    // Only the button bound to the action just run is pressed; the scheme key
                    // names the failing case.
                    assertEquals(l_button.getAction() == l_action, l_button.isSelected(), n);
                }
            }
        });
    }

    @Test
    void j18TurnTheWheelAndSampleTwoStripes() {
        TestApplication.onEdt(() -> {
            final ColorWheelController l_controller = wheelController();
            final ColorWheel l_wheel = (ColorWheel) l_controller.getModel();
            final int l_index0 = l_wheel.getIndex0();
            l_controller.turn(1);
            // Turning by one moves the first index up by one, wrapping from the last sector to 0.
            assertEquals((l_index0 + 1) % l_wheel.getSectorCount(), l_wheel.getIndex0());
            // Turns back so the wheel ends where it began.
            l_controller.turn(-1);
            toolkit.setColorPaletteSelectedIndex(5);
            // Each sample writes the wheel's variation colour for the same two arguments into the
            // entry selected just before.
            l_controller.sample(2, 1);
            toolkit.setColorPaletteSelectedIndex(6);
            l_controller.sample(7, 3);
            assertEquals(l_wheel.getVariationColor(2, 1), toolkit.getColorPalette().get(5));
            assertEquals(l_wheel.getVariationColor(7, 3), toolkit.getColorPalette().get(6));
        });
    }

    @Test
    void j19PickAVariation() {
        TestApplication.onEdt(() -> {
            final Color l_color = new Color(40, 120, 200);
            select(7, l_color);
            final VariateColorTunerController l_tuner = (VariateColorTunerController) panel().variateTuner.getController();
            // The first variation, once approved, becomes the entry's colour: a tint of the colour
            // by 0.1.
            l_tuner.setSelectedIndex(0);
            l_tuner.approve();
            assertEquals(ColorMixer.tint(l_color, 0.1f), toolkit.getColor());
        });
    }

    @Test
    void j20MixAGrayIntoTheColour() {
        TestApplication.onEdt(() -> {
            final Color l_color = new Color(200, 40, 40);
            select(7, l_color);
            final VariateColorTunerController l_tuner = (VariateColorTunerController) panel().grayscaleTuner.getController();
            // Index 9 of the gray tuner, once approved, mixes the colour with white.
            l_tuner.setSelectedIndex(9);
            l_tuner.approve();
            assertEquals(ColorMixer.mix(l_color, Color.WHITE), toolkit.getColor());
        });
    }

    private ColorCombinePanel panel() {
        return app.getMainWindow().getColorCombinePanel();
    }

    private ColorWheelController wheelController() {
        return (ColorWheelController) app.getMainWindow().getColorWheelComponent().getController();
    }
}
