package com.zalnerex.colorwheel_harmony.ui.swing.components;

import com.zalnerex.colorwheel_harmony.ui.swing.AbstractDropShadowBorderFactory;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.Point2D;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Base of the colour components: font, outline and shadow settings taken from the UIManager, with
 * defaults where it holds none. It extends JComponent, whose constructor sets no layout, so a
 * subclass may override setLayout.
 */
public abstract class JxColorComponent extends JComponent {

    private static final Color DEFAULT_OUTLINE_COLOR = Color.gray;
    private static final float DEFAULT_OUTLINE_WIDTH = 1f;

    /** Corner arcs of the rounded shapes */
    protected int arcw = 10;
    protected int arch = 10;

    /** Where the shadows fall and how dark they are */
    protected Point2D shadowDirection;
    protected float shadowOpacity;

    private Color outlineColor = DEFAULT_OUTLINE_COLOR;
    private float outlineWidth = DEFAULT_OUTLINE_WIDTH;

    protected JxColorComponent() {
        shadowDirection = AbstractDropShadowBorderFactory.getInstance().getDropTranslate();
        shadowOpacity = AbstractDropShadowBorderFactory.getInstance().getOpacity();
    }

    /**
     * Sets the font found under the key, or a smaller label font.
     */
    protected void installFont(String a_key) {
        Font l_font = UIManager.getFont(a_key);
        if (l_font == null) {
            l_font = UIManager.getFont("Label.font");
            l_font = (l_font != null) ? l_font.deriveFont(Font.PLAIN, 11f) : new Font(Font.SANS_SERIF, Font.PLAIN, 11);
        }
        setFont(l_font);
    }

    /**
     * Reads the outline colour and width (a Number) found under the keys; absent values keep the
     * defaults (gray, 1).
     */
    protected void installOutlineDefaults(String a_colorKey, String a_widthKey) {
        Color l_color = UIManager.getColor(a_colorKey);
        Object l_width = UIManager.get(a_widthKey);
        outlineColor = (l_color != null) ? l_color : DEFAULT_OUTLINE_COLOR;
        outlineWidth = (l_width instanceof Number) ? ((Number) l_width).floatValue() : DEFAULT_OUTLINE_WIDTH;
    }

    public Color getOutlineColor() {
        return outlineColor;
    }

    public float getOutlineWidth() {
        return outlineWidth;
    }
}
