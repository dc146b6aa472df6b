/*
 * Copies the current color to two places: the Color object goes to the application clipboard that
 * paste reads back, and the code text from ColorDetails goes to the system clipboard.
 */
package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.colorwheel_harmony.model.ColorDetails;

import java.awt.Color;
import java.awt.event.ActionEvent;

/**
 * Copy the current color value.
 */
public class EditCopyAction extends AbstractApplicationAction {

  private static final String ACTION_NAME = "action.edit.copy";

  /**
   * Creates new EditCopyAction.
   */
  public EditCopyAction() {
    super(getString(ACTION_NAME), "action.edit.copy");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    Color l_color = colorCombineToolkit.getColor();

    putClipboard(l_color);

    // With no selection, no details are looked up and the system clipboard is not written.
    ColorDetails l_details = (l_color != null) ? ColorDetails.getDetails(l_color) : null;

    if (l_details != null) {
      String l_text;

      l_text = (l_details.isColorChartEntry())
              ? l_details.getCode()
              : l_details.getCode();

      putSystemClipboard(l_text);
    }
  }

}
