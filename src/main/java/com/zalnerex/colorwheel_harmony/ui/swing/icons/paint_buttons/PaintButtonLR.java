/*
 * Draws a left-pointing and a right-pointing chevron on either side of the icon's center. The left
 * half is hot-spot region 0 and the right half region 1, and each chevron takes the full button
 * color only while the button is active and its own region is the active one.
 */
package com.zalnerex.colorwheel_harmony.ui.swing.icons.paint_buttons;

import com.zalnerex.colorwheel_harmony.ui.swing.components.HotSpotButtonIcon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;

public class PaintButtonLR extends HotSpotButtonIcon {

  public PaintButtonLR(int w, int h, Color color) {
    // The icon width is set to 1.5×h, truncated: h=21 gives a width of 31.
    super((int) (h * 1.5), h, color);
  }

  @Override
  public int getHotSpotRegion(int x, int y) {
    return (x < getIconWidth() / 2)? 0 : 1;
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    final Graphics2D g2 = (Graphics2D) g.create();
    Color color = getColor();
    Color translucentColor = createTranslucentColor(getColor());
    int baseX = x, baseY = y;
    int width = getIconWidth() - 1;
    int height = getIconHeight() - 1;
    int centerX = width / 2;
    int margin = ((int) (height / 16f)) * 2 + 2; //space from arrow to edges
    int triangleHeight = height - margin * 2;
    // For h=21 the height is 20, margin 4, triangleHeight 12 and triangleWidth 8; with centerX at
    // 15, the left tip sits at x 3 and the right tip at x 28.
    int triangleWidth = (int) (triangleHeight * 0.7);

    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2.setStroke(getStroke());
    g2.setColor(isActive()? color : translucentColor);

    Path2D path;

    path = new Path2D.Float();
    path.moveTo(baseX + centerX - margin, baseY + margin);
    path.lineTo(baseX + centerX - margin - triangleWidth, baseY + margin + triangleHeight / 2);
    path.lineTo(baseX + centerX - margin, baseY + margin + triangleHeight);
    g2.setColor(isActive() && getActiveRegion() == 0? color : translucentColor);
    g2.draw(path);

    path = new Path2D.Float();
    path.moveTo(baseX + centerX + margin + 1, baseY + margin);
    path.lineTo(baseX + centerX + margin + triangleWidth + 1, baseY + margin + triangleHeight / 2);
    path.lineTo(baseX + centerX + margin + 1, baseY + margin + triangleHeight);
    g2.setColor(isActive() && getActiveRegion() == 1? color : translucentColor);
    g2.draw(path);

    g2.dispose();
  }
}
