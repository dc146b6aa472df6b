/*
 * Paints a color wheel into Swing graphics and can be handed to Swing as an Icon. validate()
 * rebuilds the shared state: the cover shape from the color scheme's mask, the hole in its middle,
 * the sector that carries the tint labels, and the optional drop shadow. renderSector,
 * drawGridlines and renderCover then read that state to draw the colored sectors with their names,
 * the ring and spoke lines, and the shadowed cover with its warm/cool arcs and tint labels.
 * paintIcon moves the frame to the requested position and then delegates to render().
 */
package com.zalnerex.colorwheel_harmony.ui.swing.components.colorwheel_renderer;

import com.zalnerex.color_combine.view.geometry.Pie2D;
import com.zalnerex.color_combine.view.renderer.AbstractColorWheelRenderer;
import com.zalnerex.color_combine.view.renderer.ColorWheelSkin;
import com.zalnerex.colorwheel_harmony.app_core.StringTable;
import com.zalnerex.colorwheel_harmony.ui.swing.renderer.TextStroke;
import com.zalnerex.effects2d.DropShadowIcon;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;

/**
 * As an Icon its size is the renderer's own width and height.
 */
public class ColorWheelSwingRenderer extends AbstractColorWheelRenderer implements Icon {

  //colors for warm/cool arcs
  private static final int WC_ALPHA = 150;
  /**
   * Stroke width in pixels of both temperature arcs, drawn with round caps and joins.
   */
  private static final float TEMPERATURE_ARC_THICKNESS = 3f;
  /**
   * Same RGB as Color.blue with alpha WC_ALPHA (150 of 255), so the cover stays partly visible
   * under the arc; WARM_COLOR does the same with red.
   */
  private static final Color COOL_COLOR = new Color(Color.blue.getRed(), Color.blue.getGreen(), Color.blue.getBlue(), WC_ALPHA);
  private static final Color WARM_COLOR = new Color(Color.red.getRed(), Color.red.getGreen(), Color.red.getBlue(), WC_ALPHA);

  //names of warm and cool arcs
  private static final String WARM_COLORS = "colors.warm";
  /**
   * Keys resolved through StringTable for the labels written along the warm and cool arcs.
   */
  private static final String COOL_COLORS = "colors.cool";

  //color tints names
  private static final String[] tints = {
    "color_wheel.skin.shade", "color_wheel.skin.tone",
    "color_wheel.skin.tint", "color_wheel.skin.pure_color"
  };

  //common font for text, names
  private final Font font;

  //directional point of "sunlight"
  private final Point2D dropShadowDirection;

  //opacity of the shadow: in range [0; 1]
  private final float shadowOpacity;

  //styles for grid
  private Color gridlineColor;
  /**
   * Used for the innermost ring, the last two rings and every spoke; the other rings get a 1 px
   * hairline.
   */
  private float gridlineWidth;

  //cover shape: wheel minus the inner hole and the slices shown by the color scheme mask
  private Area coverOutline;

  //inner hole of the cover
  private Ellipse2D coverHole;

  //shadow cast by the cover
  private DropShadowIcon dropShadow;

  /**
   * Read by renderCover as the sector of the four tint labels; written only in validate().
   */
  private int tintsIndex; //sector where the tint labels are drawn




  /**
   * A null dropShadowDirection means validate() never builds a shadow, so renderCover draws none.
   */
  public ColorWheelSwingRenderer(int width, int height, AbstractColorWheelSkin skin, Font font, Point2D dropShadowDirection, float shadowOpacity) {
    super(width, height, skin);
    this.font = font;
    this.dropShadowDirection = dropShadowDirection;
    this.shadowOpacity = shadowOpacity;
    coverOutline = null;
    coverHole = null;
    dropShadow = null;

    // Cover, hole and shadow are still null here, so the renderer starts out flagged as invalid.
    setInvalidated(true);
  }

  public Pie2D getGeometry() {
    return geometry;
  }

  public void setGridlineColor(Color color) {
    gridlineColor = color;
  }

  public void setGridlineWidth(float width) {
    gridlineWidth = width;
  }

  @Override
  protected void validate() {
    // One flag per sector position; true entries are the slices cut out of the cover so the colors
    // beneath show through.
    final boolean[] mask = colorWheel.getColorScheme().getMask();
    super.validate();

    coverOutline = new Area(geometry);
    coverHole = geometry.getInnerEllipse();
    double cx = coverHole.getCenterX();
    double cy = coverHole.getCenterY();
    // Keeps the center but sets the corner to a quarter of the size away, making the hole half as
    // wide and high as the inner ellipse: a 200 px ellipse gives a 100 px hole.
    coverHole.setFrameFromCenter(cx, cy, cx + coverHole.getWidth() / 4, cy + coverHole.getHeight() / 4);
    coverOutline.subtract(new Area(coverHole));
    double angleStart = colorWheel.getColorScheme().getAlignmentAngle();

    // Run-length pass: consecutive true flags become one slice starting at the run's first index
    // with length count, and a false flag closes the run and moves the start past itself. For
    // {T,T,F,T}: i=2 cuts slice(0, 2), and the run at 3 is cut after the loop.
    int sliceIndex = 0;
    int count = 0;

    for (int i = 0; i < mask.length; i++) {
      if (mask[i]) {
        count++;
      } else {
        if (count > 0) {
          coverOutline.subtract(new Area(geometry.getSlice(sliceIndex, angleStart, count)));
        }
        sliceIndex = i + 1;
        count = 0;
      }
    }
    // Cuts a run that reaches the end of the mask, since no false flag closed it; a run at the end
    // and one at the start are cut as two separate slices.
    if (count > 0) coverOutline.subtract(new Area(geometry.getSlice(sliceIndex, angleStart, count)));

    // Tint labels go in the sector after the first shown entry that is followed by two hidden
    // ones, the mask wrapping round the wheel. If none matches, tintsIndex keeps its previous value.
    for (int i = 0; i < mask.length; i++) {
      // Indices wrap with the modulo: for {T,F,F,T,T,T}, i=0 matches and tintsIndex becomes 1; for
      // {F,T,T,T,F,F}, i=3 matches and tintsIndex becomes 4.
      if (mask[i] && !mask[(i + 1) % mask.length] && !mask[(i + 2) % mask.length]) {
        tintsIndex = (i + 1) % mask.length;
        break;
      }
    }

    if (dropShadowDirection != null) {
      float outlineWidth = 1f;
      ColorWheelSkin currentSkin = getSkin();
      if (currentSkin != null && currentSkin instanceof AbstractColorWheelSkin) {
        Stroke stroke = ((AbstractColorWheelSkin) currentSkin).getStroke();
        if (stroke instanceof BasicStroke) {
        }
      }
      // Built from the finished cover, so it has to come after all the subtractions above; the
      // outline width passed in is 1.
      dropShadow = DropShadowIcon.createVergeShadow(coverOutline, dropShadowDirection, shadowOpacity, outlineWidth);
    }
  }

  /**
   * Returns the field itself, not a copy, and it is null until validate() has run; changing the
   * returned Area changes what renderCover fills.
   */
  public Shape getCoverOutline() {
    return coverOutline;
  }





  /**
   * Fills the sector's inner shape with its wheel color, lets the base class draw with the
   * original Graphics, and then writes the color name along the arc of the last stripe.
   */
  @Override
  protected void renderSector(Graphics g, int index) {
    // Works on a copy so that the paint and stroke set here do not leak to the caller's Graphics;
    // the copy is disposed at the end.
    final Graphics2D g2 = (Graphics2D) g.create();

    int absoluteIndex = getAbsoluteSectorIndex(index);
    Color color = colorWheel.getColor(absoluteIndex);
    Shape shape = geometry.getInnerSector(absoluteIndex);
    String colorName = getColorName(absoluteIndex);
    Color fontColor = getContrastColor(absoluteIndex);
    g2.setPaint(color);
    g2.fill(shape);
    super.renderSector(g, index);

    TextStroke textStroke = new TextStroke(colorName, font, 0);
    shape = geometry.getStripeArc(absoluteIndex, geometry.getStripeCount() - 1, 0.5f);
    g2.setColor(fontColor);
    g2.setStroke(textStroke);
    // Stroking the arc with a TextStroke draws the name along it in the contrast color.
    g2.draw(shape);

    g2.dispose();
  }

  protected Color getContrastColor(int colorIndex) {
    // Indices 0 to 5 get black and all others white, and isInverse() flips the choice through the
    // XOR: index 3 gives black, or white when inverse; index 8 gives white, or black when inverse.
    return (colorIndex >= 0 && colorIndex <= 5) ^ colorWheel.isInverse()? Color.black : Color.white;
  }

  protected String getColorName(int index) {
    // Maps the wheel index to a spectrum index, takes that entry's name key and resolves it
    // through StringTable.
    return StringTable.get(colorWheel.getSpectrum().getColorName(colorWheel.indexInSpectrum(index)));
  }

  /**
   * Fills only; no outline is drawn around the stripe.
   */
  protected void renderColorStripe(Graphics g, Shape shape, Color color) {
    final Graphics2D g2 = (Graphics2D) g.create();

    g2.setPaint(color);
    g2.fill(shape);

    g2.dispose();
  }

  protected void drawGridlines(Graphics g) {
    final Graphics2D g2 = (Graphics2D) g.create();
    final int count = colorWheel.getVariationCount();
    final BasicStroke stroke = new BasicStroke(gridlineWidth);
    final BasicStroke hairline = new BasicStroke(1f);

    g2.setColor(gridlineColor);
    // Draws count+1 rings, 0 through count. For count 4, rings 0, 3 and 4 use gridlineWidth and
    // rings 1 and 2 use the hairline.
    for (int i = 0; i <= count; i++) {
      Shape shape = geometry.getCircle(i);
      g2.setStroke(i == 0 || i == count || i == count - 1 ? stroke : hairline);
      g2.draw(shape);
    }
    g2.setStroke(stroke);
    // One spoke per sector, all drawn with the configured width.
    for (int i = 0; i < colorWheel.getSectorCount(); i++) {
      g2.draw(geometry.getSegment(i));
    }

    g2.dispose();
  }

  protected void renderCover(Graphics gr, ColorWheelSkin skin) {
    final Graphics2D g2 = (Graphics2D) gr.create();
    final int extend = 16; //padding around the inner hole for the temperature arcs

    if(dropShadow != null) {
      // The shadow is painted first, so the cover fill drawn next lies on top of it; x and y are
      // the renderer's frame position.
      dropShadow.paintIcon(null, g2, x, y);
    }

    // With no skin the cover itself is skipped, but the arcs and tint labels are still drawn,
    // using white text.
    if (skin != null) {
      g2.setPaint(skin.getPaint());
      g2.fill(coverOutline);
      g2.setColor(skin.getOutlineColor());
      // The skin must be an AbstractColorWheelSkin here, because the cast otherwise throws
      // ClassCastException.
      g2.setStroke(((AbstractColorWheelSkin) skin).getStroke());
      g2.draw(coverOutline);
    }


    /* to draw the warm-cool arcs, the inner hole bounds are enlarged by the extend value */
    Rectangle2D wcBounds = coverHole.getBounds2D();
    // A 100x100 hole at (50,50) gives arc bounds of 132x132 at (34,34).
    wcBounds.setFrame(
      wcBounds.getX() - extend, wcBounds.getY() - extend,
      wcBounds.getWidth() + extend * 2, wcBounds.getHeight() + extend * 2);
    renderTemperatureArcs(g2, wcBounds);

    // Tint labels use 85% of the base font size.
    Font tintFont = font.deriveFont(font.getSize2D() * 0.85f);
    double angleStart = colorWheel.getColorScheme().getAlignmentAngle();
    g2.setColor(skin != null? skin.getTextColor() : Color.white);

    // Writes one label per stripe index 0 to 3, in the order of the tints array, inside sector
    // tintsIndex and turned by the scheme's alignment angle; the trailing space pads each label.
    for (int i = 0; i < 4; i++) {
      TextStroke textStroke = new TextStroke(StringTable.get(tints[i]) + " ", tintFont, 4);
      Shape shape = geometry.getStripeArc(tintsIndex, i, 0.10f, angleStart);
      g2.setStroke(textStroke);
      g2.draw(shape);
    }
    g2.dispose();
  }

  /**
   * Each temperature arc covers half the wheel, starting at its start index times the sector
   * extent. With a 30° extent and a warm start index of 2, the arc starts at 65° and spans 170°,
   * both before the geometry's start angle is added.
   */
  private void renderTemperatureArcs(Graphics gr, Rectangle2D bounds) {
    final Graphics2D g2 = (Graphics2D) gr.create();

    float textOutset = 3.5f; //outset of the text arcs from the temperature arcs
    float angleGap = 10f; //5 degrees out of 180 for each edge
    float sectorExtent = colorWheel.getSectorExtent();
    float warmAngleStart = colorWheel.getWarmColorsStartIndex() * sectorExtent + angleGap / 2f;
    float warmAngleExtent = 180 - angleGap;
    float coolAngleStart = colorWheel.getCoolColorsStartIndex() * sectorExtent + angleGap / 2f;
    float coolAngleExtent = 180 - angleGap;
    Arc2D warmArc, coolArc;

    // Arc2D angles are in degrees, counterclockwise from the positive x axis, so the geometry's
    // start angle rotates both arcs together with the wheel.
    warmArc = new Arc2D.Double(bounds, warmAngleStart + geometry.getAngleStart(), warmAngleExtent, Arc2D.OPEN);
    coolArc = new Arc2D.Double(bounds, coolAngleStart + geometry.getAngleStart(), coolAngleExtent, Arc2D.OPEN);
    Stroke stroke = new BasicStroke(TEMPERATURE_ARC_THICKNESS, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
    g2.setStroke(stroke);
    g2.setColor(WARM_COLOR);
    g2.draw(warmArc);
    g2.setColor(COOL_COLOR);
    g2.draw(coolArc);

    // The label arcs run on an ellipse 3.5 px outside the temperature arcs on every side.
    Rectangle2D textBounds = new Rectangle2D.Double(
      bounds.getX() - textOutset, bounds.getY() - textOutset,
      bounds.getWidth() + textOutset * 2, bounds.getHeight() + textOutset * 2);
    Color textColor = skin != null? skin.getTextColor() : Color.white;
    // Starts 180° past the arc's start and runs -180°, that is clockwise, back to the start. It
    // covers the same half of the wheel in the opposite direction: with a 65° start, the label
    // runs from 245° down to 65°.
    warmArc = new Arc2D.Double(textBounds, warmAngleStart + geometry.getAngleStart() + 180, -180, Arc2D.OPEN);
    coolArc = new Arc2D.Double(textBounds, coolAngleStart + geometry.getAngleStart() + 180, -180, Arc2D.OPEN);
    g2.setColor(textColor);
    // The temperature labels use 90% of the base font size.
    Font textFont = font.deriveFont(font.getSize2D() * 0.9f);
    TextStroke textStroke = new TextStroke(StringTable.get(WARM_COLORS), textFont, 0);
    g2.setStroke(textStroke);
    g2.draw(warmArc);
    textStroke = new TextStroke(StringTable.get(COOL_COLORS), textFont, 0);
    g2.setStroke(textStroke);
    g2.draw(coolArc);

    g2.dispose();
  }


  //ICON INTERFACE

  @Override
  public int getIconWidth() {
    return getWidth();
  }

  @Override
  public int getIconHeight() {
    return getHeight();
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    // Only the position can change here; width and height keep their current values.
    if (this.x != x || this.y != y) setFrame(x, y, width, height);
    render(g);
  }
}
