package com.zalnerex.color_combine.model;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Класс для описания спектра цветов. Спектр имеет фиксированное количество
 * цветов. Каждый цвет спектра допускает вариации, предоставляемые средствами
 * {@link VariateColorTuner}. Множество вариаций цвета, доступных
 * для выбора, называется "ранг".
 */
public class ColorSpectrum {
    
    /**
     * Colors are stored in spectrum order, and all per-color arrays below are parallel to this
     * one.
     */
    private final Color[] colors;
    private final String[] names;
    private final float[] hues;
    private final ArrayList<Color[]> ranges;
    private final VariateColorTuner variator;
    private int count;
    private int warmColorsStartIndex;
    private int coolColorsStartIndex;

    /**
     * Конструктор.
     * @param colors массив цветов, принадлежащих спектру.
     * @param names имена цветов.
     * @param variator средство вариации цветов.
     */
    public ColorSpectrum(Color[] colors, String[] names, VariateColorTuner variator) {
        // colors and variator must be non-null. names, if given, needs at least colors.length
        // entries or arraycopy throws.
        this.count = colors.length;
        this.colors = new Color[count];
        this.variator = variator;

        // копируем цвета
        System.arraycopy(colors, 0, this.colors, 0, count);
        
        // копируем имена
        this.names = (names != null) ? new String[count] : null;
        if (names != null){
            System.arraycopy(names, 0, this.names, 0, count);
        }

        // выясняем тона
        this.hues = new float[count];
        for (int i = 0; i < count; i++) {
            // Hues are in [0, 1). The wrap handling in indexOf assumes they ascend with the index.
            this.hues[i] = hueOf(this.colors[i]);
        }

        // формируем набор вариаций цветов по рангам
        this.ranges = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The single variator is reset for each color and keeps the last one afterwards. Each
            // range stores the array getVariations returns; if it reused one array, all ranges
            // would share it.
            variator.setColor(this.colors[i]);
            this.ranges.add(i, variator.getVariations());
        }

        // начало теплых и холодных цветов определяем по требованию
        this.coolColorsStartIndex = -1;
        this.warmColorsStartIndex = -1;
    }

    /**
     * Возвращает цвет с заданным индексом. Первый цвет спектра имеет 
     * нулевой индекс.
     * @param index индекс цвета.
     * @return цвет.
     */
    public Color getColor(int index) {
        return this.colors[index];
    }
    
    /**
     * Возвращает имя цвета с заданным индексом. Первый цвет спектра имеет 
     * нулевой индекс.
     * @param index индекс цвета.
     * @return имя цвета или {@code null}, если имена не заданы.
     */
    public String getColorName(int index) {
        return (names != null) ? this.names[index] : null;
    }

    private static float hueOf(Color color) {
        float[] l_hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
        return l_hsb[0];
    }

    /**
     * Возвращает индекс цвета спектра, наиболее близкого по тону к заданному.
     * @param color цвет.
     * @return индекс цвета наиболее близкого по тону к заданному.
     */
    public int indexOf(Color color) {
        return indexOf(hues, hueOf(color));
    }

    /**
     * Возвращает индекс наиболее близкого к заданному цвета в заданном ранге.
     * @param color цвет.
     * @param range индекс ранга вариаций цвета.
     * @return индекс наиболее близкого цвета в указанном ранге или -1, если
     * ранг пуст.
     */
    public int indexInRange(Color color, int range) {
        int l_index = -1;
        // The starting l_min is never used for the first element, because the l_index == -1 test
        // takes it. An empty range returns -1.
        float l_min = 100f;

        Color[] l_range = ranges.get(range);
        int l_count= l_range.length;

        float[] l_colorComponents = Color.RGBtoHSB(color.getRed(), color.getGreen(),
                color.getBlue(), null);

        for (int i = 0; i < l_count; i++) {

            Color l_color = l_range[i];
            
            // рассчитываем дистанцию между цветами в пространстве HSB по координатам 
            // насыщенности S и яркости B
            float[] l_colorComponents2 = Color.RGBtoHSB(l_color.getRed(), 
                    l_color.getGreen(), l_color.getBlue(), null);
            
            // Hue is left out because all colors in a range belong to one spectrum color. Example:
            // dS 0.3 and dB 0.4 give a distance of 0.5.
            float l_deltaS = l_colorComponents[1] - l_colorComponents2[1];
            float l_deltaB = l_colorComponents[2] - l_colorComponents2[2];
            float l_delta = (float) Math.sqrt(l_deltaS * l_deltaS + l_deltaB * l_deltaB);

            // выявляем минимум дистанции
            if (l_index == -1 || l_delta < l_min) {
                l_min = l_delta;
                l_index = i;
            }
        }
        return l_index;
    }

    /**
     * Linear nearest-hue search, then one correction across the 1.0 to 0.0 seam. Example: hues
     * {0.05, 0.5, 0.9} with key 0.98 first picks 0.9 (0.08), but 0.05 + 1 - 0.98 = 0.07, so index
     * 0 wins.
     */
    private static int indexOf(float[] values, float key) {
        int l_index = -1;
        float l_min = 0f;
        float l_delta = 0f;

        // For an empty array, l_index and l_count-1 are both -1, so values[-1] is read below and
        // throws.
        int l_count = values.length;
        for (int i = 0; i < l_count; i++){
            l_delta = Math.abs(key - values[i]);
            // первое совпадение или предыдущее значение дельты больше текущего
            if (l_index == -1 || l_delta < l_min){
                l_index = i;
                l_min = l_delta;
            }
        }
        // в цветовом пространстве HSB тон замыкается в кольцо: переход от
        // 360 град. к 0 град. Поэтому для ключа за пределами крайних значений
        // проверяем расстояние до противоположного края
        if (l_index == l_count-1 && key > values[l_count-1]){
            // дельта от ключа до значения в [0] через границу кольца
            float l_delta2 = Math.abs(values[0] + 1.0f - key);
            if (l_delta2 < l_delta){
                l_index = 0;
            }
        }else if(l_index == 0 && key < values[0]){
            // дельта от ключа до значения в [0]
            l_delta = Math.abs(key - values[0]);
            // дельта от ключа до значения в [last] через границу кольца
            float l_delta2 = Math.abs(1.0f - values[l_count-1] + key);
            if (l_delta2 < l_delta){
                l_index = l_count-1;
            }
        }
        return l_index;
    }

    private static int indexOf2(float[] values, float key){
        
        final float WRAP_MAX = 1.0f;
        final float WRAP_MIN = 0.0f;
        
        int l_index = Arrays.binarySearch(values, key);
        // отрицательный индекс говорит о том, что ключ указывает на позицию, 
        // в которую он может быть вставлен в массив
        if (l_index < 0){
            l_index = -(l_index + 1);
            // если вставка произошла в позицию 0
            int l_index2 = l_index - 1;
            if (l_index2 < 0){
                l_index2 = values.length - 1;
                float l_d = Math.abs(key - values[l_index]);
                float l_d2 = Math.abs(key - WRAP_MIN);
                if (l_d2 < l_d){
                    l_index = l_index2; // last
                }
            }
            else if (l_index >= values.length){
                l_index = 0;
                float l_d = Math.abs(WRAP_MAX - key + (values[0] - WRAP_MIN));
                float l_d2 = Math.abs(key - values[l_index2]);
                if (l_d2 < l_d){
                    l_index = l_index2;
                }
            }
            else{
                // выбираем ближайшую из соседних границ
                float l_d = Math.abs(key - values[l_index]);
                float l_d2 = Math.abs(key - values[l_index2]);
                if (l_d2 < l_d){
                    l_index = l_index2;
                }
            }
        }
        return l_index;
    }

    /**
     * Возвращает размер спектра цветов, т.е. число цветов в нем.
     * @return число цветов в спектре.
     */
    public int size() {
        return count;
    }

    /**
     * Возвращает размер ранга - число вариаций цвета.
     * @return число цветов в ранге.
     */
    public int getRangeSize() {
        // Taken from the variator, not from the stored arrays.
        return this.variator.getVariationCount();
    }

    /**
     * Возвращает ранг заданного цвета спектра.
     * @param index индекс цвета спектра.
     * @return массив вариаций цвета спектра.
     */
    public Color[] getRange(int index) {
        // Returns the stored array itself, so writes to it change the spectrum.
        return ranges.get(index);
    }
    
    /**
     * Возвращает начальный индекс диапазона теплых цветов.
     * @return начальный индекс или 0, если переход от холодных цветов к теплым
     * не найден.
     */
    public int getWarmColorsStartIndex(){
        if (warmColorsStartIndex == -1){
            seekWarmCoolRange();
        }
        return this.warmColorsStartIndex;
    }
    
    /**
     * Возвращает начальный индекс диапазона холодных цветов.
     * @return начальный индекс или 0, если переход от теплых цветов к холодным
     * не найден.
     */
    public int getCoolColorsStartIndex(){
        if (coolColorsStartIndex == -1){
            seekWarmCoolRange();
        }
        return this.coolColorsStartIndex;
    }
    
    /**
     * Определяет, относится ли указанный цвет спектра к теплым.
     * Теплыми здесь считаются красный, желтый, оранжевый, фиолетовый. 
     * @param color цвет.
     * @return true, если цвет теплый.
     */
    public static boolean isWarmColor(Color color){
        // Anything not cold counts as warm, including grays, whose hue is 0.
        return !isColdColor(color);
    }
    
    /**
     * Определяет, относится ли указанный цвет спектра к холодным.
     * Холодными здесь считаются зеленый, сине-зеленый, синий.
     * @param color цвет.
     * @return true, если цвет холодный.
     */
    public static boolean isColdColor(Color color){
        float l_hue = hueOf(color);
        // The cold band is hue strictly between 0.18 and 0.80, about 65° to 288°.
        return l_hue > 0.18f && l_hue < 0.80f;
    }
    
    /**
     * Определяет начальные индексы диапазонов теплых и холодных цветов.
     */
    private void seekWarmCoolRange(){
        // Scans from index 1, comparing each color with its predecessor, so a transition at index
        // 0 is never detected; 0 is also the fallback. Example: warm, warm, cold, cold, warm gives
        // cool 2 and warm 4. An empty spectrum throws on colors[0].
        boolean l_lastCold = isColdColor(this.colors[0]);
        for(int i=1; i < this.count; i++){
            if (isColdColor(this.colors[i])){
                if (!l_lastCold && coolColorsStartIndex == -1){
                    coolColorsStartIndex = i;
                }
                l_lastCold = true;
            }else{
                if(isWarmColor(this.colors[i]) && l_lastCold && warmColorsStartIndex == -1){
                    warmColorsStartIndex = i;
                }
                l_lastCold = false;
            }
        }
        if (this.coolColorsStartIndex == -1){
            this.coolColorsStartIndex = 0;
        }
        if (this.warmColorsStartIndex == -1){
            this.warmColorsStartIndex = 0;
        }
    }
}
