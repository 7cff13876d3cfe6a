/*
 * Gives each distinct object a lasting color from a replaceable palette, and derives gray,
 * brighter, darker and text colors by changing HSB components. A static map keeps the first color
 * given to each object, using equals and hashCode, so later lookups return the same color. The
 * palette is loaded by reflection when the class initializes. setPalette affects only objects that
 * are not yet mapped.
 */
package at.ac.tuwien.cs.ztimeview.util;

import java.awt.Color;
import java.util.Hashtable;

public class ColorManager {

	static IColorPalette palette = null;
	static Hashtable map = null; 
	
	static final String DEFAULT_PALETTE_NAME = "at.ac.tuwien.cs.ztimeview.util.MyColorPalette";
	
	static {
		map = new Hashtable();
		try {
			palette = (IColorPalette) Class.forName(DEFAULT_PALETTE_NAME).newInstance();
		}
		catch (Exception e) {
			System.err.println("Palette class not found. " + e.getMessage());
		}
	}
	
	// PUBLIC METHODS
	public static void setPalette(IColorPalette pal) {
		ColorManager.palette = pal;
	}

	/**
	 * Null input returns null and leaves the palette alone; otherwise only the first call for an
	 * object takes the palette's next color.
	 */
	public static Color getColorFor(Object o) {
		Color color = null;
		if (o != null) {
			Object colorO = map.get(o);
			if (colorO == null) {
				color = palette.getNextColor();
				map.put(o, color);
			} else {
				color = (Color) colorO;
			}
		}
		return color;
	}
	
	public static Color getGrayColor(Color color) {
		float [] comps = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
		float brightness = comps[2];
		// Brightness above 0.9 is capped at 0.8 so grays stay visible, e.g. white (brightness 1.0)
		// becomes a 0.8 gray.
		if (brightness > 0.9f) {
			brightness = 0.8f;
		}
		return Color.getHSBColor(comps[0], 0f, brightness);
	}
	
	public static Color brighter(Color color) {
		float [] comps = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
		// Brightness is set to 0.95 whatever the input's brightness was.
		return Color.getHSBColor(comps[0], comps[1], 0.95f);
	}

	public static Color darker(Color color) {
		float [] comps = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
		// Dividing by 1.05 lowers brightness by about 5%, e.g. 0.6 becomes about 0.571.
		return Color.getHSBColor(comps[0], comps[1], comps[2] / 1.05f);
	}
	
	public static Color getDefaultForeground() { 
		Color color = Color.black;
		float [] comps = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
		return Color.getHSBColor(comps[0], comps[1], 0.1f);
	}

	public static Color getSelectedForeground() { 
		Color color = Color.white;
		float [] comps = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
		return Color.getHSBColor(comps[0], comps[1], 0.9f);
	}

	
}
