package com.zalnerex.colorwheel_harmony.ui.swing.panels;

import com.zalnerex.colorwheel_harmony.app_core.StringTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows a horizontal gradient between two colours, with a button that writes it.
 */
public class GradientPanel extends JPanel {

    private static final String STR_SAVE_BUTTON = "dialog.gradient.button.save";
    /** The size of the gradient image, in pixels. */
    public static final int GRADIENT_WIDTH = 512;
    public static final int GRADIENT_HEIGHT = 64;

    private final Color color1;
    private final Color color2;
    private final BufferedImage gradientImage;

    /**
     * Creates the panel.
     *
     * @param color1 the colour at the left edge
     * @param color2 the colour at the right edge
     * @param writeAction run by the panel's button to write the gradient
     */
    public GradientPanel(Color color1, Color color2, Action writeAction) {
        super(new BorderLayout(0, 8));
        this.color1 = color1;
        this.color2 = color2;
        this.gradientImage = createGradient();

        final JLabel l_preview = new JLabel(new ImageIcon(gradientImage));
        l_preview.setBorder(BorderFactory.createLineBorder(Color.gray));
        final JButton l_button = new JButton(writeAction);
        l_button.setText(StringTable.get(STR_SAVE_BUTTON));
        final JPanel l_buttons = new JPanel();
        l_buttons.add(l_button);
        add(l_preview, BorderLayout.CENTER);
        add(l_buttons, BorderLayout.SOUTH);
    }

    // interpolates each column linearly in sRGB, so the first column is color1 and the last color2
    private BufferedImage createGradient() {
        final BufferedImage l_image = new BufferedImage(GRADIENT_WIDTH, GRADIENT_HEIGHT, BufferedImage.TYPE_INT_RGB);
        for (int l_x = 0; l_x < GRADIENT_WIDTH; l_x++) {
            final float l_t = l_x / (float) (GRADIENT_WIDTH - 1);
            final int l_rgb = new Color(mix(color1.getRed(), color2.getRed(), l_t),
                    mix(color1.getGreen(), color2.getGreen(), l_t),
                    mix(color1.getBlue(), color2.getBlue(), l_t)).getRGB();
            for (int l_y = 0; l_y < GRADIENT_HEIGHT; l_y++) {
                l_image.setRGB(l_x, l_y, l_rgb);
            }
        }
        return l_image;
    }

    private static int mix(int a, int b, float t) {
        return Math.round(a + (b - a) * t);
    }

    /**
     * @return the gradient image
     */
    public BufferedImage getGradientImage() {
        return gradientImage;
    }

    /**
     * @return the suggested file name of the gradient, without suffix: "gradient_RRGGBB_RRGGBB"
     */
    public String getGradientName() {
        return String.format("gradient_%06X_%06X", color1.getRGB() & 0xffffff, color2.getRGB() & 0xffffff);
    }
}
