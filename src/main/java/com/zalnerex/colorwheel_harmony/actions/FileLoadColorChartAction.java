package com.zalnerex.colorwheel_harmony.actions;

import com.zalnerex.color_chart.ColorChart;
import com.zalnerex.colorwheel_harmony.app_core.features.ColorChartsFeature;
import com.zalnerex.colorwheel_harmony.model.ColorChartManager;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.text.ParseException;

import javax.swing.Action;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Loads a colour chart file (the format of ColorChartManager.readColorChart) into the next slot of
 * the pool of loaded charts, shows the slot in the matching menu and matches against the chart.
 */
public class FileLoadColorChartAction extends AbstractApplicationAction {

    public static final String ACTION_NAME = "action.file.load_color_chart";
    private static final String STR_FILE_FILTER = "dialog.load_color_chart.file_filter";
    private static final String STR_FORMAT_ERROR = "dialog.load_color_chart.format_error";
    private static final String STR_READ_ERROR = "dialog.load_color_chart.read_error";

    /**
     * Creates new FileLoadColorChartAction.
     */
    public FileLoadColorChartAction() {
        super(getString(ACTION_NAME), ACTION_NAME);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final File l_file = chooseFileToOpen(new FileNameExtensionFilter(getString(STR_FILE_FILTER), "txt"));
        if (l_file == null) {
            return;
        }
        try {
            loadColorChart(l_file);
        } catch (ParseException ex) {
            showErrorDialog(MessageFormat.format(getString(STR_FORMAT_ERROR), l_file.getName(), ex.getErrorOffset()), null);
        } catch (IOException ex) {
            showErrorDialog(MessageFormat.format(getString(STR_READ_ERROR), l_file.getName()), null);
        }
    }

    /**
     * Loads the chart file into the next pool slot, names the slot's action after the chart and
     * selects it.
     *
     * @param file the chart file; its name (without extension) is the chart's name unless it has a Name line
     * @return the chart
     * @throws IOException when the file cannot be read
     * @throws ParseException when the file is no colour chart
     */
    public ColorChart loadColorChart(File file) throws IOException, ParseException {
        final ColorChart l_chart;
        try (Reader l_reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            l_chart = ColorChartManager.readColorChart(l_reader, file.getAbsolutePath(),
                    file.getName().replaceFirst("\\.[^.]*$", ""));
        }
        final ColorChartsFeature l_feature = (ColorChartsFeature) application.getFeature(ColorChartsFeature.ID);
        final int l_slot = l_feature.addAdditionalColorChart(l_chart);
        final AbstractApplicationAction l_action = application.getAction(ToolsSetMatchingColorChartAction.commandName(l_slot));
        l_action.putValue(Action.NAME, l_chart.getDisplayName());
        l_action.actionPerformed(null);
        return l_chart;
    }
}
