/*
 * Checks that ColorManager hands out palette colours in turn, gives one object the same colour on
 * repeat lookups and returns null for null. It also checks that darker keeps the hue while
 * lowering brightness.
 */
package at.ac.tuwien.cs.ztimeview.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class ColorManagerTest {

    @Test
    public void oneColourPerObjectAndThePaletteWrapsAfterTwelve() {
        ColorManager.setPalette(new MyColorPalette());
        Object[] objects = new Object[13];
        Color[] colors = new Color[13];
        Set<Color> distinct = new HashSet<Color>();
        for (int i = 0; i < objects.length; i++) {
            objects[i] = new Object();
            colors[i] = ColorManager.getColorFor(objects[i]);
            distinct.add(colors[i]);
        }
        assertEquals(12, distinct.size());
        // Thirteen objects across twelve colours: the thirteenth wraps back to the first colour.
        assertEquals(colors[0], colors[12]);
        assertEquals(colors[3], ColorManager.getColorFor(objects[3]));
        // A new object takes the next index, 13 mod 12 = 1, the second object's colour; lookups of
        // known objects do not advance it.
        assertEquals(colors[1], ColorManager.getColorFor(new Object()));
        assertNull(ColorManager.getColorFor(null));
    }

    @Test
    public void darkerKeepsTheColourAndLowersItsBrightness() {
        Color darker = ColorManager.darker(new Color(200, 100, 50));
        float[] hsb = Color.RGBtoHSB(darker.getRed(), darker.getGreen(), darker.getBlue(), null);
        float[] original = Color.RGBtoHSB(200, 100, 50, null);
        // Hue is compared within 0.01, since rounding to integer RGB shifts it slightly.
        assertEquals(original[0], hsb[0], 0.01);
        assertTrue(hsb[2] < original[2]);
        assertTrue(darker.getRed() < 200 && darker.getGreen() <= 100 && darker.getBlue() <= 50);
    }
}
