/*
 * Draws a color wheel through a Graphics object. render rebuilds a Pie2D geometry whenever the
 * invalidated flag is set, using the frame, the wheel's sector and variation counts, and the
 * skin's margins. It then applies the rotation as the start angle, draws each sector stripe by
 * stripe, and finally the cover. Subclasses decide how a stripe and the cover are painted, and may
 * hide sectors. setSkin and setFrame mark the geometry stale, but setColorWheel does not, so a
 * wheel with different counts keeps the old geometry until setInvalidated(true) is called.
 */
package com.zalnerex.color_combine.view.renderer;

import com.zalnerex.color_combine.model.ColorWheel;
import com.zalnerex.color_combine.view.geometry.Pie2D;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Shape;

/**
 * Common color wheel renderer logic.<br>
 */
public abstract class AbstractColorWheelRenderer {
  protected ColorWheel colorWheel = null;
  protected Pie2D geometry;
  protected int x;
  protected int y;
  protected int width;
  protected int height;
  protected ColorWheelSkin skin;

  private double rotate;
  private boolean renderObscuredSector;
  private boolean invalidated;

  protected AbstractColorWheelRenderer(int a_width, int a_height, ColorWheelSkin a_skin) {
    this.skin = a_skin;
    this.geometry = null;
    this.x = 0;
    this.y = 0;
    this.width = a_width;
    this.height = a_height;
    // The skin must be non-null here; obscured sectors are drawn by default only when the skin is
    // transparent.
    this.renderObscuredSector = a_skin.isTransparent();
    this.rotate = 0;
    // Starting invalid makes the first render build the geometry.
    this.invalidated = true;
  }

  protected boolean isInvalidated() {
    return invalidated;
  }

  public void setInvalidated(boolean a_flag) {
    this.invalidated = a_flag;
  }

  /**
   * Clearing the flag at the end lets later renders reuse this geometry until setSkin or setFrame
   * is called.
   */
  protected void validate() {
    int l_variations = colorWheel.getVariationCount();
    this.geometry = new Pie2D(x, y, width, height, colorWheel.getSectorCount(), l_variations);
    // Without a skin, the inner margin falls back to width / (variations + 1), e.g. width 300 with
    // 2 variations gives 100.
    this.geometry.setInnerMargin(
        skin != null ? skin.getHoleSize() / 2 : width / (l_variations + 1));
    this.geometry.setOuterMargin(skin != null ? skin.getOuterMargin() : 0);
    this.invalidated = false;
  }

  public void setColorWheel(ColorWheel a_wheel) {
    this.colorWheel = a_wheel;
  }

  public void setSkin(ColorWheelSkin a_skin) {
    this.skin = a_skin;
    this.setInvalidated(true);
  }

  public ColorWheelSkin getSkin() {
    return skin;
  }

  public void setFrame(int a_x, int a_y, int a_width, int a_height) {
    this.x = a_x;
    this.y = a_y;
    this.width = a_width;
    this.height = a_height;
    this.setInvalidated(true);
  }

  public final int getWidth() {
    return width;
  }

  public final int getHeight() {
    return height;
  }

  protected void setRenderObscuredSectorEnabled(boolean a_flag) {
    this.renderObscuredSector = a_flag;
  }

  protected final boolean isRenderObscuredSectorEnabled() {
    return renderObscuredSector;
  }

  /**
   * By default no sector is obscured, so every sector is drawn unless a subclass overrides this.
   */
  protected boolean isSegmentObscured(int a_index) {
    return false;
  }

  public void setRotate(double a_value) {
    this.rotate = a_value;
  }

  protected void renderWheel(Graphics a_graphics) {
    int l_count = colorWheel.getSectorCount();
    for (int i = 0; i < l_count; i++) {
      if (isRenderObscuredSectorEnabled() || !isSegmentObscured(i)) {
        renderSector(a_graphics, i);
      }
    }

    // Gridlines are drawn after the sectors so they sit on top of them.
    drawGridlines(a_graphics);
  }

  protected void drawGridlines(Graphics a_graphics) {

  }

  protected void renderSector(Graphics a_graphics, int a_sector) {
    if (a_sector < 0 || a_sector >= colorWheel.getSectorCount())
      throw new IllegalArgumentException("Invalid sector index: " + a_sector);
    int l_count = colorWheel.getVariationCount();
    // The stripe shape and its color are both looked up by the absolute index, one stripe per
    // variation.
    int l_index = getAbsoluteSectorIndex(a_sector);
    for (int i = 0; i < l_count; i++) {
      Shape l_stripe = geometry.getStripe(l_index, i);
      Color l_color = colorWheel.getVariationColor(l_index, i);
      renderColorStripe(a_graphics, l_stripe, l_color);
    }
  }

  /**
   * Shifts by getIndex0 and wraps only once, e.g. 12 sectors, index0 5, sector 9 gives 14 - 12 =
   * 2.
   */
  public int getAbsoluteSectorIndex(int a_sector) {
    int l_count = colorWheel.getSectorCount();
    int l_index = colorWheel.getIndex0() + a_sector;
    if (l_index < 0)
      l_index += l_count;
    else if (l_index >= l_count)
      l_index -= l_count;
    return l_index;
  }

  protected abstract void renderColorStripe(Graphics a_graphics, Shape a_stripe, Color a_color);

  protected abstract void renderCover(Graphics a_graphics, ColorWheelSkin a_skin);

  public void render(Graphics a_graphics) {
    if (colorWheel == null)
      throw new RuntimeException("Set the color wheel first.");
    // Validation comes first because it replaces the Pie2D that receives the start angle.
    if (invalidated) validate();

    // Set the starting angle
    geometry.setAngleStart(rotate);
    // Draw the wheel
    renderWheel(a_graphics);
    // Draw the cover
    renderCover(a_graphics, skin);
  }


}
