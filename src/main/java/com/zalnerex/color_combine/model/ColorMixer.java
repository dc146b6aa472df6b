package com.zalnerex.color_combine.model;

import com.zalnerex.color_combine.model.resources.ColorCombineResources;

import java.awt.Color;
import java.awt.color.ColorSpace;
import java.awt.color.ICC_ColorSpace;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Утилитарный класс для миксирования цветов.
 */
public class ColorMixer {
    
    /**
     * Used only for the component count and the per-component bounds (0..1). The component values
     * themselves come from getRGBColorComponents.
     */
    private static final ColorSpace csRGB = ColorSpace.getInstance(ColorSpace.CS_sRGB);
    private static ColorSpace csCMY; 

    static {
        // If the profile cannot be read, csCMY stays null. mix_cmy then fails with
        // NullPointerException, while the sRGB methods keep working.
        try {
            csCMY = new ICC_ColorSpace(ColorCombineResources.loadICC_Profile("CMY.pf"));
        } catch (IOException ex) {
            Logger.getLogger(ColorMixer.class.getName()).log(Level.SEVERE, null, ex);
            csCMY = null;
        }
    }
    
    /** 
     * Смешивает два цвета в равной пропорции в цветовом пространстве RGB (sRGB).
     * @param c1 цвет 1. 
     * @param c2 цвет 2.
     * @return результирующий цвет. 
     */
    public static Color mix(Color c1, Color c2){
        return mix(c1, 0.5f, c2, 0.5f);
    }
    
    /** 
     * Смешивает два цвета в заданной пропорции в цветовом пространстве RGB (sRGB).
     * @param c1 цвет 1.
     * @param amount1 количество цвета 1.
     * @param c2 цвет 2.
     * @param amount2 количество цвета 2.
     * @return результирующий цвет.
     */
    public static Color mix(Color c1, float amount1, Color c2, float amount2) {
    
        float[] l_components = new float[csRGB.getNumComponents()];
        
        // Amounts are weights, not fractions: 1 and 3 give 25% and 75%. If both are 0, the
        // division yields NaN, which fails both comparisons below and ends up as the maximum, 1.0.
        float l_totalAmount = amount1 + amount2;
        float[] l_components1 = c1.getRGBColorComponents(null);
        float[] l_components2 = c2.getRGBColorComponents(null);
        for (int i = 0; i < l_components.length; i++){
            // производим смешение цветов.
            float l_value = (l_components1[i] * amount1 + l_components2[i] * amount2) / l_totalAmount;
            
            // проверяем границы диапазона
            float l_min = csRGB.getMinValue(i);
            float l_max = csRGB.getMaxValue(i);
            // Clamping is needed because negative or over-unity amounts push values outside 0..1,
            // and the float Color constructor throws IllegalArgumentException for such values.
            if (l_value < l_min){
                l_value = l_min;
            }
            l_components[i] =  (l_value <= l_max) ? l_value : l_max;

        }
        // Input alpha is dropped, so the result is always opaque.
        return new Color(l_components[0], l_components[1], l_components[2]);
    }
    
    /** 
     * Смешивает два цвета в заданной пропорции в цветовом пространстве CMY (ICC_ColorSpace, 
     * CMY.pf).
     * @param c1 цвет 1.
     * @param amount1 количество цвета 1.
     * @param c2 цвет 2.
     * @param amount2 количество цвета 2.
     * @return результирующий цвет.
     */
    protected static Color mix_cmy(Color c1, float amount1, Color c2, float amount2) {
    
        float[] l_cmy = new float[csCMY.getNumComponents()];
        
        float l_totalAmount = amount1 + amount2;
        // Components are in the ICC profile's own ranges, so the bounds are read from csCMY for
        // each component.
        float[] l_cmy1 = c1.getColorComponents(csCMY, null);
        float[] l_cmy2 = c2.getColorComponents(csCMY, null);

        for (int i = 0; i < l_cmy.length; i++){
            float l_value = (l_cmy1[i] * amount1 + l_cmy2[i] * amount2) / l_totalAmount;

            float l_min = csCMY.getMinValue(i);
            float l_max = csCMY.getMaxValue(i);
            if (l_value < l_min){
                l_value = l_min;
            }
            l_cmy[i] =  (l_value <= l_max) ? l_value : l_max;

        }
        Color l_color = new Color(csCMY, l_cmy, 1.0f);
        // конвертируем цвет в sRGB
        return new Color(l_color.getRGB());
    }
    
    /**
     * Высвечивает цвет, смешивая первоначальный с белым в заданной пропорции.
     * @param color цвет.
     * @param amount пропорция белого (0 <= amount <= 1).
     * @return высветленный цвет.
     */
    public static Color tint(Color color, float amount){
        // Example: red with amount 0.25 gives weights 0.75 and 0.25, so G = B = 0.25, which
        // becomes (255,64,64).
        return mix(color, 1-amount, Color.WHITE, amount);
    }

    /**
     * Затеняет/затемняет цвет, смешивая первоначальный с черным в заданной пропорции.
     * @param color цвет.
     * @param amount пропорция черного (0 <= amount <= 1).
     * @return затененный цвет.
     */
    public static Color shade(Color color, float amount){
        // Example: white with amount 0.5 gives (128,128,128).
        return mix(color, 1-amount, Color.BLACK, amount);
    }
    
    /**
     * Затеняет цвет серым, смешивая первоначальный с серым в заданной пропорции.
     * @param color цвет.
     * @param amount пропорция серого (0 <= amount <= 1).
     * @return затененный серым цвет.
     */
    public static Color tone(Color color, float amount){
        // Color.GRAY is (128,128,128), so amount 1 returns that gray.
        return mix(color, 1-amount, Color.GRAY, amount);
    }    
    
    /**
     * Производит коррекцию цвета посредством смещения по тону, насыщенности и
     * яркости. Тон замыкается в кольцо, насыщенность и яркость ограничиваются
     * диапазоном [0;1]. Смещения тона 0.0 и 1.0 дают одинаковые цвета.
     * @param color цвет.
     * @param dh смещение по тону.
     * @param ds смещение по насыщенности.
     * @param db смещение по яркости.
     * @return результирующий цвет.
     */
    public static Color adjust(Color color, float dh, float ds, float db){
        // Explicit check so a null color fails here, before any conversion.
        if (color == null){
            throw new NullPointerException();
        }
        // получаем цветовые компоненты HSB
        float[] l_hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
        // вносим в них желаемые смещения
        l_hsb[0] += dh;
        l_hsb[1] += ds;
        l_hsb[2] += db;
        
        // проверяем границы диапазона для каждой компоненты
        l_hsb[0] = wrap(l_hsb[0]);
        l_hsb[1] = normalize(l_hsb[1]);
        l_hsb[2] = normalize(l_hsb[2]);

        // getHSBColor uses only the fractional part of the hue, which is why shifts of 0.0 and 1.0
        // match. Alpha is dropped.
        return Color.getHSBColor(l_hsb[0], l_hsb[1], l_hsb[2]);
    }
    
    private static float normalize(float value){
        if (value < 0.0f){
            return 0.0f;
        }else if (value > 1.0f){
            return 1.0f;
        }
        return value;
    }
    
    /**
     * Shifts by exactly one turn: -0.25 becomes 0.75 and 1.25 becomes 0.25. Exactly 1.0 and 0.0
     * are left as they are.
     */
    private static float wrap(float value){
        if (value < 0.0f){
            return 1.0f + value;
        }else if (value > 1.0f){
            return value - 1.0f;
        }
        return value;
    }
    
}
