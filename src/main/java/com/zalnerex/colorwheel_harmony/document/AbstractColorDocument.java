package com.zalnerex.colorwheel_harmony.document;

import com.zalnerex.color_combine.model.ColorPalette;
import com.zalnerex.mdi.Document;
import com.zalnerex.mdi.FileFormat;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;

/**
 * A palette document: its name, file, format and changed flag, and its palette of eight entries
 * (the cells of the default layout) with their labels and the selected entry.
 */
public abstract class AbstractColorDocument implements Document {

    /**
     * The number of entries of a document's palette.
     */
    public static final int PALETTE_SIZE = 8;

    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private final ColorPalette colorPalette = new ColorPalette(PALETTE_SIZE);
    private final String name;
    private File file = null;
    private FileFormat fileFormat;
    private boolean changed = false;

    /**
     * @param name the name of the document
     * @param fileFormat the format the document is saved in
     */
    protected AbstractColorDocument(final String name, final FileFormat fileFormat) {
        this.name = name;
        this.fileFormat = fileFormat;
    }

    @Override
    public String getName() {
        return file != null ? file.getName() : name;
    }

    /**
     * @return the name without its file name extension
     */
    public String getBaseName() {
        final String l_name = getName();
        final int l_dot = l_name.lastIndexOf('.');
        return l_dot > 0 ? l_name.substring(0, l_dot) : l_name;
    }

    @Override
    public File getFile() {
        return file;
    }

    /**
     * Sets the file; the document takes the file's name, or its first name again without a file.
     *
     * @param file the file of the document
     */
    @Override
    public void setFile(final File file) {
        final File l_old = this.file;
        final String l_oldName = getName();
        this.file = file;
        propertyChangeSupport.firePropertyChange("name", l_oldName, getName());
        propertyChangeSupport.firePropertyChange("file", l_old, file);
    }

    @Override
    public FileFormat getFileFormat() {
        return fileFormat;
    }

    @Override
    public void setFileFormat(final FileFormat format) {
        final FileFormat l_old = fileFormat;
        fileFormat = format;
        propertyChangeSupport.firePropertyChange("fileFormat", l_old, format);
    }

    @Override
    public boolean isChanged() {
        return changed;
    }

    @Override
    public void setChanged(final boolean changed) {
        final boolean l_old = this.changed;
        this.changed = changed;
        propertyChangeSupport.firePropertyChange("changed", l_old, changed);
    }

    /**
     * @return the palette of the document
     */
    public ColorPalette getColorPalette() {
        return colorPalette;
    }

    /**
     * Takes the colours, labels and selected entry of the given palette at once.
     *
     * @param palette a palette of PALETTE_SIZE entries
     * @param selectedIndex the selected entry, -1 for none
     */
    public void setColorPalette(final ColorPalette palette, final int selectedIndex) {
        colorPalette.setPalette(palette);
        colorPalette.setSelectedIndex(selectedIndex);
    }

    @Override
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }
}
