package com.zalnerex.colorwheel_harmony.actions.filters;

import com.zalnerex.colorwheel_harmony.actions.AbstractApplicationAction;
import com.zalnerex.colorwheel_harmony.actions.image_io.ImageHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Makes a texture that tiles without seams from the current image, previews four tiles of it and
 * saves it, suggested in PNG format.
 */
public class SeamlessTextureFilterAction extends AbstractApplicationAction {

    private static final String STR_DIALOG_TITLE = "dialog.seamless_texture.title";
    private static final String STR_NO_IMAGE = "dialog.seamless_texture.msg.no_image";
    private static final String STR_WRITING_IMAGE = "dialog.seamless_texture.msg.writing_image";
    private static final String STR_SAVE_BUTTON = "dialog.seamless_texture.button.save";
    private static final String MENU_FILE = "menu.file.name";
    private static final String ACTION_LOAD_IMAGE = "action.file.load_image";
    private static final String SUGGESTED_FILE = "texture.png";
    /** The greatest width and height of the preview of four tiles. */
    private static final int PREVIEW_SIZE = 400;

    /**
     * Creates new SeamlessTextureFilterAction.
     */
    public SeamlessTextureFilterAction() {
        super(getString("action.filter.seamless_texture"), "action.filter.seamless_texture");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final BufferedImage l_image = getColorCombineToolkit().getImage();
        if (l_image == null) {
            showWarningDialog(MessageFormat.format(getString(STR_NO_IMAGE), getString(ACTION_LOAD_IMAGE),
                    getString(MENU_FILE)), getString(STR_DIALOG_TITLE));
            return;
        }
        final BufferedImage l_texture = createTexture(l_image);

        final JButton l_button = new JButton(getString(STR_SAVE_BUTTON));
        l_button.addActionListener(ev -> {
            final ImageHelper.ImageFileDescriptor l_descriptor = getImageSaveAsFile(new File(SUGGESTED_FILE), null);
            if (l_descriptor != null) {
                performLengthyTask(new ImageHelper.WriteImageTask(l_texture, l_descriptor.suffix, l_descriptor.file),
                        getString(STR_WRITING_IMAGE));
            }
        });
        final JLabel l_preview = new JLabel(new ImageIcon(createPreview(l_texture)));
        l_preview.setBorder(BorderFactory.createLineBorder(Color.gray));
        final JPanel l_panel = new JPanel(new BorderLayout(0, 8));
        final JPanel l_buttons = new JPanel();
        l_buttons.add(l_button);
        l_panel.add(l_preview, BorderLayout.CENTER);
        l_panel.add(l_buttons, BorderLayout.SOUTH);

        JOptionPane.showMessageDialog(getMainWindow(), l_panel, getString(STR_DIALOG_TITLE), JOptionPane.PLAIN_MESSAGE);
    }

    /**
     * Makes a texture of the image's size that tiles without seams. The image is cross-faded with
     * a copy shifted by half its width, then the result with a copy shifted by half its height. The
     * weight of the unshifted image falls from 1 in the middle to 0 at the edges, so at each edge the
     * texture shows the neighbouring middle pixels of the shifted copy.
     *
     * @param image the source image
     * @return the texture
     */
    public static BufferedImage createTexture(BufferedImage image) {
        final int l_w = image.getWidth();
        final int l_h = image.getHeight();
        final int[] l_src = image.getRGB(0, 0, l_w, l_h, null, 0, l_w);
        final int[] l_pass = new int[l_src.length];
        final int[] l_dst = new int[l_src.length];
        for (int l_y = 0; l_y < l_h; l_y++) {
            for (int l_x = 0; l_x < l_w; l_x++) {
                l_pass[l_y * l_w + l_x] = blend(l_src[l_y * l_w + l_x], l_src[l_y * l_w + (l_x + l_w / 2) % l_w],
                        weight(l_x, l_w));
            }
        }
        for (int l_y = 0; l_y < l_h; l_y++) {
            final float l_weight = weight(l_y, l_h);
            final int l_shifted = (l_y + l_h / 2) % l_h;
            for (int l_x = 0; l_x < l_w; l_x++) {
                l_dst[l_y * l_w + l_x] = blend(l_pass[l_y * l_w + l_x], l_pass[l_shifted * l_w + l_x], l_weight);
            }
        }
        final BufferedImage l_texture = new BufferedImage(l_w, l_h, BufferedImage.TYPE_INT_RGB);
        l_texture.setRGB(0, 0, l_w, l_h, l_dst, 0, l_w);
        return l_texture;
    }

    // 0 at the first position, 1 in the middle, falling to nearly 0 at the last
    private static float weight(int position, int size) {
        final float l_half = Math.max(1, size / 2);
        return Math.max(0f, 1f - Math.abs(position - size / 2) / l_half);
    }

    private static int blend(int rgb1, int rgb2, float weight1) {
        int l_result = 0;
        for (int l_shift = 0; l_shift <= 16; l_shift += 8) {
            final int l_c = Math.round(((rgb1 >> l_shift) & 0xff) * weight1 + ((rgb2 >> l_shift) & 0xff) * (1 - weight1));
            l_result |= l_c << l_shift;
        }
        return l_result;
    }

    // four tiles of the texture, scaled down to the preview size
    private static BufferedImage createPreview(BufferedImage texture) {
        final int l_w = texture.getWidth() * 2;
        final int l_h = texture.getHeight() * 2;
        final double l_scale = Math.min(1.0, PREVIEW_SIZE / (double) Math.max(l_w, l_h));
        final int l_tileW = Math.max(1, (int) (texture.getWidth() * l_scale));
        final int l_tileH = Math.max(1, (int) (texture.getHeight() * l_scale));
        final BufferedImage l_preview = new BufferedImage(l_tileW * 2, l_tileH * 2, BufferedImage.TYPE_INT_RGB);
        final Graphics2D l_g = l_preview.createGraphics();
        l_g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        for (int l_i = 0; l_i < 4; l_i++) {
            l_g.drawImage(texture, (l_i % 2) * l_tileW, (l_i / 2) * l_tileH, l_tileW, l_tileH, null);
        }
        l_g.dispose();
        return l_preview;
    }
}
