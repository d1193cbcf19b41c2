/*
 * Reduces an image to at most maxColors opaque colours by median cut. It counts each distinct
 * colour and then keeps splitting the box whose widest channel spans the most. Each split sorts
 * the box on that channel and cuts it at the middle. Every final box becomes one palette entry,
 * the average of its colours weighted by their pixel counts. Each pixel is then replaced in place
 * by the index of its nearest palette entry.
 */
package com.misator.product.wordroots.graphics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reduces an image to a palette of at most maxColors opaque colours by median cut.
 */
public class Quantize {
  /**
   * pixels is indexed [x][y] and holds ARGB values; afterwards each entry holds the index of its
   * nearest colour in the returned palette. Alpha is not kept.
   */
  public static int[] quantizeImage(int[][] pixels, int maxColors) {
    Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
    for (int x = 0; x < pixels.length; x++) {
      for (int y = 0; y < pixels[x].length; y++) {
        // Alpha is forced to 0xFF, so colours that differ only in alpha are counted as one.
        counts.merge(pixels[x][y] | 0xFF000000, 1, Integer::sum);
      }
    }
    int[] colors = new int[counts.size()];
    int n = 0;
    for (Integer color : counts.keySet()) {
      colors[n++] = color;
    }
    List<int[]> boxes = new ArrayList<int[]>();
    List<int[]> widths = new ArrayList<int[]>(); // {range, shift} of each box's widest channel
    boxes.add(colors);
    widths.add(widestChannel(colors));
    // Stops at maxColors boxes, or earlier once no box can be split.
    while (boxes.size() < maxColors) {
      int widest = 0;
      // Ties keep the lower index, so the earliest of the widest boxes is split.
      for (int i = 1; i < boxes.size(); i++) {
        if (widths.get(i)[0] > widths.get(widest)[0]) widest = i;
      }
      if (widths.get(widest)[0] == 0) break; // every box holds a single colour
      int[] box = boxes.remove(widest);
      // widths is kept parallel to boxes by removing the same index from both lists.
      final int shift = widths.remove(widest)[1];
      Integer[] sorted = Arrays.stream(box).boxed().toArray(Integer[]::new);
      Arrays.sort(sorted, (a, b) -> ((a >> shift) & 0xFF) - ((b >> shift) & 0xFF));
      // A box with a nonzero range holds at least two colours, so both halves are non-empty. For
      // example, 5 colours split into 2 and 3.
      int half = sorted.length / 2;
      for (int[] part : new int[][] {
          Arrays.stream(sorted, 0, half).mapToInt(Integer::intValue).toArray(),
          Arrays.stream(sorted, half, sorted.length).mapToInt(Integer::intValue).toArray()}) {
        boxes.add(part);
        widths.add(widestChannel(part));
      }
    }
    int[] palette = new int[boxes.size()];
    for (int i = 0; i < palette.length; i++) {
      palette[i] = average(boxes.get(i), counts);
    }
    Map<Integer, Integer> nearest = new HashMap<Integer, Integer>();
    for (int x = 0; x < pixels.length; x++) {
      for (int y = 0; y < pixels[x].length; y++) {
        // Results are cached by colour, so the palette is searched once per distinct colour rather
        // than once per pixel.
        pixels[x][y] = nearest.computeIfAbsent(pixels[x][y] | 0xFF000000, c -> nearest(palette, c));
      }
    }
    return palette;
  }

  /** Returns {range, shift} of the box's channel (blue 0, green 8, red 16) with the widest range. */
  private static int[] widestChannel(int[] box) {
    int[] widest = {0, 0};
    // Shifts 0, 8 and 16 read blue, green and red. The strict comparison gives ties to the lower
    // shift, and a box of one colour returns {0, 0}.
    for (int shift = 0; shift <= 16; shift += 8) {
      int min = 255, max = 0;
      for (int i = 0; i < box.length; i++) {
        int value = (box[i] >> shift) & 0xFF;
        min = Math.min(min, value);
        max = Math.max(max, value);
      }
      if (max - min > widest[0]) widest = new int[] {max - min, shift};
    }
    return widest;
  }

  private static int average(int[] box, Map<Integer, Integer> counts) {
    long r = 0, g = 0, b = 0, total = 0;
    for (int i = 0; i < box.length; i++) {
      // Weighted by pixel counts and summed in long. Example: red 200 on 1 pixel and red 100 on 3
      // pixels give (200 + 300) / 4 = 125.
      int count = counts.get(box[i]);
      r += ((box[i] >> 16) & 0xFF) * (long) count;
      g += ((box[i] >> 8) & 0xFF) * (long) count;
      b += (box[i] & 0xFF) * (long) count;
      total += count;
    }
    return 0xFF000000 | (int) (r / total) << 16 | (int) (g / total) << 8 | (int) (b / total);
  }

  private static int nearest(int[] palette, int color) {
    int best = 0;
    long bestDistance = Long.MAX_VALUE;
    for (int i = 0; i < palette.length; i++) {
      long dr = ((color >> 16) & 0xFF) - ((palette[i] >> 16) & 0xFF);
      long dg = ((color >> 8) & 0xFF) - ((palette[i] >> 8) & 0xFF);
      long db = (color & 0xFF) - (palette[i] & 0xFF);
      // Squared RGB distance. A tie keeps the earlier palette entry.
      long distance = dr * dr + dg * dg + db * db;
      if (distance < bestDistance) {
        best = i;
        bestDistance = distance;
      }
    }
    return best;
  }
}
