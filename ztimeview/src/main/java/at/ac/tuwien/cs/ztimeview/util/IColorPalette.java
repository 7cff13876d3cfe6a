/*
 * Source of successive colors, one per getNextColor call.
 */
package at.ac.tuwien.cs.ztimeview.util;

import java.awt.Color;

public interface IColorPalette {
	
	Color getNextColor();

}
