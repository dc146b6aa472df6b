package com.zalnerex.colorwheel_harmony.actions;

import java.awt.Color;
import java.awt.event.ActionEvent;

/**
 * Paste action pastes the color values from the application clipboard.
 */
public class EditPasteAction extends AbstractApplicationAction {

  private static final String ACTION_NAME = "action.edit.paste";

  /**
   * Creates new EditPasteAction.
   */
  public EditPasteAction() {
    super(getString(ACTION_NAME), "action.edit.paste");
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    Object l_pasteObject = getClipboard();

    // Anything other than a Color, including null, is ignored, so pasting never clears the
    // selection.
    if (l_pasteObject != null && l_pasteObject instanceof Color) {
      colorCombineToolkit.setColor((Color) l_pasteObject);
    }
  }
}
