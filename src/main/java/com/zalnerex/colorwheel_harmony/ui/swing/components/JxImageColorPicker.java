package com.zalnerex.colorwheel_harmony.ui.swing.components;

import com.zalnerex.colorwheel_harmony.app_core.StringTable;
import com.zalnerex.colorwheel_harmony.model.ColorCombineToolkit;
import com.zalnerex.colorwheel_harmony.ui.ColorTool;
import com.zalnerex.colorwheel_harmony.ui.ColorToolbarPanel;
import com.zalnerex.colorwheel_harmony.ui.model.ImageColorPickerModel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;

/**
 * The image colour picker tool: shows the toolkit's current image above a row of its sample
 * colours. A click on the image or on a sample sets that colour as the colour of the toolkit.
 */
public class JxImageColorPicker extends JComponent implements ColorTool {

    private static final String STR_NO_IMAGE = "component.color_picker.no_image";
    /** The most pixels the sample extraction looks at; larger images are sampled on a grid. */
    private static final int MAX_SAMPLED_PIXELS = 65536;
    private static final int SAMPLES_HEIGHT = 24;
    private static final int GAP = 4;

    private final ImageColorPickerModel model;
    private ColorCombineToolkit toolkit = null;
    private final PropertyChangeListener imageListener;

    /** Where the image and the samples were last painted. */
    private Rectangle imageBounds = null;
    private Rectangle samplesBounds = null;

    /**
     * Creates the picker with its model.
     */
    public JxImageColorPicker() {
        model = new ImageColorPickerModel();
        imageListener = e -> model.setImage(toolkit.getImage());
        model.addPropertyChangeListener(e -> {
            if (ImageColorPickerModel.PROPERTY_IMAGE.equals(e.getPropertyName())) {
                final BufferedImage l_image = model.getImage();
                model.setSampleColors((l_image != null)
                        ? extractSampleColors(l_image, model.getSamplesCount()) : new Color[0]);
            }
            repaint();
        });
        setPreferredSize(new Dimension(300, 300));
        setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                final Color l_color = getColorAt(e.getX(), e.getY());
                if (l_color != null && toolkit != null) {
                    toolkit.setColor(l_color);
                }
            }
        });
    }

    /**
     * Puts the model's load image and capture screen actions into the toolbar.
     *
     * @param toolbar the toolbar shown under the tool
     */
    public void putToolbarActions(ColorToolbarPanel toolbar) {
        toolbar.add(model.getLoadImageAction());
        toolbar.add(model.getCaptureScreenAction());
    }

    /**
     * Starts following the image of the toolkit and shows its current image.
     */
    @Override
    public void activateTool(ColorCombineToolkit toolkit) {
        if (toolkit == null) {
            return;
        }
        if (toolkit != this.toolkit) {
            this.toolkit = toolkit;
            toolkit.addImageChangeListener(imageListener);
        }
        if (model.getImage() != toolkit.getImage()) {
            model.setImage(toolkit.getImage());
        }
    }

    /**
     * Nothing to turn off: the picker keeps following the image, so it is current when shown again.
     */
    @Override
    public void deactivateTool() {
    }

    /**
     * Returns the colour shown at a point of the component: an image pixel or a sample colour.
     *
     * @param x the x coordinate in the component
     * @param y the y coordinate in the component
     * @return the colour, or null when the point shows neither
     */
    public Color getColorAt(int x, int y) {
        final BufferedImage l_image = model.getImage();
        final Color[] l_samples = model.getSampleColors();
        layoutParts();
        if (l_image != null && imageBounds.contains(x, y)) {
            final int l_x = (x - imageBounds.x) * l_image.getWidth() / imageBounds.width;
            final int l_y = (y - imageBounds.y) * l_image.getHeight() / imageBounds.height;
            return new Color(l_image.getRGB(l_x, l_y) & 0xffffff);
        }
        if (l_samples != null && l_samples.length > 0 && samplesBounds.contains(x, y)) {
            return l_samples[(x - samplesBounds.x) * l_samples.length / samplesBounds.width];
        }
        return null;
    }

    // places the samples row at the bottom and the scaled image, centred, above it
    private void layoutParts() {
        final Insets l_insets = getInsets();
        final int l_width = Math.max(1, getWidth() - l_insets.left - l_insets.right);
        final int l_height = Math.max(1, getHeight() - l_insets.top - l_insets.bottom - SAMPLES_HEIGHT - GAP);
        samplesBounds = new Rectangle(l_insets.left, l_insets.top + l_height + GAP, l_width, SAMPLES_HEIGHT);
        final BufferedImage l_image = model.getImage();
        if (l_image == null) {
            imageBounds = new Rectangle(l_insets.left, l_insets.top, l_width, l_height);
            return;
        }
        final double l_scale = Math.min(l_width / (double) l_image.getWidth(), l_height / (double) l_image.getHeight());
        final int l_w = Math.max(1, (int) (l_image.getWidth() * l_scale));
        final int l_h = Math.max(1, (int) (l_image.getHeight() * l_scale));
        imageBounds = new Rectangle(l_insets.left + (l_width - l_w) / 2, l_insets.top + (l_height - l_h) / 2, l_w, l_h);
    }

    @Override
    protected void paintComponent(Graphics g) {
        layoutParts();
        final BufferedImage l_image = model.getImage();
        if (l_image == null) {
            final String l_text = StringTable.get(STR_NO_IMAGE);
            final FontMetrics l_metrics = g.getFontMetrics();
            g.setColor(getForeground());
            g.drawString(l_text, imageBounds.x + (imageBounds.width - l_metrics.stringWidth(l_text)) / 2,
                    imageBounds.y + imageBounds.height / 2);
            return;
        }
        g.drawImage(l_image, imageBounds.x, imageBounds.y, imageBounds.width, imageBounds.height, null);
        final Color[] l_samples = model.getSampleColors();
        for (int i = 0; l_samples != null && i < l_samples.length; i++) {
            final int l_x = samplesBounds.x + i * samplesBounds.width / l_samples.length;
            final int l_w = samplesBounds.x + (i + 1) * samplesBounds.width / l_samples.length - l_x;
            g.setColor(l_samples[i]);
            g.fillRect(l_x, samplesBounds.y, l_w, samplesBounds.height);
        }
    }

    /**
     * Extracts at most count sample colours from the image by median cut: the box of colours with
     * the widest channel range is split at the median of that channel until there are count boxes
     * or no box holds more than one colour. The samples are the boxes' mean colours, the box with
     * the most pixels first. Fully transparent pixels are left out.
     *
     * @param image the image
     * @param count the most samples
     * @return the sample colours
     */
    public static Color[] extractSampleColors(BufferedImage image, int count) {
        final int l_w = image.getWidth();
        final int l_h = image.getHeight();
        final int l_step = Math.max(1, (int) Math.ceil(Math.sqrt((double) l_w * l_h / MAX_SAMPLED_PIXELS)));
        int[] l_pixels = new int[((l_w + l_step - 1) / l_step) * ((l_h + l_step - 1) / l_step)];
        int l_n = 0;
        for (int l_y = 0; l_y < l_h; l_y += l_step) {
            for (int l_x = 0; l_x < l_w; l_x += l_step) {
                final int l_argb = image.getRGB(l_x, l_y);
                if ((l_argb >>> 24) != 0) {
                    l_pixels[l_n++] = l_argb & 0xffffff;
                }
            }
        }
        l_pixels = Arrays.copyOf(l_pixels, l_n);

        // a box is the range [from, to) of the pixels
        final List<int[]> l_boxes = new ArrayList<>();
        if (l_n > 0) {
            l_boxes.add(new int[] {0, l_n});
        }
        while (l_boxes.size() < count) {
            int l_best = -1, l_bestRange = 0, l_bestShift = 0;
            for (int i = 0; i < l_boxes.size(); i++) {
                final int[] l_box = l_boxes.get(i);
                for (int l_shift = 0; l_shift <= 16; l_shift += 8) {
                    int l_min = 255, l_max = 0;
                    for (int p = l_box[0]; p < l_box[1]; p++) {
                        final int l_c = (l_pixels[p] >> l_shift) & 0xff;
                        l_min = Math.min(l_min, l_c);
                        l_max = Math.max(l_max, l_c);
                    }
                    if (l_max - l_min > l_bestRange) {
                        l_best = i;
                        l_bestRange = l_max - l_min;
                        l_bestShift = l_shift;
                    }
                }
            }
            if (l_best < 0) {
                break;
            }
            final int[] l_box = l_boxes.get(l_best);
            final int l_split = splitAtMedian(l_pixels, l_box[0], l_box[1], l_bestShift);
            l_boxes.set(l_best, new int[] {l_box[0], l_split});
            l_boxes.add(new int[] {l_split, l_box[1]});
        }

        l_boxes.sort((a, b) -> (b[1] - b[0]) - (a[1] - a[0]));
        final Color[] l_samples = new Color[l_boxes.size()];
        for (int i = 0; i < l_samples.length; i++) {
            final int[] l_box = l_boxes.get(i);
            long l_r = 0, l_g = 0, l_b = 0;
            for (int p = l_box[0]; p < l_box[1]; p++) {
                l_r += (l_pixels[p] >> 16) & 0xff;
                l_g += (l_pixels[p] >> 8) & 0xff;
                l_b += l_pixels[p] & 0xff;
            }
            final int l_size = l_box[1] - l_box[0];
            l_samples[i] = new Color(Math.round((float) l_r / l_size), Math.round((float) l_g / l_size),
                    Math.round((float) l_b / l_size));
        }
        return l_samples;
    }

    /**
     * Sorts the pixels [from, to) by the channel and returns the split index: the first pixel
     * whose channel is not below the median's, or above it when the median is the least value.
     * The range of the channel must not be zero, so both parts are not empty.
     */
    private static int splitAtMedian(int[] pixels, int from, int to, int shift) {
        // the channel moved to the top byte, with the sign bit flipped so that int order is
        // unsigned order; the low 24 bits keep the colour
        for (int p = from; p < to; p++) {
            pixels[p] = ((((pixels[p] >> shift) & 0xff) << 24) | pixels[p]) ^ Integer.MIN_VALUE;
        }
        Arrays.sort(pixels, from, to);
        for (int p = from; p < to; p++) {
            pixels[p] &= 0xffffff;
        }
        final int l_median = (pixels[(from + to) / 2] >> shift) & 0xff;
        int l_split = from;
        while (((pixels[l_split] >> shift) & 0xff) < l_median) {
            l_split++;
        }
        if (l_split == from) {
            while (((pixels[l_split] >> shift) & 0xff) == l_median) {
                l_split++;
            }
        }
        return l_split;
    }
}
