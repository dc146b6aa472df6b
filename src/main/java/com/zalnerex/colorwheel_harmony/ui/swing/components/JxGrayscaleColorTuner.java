package com.zalnerex.colorwheel_harmony.ui.swing.components;

import com.zalnerex.color_combine.model.GrayscaleColorTuner;
import com.zalnerex.color_combine.view.GrayscaleColorTunerView;

/**
 * Shows the grays of a {@link GrayscaleColorTuner} in one row of cells. A click on a gray approves
 * it: the controller mixes it into the colour.
 */
public class JxGrayscaleColorTuner extends JxVariateColorTuner implements GrayscaleColorTunerView {

    /**
     * Creates the tuner view with one row and a column per gray.
     */
    public JxGrayscaleColorTuner() {
        super(1, 0, null);
    }

    @Override
    public void setModel(GrayscaleColorTuner model) {
        super.setModel(model);
    }

    @Override
    public GrayscaleColorTuner getModel() {
        return (GrayscaleColorTuner) super.getModel();
    }
}
