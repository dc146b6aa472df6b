package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.colorwheel_harmony.app_core.StringTable;

import java.awt.event.ActionEvent;

/**
 * Changes the "skin" of the main color wheel.
 */
public class ToolsChangeColorWheelCoverAction extends AbstractApplicationAction {

  private static final String COMMAND_PREFIX = "action.tools.change_colorwheel_cover.";
  private final String colorWheelSkinName;

  /**
   * Creates new ToolsChangeColorWheelCoverAction.
   */
  public ToolsChangeColorWheelCoverAction(String name) {
    // The skin name is used both as the string-table key for the label and as the suffix of the
    // command name.
    super(StringTable.get(name), commandName(name));
    colorWheelSkinName = name;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    settings.setColorWheelCover(colorWheelSkinName);
  }

  /**
   * Returns the command name for the action with "wheel_skin_name" given.
   *
   * @param wheel_skin_name the name of the color wheel skin.
   * @return the command name associated with this action.
   */
  public static String commandName(String wheel_skin_name) {
    // For example, "x" gives "action.tools.change_colorwheel_cover.x". The method is static so the
    // command for a skin can be built without an instance.
    return COMMAND_PREFIX + wheel_skin_name;
  }

}
