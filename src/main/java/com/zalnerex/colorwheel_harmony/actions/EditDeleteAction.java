package com.zalnerex.colorwheel_harmony.actions;

import java.awt.event.ActionEvent;

/**
 * The action cleans the selection (set current color to null).
 */
public class EditDeleteAction extends AbstractApplicationAction {

  private static final String ACTION_NAME = "action.edit.clear";

  /**
   * Creates new EditDeleteAction.
   */
  public EditDeleteAction() {
    super(getString(ACTION_NAME), "action.edit.delete");
  }

  @Override
  public void actionPerformed(ActionEvent e) {
     // Unlike cut, this leaves the application clipboard untouched.
     colorCombineToolkit.setColor(null);
  }

}
