package com.zalnerex.color_combine.model;

import java.awt.Color;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Класс палитры цветов с метками и выбранным индексом.
 */
public class ColorPalette extends ArrayList<Color> implements ItemSelectable{
    
    /**
     * Property names told apart by isColorChange and isLabelChange.
     */
    protected static final String PROPERTY_CHANGE_COLOR = "change.color";
    protected static final String PROPERTY_CHANGE_LABEL = "change.label";
    
    /**
     * Sparse map: a missing key means no label. Only setLabel and setPalette touch it, so plain
     * ArrayList add or remove calls do not shift labels.
     */
    private final Map<Integer,String> labels = new HashMap<>();
    /**
     * A negative value means nothing is selected. It starts at 0 even in an empty palette, where
     * getColor throws until a color exists.
     */
    private int selectedIndex;
    protected final ArrayList<ItemListener> itemListeners = new ArrayList<>();
    protected final ArrayList<PropertyChangeListener> propertyChangeListeners =
            new ArrayList<>();
    protected final ArrayList<ChangeListener> changeListeners =
            new ArrayList<>();
    
    /** Единый экземпляр события, рассылаемый при любом изменении палитры. */
    protected final ChangeEvent defaultChangeEvent = new ChangeEvent(this);

    /**
     * Конструктор по умолчанию.
     */
    public ColorPalette() {
        this.selectedIndex = 0;
    }

    /**
     * Pre-fills size null slots so that setColor(index, ...) works for every index below size.
     */
    public ColorPalette(int size) {
        this.selectedIndex = 0;
        this.ensureCapacity(size);
        for (int i = 0; i < size; i++) {
            this.add(null);
        }
    }
    
    /**
     * Устанавливает цвет палитры с заданным индексом.
     * @param index индекс устанавливаемого цвета из диапазона [0; Count-1], где Count
     * - ранее заданное значение размера палитры.
     * @param color цвет.
     */
    public void setColor(int index, Color color){
        // set throws IndexOutOfBoundsException past the end before any event is sent; the palette
        // never grows here. Events fire even when the old and new colors are equal.
        Color l_oldValue = this.get(index);
        this.set(index, color);
        firePropertyChangeEvent(PROPERTY_CHANGE_COLOR, l_oldValue, color);
        fireChangeEvent();
    }
    
    /**
     * Устанавливает цвет палитры с выбранным индексом.
     * @param color цвет.
     */
    public void setColor(Color color) {
        setColor(selectedIndex, color);
    }
    
    /**
     * Возвращает цвет с выбранным индексом.
     * @return цвет или {@code null}, если индекс цвета не выбран.
     */
    public Color getColor() {
        return (selectedIndex >= 0) ? get(selectedIndex) : null;
    }
    
    /**
     * Устанавливает выбранный индекс.
     * @param index выбранный индекс.
     */
    public void setSelectedIndex(int index){
        // Only the upper bound is checked. A negative index clears the selection and sends only
        // DESELECTED.
        if (index >= size()){
	    throw new RuntimeException("Index is out of bounds.");
        }else if (selectedIndex != index) {
            int l_previousIndex = selectedIndex;
            // DESELECTED goes out before the field changes and SELECTED after it, so listeners
            // calling getSelectedIndex see the old value and then the new one. The event item is
            // the boxed index.
            if (l_previousIndex != -1) {
                ItemEvent e = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, selectedIndex,
                        ItemEvent.DESELECTED);
                fireItemStateChanged(e);
            }
            selectedIndex = index;

            if (index >= 0) {
                ItemEvent e = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, selectedIndex,
                        ItemEvent.SELECTED);
                fireItemStateChanged(e);
            }
        }
    }
    
    /**
     * Возвращает видимую метку заданного цвета палитры.
     * @param index индекс цвета.
     * @return метка или {@code null}, если метка не задана.
     */
    public String getLabel(int index){
        return labels.get(index);
    }
    
    /**
     * Возвращает видимую метку выбранного цвета палитры.
     * @return метка или {@code null}, если метка не задана.
     */
    public String getLabel(){
        // Returns null when nothing is selected, because no label is stored under a negative key.
        return labels.get(selectedIndex);
    }
    
    /**
     * Задает видимую метку выбранного цвета палитры.
     * @param text метка
     */
    public void setLabel(String text) {
        setLabel(selectedIndex, text);
    }

    /**
     * Задает видимую метку заданного цвета палитры. Пустая метка удаляется.
     * @param index индекс цвета.
     * @param text метка
     */
    public void setLabel(int index, String text) {
        String l_oldValue = getLabel(index);
        // Both null and empty remove the key, so getLabel never returns an empty string. The event
        // still carries the text that was passed in.
        if (text == null || text.isEmpty()){
            labels.remove(index);
        }else{
            labels.put(index, text);
        }
        firePropertyChangeEvent(PROPERTY_CHANGE_LABEL, l_oldValue, text);
        fireChangeEvent();
    }
    
    /**
     * toArray fills this exact-size array, so the caller gets its own array.
     */
    public Color[] getColors(){
        Color[] l_colors = new Color[this.size()];
        return this.toArray(l_colors);
    }
    
    /**
     * Устанавливает все цвета и их метки копированием из внешней палитры.
     * @param palette палитра для копирования.
     */
    public void setPalette(ColorPalette palette){
        // удаляем или заменяем текущие метки, в соответствии с новыми
        int l_size = this.size();
        int l_size2 = palette.size();
        for(int i=0; i < l_size2; i++){
            Color l_color = palette.get(i);
            String l_label = palette.getLabel(i);
            if (i < l_size){
                this.set(i, l_color);
            }else{
                this.add(l_color);
            }
            // The old label is cleared first, so an index without a label in the source loses its
            // previous one.
            labels.remove(i);
            if (l_label != null){
                labels.put(i, l_label);
            }
        }
        if (l_size2 < l_size){
            // Labels of dropped tail indices are removed too. Example: copying 3 colors over 5
            // removes labels 3 and 4, then items 3..4.
            for (int i = l_size2; i < l_size; i++){
                labels.remove(i);
            }
            this.removeRange(l_size2, l_size);
            this.trimToSize();
            if (selectedIndex >= l_size2) {
                setSelectedIndex(l_size2 - 1);
            }
        }
        fireChangeEvent();
    }

    /**
     * Рассылает оповещение {@link ItemEvent} зарегистрированным обработчикам.
     * @param event событие.
     */
    protected void fireItemStateChanged(ItemEvent event) {
        // Listeners are called in registration order. Adding or removing a listener inside a
        // callback throws ConcurrentModificationException.
        for (ItemListener l : itemListeners) {
            l.itemStateChanged(event);
        }
    }

    @Override
    public void addItemListener(ItemListener l) {
        // Duplicates are allowed: a listener added twice is called twice, and each remove drops
        // one registration.
        itemListeners.add(l);
    }

    @Override
    public void removeItemListener(ItemListener l) {
        itemListeners.remove(l);
    }
    
    public void addChangeListener(ChangeListener l){
        changeListeners.add(l);
    }

    public void removeChangeListener(ChangeListener l){
        changeListeners.remove(l);
    }
    
    /**
     * Рассылает оповещение {@link ChangeEvent} зарегистрированным обработчикам.
     */
    protected void fireChangeEvent() {
        for (ChangeListener l : changeListeners) {
            l.stateChanged(defaultChangeEvent);
        }
    }
    
    /**
     * Регистрирует слушатель {@link PropertyChangeEvent} изменения состояния 
     * палитры.
     * @param l слушатель.
     */
    public void addPropertyChangeListener(PropertyChangeListener l){
        propertyChangeListeners.add(l);
    }
    
    /**
     * Удаляет слушатель {@link PropertyChangeEvent} изменения состояния
     * палитры.
     * @param l слушатель.
     */
    public void removePropertyChangeListener(PropertyChangeListener l){
        propertyChangeListeners.remove(l);
    }
    
    /**
     * Рассылает оповещение {@link PropertyChangeEvent}.
     * @param propertyName имя изменяемого свойства.
     * @param oldValue предыдущее значение свойства.
     * @param newValue новое значение свойства. 
     */
    protected void firePropertyChangeEvent(String propertyName, Object oldValue, Object newValue){
        PropertyChangeEvent l_event = new PropertyChangeEvent(this, propertyName, oldValue, newValue);
        for(PropertyChangeListener l: propertyChangeListeners){
            l.propertyChange(l_event);
        }
    }

    /**
     * Определяет, что событие изменения состояния палитры относится к изменению
     * заданного цвета.
     * @param event событие изменения.
     * @return {@code true}, если событие вызвано изменением цвета.
     */
    public static boolean isColorChange(PropertyChangeEvent event) {
        // The constant comes first so that a null property name returns false.
        return ColorPalette.PROPERTY_CHANGE_COLOR.equals(event.getPropertyName());
    }
    
    /**
     * Определяет, что событие изменения состояния палитры относится к изменению
     * метки цвета.
     * @param event событие изменения.
     * @return {@code true}, если событие вызвано изменением метки цвета.
     */
    public static boolean isLabelChange(PropertyChangeEvent event){
        return ColorPalette.PROPERTY_CHANGE_LABEL.equals(event.getPropertyName());
    }

    @Override
    public Object[] getSelectedObjects() {
        // Returns null rather than an empty array when nothing is selected, as ItemSelectable
        // permits.
        Object[] l_selection = null;
        if (selectedIndex >= 0) {
            l_selection = new Object[1];
            l_selection[0] = this.get(selectedIndex);
        }
        return l_selection;
    }

    /**
     * Возвращает индекс выбранного цвета в [0; Count-1], где Count - число цветов
     * в палитре.
     * @return индекс выбранного цвета.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }
 }
