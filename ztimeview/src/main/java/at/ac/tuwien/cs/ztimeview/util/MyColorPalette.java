/*
 * Provides a cycle of twelve medium colors, with hues spread evenly around the color wheel at
 * saturation 0.5 and brightness 0.6. The list is built once in a static block and shared by all
 * instances. Each instance keeps its own position.
 */
package at.ac.tuwien.cs.ztimeview.util;

import java.awt.Color;
import java.util.Vector;

public class MyColorPalette implements IColorPalette {

	private static final int NO_OF_BASIC_COLORS = 4 * 3;
	private static final int NO_OF_BRIGHTER_COLORS = 4;
	private static final int NO_OF_SATURATED_COLORS = 5;
	private static final float BASIC_HUE = 0.0f;
	private static final float BASIC_SATURATION = 0.5f;
	private static final float BASIC_BRIGHTNESS = 0.6f;

	static Vector palette = null;
	int currIndex = 0;

	static {
		palette = new Vector();
		
		// hues evenly spread over the whole color circle
        float hue;
        // A step of 1/12 (about 0.083) gives hues 0, 0.083, …, 0.917, which are 30 degrees apart.
        float hueStep = 1f / NO_OF_BASIC_COLORS;
        float saturation;
        float brightness;
        hue = BASIC_HUE;
        saturation = BASIC_SATURATION;
        brightness = BASIC_BRIGHTNESS;
        for (int i=0; i<NO_OF_BASIC_COLORS; i++) {
            palette.add(Color.getHSBColor(hue, saturation, brightness));
            hue += hueStep;
        }
    }

	// PUBLIC METHODS
	public void MyColorPalette() {
		this.currIndex = 0;
    }

    public Color getNextColor() {
    	Color color = (Color)palette.elementAt(this.currIndex);
    	// The modulo wraps after the last index, so the thirteenth call repeats the first color.
    	this.currIndex = (this.currIndex + 1) % palette.size();
    	return color;
    }

}
