/*
 * Prompts for a color code, prefilled with the current color's code, and resolves the text to a
 * color. When the toolkit's color-matching space is a ColorChart, the text is first looked up as a
 * chart entry; otherwise, or if no entry matches, it is parsed as hexadecimal sRGB. A resolved
 * color becomes current; otherwise an error dialog appears.
 */
package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.color_chart.ColorChart;
import com.zalnerex.color_chart.ColorChartEntry;
import com.zalnerex.colorwheel_harmony.model.ColorDetails;

import java.awt.Color;
import java.awt.color.ColorSpace;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * This class implements the edit color code action which allows user to enter
 * either color chart code or hexadecimal sRGB value.
 */
public class EditEnterColorCodeAction extends AbstractApplicationAction {

  public static final String ACTION_NAME = "action.edit.enter_color_code";
  private static final String STR_MESSAGE
          = "Enter either color chart code\nor hexadecimal sRGB value:";
  private static final String MSG_WRONG_INPUT = "Failed to recognize color code.";

  /**
   * Creates new EditEnterColorCodeAction.
   */
  public EditEnterColorCodeAction() {
    super(getString(ACTION_NAME), "action.edit.enter_color_code");
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    String l_text;
    Color l_color = colorCombineToolkit.getColor();
    ColorDetails l_details = (l_color != null) ? ColorDetails.getDetails(l_color) : null;
    ColorSpace l_cs = colorCombineToolkit.getColorMatchingColorSpace();

    l_text = (l_details != null) ? l_details.getCode() : "";
    l_text = JOptionPane.showInputDialog(application.getMainWindow(),
            STR_MESSAGE, l_text);

    if (l_text != null) {

      // Trimming lets padded input still match; resetting l_color stops the old selection
      // surviving a failed lookup.
      l_text = l_text.trim();
      l_color = null;

      if (l_cs != null && l_cs instanceof ColorChart) {
        ColorChart l_chart = (ColorChart) l_cs;
        ColorChartEntry l_entry = l_chart.getEntry(l_text);

        if (l_entry != null) {
          l_color = l_chart.getColor(l_chart.getEntryIdentifier(l_entry));
        }
      }

      if (l_color == null) {
        try {
          // Example: "FF8000" gives red 255, green 128, blue 0; text with a "#" prefix or other
          // non-hex characters fails here and leaves l_color null.
          int l_rgb = Integer.parseInt(l_text, 16);
          l_color = new Color(l_rgb);
        } catch (Exception ex) {
          /* failed to parse the text */
        }
      }

      if (l_color != null) {
        colorCombineToolkit.setColor(l_color);
      } else {
        showErrorDialog(MSG_WRONG_INPUT, null);
      }
    }
  }
}
