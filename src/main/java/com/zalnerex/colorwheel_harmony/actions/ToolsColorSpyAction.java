package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.colorimetry.CIE_ColourDifference;
import com.zalnerex.colorwheel_harmony.model.ColorCombineToolkit;
import com.zalnerex.colorwheel_harmony.model.filters.SearchColorCardFilter;
import com.zalnerex.colorwheel_harmony.ui.swing.components.JxSplitColor;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingWorker;

/**
 * The action takes a screenshot of entire screen and searches for nearest color
 * card to the color of current selection on the main color wheel.
 */
public class ToolsColorSpyAction extends AbstractApplicationAction {

  // strings and messages
  private static final String STR_NOT_SUPPORTED = "dialog.capture_screen.not_supported";
  private static final String STR_PROCESSING = "filter.extract_colors.msg.processing";
  public static final String STR_ERROR = "dialog.capture_screen.error";
  public static final String STR_COLOR_SPY = "feature.color_spy.name";
  public static final String STR_NO_COLOR = "dialog.color_spy.no_color";
  public static final String STR_NO_COLOR_CHART = "dialog.color_spy.no_color_chart";
  public static final String STR_COLOR_MESSAGE = "dialog.color_spy.message";
  public static final String STR_NOT_FOUND = "dialog.color_spy.no_nearest";
  public static final String STR_HOME_BUTTON = "dialog.color_spy.home_button";
  public static final String STR_HOME_TOOLTIP = "dialog.color_spy.home_tooltip";
  public static final String STR_LABEL_COLOR_SWATCH = "dialog.color_spy.label.color_swatch";
  public static final String STR_OPTION_CLICK = "dialog.color_spy.option.click";
  public static final String STR_OPTION_HOVER = "dialog.color_spy.option.hover";
  public static final String STR_OPTION_CANCEL = "dialog.color_spy.option.cancel";
  public static final String STR_MESSAGE_CLICK = "dialog.color_spy.message_click";
  private static final String STR_DELTA = "cie1976_delta";
  private static final String DEFAULT_DELTA_PATTERN = "0.00";
  /**
   * The formula drives the search. The cie1976 instance is used only for the delta shown in the
   * final dialog.
   */
  private final CIE_ColourDifference formula;
  private final CIE_ColourDifference cie1976;

  /**
   * Creates new ToolsColorSpyAction.
   */
  public ToolsColorSpyAction(CIE_ColourDifference formula) {
    super(getString("action.tools.color_spy"), "action.tools.color_spy");
    this.formula = formula;
    this.cie1976 = CIE_ColourDifference.getInstance(CIE_ColourDifference.CIE1976);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    JFrame l_window = getMainWindow();
    ColorCombineToolkit l_toolkit = getColorCombineToolkit();

    // get current color
    Color l_color = l_toolkit.getColor();

    // Without a selected color there is nothing to search for, so the action warns and returns
    // before the window is minimized.
    if (l_color == null) {
      showWarningDialog(ToolsColorSpyAction.getString(STR_NO_COLOR), null);
      return;
    }

    // minimize window and take screen capture
    l_window.setExtendedState(JFrame.ICONIFIED);

    // use default 2 seconds delay if requested
    long l_delay = (application.getSettings()
            .getScreenCaptureDelayEnabled()) ? ToolsCaptureScreenAction.DELAY_MILLIS : 0;

    try {

      // The screenshot is delivered to the observer after the delay. The observer keeps the color
      // taken now, so later selection changes do not affect the search.
      ToolsCaptureScreenAction.captureScreen(new DefaultImageObserver(l_color), l_delay);
    } catch (AWTException ex) {
      Logger.getLogger(ToolsColorSpyAction.class.getName()).log(Level.SEVERE, null, ex);

      // The window was already iconified, so it is shown again on failure.
      l_window.setExtendedState(JFrame.NORMAL);
      showErrorDialog(getString(STR_NOT_SUPPORTED), null);
    }
  }

  /**
   * The default image observer implements simple rule - when loading ends,
   * launch the task for searching color chart entries. In the end of the search
   * show color spy dialog. Any other behavior will be considered as error.
   */
  private class DefaultImageObserver implements ImageObserver {

    private final Color color;

    public DefaultImageObserver(Color color) {
      this.color = color;
    }

    @Override
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
      // The cast assumes the capture delivers a BufferedImage.
      BufferedImage l_image = (BufferedImage) img;

      // The whole flag word is compared, so only ALLBITS alone starts the search. ALLBITS combined
      // with any other flag takes the error branch.
      switch (infoflags) {
        case ImageObserver.ALLBITS:
          SearchColorChartSwingWorker l_task = new SearchColorChartSwingWorker(l_image, color);

          // The progress message is shown before the worker starts, and done() hides it on every
          // path.
          showProgressMessage(getString(STR_PROCESSING), null);
          l_task.execute();
          break;

        default:
          getMainWindow().setExtendedState(JFrame.NORMAL);
          showErrorDialog(getString(STR_ERROR), null);
          break;
      }
      // ignore further event from this image observer
      return false;
    }
  }

  /**
   * This tasks searches the screen shot for color chart entries. In the end of
   * the search it launches the color spy dialog box with entry details and the
   * hint of how to return to the home the position.
   */
  private class SearchColorChartSwingWorker extends SwingWorker<Shape, Object> {

    private final BufferedImage image;
    private final Color referenceColor;
    private Color sampleColor;
    private final SearchColorCardFilter filter;
    private final NumberFormat numberFormat;
    private final ColorCombineToolkit toolkit;

    /**
     * Creates new SearchColorChartSwingWorker. Initializes the search filter
     * with the provided parameters.
     *
     * @param image the screenshot image to search the color chart entries in.
     * @param color the color sample that we are interested in.
     */
    public SearchColorChartSwingWorker(BufferedImage image, Color color) {
      this.image = image;
      this.referenceColor = color;
      this.filter = new SearchColorCardFilter(formula, 16);
      // US locale with exactly one fraction digit gives a "." separator: 2.36 shows as "2.4" and 3
      // as "3.0".
      this.numberFormat = NumberFormat.getNumberInstance(Locale.US);
      this.numberFormat.setMinimumFractionDigits(1);
      this.numberFormat.setMaximumFractionDigits(1);
      // The toolkit is captured at construction so that done() uses the same instance.
      this.toolkit = getColorCombineToolkit();

    }

    @Override
    protected Shape doInBackground() throws Exception {
      // This runs off the event dispatch thread. A null result means no matching area was found.
      return filter.filter(image, referenceColor, true);
    }

    @Override
    protected void done() {
      JFrame l_mainWindow = getMainWindow();
      boolean l_cancel = false;

      // The progress message is hidden first so that every exit path below clears it.
      hideProgressMessage();

      Shape l_shape;

      try {
        // get() rethrows any failure of the background search, and every such failure is reported
        // as no color chart found.
        l_shape = get();
      } catch (Exception ex) {
        Logger.getLogger(ToolsColorSpyAction.class.getName()).log(Level.SEVERE, null, ex);
        // Each early return restores the window, because it was iconified for the capture.
        l_mainWindow.setExtendedState(JFrame.NORMAL);
        showWarningDialog(ToolsColorSpyAction.getString(STR_NO_COLOR_CHART), null);

        return;
      }

      Robot l_robot;

      try {
        // The Robot is created before the result is examined, so a platform without input control
        // reports an error even when nothing was found.
        l_robot = new Robot();
      } catch (AWTException ex) {
        Logger.getLogger(ToolsColorSpyAction.class.getName()).log(Level.SEVERE, null, ex);
        l_mainWindow.setExtendedState(JFrame.NORMAL);
        showErrorDialog(ToolsColorSpyAction.getString(STR_ERROR), null);

        return;
      }

      // get the sample color extracted from the screen shot image
      sampleColor = filter.getSampleColor();

      // The sample color is already read at this point, but with no area found it is never
      // applied.
      if (l_shape == null) {
        l_mainWindow.setExtendedState(JFrame.NORMAL);
        showWarningDialog(ToolsColorSpyAction.getString(STR_NOT_FOUND), null);

        return;
      }

      // calculate the centre of the found area
      Rectangle l_rect = l_shape.getBounds();
      // The centre is truncated: bounds at x=10 with width 5 give a centre of 12.5, which becomes
      // 12.
      int l_x = (int) l_rect.getCenterX();
      int l_y = (int) l_rect.getCenterY();

      // center the mouse cursor at the found color location
      l_robot.mouseMove(l_x, l_y);

      // The cursor already points at the match while the dialog is open.
      switch (showColorSpyDialog(sampleColor, l_shape)) {
          // invoked when the user closes the dialog
        case JOptionPane.CLOSED_OPTION:
        case JOptionPane.CANCEL_OPTION:
          l_cancel = true;
          break;

        case JOptionPane.YES_OPTION:
          // The cursor is moved again because the user may have moved the mouse while answering
          // the dialog. Yes means a left click at the match.
          l_robot.mouseMove(l_x, l_y);
          l_robot.mousePress(InputEvent.BUTTON1_MASK);
          l_robot.mouseRelease(InputEvent.BUTTON1_MASK);
          break;

        // No only positions the cursor, without clicking.
        case JOptionPane.NO_OPTION:
          l_robot.mouseMove(l_x, l_y);
          break;

        default:
          break;
      }

      // Unless cancelled, the sample color is applied and the window stays minimized. Cancel or
      // close restores the window and applies nothing.
      if (!l_cancel) {
        toolkit.getColorMatchingSystem().replaceSampleColor(sampleColor);
      } else {
        // restore the main application window
        l_mainWindow.setExtendedState(JFrame.NORMAL);
      }
    }

    /**
     * Show final dialog.
     *
     * @param color the sample color found in the screen shot.
     * @param area the area of the color chart entry selected.
     * @return the option selected by user (click, do nothing or cancel).
     */
    private int showColorSpyDialog(Color color, Shape area) {
      JPanel l_panel = new JPanel(new GridBagLayout());
      Insets l_insets = new Insets(5, 0, 5, 5);

      // calculate comparison
      float l_delta = cie1976.delta(referenceColor, color);

      // construct GUI
      JxSplitColor l_swatch = new JxSplitColor(4);

      l_swatch.setBorder(BorderFactory.createLineBorder(Color.gray));
      // The swatch takes the reference color as background and the sampled color as foreground.
      l_swatch.setBackground(referenceColor);
      l_swatch.setForeground(color);

      // add color components to the panel
      l_panel.add(l_swatch, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
              GridBagConstraints.WEST, GridBagConstraints.NONE, l_insets,
              0, 0));
      // The label pattern receives the delta's name and its one-decimal value.
      l_panel.add(new JLabel(MessageFormat.format(
              ToolsColorSpyAction.getString(STR_LABEL_COLOR_SWATCH),
              getString(STR_DELTA),
              numberFormat.format(l_delta))),
              new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                      GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, l_insets,
                      0, 0));
      l_panel.add(new JLabel(getString(STR_MESSAGE_CLICK)),
              new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0,
                      GridBagConstraints.CENTER, GridBagConstraints.NONE, l_insets,
                      0, 0));

      // The dialog has a null parent because the main window is iconified at this point.
      return JOptionPane.showConfirmDialog(null, l_panel,
              getString(STR_COLOR_SPY),
              JOptionPane.YES_NO_CANCEL_OPTION,
              JOptionPane.PLAIN_MESSAGE);
    }
  }
}
