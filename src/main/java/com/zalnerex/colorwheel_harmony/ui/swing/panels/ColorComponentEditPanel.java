package com.zalnerex.colorwheel_harmony.ui.swing.panels;

import com.zalnerex.colorwheel_harmony.app_core.StringTable;
import com.zalnerex.colorwheel_harmony.ui.model.ColorPickerModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.color.ColorSpace;
import java.text.MessageFormat;
import java.util.function.Consumer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.text.DefaultFormatter;

/**
 * Fields for the RGB, HSB, Lab and CMYK components of one colour, kept in step through a
 * {@link ColorPickerModel}: an edit in one colour model updates the fields of the others and the
 * colour preview. The name of the CMYK profile is shown under the CMYK fields.
 */
public class ColorComponentEditPanel extends JPanel {

    private static final String STR_RGB = "panel.color_components.rgb";
    private static final String STR_HSB = "panel.color_components.hsb";
    private static final String STR_LAB = "panel.color_components.lab";
    private static final String STR_CMYK = "panel.color_components.cmyk";
    private static final String STR_PROFILE = "panel.color_components.cmyk_profile";

    private final ColorPickerModel model;
    private final JSpinner[] rgbFields;
    private final JSpinner[] hsbFields;
    private final JSpinner[] labFields;
    private final JSpinner[] cmykFields;
    private final JPanel preview = new JPanel();
    // true while the fields are being set from the model, so that no edit is reported
    private boolean updating = false;

    /**
     * Creates the panel showing the colour of the given model; edits go into the model.
     *
     * @param model the colour and its colour models
     */
    public ColorComponentEditPanel(ColorPickerModel model) {
        super(new BorderLayout(8, 8));
        this.model = model;
        final ColorSpace l_lab = model.getLabSpace();
        final Box l_groups = Box.createVerticalBox();

        rgbFields = addGroup(l_groups, STR_RGB, "RGB", new float[] {0, 0, 0}, new float[] {255, 255, 255},
                "0", v -> model.setRGB(new Color(Math.round(v[0]), Math.round(v[1]), Math.round(v[2])).getRGB()));
        hsbFields = addGroup(l_groups, STR_HSB, "HSB", new float[] {0, 0, 0}, new float[] {360, 100, 100},
                "0.0", model::setHSB);
        labFields = addGroup(l_groups, STR_LAB, "Lab",
                new float[] {l_lab.getMinValue(0), l_lab.getMinValue(1), l_lab.getMinValue(2)},
                new float[] {l_lab.getMaxValue(0), l_lab.getMaxValue(1), l_lab.getMaxValue(2)},
                "0.0", model::setLab);
        cmykFields = addGroup(l_groups, STR_CMYK, "CMYK", new float[] {0, 0, 0, 0}, new float[] {100, 100, 100, 100},
                "0.0", model::setCMYK);
        final JPanel l_profile = new JPanel(new FlowLayout(FlowLayout.LEFT));
        l_profile.add(new JLabel(MessageFormat.format(StringTable.get(STR_PROFILE), model.getCMYKProfileName())));
        l_groups.add(l_profile);

        preview.setPreferredSize(new Dimension(48, 48));
        preview.setBorder(BorderFactory.createLineBorder(Color.gray));
        final JPanel l_previewBox = new JPanel(new BorderLayout());
        l_previewBox.add(preview, BorderLayout.NORTH);

        add(l_groups, BorderLayout.CENTER);
        add(l_previewBox, BorderLayout.EAST);
        refresh(null);
    }

    /**
     * Adds a titled row of fields for one colour model.
     *
     * @param parent the box the row goes into
     * @param titleKey the string table key of the title
     * @param letters the letter naming each component
     * @param min the smallest value of each component
     * @param max the largest value of each component
     * @param pattern the decimal format of the fields
     * @param setter takes the values of all fields of the row after an edit of one of them
     * @return the fields of the row
     */
    private JSpinner[] addGroup(Box parent, String titleKey, String letters, float[] min, float[] max,
                                String pattern, Consumer<float[]> setter) {
        final JPanel l_row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        l_row.setBorder(BorderFactory.createTitledBorder(StringTable.get(titleKey)));
        final JSpinner[] l_fields = new JSpinner[min.length];
        for (int i = 0; i < l_fields.length; i++) {
            l_fields[i] = new JSpinner(new SpinnerNumberModel(min[i], min[i], max[i], 1.0));
            l_fields[i].setEditor(new JSpinner.NumberEditor(l_fields[i], pattern));
            final JFormattedTextField l_text = ((JSpinner.DefaultEditor) l_fields[i].getEditor()).getTextField();
            l_text.setColumns(5);
            // every valid keystroke counts, so the value is in the model when the dialog is closed
            ((DefaultFormatter) l_text.getFormatter()).setCommitsOnValidEdit(true);
            l_fields[i].addChangeListener(e -> {
                if (!updating) {
                    setter.accept(values(l_fields));
                    refresh(l_fields);
                }
            });
            l_row.add(new JLabel(letters.substring(i, i + 1)));
            l_row.add(l_fields[i]);
        }
        parent.add(l_row);
        return l_fields;
    }

    /**
     * Sets the fields from the model, except the row being edited, and the preview.
     *
     * @param edited the fields just edited, or null
     */
    private void refresh(JSpinner[] edited) {
        updating = true;
        final int l_rgb = model.getRGB();
        set(rgbFields, edited, new float[] {(l_rgb >> 16) & 0xff, (l_rgb >> 8) & 0xff, l_rgb & 0xff});
        set(hsbFields, edited, model.getHSB());
        set(labFields, edited, model.getLab());
        set(cmykFields, edited, model.getCMYK());
        preview.setBackground(new Color(l_rgb));
        updating = false;
    }

    private static void set(JSpinner[] fields, JSpinner[] edited, float[] values) {
        if (fields == edited) {
            return;
        }
        for (int i = 0; i < fields.length; i++) {
            final SpinnerNumberModel l_model = (SpinnerNumberModel) fields[i].getModel();
            // values from a colour space may stray a little past the range of the field
            final double l_min = ((Number) l_model.getMinimum()).doubleValue();
            final double l_max = ((Number) l_model.getMaximum()).doubleValue();
            fields[i].setValue(Math.max(l_min, Math.min(l_max, values[i])));
        }
    }

    private static float[] values(JSpinner[] fields) {
        final float[] l_values = new float[fields.length];
        for (int i = 0; i < fields.length; i++) {
            l_values[i] = ((Number) fields[i].getValue()).floatValue();
        }
        return l_values;
    }
}
