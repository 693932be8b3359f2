// Stand-in for avif-coder's HeifCoder (com.radzivon.bartoshyk.avif.coder.HeifCoder, renamed in the
// shrunk build), whose native library is built for Android only. It decodes and encodes AVIF for
// real by running Debian's libavif tools (/usr/bin/avifdec, /usr/bin/avifenc, package libavif-bin)
// on temporary files, with PNG in between; the PNG pixels are read and written with javax.imageio
// and copied into and out of android.graphics.Bitmap with setPixels/getPixels.
package com.belremex.bartoshyk.avif.coder;

import android.graphics.Bitmap;
import android.util.Size;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

public class HeifCoder {
    private static final String AVIFDEC = "/usr/bin/avifdec";
    private static final String AVIFENC = "/usr/bin/avifenc";

    public HeifCoder() {
    }

    /**
     * True for an AVIF file: an ISO-BMFF "ftyp" box whose major or compatible brands include
     * "avif" (still image) or "avis" (image sequence).
     */
    public boolean isSupportedImage(byte[] bytes) {
        if (bytes == null || bytes.length < 16 || !"ftyp".equals(ascii(bytes, 4))) {
            return false;
        }
        int boxSize = readInt(bytes, 0);
        int end = Math.min(boxSize, bytes.length);
        for (int i = 8; i + 4 <= end; i += 4) {
            // Offset 12 holds the minor version, not a brand.
            if (i == 12) {
                continue;
            }
            String brand = ascii(bytes, i);
            if ("avif".equals(brand) || "avis".equals(brand)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The image's width and height from its "ispe" (image spatial extents) property, or null when
     * the bytes carry none.
     */
    public Size getSize(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        for (int i = 4; i + 16 <= bytes.length; i++) {
            if (bytes[i] == 'i' && bytes[i + 1] == 's' && bytes[i + 2] == 'p' && bytes[i + 3] == 'e') {
                // "ispe" is followed by version and flags (4 bytes), then width and height.
                int width = readInt(bytes, i + 8);
                int height = readInt(bytes, i + 12);
                if (width > 0 && height > 0) {
                    return new Size(width, height);
                }
                return null;
            }
        }
        return null;
    }

    /** Decodes the AVIF at full size into an ARGB_8888 bitmap. */
    public Bitmap decode(byte[] bytes) {
        return toBitmap(decodeImage(bytes));
    }

    /** Decodes the AVIF and scales it to width x height. */
    public Bitmap decodeSampled(byte[] bytes, int width, int height) {
        BufferedImage image = decodeImage(bytes);
        if (image.getWidth() != width || image.getHeight() != height) {
            BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics = scaled.createGraphics();
            graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            graphics.drawImage(image, 0, 0, width, height, null);
            graphics.dispose();
            image = scaled;
        }
        return toBitmap(image);
    }

    /**
     * Encodes the bitmap as AVIF at the library's default quality 80 (of 0 = smallest to
     * 100 = lossless), mapped onto libavif's quantizer range 63..0.
     */
    public byte[] encodeAvif(Bitmap bitmap) {
        int quality = 80;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        int quantizer = Math.round((100 - quality) * 63 / 100f);
        File png = null;
        File avif = null;
        try {
            png = File.createTempFile("heifcoder", ".png");
            avif = File.createTempFile("heifcoder", ".avif");
            if (!ImageIO.write(image, "png", png)) {
                throw new IllegalStateException("Can't encode image: no PNG writer");
            }
            run(AVIFENC, "--min", String.valueOf(quantizer), "--max", String.valueOf(quantizer),
                    "--minalpha", String.valueOf(quantizer), "--maxalpha", String.valueOf(quantizer),
                    "--speed", "8", png.getAbsolutePath(), "-o", avif.getAbsolutePath());
            return Files.readAllBytes(avif.toPath());
        } catch (IOException e) {
            throw new IllegalStateException("Can't encode image: " + e.getMessage(), e);
        } finally {
            delete(png);
            delete(avif);
        }
    }

    private BufferedImage decodeImage(byte[] bytes) {
        File avif = null;
        File png = null;
        try {
            avif = File.createTempFile("heifcoder", ".avif");
            png = File.createTempFile("heifcoder", ".png");
            Files.write(avif.toPath(), bytes);
            run(AVIFDEC, "--depth", "8", avif.getAbsolutePath(), png.getAbsolutePath());
            BufferedImage image = ImageIO.read(png);
            if (image == null) {
                throw new IllegalStateException("Can't decode image: avifdec wrote no readable PNG");
            }
            return image;
        } catch (IOException e) {
            throw new IllegalStateException("Can't decode image: " + e.getMessage(), e);
        } finally {
            delete(avif);
            delete(png);
        }
    }

    private static Bitmap toBitmap(BufferedImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static void run(String... command) throws IOException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            in.transferTo(output);
        }
        try {
            int exit = process.waitFor();
            if (exit != 0) {
                throw new IOException(new File(command[0]).getName() + " failed (" + exit + "): "
                        + output.toString(StandardCharsets.UTF_8).trim());
            }
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            throw new IOException("interrupted", e);
        }
    }

    private static int readInt(byte[] bytes, int offset) {
        return (bytes[offset] & 0xFF) << 24 | (bytes[offset + 1] & 0xFF) << 16
                | (bytes[offset + 2] & 0xFF) << 8 | (bytes[offset + 3] & 0xFF);
    }

    private static String ascii(byte[] bytes, int offset) {
        return new String(bytes, offset, 4, StandardCharsets.US_ASCII);
    }

    private static void delete(File file) {
        if (file != null) {
            file.delete();
        }
    }
}
