package com.zalnerex.color_combine.view.renderer;

import java.awt.Color;
import java.awt.Paint;

/**
 * Color wheel appearance settings holder.
 */
public interface ColorWheelSkin {

  /**
   * @return transparent wheel
   */
  boolean isTransparent();

  /**
   * <p>Get the Paint to be applied to the color wheel</p>
   */
  Paint getPaint();

  /**
   * Get the color of the color wheel outer outline.
   */
  Color getOutlineColor();

  /**
   * Color of texts on the wheel.
   * @return text color
   */
  Color getTextColor();

  /**
   * Get the rotation angle of the wheel.
   * @return rotation angle
   */
  double getRotate();

  /**
   * Get the middle hole diameter.
   * @return hole size
   */
  int getHoleSize();

  /**
   * Get the size of the outer margin renderable around the color band.
   * @return margin size
   */
  int getOuterMargin();

}
