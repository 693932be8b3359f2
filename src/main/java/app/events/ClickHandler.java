/*
 * Tapping the back bar puts the album list back into the albums page's shared RecyclerView.
 */
package app.events;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.converter.AlbumFolderFragment;

/**
 * The albums page's back bar (kind 4): leaves the open album's grid and shows the album list
 * again.
 */
public final class ClickHandler implements View.OnClickListener {
    public final AlbumFolderFragment fragment;
    public final int kind;

    public ClickHandler(AlbumFolderFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AlbumFolderFragment fragment = this.fragment;
        ((LinearLayout) fragment.binding.extra).setVisibility(View.GONE);
        // The grid's layout manager is replaced with a vertical list before the album adapter
        // returns, so the albums do not render in grid columns.
        RecyclerView recyclerView = (RecyclerView) fragment.binding.handler;
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(fragment.albumAdapter);
        // The fragment's selection flag is reset along with the view.
        fragment.hasSelection = false;
    }
}
