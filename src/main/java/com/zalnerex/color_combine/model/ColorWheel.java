/*
 * Models a color wheel whose sectors map onto the colors of a ColorSpectrum, in spectrum order or
 * mirrored when inverse is set. Sector colors, their variations, warm and cool start indices and
 * the lookup of a color as a (sector, variation) point all pass through this mapping.
 * isSectorEnabled rotates the mask of the color scheme by index0 and by the scheme's alignment
 * angle.
 */
package com.zalnerex.color_combine.model;

import java.awt.Color;
import java.awt.Point;

/**
 * Модель цветового колеса: секторы спектра цветов с их вариациями и
 * наложенной цветовой схемой. Цветовая модель - RYB.
 */
public class ColorWheel implements ColorProducer {
    
    public static final String NAME = "color_wheel";
    
    private ColorScheme colorScheme;
    /**
     * Rotation offset of the wheel relative to the scheme mask. setIndex0 keeps it in [0, sector
     * count).
     */
    private int index0 = 0;
    private boolean inverse;
    // описывает спектр цветов
    private final ColorSpectrum spectrum;

    public ColorWheel(ColorSpectrum spectrum) {
        colorScheme = null;
        this.spectrum = spectrum;
        inverse = false;
    }
    
    @Override
    public String getName() {
        return NAME;
    }
    
    /**
     * Возвращает спектр цветового колеса.
     * @return спектр цветов.
     */
    public ColorSpectrum getSpectrum(){
        return spectrum;
    }
    
    /**
     * Устанавливает инверсию порядка секторов колеса относительно порядка
     * цветов спектра.
     * @param inverse признак инверсии.
     */
    public void setInverse(boolean inverse){
        this.inverse = inverse;
    }
    
    /**
     * Возвращает признак инверсии порядка секторов колеса.
     * @return true, если порядок инвертирован.
     */
    public boolean isInverse(){
        return inverse;
    }
   
    /**
     * Вернуть имя модели цвета.
     *
     * @return имя модели цвета
     */
    public String getColorModel() {
        return "color_wheel.color_model.ryb";
    }
    
    public int getVariationCount(){
        return this.spectrum.getRangeSize();
    }    
    
    @Override
    public void setColorScheme(ColorScheme scheme) {
        colorScheme = scheme;
    }

    public ColorScheme getColorScheme() {
        return colorScheme;
    }

    public int getSectorCount() {
        return spectrum.size();
    }
    
    public void setIndex0(int index){
        if (index < 0 || index >= spectrum.size()){
            throw new RuntimeException("setIndex0() invalid argument: " + index);
        }
        index0 = index;
    }
    
    public int getIndex0(){
        return index0;
    }

    public float getSectorExtent() {
        // Degrees covered by each sector, for example 12 colors give 30 degrees.
        return 360.0f / spectrum.size();
    }

    public int indexInSpectrum(int index) {
        if (!inverse) {
            return index;
        } else {
            // Sector 0 stays on spectrum color 0 and the rest are mirrored. With 12 colors, sector
            // 1 maps to 11 and sector 6 maps to 6. Applying the mapping twice returns the start
            // index, so indexInWheel uses the same formula.
            return (index == 0) ? 0 : spectrum.size() - index;
        }
    }

    protected int indexInWheel(int index) {
        if (!inverse) {
            return index;
        } else {
            return (index == 0) ? 0 : spectrum.size() - index;
        }
    }

    public int getWarmColorsStartIndex(){
        int l_size = spectrum.size();
        int l_index = spectrum.getWarmColorsStartIndex();
        if (this.inverse){
            // Example with 12 colors, inverse set and a spectrum warm start of 3: indexInWheel
            // gives 9, adding 6 and 1 gives 16, and wrapping gives sector 4.
            l_index = indexInWheel(l_index) + l_size/2 + 1;
            if(l_index >= l_size){
                l_index = l_index - l_size;
            }
        }
        return l_index;
    }

    public int getCoolColorsStartIndex(){
        int l_size = spectrum.size();
        int l_index = spectrum.getCoolColorsStartIndex();
        if (this.inverse){
            l_index = indexInWheel(l_index) + l_size/2 + 1;
            if(l_index >= l_size){
                l_index = l_index - l_size;
            }
        }
        return l_index;
    }
    
    public Color getColor(int index) {
        return spectrum.getColor(indexInSpectrum(index));
    }

    public Color getVariationColor(int sector, int variation) {
        // variation must lie in [0, getVariationCount()), otherwise the array access throws.
        return spectrum.getRange(indexInSpectrum(sector))[variation];
    }

    public Point pointOf(Color color) {
        
        Point l_pnt = null;
        int l_sector = -1;
        int l_variation = -1;
        // The spectrum color nearest in hue decides the sector, and the nearest saturation and
        // brightness inside its range decides the variation. The point holds x = sector in wheel
        // order and y = variation, and is null if either lookup returns -1.
        int l_index = spectrum.indexOf(color);

        // если произошло нахождение
        if (l_index >= 0) {
            l_variation = spectrum.indexInRange(color, l_index);
            if (l_variation >= 0) {
                l_sector = indexInWheel(l_index);
                l_pnt = new Point(l_sector, l_variation);
            }
        }
        return l_pnt;
    }

    /**
     * Определяет доступность выбора данного сектора в соответствии с наложенным
     * ограничением цветовой схемы.
     *
     * @param index индекс сектора.
     * @return {@code true} - доступен, {@code false} - недоступен.
     */
    public boolean isSectorEnabled(int index) {
        boolean l_enabled = true;
        int l_sectorCount = this.getSectorCount();
        // Out-of-range indices throw even when no scheme is set. Without a scheme every sector is
        // enabled.
        if (index < 0 || index >= this.getSectorCount()) {
            throw new RuntimeException("Sector index is out of bounds: " + index);
        } else if (colorScheme != null) {

            // The cast truncates toward zero, so with 30 degree sectors an angle of 100 gives 3.
            int l_schemeAlignIndex = (int) (colorScheme.getAlignmentAngle() / getSectorExtent());
            // Example: index 0, index0 2 and align index 3 give -1, which wraps to 11, so mask
            // element 11 is read.
            int l_index = index + this.index0 - l_schemeAlignIndex;

            // индекс за пределами диапазона замыкаем по кругу
            if (l_index >= l_sectorCount) {
                // A single wrap keeps the result in range as long as the align index lies in [0,
                // sector count).
                l_index -= l_sectorCount;
            } else if (l_index < 0) {
                l_index += l_sectorCount;
            }
            l_enabled = colorScheme.getMask()[l_index];
        }
        return l_enabled;
    }
    
}
