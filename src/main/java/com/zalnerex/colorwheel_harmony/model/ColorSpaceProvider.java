package com.zalnerex.colorwheel_harmony.model;

import com.zalnerex.color_chart.ColorChart;
import com.zalnerex.color_chart.ColorLookupTable;
import com.zalnerex.colorimetry.CIELab_ColorSpace;
import com.zalnerex.colorimetry.CIE_ColourDifference;
import com.zalnerex.colorwheel_harmony.resources.HarmonyResources;

import java.awt.Color;
import java.awt.color.ColorSpace;
import java.awt.color.ICC_ColorSpace;
import java.awt.color.ICC_Profile;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ColorSpaceProvider {
	
	public static final int TYPE_MASTER_CS    = 1;
	public static final int TYPE_MATCHING_CS  = 2;
	
	public static final String CS_sRGB = "CS_sRGB";
	public static final String CS_CMYK = "CS_CMYK";
	public static final String CS_CIELab = "CS_CIELab";
		
	
	private static ColorSpaceProvider instance = null;
			
	private static final String ICC_FOLDER  = "icc_profiles/";
	private static final String CMYK_DIRECTORY = ICC_FOLDER + "cmyk_directory.properties";
	private static final String PROFILE_NAMES  = ICC_FOLDER + "profile_names.properties";
		
	// cmykDirectory is a ordered list of CMYK profiles
	private static final List<String> cmykDirectory = new ArrayList<String>();
	// profiles are indexed with descriptive names
	private static final Map<String, String> cmykProfiles = new HashMap<String, String>();
	// profile names are indexed by profile names with extensions
	private static Map<String, String> profileNames = null;
	
	/* Map of ColorSpaces to be used with the model
	 * Key:   colorspace name
	 * Value: colorspace object
	 */
	protected final Map<String, ColorSpace> colorSpaceMap = 
		new HashMap<String, ColorSpace>();
	
	private final ColorChartManager colorChartManager = new ColorChartManager();
	
	private String cmykProfile = null;
	
	/**
	 * Singleton accessor for ColorSpaceProvider
	 * @return instance
	 */
	public static ColorSpaceProvider getInstance() {
		// The instance is created on the first call, and every later call returns that same
		// object.
		if (instance == null)
			instance = new ColorSpaceProvider();
		// load ICC profile names and the CMYK profile directory
		if (profileNames == null) {
			profileNames = loadICCProfileNames();
			try {
				loadCMYKProfileDirectory(cmykDirectory, cmykProfiles);
			} catch (IOException ex) {
				Logger.getLogger(ColorSpaceProvider.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		
		return instance;
	}
	
	// singleton
	protected ColorSpaceProvider() {
		// add some default color spaces
		// sRGB by default
		addColorSpace(CS_sRGB, ColorSpace.getInstance(ColorSpace.CS_sRGB));
		
		// add pre-mapped container for colors easy separated (CIELab) 
		addColorSpace(CS_CIELab, CIELab_ColorSpace.getInstance());
		
		// initialize color lookup table default color difference formula
		ColorLookupTable.setColorDifferenceFormula(new DefaultColorDifferenceFormula());
	}

	public final void addColorSpace(final String name, final ColorSpace colorSpace) {
		colorSpaceMap.put(name, colorSpace);
	}

	public Set<Map.Entry<String, ColorSpace>> getMasterSet() {
		return colorSpaceMap.entrySet();
	}
	
	public void setCMYKProfile(final String name) {
		// An unknown name falls back to the first directory entry and its file. An empty directory
		// makes get(0) throw IndexOutOfBoundsException.
		String profile = name;
		String file = cmykProfiles.get(profile);
		if (file == null) {
			Logger.getLogger(ColorSpaceProvider.class.getName()).log(Level.SEVERE,
					"No such CMYK profile:{0}", name);
			// replace by the first in the list
			profile = cmykDirectory.get(0);
			file = cmykProfiles.get(profile);
		}
		
		ColorSpace cs = createICC_ColorSpace(file);
		
		cmykProfile = profile; // update the name
		// set CMYK profile file
		addColorSpace(CS_CMYK, cs);
	}
	
	public String getCMYKProfile() {
		return cmykProfile;
	}
	
	/*
	 * profile - file name
	 * returns descriptive name
	 */
	public String getProfileName(String profile) {
		return profileNames.get(profile);
	}
	
	public List<String> listCMYKProfiles() {
		return Collections.unmodifiableList(cmykDirectory);
	}
		
	public ColorChartManager getColorChartManager() {
		return colorChartManager;
	}

	/**
	 * Factory method which retrieves colorspaces by name
	 * @param name of colorspace as defined by ColorSpaceProvider
	 * @return ColorSpace
	 */
	public ColorSpace provide(final String name) {
		// Registered colorspaces win over a color chart of the same name. Null is returned when
		// neither matches.
		ColorSpace colorSpace = getInstance().colorSpaceMap.get(name);
		if (colorSpace == null) {
			colorSpace = colorChartManager.getColorChart(name);
		}
		return colorSpace;
	}

	/**
	 * Retrieves the name of a building block colorspace
	 * @param colorSpace
	 * @return name of colorspace, null if not found
	 */
	public static String nameOf(ColorSpace colorSpace) {
		String name = null;
		if (colorSpace == null)
			return null;
		final Set<Map.Entry<String, ColorSpace>> entries = getInstance().colorSpaceMap.entrySet();
		for (Map.Entry<String, ColorSpace> e: entries) {
			// This compares with equals, so an equal colorspace registered under two names yields
			// whichever entry HashMap iteration meets first.
			if (colorSpace.equals(e.getValue())) {
				name = e.getKey();
				break;
			}	
		}
		// not found, maybe it is a color chart
		if (name == null && (colorSpace instanceof ColorChart)) {
			name = ((ColorChart) colorSpace).getName();
		}
		return name;
	}
	
	// error-handled wrapper for creating an instance of ICC_ColorSpace from name of ICC file
	protected final ICC_ColorSpace createICC_ColorSpace(final String name) {
		ICC_Profile profile = null;
		try {
			profile = loadICC_Profile(name);
		} catch (IOException ex) {
			Logger.getLogger(ColorSpaceProvider.class.getName()).log(Level.SEVERE, null, ex);
		}

		return new ICC_ColorSpace(profile);
	}
	
	// load ICC_Profile file. Throws IOException
	private ICC_Profile loadICC_Profile(final String name) throws IOException  {
		// There is no leading slash, so the path resolves relative to the HarmonyResources
		// package.
		final InputStream stream = HarmonyResources.class.getResourceAsStream(ICC_FOLDER + name);
		final ICC_Profile profile = ICC_Profile.getInstance(stream);
		
		if (stream != null)
			stream.close();
		
		return profile;
	}
		
	// load CMYK directory list (properties file)
	private static void loadCMYKProfileDirectory(final List<String> directory, final Map<String, String> profiles) throws IOException {
		final InputStream stream = HarmonyResources.class.getResourceAsStream(ColorSpaceProvider.CMYK_DIRECTORY);
		final BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
		String text;
		while ((text = reader.readLine()) != null) {
			// Lines split at the first '=', so a file name may itself contain '='. Lines with no
			// '=' or an empty key, including blank lines, are only logged.
			int index = text.indexOf("=");
			if (index > 0) {
				final String name = text.substring(0, index).trim();
				final String profileFile = text.substring(index+1).trim();

				// A commented line is skipped only if it also contains '='. Without one, it
				// reaches the warning branch instead.
				if (name.startsWith("#")) // if it is commented out
					continue;
				
				// The list keeps file order, which decides the setCMYKProfile fallback. A repeated
				// name is listed twice, but its map entry holds the last file.
				directory.add(name);
				profiles.put(name, profileFile);
			} else {
				Logger.getLogger(ColorSpaceProvider.class.getName()).log(Level.WARNING,
						"Error parsing: {0}", text);
			}
		}
		
		reader.close();
	}

	// load profile names
	private static Map<String, String> loadICCProfileNames() {
		final Properties properties = new Properties();
		final InputStream stream = HarmonyResources.class.getResourceAsStream(PROFILE_NAMES);
		
		try {
			properties.load(stream);			
		} catch (IOException ex) {
			Logger.getLogger(ColorSpaceProvider.class.getName()).log(
					Level.SEVERE, null, ex);
		}
		// close the stream
		if (stream != null)
			try {
				stream.close();
			} catch (IOException ex) {
				// not important
				Logger.getLogger(ColorSpaceProvider.class.getName()).log(
						Level.WARNING, null, ex);
			}

		// Properties.load stores only String keys and values, so the raw cast yields a String map.
		// A failed load leaves it empty.
		return new HashMap<String, String>((Map) properties);		
	}
	
	// immutable default color difference formula
	private static class DefaultColorDifferenceFormula implements ColorLookupTable.ColorDifferenceFormula {
		private final CIE_ColourDifference formula = CIE_ColourDifference.getInstance(CIE_ColourDifference.CIE1994);
		
		public DefaultColorDifferenceFormula() {
		}
		
		@Override
		public float delta(Color c1, Color c2) {
			return formula.delta(c1, c2);
		}
		
	}
	
}
