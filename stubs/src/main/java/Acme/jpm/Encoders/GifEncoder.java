/* Replacement for Acme's GifEncoder, which no registry serves: it hands the encoding to the JDK's
 * ImageIO GIF writer, keeping fully transparent pixels transparent. */
package Acme.jpm.Encoders;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class GifEncoder {
	private final Image image;
	private final OutputStream out;

	public GifEncoder(Image image, OutputStream out) {
		this.image = image;
		this.out = out;
	}

	public void encode() throws IOException {
		int width = image.getWidth(null);
		int height = image.getHeight(null);
		BufferedImage argb = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		argb.createGraphics().drawImage(image, 0, 0, null);
		// Index 0 is the transparent colour; the image's own colours follow while they fit.
		Map<Integer, Integer> indexes = new LinkedHashMap<Integer, Integer>();
		indexes.put(0, 0);
		for (int y = 0; y < height && indexes.size() <= 256; y++) {
			for (int x = 0; x < width && indexes.size() <= 256; x++) {
				indexes.putIfAbsent(opaqueOrZero(argb.getRGB(x, y)), indexes.size());
			}
		}
		BufferedImage toWrite = argb;
		// With more than 256 colours this stub hands the ARGB image to ImageIO's GIF writer to
		// reduce, unlike Acme's encoder, which throws an IOException for too many colours.
		if (indexes.size() <= 256) {
			int[] palette = new int[indexes.size()];
			for (Map.Entry<Integer, Integer> entry : indexes.entrySet()) palette[entry.getValue()] = entry.getKey();
			IndexColorModel model = new IndexColorModel(8, palette.length, palette, 0, true, 0, java.awt.image.DataBuffer.TYPE_BYTE);
			toWrite = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_INDEXED, model);
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					toWrite.getRaster().setSample(x, y, 0, indexes.get(opaqueOrZero(argb.getRGB(x, y))));
				}
			}
		}
		if (!ImageIO.write(toWrite, "gif", out)) throw new IOException("No GIF writer");
	}

	private static int opaqueOrZero(int pixel) {
		return (pixel >>> 24) == 0 ? 0 : pixel | 0xFF000000;
	}
}
