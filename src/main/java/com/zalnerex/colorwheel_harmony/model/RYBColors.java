/*
 * Fixed sRGB colors for a twelve-step red-yellow-blue wheel: three primaries, three secondaries
 * and six tertiaries, plus arrays that put them in wheel order. DEFAULT_SPECTRUM and COLOR_NAMES
 * are parallel, so one index picks both a color and its name key. COLORWHEEL_CO_SPECTRUM is a
 * second set of twelve colors, and the primary arrays are subsets of the wheel.
 */
package com.zalnerex.colorwheel_harmony.model;

import java.awt.Color;

/**
 * Typical RYB 3-primary color model + secondary&tertiary colors
 */
public class RYBColors {
  
  public static final Color PRIMARY_RED         = new Color(239, 43, 45);
  public static final Color PRIMARY_YELLOW      = new Color(247, 226, 20);
  public static final Color PRIMARY_BLUE        = new Color(0, 119, 191);
  
  public static final Color SECONDARY_ORANGE    = new Color(251, 153, 2);
  public static final Color SECONDARY_GREEN     = new Color(102, 176, 50);
  public static final Color SECONDARY_VIOLET    = new Color(117, 29, 179);
  
  public static final Color TERTIARY_RED_ORANGE = new Color(253, 83, 8); 
  public static final Color TERTIARY_YELLOW_ORANGE = new Color(250, 188, 2);
  public static final Color TERTIARY_YELLOW_GREEN = new Color(205, 230, 58);
  public static final Color TERTIARY_BLUE_GREEN = new Color(20, 158, 166);
  public static final Color TERTIARY_BLUE_VIOLET = new Color(64, 21, 191);
  public static final Color TERTIARY_RED_VIOLET = new Color(166, 0, 83);
  
  /**
   * Runs from red through yellow and blue to red-violet, so neighbours are one step apart and
   * index i+6 (mod 12) is the opposite step; for example, index 0 is red and index 6 is green.
   */
  public static final Color[] DEFAULT_SPECTRUM = {
    PRIMARY_RED, TERTIARY_RED_ORANGE, SECONDARY_ORANGE, TERTIARY_YELLOW_ORANGE, PRIMARY_YELLOW,
    TERTIARY_YELLOW_GREEN, SECONDARY_GREEN, TERTIARY_BLUE_GREEN, PRIMARY_BLUE, TERTIARY_BLUE_VIOLET,
    SECONDARY_VIOLET, TERTIARY_RED_VIOLET};
  
  /**
   * Holds twelve keys in the same order as DEFAULT_SPECTRUM; index 3 names yellow-orange in both,
   * so an entry added or moved here must change there too.
   */
  public static final String[] COLOR_NAMES = {
    "color.ryb.red", "color.ryb.red-orange", "color.ryb.orange", "color.ryb.yellow-orange", 
    "color.ryb.yellow","color.ryb.yellow-green", "color.ryb.green", "color.ryb.blue-green",
    "color.ryb.blue", "color.ryb.blue-violet", "color.ryb.violet", "color.ryb.red-violet"};

  // alternative spectrum
  public static final Color[] COLORWHEEL_CO_SPECTRUM = {
    new Color(238, 32, 40),
    new Color(241, 102, 37), 
    new Color (246, 149, 32), 
    new Color(255, 195, 14), 
    new Color(248, 238, 35),
    new Color(139, 198, 66),
    new Color(21, 168, 80),
    new Color(24, 159, 166),
    new Color(18, 126, 194),
    new Color(12, 91, 160),
    new Color(47, 54, 145),
    new Color(146, 41, 143)
  };

  // Primary colors of RYB
  public static final Color[] PRIMARY_COLORS = {PRIMARY_RED, PRIMARY_YELLOW, PRIMARY_BLUE};
  
  /**
   * Takes every second entry of DEFAULT_SPECTRUM (indices 0, 2, 4, 6, 8, 10), which gives a
   * six-step wheel.
   */
  public static final Color[] PRIMARY_SECONDARY_COLORS = {PRIMARY_RED, SECONDARY_ORANGE, PRIMARY_YELLOW,
      SECONDARY_GREEN, PRIMARY_BLUE, SECONDARY_VIOLET};
  
}
