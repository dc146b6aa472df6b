package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.colorwheel_harmony.model.ColorCombineToolkitObserver;

import java.awt.event.ActionEvent;

import javax.swing.undo.UndoManager;

/**
 * Implements the "undo" action. This action reverses the last undoable edit
 * registered in the application undo manager.
 */
public class EditUndoAction extends AbstractApplicationAction {

  private static final String ACTION_NAME = "action.edit.undo";
  private final UndoManager undoManager;

  /**
   * Creates new EditUndoAction.
   */
  public EditUndoAction() {
    super(getString(ACTION_NAME), ACTION_NAME);
    // The undo manager is fetched once, at construction.
    undoManager = application.getUndoManager();
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The canUndo check keeps undo from being called with nothing to undo.
    if (undoManager.canUndo()) {
      // when undoing, ignore all "color changes" messages 
      boolean l_ignore = ColorCombineToolkitObserver.getIgnoreColorChange();

      ColorCombineToolkitObserver.setIgnoreColorChage(true);
      undoManager.undo();
      ColorCombineToolkitObserver.setIgnoreColorChage(l_ignore);
    }
  }
}
