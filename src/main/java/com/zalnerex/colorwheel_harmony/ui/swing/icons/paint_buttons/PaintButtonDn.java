/*
 * Draws a single downward chevron that is centered in the icon. The whole icon is one hot-spot
 * region 0, and the chevron uses the full button color only while the button is active.
 */
package com.zalnerex.colorwheel_harmony.ui.swing.icons.paint_buttons;

import com.zalnerex.colorwheel_harmony.ui.swing.components.HotSpotButtonIcon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;

public class PaintButtonDn extends HotSpotButtonIcon {

  public PaintButtonDn(int w, int h, Color color) {
    super(w, h, color);
  }

  @Override
  public int getHotSpotRegion(int x, int y) {
    return 0;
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
    int triangleWidth = width - margin * 2;
    int triangleHeight = (int) (triangleWidth * 0.7);
    // For a 32x32 icon: width and height are 31, margin is 4, triangleWidth 23, triangleHeight 16
    // and offsetY 3. The chevron runs from (4,7) down to (15,23) and back up to (27,7), relative
    // to (x, y).
    int offsetY = (height - triangleHeight) / 2 - margin;

    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2.setStroke(getStroke());
    g2.setColor(isActive()? color : translucentColor);

    Path2D path;

    path = new Path2D.Float();
    path.moveTo(baseX + margin, baseY + margin + offsetY);
    path.lineTo(baseX + centerX, baseY + margin + triangleHeight + offsetY);
    path.lineTo(baseX + width - margin, baseY + margin + offsetY);
    g2.draw(path);

    g2.dispose();
  }
}
