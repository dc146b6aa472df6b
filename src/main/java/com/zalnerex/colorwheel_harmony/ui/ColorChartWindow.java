package com.zalnerex.colorwheel_harmony.ui;

import com.zalnerex.color_chart.ColorChart;
import com.zalnerex.color_chart.ColorChartEntry;
import com.zalnerex.colorwheel_harmony.app_core.StringTable;
import com.zalnerex.colorwheel_harmony.model.ColorSetter;
import com.zalnerex.colorwheel_harmony.ui.model.ColorChartView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collection;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * A window to browse the colour charts: a chooser of the charts and the list of the chosen
 * chart's entries, each with its colour, code and name. A click on an entry sets its colour
 * through the colour setter.
 */
public class ColorChartWindow extends JFrame implements ColorChartView {

    private static final String STR_TITLE = "window.color_chart.title";
    private static final int SWATCH_SIZE = 16;

    private final JComboBox<ColorChart> chartChooser = new JComboBox<>();
    private final JList<ColorChartEntry> entryList = new JList<>();
    private ColorSetter colorSetter = null;

    /**
     * Creates the colour chart window, hidden and without charts.
     */
    public ColorChartWindow() {
        super(StringTable.get(STR_TITLE));

        chartChooser.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index,
                                                          boolean isSelected, boolean cellHasFocus) {
                final Object l_text = (value instanceof ColorChart) ? ((ColorChart) value).getDisplayName() : value;
                return super.getListCellRendererComponent(list, l_text, index, isSelected, cellHasFocus);
            }
        });
        // choosing a chart lists its entries
        chartChooser.addActionListener(e -> showChart((ColorChart) chartChooser.getSelectedItem()));

        entryList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        entryList.setVisibleRowCount(16);
        entryList.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index,
                                                          boolean isSelected, boolean cellHasFocus) {
                final ColorChartEntry l_entry = (ColorChartEntry) value;
                super.getListCellRendererComponent(list, l_entry.getCode() + "   " + l_entry.getName(),
                        index, isSelected, cellHasFocus);
                setIcon(new SwatchIcon(l_entry.getColor()));
                return this;
            }
        });
        entryList.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // only a click on a cell counts, not one on the empty space below the last cell
                final int l_index = entryList.locationToIndex(e.getPoint());
                if (l_index >= 0 && entryList.getCellBounds(l_index, l_index).contains(e.getPoint())
                        && colorSetter != null) {
                    colorSetter.setColor(entryList.getModel().getElementAt(l_index).getColor());
                }
            }
        });

        getContentPane().add(chartChooser, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(entryList), BorderLayout.CENTER);
        pack();
        setLocationByPlatform(true);
    }

    @Override
    public void setColorCharts(Collection<ColorChart> colorCharts) {
        chartChooser.removeAllItems();
        for (final ColorChart c : colorCharts) {
            chartChooser.addItem(c);
        }
        // the first chart added is selected, and its entries listed, by the combo box itself
        pack();
    }

    @Override
    public void setColorSetter(ColorSetter colorSetter) {
        this.colorSetter = colorSetter;
    }

    /**
     * Lists the entries of the given chart; none for null.
     *
     * @param chart the chart to show
     */
    private void showChart(ColorChart chart) {
        final ColorChartEntry[] l_entries = (chart != null)
                ? chart.getEntries().toArray(new ColorChartEntry[0]) : new ColorChartEntry[0];
        entryList.setListData(l_entries);
    }

    /**
     * A square of one colour with a gray border.
     */
    private static class SwatchIcon implements Icon {
        private final Color color;

        SwatchIcon(Color color) {
            this.color = color;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(color);
            g.fillRect(x, y, SWATCH_SIZE, SWATCH_SIZE);
            g.setColor(Color.gray);
            g.drawRect(x, y, SWATCH_SIZE - 1, SWATCH_SIZE - 1);
        }

        @Override
        public int getIconWidth() {
            return SWATCH_SIZE;
        }

        @Override
        public int getIconHeight() {
            return SWATCH_SIZE;
        }
    }
}
