package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.colorwheel_harmony.model.ColorCombineToolkitObserver;

import java.awt.event.ActionEvent;

import javax.swing.undo.UndoManager;

/**
 * Implements the "redo" action. This action reverses the effects of the
 * last undo action.
 */
public class EditRedoAction extends AbstractApplicationAction {

  private static final String ACTION_NAME = "action.edit.redo";
  private final UndoManager undoManager;

  /**
   * Creates new EditRedoAction.
   */
  public EditRedoAction() {
    super(getString(ACTION_NAME), ACTION_NAME);
    // The undo manager is fetched once, at construction.
    undoManager = application.getUndoManager();
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The canRedo check keeps redo from being called with nothing to redo.
    if (undoManager.canRedo()) {
      // when redoing, ignore all "color changes" messages 
      boolean l_ignore = ColorCombineToolkitObserver.getIgnoreColorChange();

      ColorCombineToolkitObserver.setIgnoreColorChage(true);
      undoManager.redo();
      ColorCombineToolkitObserver.setIgnoreColorChage(l_ignore);
    }
  }
}
