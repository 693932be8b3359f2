/*
 * Opens the image viewer on the adapter's current items, starting at the tapped row. The list and
 * index go through the AppState singleton, and only a format flag travels in the intent.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import app.state.AppState;

import zalbezo.avif.image.viewer.converter.pdf.ImageViewerActivity;

import java.util.ArrayList;

/**
 * A tap on a picked file of the converter screen opens the picked files in the image viewer at
 * that file. The files are AVIF for direction 5 and JPG/PNG/WEBP ("other format") for direction 6.
 */
public final class ConverterItemClickListener implements View.OnClickListener {
    public final ConvertedAdapter adapter;
    public final int kind;
    public final ConverterItemViewHolder holder;

    public ConverterItemClickListener(ConvertedAdapter adapter, int kind, ConverterItemViewHolder holder) {
        this.adapter = adapter;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ArrayList items = this.adapter.items;
        int position = this.holder.position();
        // A row that is being removed has no position and opens nothing.
        if (items == null || position < 0 || position >= items.size()) {
            return;
        }
        // The viewer reads its list and start index from AppState, so they are set before the
        // launch.
        AppState state = AppState.getInstance();
        // A copy, so later changes to the adapter's list do not alter what the viewer shows.
        state.images = new ArrayList(items);
        state.currentIndex = position;
        Intent intent = new Intent(this.adapter.context, ImageViewerActivity.class);
        // The flag is true only when AppState.format is 6.
        intent.putExtra("other_format", state.format == 6);
        this.adapter.context.startActivity(intent);
    }
}
