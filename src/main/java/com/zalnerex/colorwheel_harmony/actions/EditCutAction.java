package com.zalnerex.colorwheel_harmony.actions;

import java.awt.Color;
import java.awt.event.ActionEvent;

/**
 * Cut action. Puts the current color to the application clipboard and clears
 * the selection.
 */
public class EditCutAction extends AbstractApplicationAction {

  private static final String ACTION_NAME = "action.edit.cut";

  /**
   * Creates new EditCutAction.
   */
  public EditCutAction() {
    super(getString(ACTION_NAME), "action.edit.cut");
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    Color l_color = colorCombineToolkit.getColor();

    // The color is copied before the selection is cleared, so the clipboard keeps the old value. A
    // null color is copied as null.
    putClipboard(l_color);
    colorCombineToolkit.setColor(null);
  }
}
