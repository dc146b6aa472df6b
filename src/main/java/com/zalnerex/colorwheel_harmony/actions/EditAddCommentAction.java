/*
 * Prompts for a new label for the selected palette entry, prefilled with its current label, then
 * stores the answer in the toolkit and marks the selected document as changed.
 */
package com.zalnerex.colorwheel_harmony.actions;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Lets the user edit the label of the selected palette entry.
 */
public class EditAddCommentAction extends AbstractApplicationAction {

  public static final String ACTION_NAME = "Add Comment...";
  private static final String STR_ACTION = "action.edit.add_comment";

  /**
   * Creates new EditAddCommentAction.
   */
  public EditAddCommentAction() {
    super(getString(STR_ACTION), "action.edit.comment");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    String l_text = colorCombineToolkit.getSelectedPaletteEntryLabel();

    // A missing label is offered as an empty field.
    if (l_text == null) {
      l_text = "";
    }

    l_text = JOptionPane.showInputDialog(application.getMainWindow(), getString(STR_ACTION), l_text);

    // showInputDialog returns null on cancel, so cancelling leaves both the label and the
    // document's changed flag untouched, while an empty answer is still stored.
    if (l_text != null) {
      colorCombineToolkit.setSelectedPaletteEntryLabel(l_text);
      application.getDocumentManager().getSelectedDocument().setChanged(true);
    }
  }
}
