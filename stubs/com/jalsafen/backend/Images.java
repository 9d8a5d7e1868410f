// Replacement for the app's backend server: the poster, avatar and banner images it links to, one solid colour each, worked out from the image's name.
package com.jalsafen.backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

final class Images {
    private Images() {
    }

    /** aspect "WxH" (default 4x3) shapes the image; its longer side is 160 pixels. */
    static byte[] png(String name, String aspect) {
        int w = 4, h = 3;
        if (aspect != null && aspect.matches("\\d+x\\d+")) {
            w = Math.max(1, Integer.parseInt(aspect.split("x")[0]));
            h = Math.max(1, Integer.parseInt(aspect.split("x")[1]));
        }
        int width = w >= h ? 160 : Math.max(1, 160 * w / h), height = h >= w ? 160 : Math.max(1, 160 * h / w);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.55f, 0.75f);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
