/*
 * Quantizes a 64x32 gradient to at most 16 colours and checks that the palette is bounded and
 * fully opaque. It also checks that each pixel's palette index points to a colour at least as
 * close as any other, by squared RGB distance. A small image with three distinct values must give
 * a three-entry palette.
 */
package com.misator.product.wordroots.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The quantizer keeps at most maxColors opaque colours and maps every pixel to its nearest one. */
public class QuantizeTest {

    @Test
    public void paletteIsBoundedAndEveryPixelTakesItsNearestColour() {
        int[][] original = new int[64][32];
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 32; y++) {
                // Red is x*4, green is y*8 and blue is ((x+y)%7)*30; for example x=1, y=2 gives
                // 0xFF04105A.
                original[x][y] = 0xFF000000 | (x * 4) << 16 | (y * 8) << 8 | ((x + y) % 7) * 30;
            }
        }
        // The deep copy keeps the original colours, because the array passed in is read back
        // afterwards as palette indices.
        int[][] pixels = Arrays.stream(original).map(int[]::clone).toArray(int[][]::new);
        int[] palette = Quantize.quantizeImage(pixels, 16);
        assertTrue(palette.length <= 16);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 32; y++) {
                int chosen = distance(original[x][y], palette[pixels[x][y]]);
                for (int colour : palette) {
                    assertEquals(0xFF, colour >>> 24);
                    assertTrue(chosen <= distance(original[x][y], colour));
                }
            }
        }
        // The two equal 0xFF112233 pixels collapse into one, leaving three distinct values under a
        // bound of 250.
        int[][] few = {{0xFF112233, 0x00000000}, {0xFF112233, 0xFFFFFFFF}};
        assertEquals(3, Quantize.quantizeImage(few, 250).length);
    }

    /**
     * Squared Euclidean distance over the RGB channels, ignoring alpha; black against white gives
     * 3*255*255 = 195075.
     */
    private static int distance(int a, int b) {
        int dr = ((a >> 16) & 0xFF) - ((b >> 16) & 0xFF);
        int dg = ((a >> 8) & 0xFF) - ((b >> 8) & 0xFF);
        int db = (a & 0xFF) - (b & 0xFF);
        return dr * dr + dg * dg + db * db;
    }
}
