/*
 * Bundles several unrelated small jobs into one Runnable: the kind number picks a branch, and the
 * payload is cast to the type that branch expects. The largest branch works on an image given as a
 * content URI or a file path. It builds a cache path for a JPEG thumbnail, and when no cached file
 * exists it decodes the image with HeifCoder and writes it as JPEG. When the cached file already
 * exists, that branch posts a kind-2 runnable wrapping itself to the UI thread, which records the
 * mapping and loads the file with Glide. Other kinds scroll the converted list to the top, notify
 * a task callback, stop the conversion service or load interstitial ads.
 */
package app.converter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.util.Size;

import app.ads.AdHelper;

import app.callbacks.OwnerCallback;
import app.conversion.TaskCallback;
import app.conversion.ThumbnailLoader;

import app.document.UriDocument;

import app.document.DocumentResolver;

import ads.InterstitialAdManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import ads.InterstitialContentCallback;
import ads.StartAppInterstitial;
import com.belremex.bartoshyk.avif.coder.HeifCoder;

import zalbezo.avif.image.viewer.converter.pdf.services.ImageConversionService;

import imaging.ImageUtils;

import tasks.TaskHolder;

import app.util.NullChecks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 7 have their own cases, and any other value falls to
     * the default ad branch.
     */
    public final int kind;
    /**
     * Its type must match kind, for example a ConvertedFragment for 0 or a ThumbnailLoader for 3.
     * A mismatch throws ClassCastException in run.
     */
    public final Object payload;

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                ConvertedFragment convertedFragment = (ConvertedFragment) payload;
                // Scrolling needs binding to be set by onCreateView first; otherwise this throws
                // NullPointerException.
                convertedFragment.binding.recyclerView.scrollToPosition(0);
                return;
            case 1:
                TaskCallback listener = (TaskCallback) ((TaskHolder) payload).target;
                // A holder with no target is skipped without error.
                if (listener != null) {
                    listener.onComplete();
                }
                return;
            case 2:
                // When posted from kind 3, the payload is that kind-3 runnable, so its own payload
                // is the ThumbnailLoader whose defaultKey was just set.
                DispatchRunnable dispatchRunnable = (DispatchRunnable) payload;
                String str = ((ThumbnailLoader) dispatchRunnable.payload).currentPath;
                String str2 = ((ThumbnailLoader) dispatchRunnable.payload).defaultKey;
                ((ThumbnailLoader) dispatchRunnable.payload).getClass();
                // The path-to-key pair is stored only when both are non-null. An empty key from a
                // failed name lookup is non-null, so it is still stored.
                if (str != null && str2 != null) {
                    ((ThumbnailLoader) dispatchRunnable.payload).loadedThumbs.put(str, str2);
                }
                // Glide loads the cached JPEG by its file path only when isUnchecked is true for
                // the current path.
                if (((ThumbnailLoader) dispatchRunnable.payload).isUnchecked(((ThumbnailLoader) dispatchRunnable.payload).currentPath)) {
                    Glide.with(((ThumbnailLoader) dispatchRunnable.payload).activity.getApplicationContext()).load(((ThumbnailLoader) dispatchRunnable.payload).defaultKey)
                            .into(((ThumbnailLoader) dispatchRunnable.payload).currentView);
                }
                return;
            case 3:
                // Build the cached JPEG path; decode and save the thumbnail when it is not cached yet
                ThumbnailLoader thumbnailLoader = (ThumbnailLoader) payload;
                final Activity activity = thumbnailLoader.activity;
                String currentPath = thumbnailLoader.currentPath;
                // str3 stays empty when the path is empty or the key cannot be built, and that
                // empty value is what goes into defaultKey.
                String str3 = "";
                if (!currentPath.isEmpty()) {
                    // When ready is false, currentPath holds a URI string resolved through
                    // DocumentResolver. When it is true, currentPath is a plain file path.
                    if (!thumbnailLoader.ready) {
                        UriDocument fromTreeUri = DocumentResolver.resolve(activity, Uri.parse(currentPath));
                        if (fromTreeUri.exists()) {
                            currentPath = fromTreeUri.getDisplayName();
                            // A display name such as photo.avif becomes photo.jpg. Unlike the
                            // file-path branch, a name with no dot is kept unchanged, without
                            // .jpg.
                            if (currentPath != null && currentPath.contains(".")) {
                                currentPath = currentPath.substring(0, currentPath.lastIndexOf(".")) + ".jpg";
                            }
                        } else {
                            // A URI that no longer exists gives an empty name and so an empty key.
                            currentPath = "";
                        }
                    } else {
                        try {
                            if (currentPath.contains(".")) {
                                // A plain file path gives its file name, e.g. "/pics/a.avif" gives
                                // "a.jpg" and "/pics/name" gives "name.jpg".
                                currentPath = currentPath.substring(currentPath.lastIndexOf("/") + 1, currentPath.lastIndexOf(".")) + ".jpg";
                            } else {
                                currentPath = currentPath.substring(currentPath.lastIndexOf("/") + 1) + ".jpg";
                            }
                        } catch (Exception e6) {
                            // Take a folder with a dot but a name without one, e.g. "/a.b/name".
                            // There lastIndexOf(".") is smaller than the start index, so substring
                            // throws and the name becomes empty.
                            e6.printStackTrace();
                            currentPath = "";
                        }
                    }
                    // An empty name gives no key, so the thumbnail folder itself is never taken
                    // for a cached thumbnail. The hash of the whole path or URI keeps apart equal
                    // names in different folders.
                    try {
                        str3 = currentPath.isEmpty() ? "" : ThumbnailLoader.getThumbnailDir(activity) + File.separator
                                + Integer.toHexString(thumbnailLoader.currentPath.hashCode()) + "_" + currentPath;
                    } catch (Exception e7) {
                        // A null display name also ends up here: isEmpty throws
                        // NullPointerException, which is caught, so the key stays empty.
                        e7.printStackTrace();
                    }
                }
                thumbnailLoader.defaultKey = str3;
                // When a cached file exists, nothing is decoded; the kind-2 runnable on the UI
                // thread shows the file instead.
                if (new File(thumbnailLoader.defaultKey).exists()) {
                    activity.runOnUiThread(new DispatchRunnable(this, 2));
                } else {
                    // The screen width and height are the bounds handed to fitSize for the sampled
                    // decode.
                    int i = NullChecks.getScreenSize(activity).x;
                    int i2 = NullChecks.getScreenSize(activity).y;
                    Bitmap decodeUri = null;
                    // break decode leaves this block with decodeUri still null, so nothing is
                    // written. The finally blocks still close the streams first.
                    decode:
                    {
                        Bitmap decoded;
                        if (!thumbnailLoader.ready) {
                            final Uri parse = Uri.parse(thumbnailLoader.currentPath);
                            try {
                                // If openFileDescriptor returns null, decoding is skipped. An
                                // exception from it or from closing is caught by the outer catch.
                                ParcelFileDescriptor openFileDescriptor = activity.getContentResolver().openFileDescriptor(parse, "r");
                                if (openFileDescriptor != null) {
                                    FileInputStream inputStream = new FileInputStream(openFileDescriptor.getFileDescriptor());
                                    try {
                                        byte[] bytes = ImageUtils.readBytes(inputStream);
                                        if (bytes == null) {
                                            break decode;
                                        }
                                        HeifCoder coder = new HeifCoder();
                                        // Bytes that HeifCoder does not accept give no bitmap
                                        // rather than an error.
                                        if (coder.isSupportedImage(bytes)) {
                                            Size size = coder.getSize(bytes);
                                            Size target;
                                            // When getSize or fitSize returns null, the image is
                                            // decoded at full size instead of sampled.
                                            if (size != null) {
                                                target = ImageUtils.fitSize(size.getWidth(), size.getHeight(), i, i2);
                                            } else {
                                                target = null;
                                            }
                                            if (target != null) {
                                                decoded = coder.decodeSampled(bytes, target.getWidth(), target.getHeight());
                                            } else {
                                                decoded = coder.decode(bytes);
                                            }
                                        } else {
                                            decoded = null;
                                        }
                                    } catch (NoSuchMethodError | NoClassDefFoundError | UnsatisfiedLinkError | Exception e) {
                                        e.printStackTrace();
                                        decoded = null;
                                    } finally {
                                        // Both the stream and the descriptor are closed on every
                                        // path, including break and caught errors.
                                        inputStream.close();
                                        openFileDescriptor.close();
                                    }
                                    if (decoded != null) {
                                        decodeUri = decoded;
                                    }
                                }
                            } catch (Exception e8) {
                                e8.printStackTrace();
                            }
                        } else {
                            String str4 = thumbnailLoader.currentPath;
                            // A blank path only logs, and decodeUri stays null.
                            if (str4.trim().isEmpty()) {
                                Log.e("eeee", "bad uri");
                            } else {
                                File file = new File(str4);
                                // A missing file is skipped silently, leaving nothing to write.
                                if (file.exists()) {
                                    Log.e("eeee", "file exist");
                                    try {
                                        FileInputStream inputStream = new FileInputStream(file.getAbsolutePath());
                                        try {
                                            byte[] bytes = ImageUtils.readBytes(inputStream);
                                            if (bytes == null) {
                                                break decode;
                                            }
                                            // Same decode steps as the URI branch, but only the
                                            // file stream needs closing.
                                            HeifCoder coder = new HeifCoder();
                                            if (coder.isSupportedImage(bytes)) {
                                                Size size = coder.getSize(bytes);
                                                Size target;
                                                if (size != null) {
                                                    target = ImageUtils.fitSize(size.getWidth(), size.getHeight(), i, i2);
                                                } else {
                                                    target = null;
                                                }
                                                if (target != null) {
                                                    decoded = coder.decodeSampled(bytes, target.getWidth(), target.getHeight());
                                                } else {
                                                    decoded = coder.decode(bytes);
                                                }
                                            } else {
                                                decoded = null;
                                            }
                                        } catch (NoSuchMethodError | NoClassDefFoundError | UnsatisfiedLinkError | Exception e) {
                                            e.printStackTrace();
                                            decoded = null;
                                        } finally {
                                            inputStream.close();
                                        }
                                        if (decoded != null) {
                                            decodeUri = decoded;
                                        }
                                    } catch (Exception e9) {
                                        e9.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    // Only a successful decode writes the cache file, at JPEG quality 85, to the
                    // defaultKey path. A later kind-3 run for the same path then finds it at the
                    // exists check.
                    if (decodeUri != null) {
                        try {
                            File file2 = new File(((ThumbnailLoader) payload).defaultKey);
                            FileOutputStream fileOutputStream = new FileOutputStream(file2);
                            try {
                                decodeUri.compress(Bitmap.CompressFormat.JPEG, 85, fileOutputStream);
                                fileOutputStream.flush();
                            } finally {
                                fileOutputStream.close();
                            }
                        } catch (Exception e10) {
                            e10.printStackTrace();
                        }
                    }
                }
                return;
            case 4:
                OwnerCallback ownerCallback = (OwnerCallback) payload;
                // The cropped image is shown only when isUnchecked is true for the path.
                if (((ThumbnailLoader) ownerCallback.owner).isUnchecked(((ThumbnailLoader) ownerCallback.owner).currentPath)) {
                    RequestBuilder request = (RequestBuilder) Glide.with(((ThumbnailLoader) ownerCallback.owner).activity.getApplicationContext()).load(((ThumbnailLoader) ownerCallback.owner).defaultKey).centerCrop();
                    request.into(((ThumbnailLoader) ownerCallback.owner).currentView);
                }
                // Runs whether or not the image was shown, so loading is reset and loadNext is
                // called after every kind-4 job.
                Object obj = ownerCallback.owner;
                ((ThumbnailLoader) obj).getClass();
                ((ThumbnailLoader) obj).loading = false;
                ((ThumbnailLoader) obj).loadNext();
                return;
            case 5:
                ((ImageConversionService) ((TaskHolder) payload).target).stopSelf();
                return;
            case 6:
                ((ImageConversionService) ((TaskHolder) payload).target).stopSelf();
                return;
            case 7:
                InterstitialAdManager.loadInterstitial(((InterstitialContentCallback) payload).activity);
                return;
            default:
                // Any kind other than 0 to 7, for example 8, lands here. The AdHelper's secondary
                // field must hold an Activity, or the cast throws.
                StartAppInterstitial.load((Activity) ((AdHelper) payload).secondary);
                return;
        }

    }

    /**
     * Arguments come payload first, then kind, as in new DispatchRunnable(this, 2).
     */
    public DispatchRunnable(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

}
