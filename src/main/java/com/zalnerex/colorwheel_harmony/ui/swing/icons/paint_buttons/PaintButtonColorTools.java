/*
 * Draws a strip of three equal hot-spot regions, each with an outline glyph: a circle, a square
 * holding two peaked lines, and five squares in a checker pattern. The glyphs are built once in
 * the constructor at the origin, sized to a toolSize square, and moved into their slot with a
 * translation at paint time. Only the glyph of the active region uses the full button color; the
 * others use its translucent variant.
 */
package com.zalnerex.colorwheel_harmony.ui.swing.icons.paint_buttons;

import com.zalnerex.colorwheel_harmony.ui.swing.components.HotSpotButtonIcon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;

public class PaintButtonColorTools extends HotSpotButtonIcon {

  private enum ColorTool {
    colorWheel,
    imageColorPicker,
    contrastPattern;
  }

  /**
   * The array order ties region index to glyph: 0 is the wheel, 1 the picker and 2 the pattern.
   */
  private static final ColorTool[] colorTools = {
    ColorTool.colorWheel,
    ColorTool.imageColorPicker,
    ColorTool.contrastPattern
  };

  private final int toolSize;
  private final Shape[] shapes;

  public PaintButtonColorTools(int w, int h, Color color) {
    super(w, h, color);
    // Each glyph fills a square of h-2 pixels, leaving one pixel of room for the stroke.
    toolSize = h - 2;
    shapes = new Shape[3];
    for (int i = 0; i < 3; i++) {
      shapes[i] = createToolShape(colorTools[i]);
    }
  }

  @Override
  public int getHotSpotRegion(int x, int y) {
    // Integer division into thirds: with a width of 90 each region is 30 px wide, so x=65 gives
    // region 2.
    return x / (getIconWidth() / 3);
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    final Graphics2D g2 = (Graphics2D) g.create();
    Color color = getColor();
    Color translucentColor = createTranslucentColor(getColor());
    int width = getIconWidth() - 2;
    int height = getIconHeight() - 2;
    // With a 92x32 icon, width is 90 and height 30, dx is 30, toolSize is 30, and both offset and
    // toolY are 0.
    int dx = Math.round(width / 3f);
    int offset = (dx - toolSize) / 2;
    int toolY = (height - toolSize) / 2;
    boolean selected;

    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2.setStroke(getStroke());

    for (int i = 0; i < 3; i++) {
      // A glyph counts as selected only while the button is active and its index equals the active
      // region.
      selected = isActive() && getActiveRegion() == i;
      g2.setColor(selected? color : translucentColor);
      paintToolIcon(g2, x + dx * i + offset, y + toolY, i, selected);
    }
    g2.dispose();
  }

  /**
   * The glyph's origin is moved to (x, y) with a translation, so the shared shape is never
   * changed.
   */
  private void paintToolIcon(Graphics2D gr, int x, int y, int what, boolean selected) {
    AffineTransform tx = AffineTransform.getTranslateInstance(x, y);
    Shape shape = shapes[what];

    gr.draw(tx.createTransformedShape(shape));
  }

  private Shape createToolShape(ColorTool what) {
    Path2D outline = new Path2D.Double();
    Shape shape;
    switch (what) {
      case colorWheel: {
        // A full 360° open arc, that is a circle.
        shape = new Arc2D.Double(0, 0, toolSize, toolSize, 0.0, 360.0, Arc2D.OPEN);
        outline.append(shape, false);
        break;
      }
      case imageColorPicker: {
        Line2D line = new Line2D.Double(
          0f + toolSize * 0.4f, 0f + toolSize * 0.25f, 0f + toolSize * 0.8f, 0f + toolSize * 0.75f);
        // The center of this line's bounds is its midpoint (0.6, 0.5 of toolSize), where the
        // second peak starts; for toolSize 30 that point is (18, 15).
        Rectangle2D bounds = line.getBounds2D();
        shape = new Rectangle2D.Double(0, 0, toolSize, toolSize);
        outline.append(shape, false);
        outline.moveTo(0, 0f + toolSize * 0.75f);
        outline.lineTo(0f + toolSize * 0.4f, 0f + toolSize * 0.25f);
        outline.lineTo(0f + toolSize * 0.8f, 0f + toolSize * 0.75f);
        outline.moveTo(bounds.getCenterX(), bounds.getCenterY());
        outline.lineTo(0f + toolSize * 0.8f, 0f + toolSize * 0.3f);
        outline.lineTo(0 + toolSize, 0f + toolSize * 0.6f);
        break;
      }
      case contrastPattern: {
        // The side is a third of toolSize, rounded, so 30 gives 10; squares are placed at the four
        // corners and the center.
        int bitSize = Math.round(toolSize / 3f);
        outline.append(new Rectangle2D.Double(0, 0, bitSize, bitSize), false);
        outline.append(new Rectangle2D.Double(0 + bitSize * 2, 0, bitSize, bitSize), false);
        outline.append(new Rectangle2D.Double(0 + bitSize, 0 + bitSize, bitSize, bitSize), false);
        outline.append(new Rectangle2D.Double(0, 0 + bitSize * 2, bitSize, bitSize), false);
        outline.append(new Rectangle2D.Double(0 + bitSize * 2, 0 + bitSize * 2, bitSize, bitSize), false);
        break;
      }
    }
    return outline;
  }
}
