/*
 * Static helpers for host-side tests. register must run before the app touches the media or
 * documents providers, because it installs MediaStoreStandIn and DocumentsStandIn in Robolectric
 * and grants storage and notification permissions. png and avif create real input files,
 * decodeAvif reads converted output back as pixels, and visibleTexts and screenshot capture what a
 * built activity shows. The AVIF helpers run the avifenc and avifdec programs, so those must be
 * found on the host's PATH.
 */
package host;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The host's side of a run: registers the device stand-ins, makes real image files, reads the screen. */
public final class HostSetup {
    private HostSetup() {
    }

    /** Registers the media store and documents stand-ins, the media store backed by mediaRoot, and grants storage. */
    public static void register(File mediaRoot) {
        // Set first, as a static field, so every MediaStoreStandIn instance shares this root.
        MediaStoreStandIn.root = mediaRoot;
        mediaRoot.mkdirs();
        // "media" is the authority MediaStore URIs use, so the app's media queries land in
        // MediaStoreStandIn.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        Robolectric.setupContentProvider(DocumentsStandIn.class, DocumentsStandIn.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        // READ_MEDIA_IMAGES and POST_NOTIFICATIONS are the API 33 forms and the external-storage
        // ones cover older levels, so the app finds its permission at any SDK level the test runs
        // at.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Writes a solid PNG of the given size and colour (0xRRGGBB). */
    public static File png(File file, int width, int height, int rgb) throws IOException {
        file.getParentFile().mkdirs();
        // TYPE_INT_RGB has no alpha, so any top byte of rgb is ignored; 0xFF0000 gives opaque red.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Writes a real AVIF file of the given size and colour with Debian's avifenc. */
    public static File avif(File file, int width, int height, int rgb) throws IOException, InterruptedException {
        // The temporary PNG sits next to the target, e.g. a.avif gets a.avif.src.png, and it is
        // deleted only after a successful encode.
        File source = png(new File(file.getParentFile(), file.getName() + ".src.png"), width, height, rgb);
        // -l makes avifenc encode losslessly, so decoded pixels can be compared exactly with the
        // source colour.
        Process process = new ProcessBuilder("avifenc", "-l", source.getAbsolutePath(), file.getAbsolutePath())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // A timeout short-circuits before exitValue, which would throw on a process still running.
        if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
            throw new IOException("avifenc failed for " + file);
        }
        source.delete();
        return file;
    }

    /** Decodes an AVIF file with Debian's avifdec into an image. */
    public static BufferedImage decodeAvif(File avif) throws IOException, InterruptedException {
        // avifdec picks its output format from the extension, so the unique temp name ends in
        // .png.
        File out = File.createTempFile("decoded", ".png");
        Process process = new ProcessBuilder("avifdec", avif.getAbsolutePath(), out.getAbsolutePath())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
            throw new IOException("avifdec failed for " + avif);
        }
        // ImageIO.read returns null when the file cannot be decoded as an image.
        BufferedImage image = ImageIO.read(out);
        out.delete();
        return image;
    }

    /** The texts of the shown TextViews (buttons and tabs included) under the view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible or the view is detached,
        // so hidden subtrees are skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons extend TextView, so their labels count; empty texts are left out.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the view into a PNG file. */
    public static void screenshot(View view, File png) throws IOException {
        // A view not yet laid out has size 0, which createBitmap rejects, so the bitmap is at
        // least 1×1.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
