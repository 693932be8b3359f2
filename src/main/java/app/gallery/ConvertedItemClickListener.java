/*
 * Handles a tap on a converted-file row. Outside selection mode it opens the file, PDFs in
 * PDFReader and other files in ImageViewerActivity; in selection mode it toggles the row's
 * selection in the shared store.
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.callbacks.SharedCallback;
import app.conversion.SelectionManager;
import app.converter.RecentAlbumObserver;
import ui.BaseFragment;
import app.model.ConvertedFile;
import media.MediaItem;
import app.state.AppState;

import zalbezo.avif.image.viewer.converter.pdf.ImageViewerActivity;
import zalbezo.avif.image.viewer.converter.pdf.PDFReader;

import java.util.ArrayList;

public final class ConvertedItemClickListener implements View.OnClickListener {
    public final ConvertedFile item;
    public final ConvertedViewHolder holder;
    public final ConvertedAdapter owner;

    public ConvertedItemClickListener(ConvertedAdapter convertedAdapter, ConvertedFile convertedFile, ConvertedViewHolder convertedViewHolder) {
        this.owner = convertedAdapter;
        this.item = convertedFile;
        this.holder = convertedViewHolder;
    }

    @Override
    public final void onClick(View view) {
        SelectionManager selectionManager = AppState.selection;
        ConvertedFile item = this.item;
        if (!selectionManager.selectionMode) {
            ConvertedAdapter convertedAdapter = this.owner;
            RecentAlbumObserver convertedAdapterCallback = (RecentAlbumObserver) convertedAdapter.selectionManager;
            // Nothing opens while the adapter's selectionManager or the item is null.
            if (convertedAdapterCallback != null) {
                this.holder.position();
                if (item != null) {
                    BaseFragment fragment = convertedAdapterCallback.fragment;
                    if (item.isPdf) {
                        Uri parse = Uri.parse(item.path);
                        fragment.getClass();
                        Intent intent = new Intent(fragment.getHostContext(), PDFReader.class);
                        // The reader gets the URI parsed from the stored path, a flag saying it
                        // came from a URI, and the item's preference string.
                        intent.putExtra("file_uri", parse);
                        intent.putExtra("from_uri", true);
                        intent.putExtra("pref_string", item.prefString);
                        fragment.launch(intent);
                    } else {
                        // The image is published to the shared AppState as a one-item list at
                        // index 0 before the viewer is launched.
                        MediaItem mediaItem = new MediaItem(item.path);
                        ArrayList inputFiles = new ArrayList();
                        inputFiles.add(mediaItem);
                        AppState imageHolder = AppState.getInstance();
                        imageHolder.images = inputFiles;
                        AppState.getInstance().currentIndex = 0;
                        Intent intent2 = new Intent(fragment.getHostContext(), ImageViewerActivity.class);
                        intent2.putExtra("from_converted", true);
                        // The comparison includes the dot and ignores case, so a file with
                        // extension ".AVIF" is sent with other_format false and one with ".png"
                        // with true.
                        if (item.extension.equalsIgnoreCase(".avif")) {
                            intent2.putExtra("other_format", false);
                        } else {
                            intent2.putExtra("other_format", true);
                        }
                        fragment.launch(intent2);
                    }
                } else {
                    convertedAdapterCallback.getClass();
                }
            }
        } else {
            // The new state is the opposite of the current one. The path serves as the key, with a
            // fresh MediaItem as the stored value.
            boolean notSelected = !selectionManager.isSelected(item.path);
            SelectionManager selectionStorage = AppState.selection;
            String path = item.path;
            selectionStorage.setSelected(path, new MediaItem(path), notSelected, new SharedCallback(this, 15));
        }
    }
}
