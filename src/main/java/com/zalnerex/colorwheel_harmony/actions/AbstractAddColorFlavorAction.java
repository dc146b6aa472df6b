package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.color_combine.model.ColorMixer;

import java.awt.Color;
import java.awt.event.ActionEvent;

/**
 * This is base class for the flavor actions ("add white to selected color",
 * "add black to selected color" and so on).
 */
public abstract class AbstractAddColorFlavorAction extends AbstractApplicationAction {

  // amount of the color flavor to be added (0 <= DEFAULT_AMOUNT <= 1)
  private static final float DEFAULT_AMOUNT = 0.1f;

  // color flavor
  private final Color color;

  /**
   * Creates new AbstractAddColorFlavorAction.
   *
   * @param actionName action name.
   * @param commandName action command name.
   * @param colorFlavor color flavor to be added to selected color.
   */
  protected AbstractAddColorFlavorAction(String actionName, String commandName,
          Color colorFlavor) {
    super(actionName, commandName);
    color = colorFlavor;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    Color l_color = colorCombineToolkit.getColor();

    // With no current color the flavor is mixed into white, so the action always ends with a color
    // selected.
    if (l_color == null) {
      l_color = Color.white;
    }

    // The weights always sum to 1: 0.9 of the current color plus 0.1 of the flavor, so each use
    // moves the color a tenth of the way toward the flavor.
    l_color = ColorMixer.mix(l_color, 1 - DEFAULT_AMOUNT, color, DEFAULT_AMOUNT);
    colorCombineToolkit.setColor(l_color);
  }
}
