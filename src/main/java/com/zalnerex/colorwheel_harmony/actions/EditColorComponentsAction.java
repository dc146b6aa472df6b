/*
 * Opens an OK/Cancel dialog in which the current color is edited component by component, and
 * writes the result back to the toolkit on OK. The panel edits a ColorPickerModel built from the
 * color spaces keyed CS_CIELab and CS_CMYK from the shared ColorSpaceProvider, plus the CMYK
 * profile name; the model is seeded with the current sRGB value before the dialog and read back
 * after it closes.
 */
package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.colorwheel_harmony.model.ColorSpaceProvider;
import com.zalnerex.colorwheel_harmony.ui.model.ColorPickerModel;
import com.zalnerex.colorwheel_harmony.ui.swing.panels.ColorComponentEditPanel;

import java.awt.Color;
import java.awt.color.ColorSpace;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * This class provides functionality for the edit color component action dialog.
 *
 */
public class EditColorComponentsAction extends AbstractFileAction {

  private static final String STR_DIALOG_TITLE = "dialog.edit_color.title";
  private static final String ACTION_NAME = "action.edit.color_components";

  /**
   * Creates new EditColorComponentsAction.
   */
  public EditColorComponentsAction() {
    super(getString(ACTION_NAME), "action.edit.color");
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    ColorSpaceProvider l_csp = ColorSpaceProvider.getInstance();
    Color l_color = colorCombineToolkit.getColor();

    // should use default color
    if (l_color == null) {
      // With no selection, editing starts from white.
      l_color = Color.white;
    }

    ColorSpace l_Lab = l_csp.provide("CS_CIELab");
    ColorSpace l_CMYK = l_csp.provide("CS_CMYK");
    ColorPickerModel l_model
            = new ColorPickerModel(l_Lab, l_CMYK, l_csp.getProfileName(l_csp.getCMYKProfile()));
    // The packed ARGB int seeds the model, so the panel opens showing the current color's
    // components.
    l_model.setRGB(l_color.getRGB());

    ColorComponentEditPanel l_panel = new ColorComponentEditPanel(l_model);
    int l_option = JOptionPane.showConfirmDialog(application.getMainWindow(),
            l_panel, getString(STR_DIALOG_TITLE),
            JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);

    // Any other result, including closing the window, discards the edits, because the panel
    // changed only the model and never the toolkit.
    if (l_option == JOptionPane.OK_OPTION) {
      l_color = new Color(l_model.getRGB());

      if (l_color != null) {
        colorCombineToolkit.setColor(l_color);
      }
    }
  }
}
