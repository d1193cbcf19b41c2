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
        counts.merge(pixels[x][y] | 0xFF000000, 1, Integer::sum);
      }
    }
    int[] colors = new int[counts.size()];
    int n = 0;
    for (Integer color : counts.keySet()) {
      colors[n++] = color;
    }
    List<int[]> boxes = new ArrayList<int[]>();
    boxes.add(colors);
    while (boxes.size() < maxColors) {
      int widest = -1, widestRange = 0, widestShift = 0;
      for (int i = 0; i < boxes.size(); i++) {
        for (int shift = 0; shift <= 16; shift += 8) {
          int range = range(boxes.get(i), shift);
          if (range > widestRange) {
            widest = i;
            widestRange = range;
            widestShift = shift;
          }
        }
      }
      if (widest < 0) break; // every box holds a single colour
      int[] box = boxes.remove(widest);
      final int shift = widestShift;
      Integer[] sorted = Arrays.stream(box).boxed().toArray(Integer[]::new);
      Arrays.sort(sorted, (a, b) -> ((a >> shift) & 0xFF) - ((b >> shift) & 0xFF));
      int half = sorted.length / 2;
      boxes.add(Arrays.stream(sorted, 0, half).mapToInt(Integer::intValue).toArray());
      boxes.add(Arrays.stream(sorted, half, sorted.length).mapToInt(Integer::intValue).toArray());
    }
    int[] palette = new int[boxes.size()];
    for (int i = 0; i < palette.length; i++) {
      palette[i] = average(boxes.get(i), counts);
    }
    Map<Integer, Integer> nearest = new HashMap<Integer, Integer>();
    for (int x = 0; x < pixels.length; x++) {
      for (int y = 0; y < pixels[x].length; y++) {
        pixels[x][y] = nearest.computeIfAbsent(pixels[x][y] | 0xFF000000, c -> nearest(palette, c));
      }
    }
    return palette;
  }

  private static int range(int[] box, int shift) {
    int min = 255, max = 0;
    for (int i = 0; i < box.length; i++) {
      int value = (box[i] >> shift) & 0xFF;
      min = Math.min(min, value);
      max = Math.max(max, value);
    }
    return max - min;
  }

  private static int average(int[] box, Map<Integer, Integer> counts) {
    long r = 0, g = 0, b = 0, total = 0;
    for (int i = 0; i < box.length; i++) {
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
      long distance = dr * dr + dg * dg + db * db;
      if (distance < bestDistance) {
        best = i;
        bestDistance = distance;
      }
    }
    return best;
  }
}
