package at.ac.tuwien.cs.ztimeview.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
        assertEquals(colors[0], colors[12]);
        assertEquals(colors[3], ColorManager.getColorFor(objects[3]));
        assertEquals(colors[1], ColorManager.getColorFor(new Object()));
        assertNull(ColorManager.getColorFor(null));
    }
}
