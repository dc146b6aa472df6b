/*
 * Draws four filled circles in red, darker green, blue and yellow, one in each quarter-width
 * hot-spot region. A circle shows its own color only while the button is active and its region is
 * the active one; otherwise it uses the translucent button color.
 */
package com.zalnerex.colorwheel_harmony.ui.swing.icons.paint_buttons;

import com.zalnerex.colorwheel_harmony.ui.swing.components.HotSpotButtonIcon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class PaintButtonRGBY extends HotSpotButtonIcon {

  private final int circleSize;

  public PaintButtonRGBY(int w, int h, Color color, float circleScale) {
    super(w, h, color);
    // The circle diameter scales with the height: h=20 with a scale of 0.6 gives 12.
    circleSize = Math.round(h * circleScale);
  }

  @Override
  public int getHotSpotRegion(int x, int y) {
    // With a width of 80 each region is 20 px wide, so x=45 gives region 2.
    return x / (getIconWidth() / 4);
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    final Graphics2D g2 = (Graphics2D) g.create();
    Color[] colors = {Color.RED, Color.GREEN.darker(), Color.BLUE, new Color(0xf7d600)};
    Color translucentColor = createTranslucentColor(getColor());
    int width = getIconWidth() - 1;
    int height = getIconHeight() - 1;
    int dx = Math.round(width / 4f);
    int offset = (dx - circleSize) / 2;
    // For an 81x21 icon: dx is 20, and a 12 px circle gets an offset of 4 and circleY of 4.
    int circleY = (height - circleSize) / 2;

    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2.setStroke(getStroke());

    for (int i = 0; i < 4; i++) {
      g2.setColor(isActive() && getActiveRegion() == i? colors[i] : translucentColor);
      g2.fillOval(x + dx * i + offset, y + circleY, circleSize, circleSize);
    }
    g2.dispose();
  }
}
