/*
 * Observes a list for ConvertedFragment and keeps its ConvertedAdapter and empty text in step with
 * it. Null values are ignored. Otherwise the list is stored on the fragment and the progress bar
 * is hidden.
 */
package app.converter;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.gallery.ConvertedAdapter;

public final class RecentAlbumObserver implements Observer {
    public final ConvertedFragment fragment;

    @Override
    public final void onChanged(Object value) {
        ArrayList list = (ArrayList) value;
        if (list != null) {
            ConvertedFragment convertedFragment = this.fragment;
            convertedFragment.items = list;
            convertedFragment.binding.progressBar.setVisibility(View.GONE);
            ConvertedAdapter convertedAdapter = convertedFragment.converter;
            // Later updates reuse the adapter through setItems and notifyChanged, then post a
            // DispatchRunnable to run later on the recycler's UI thread.
            if (convertedAdapter != null) {
                convertedAdapter.setItems(list);
                convertedFragment.converter.notifyChanged();
                convertedFragment.binding.recyclerView.post(new DispatchRunnable(convertedFragment, 0));
            } else {
                // The first update builds the adapter with the fragment's listener as
                // selectionManager, on a vertical, non-reversed LinearLayoutManager. No
                // DispatchRunnable is posted on this path.
                FragmentActivity activity = convertedFragment.getActivity();
                convertedFragment.converter = convertedAdapter = new ConvertedAdapter(activity, list, 0);
                convertedAdapter.selectionManager = convertedFragment.listener;
                RecyclerView recyclerView = convertedFragment.binding.recyclerView;
                convertedFragment.getActivity();
                recyclerView.setLayoutManager(new LinearLayoutManager(convertedFragment.getActivity(), 1, false));
                convertedFragment.binding.recyclerView.setAdapter(convertedFragment.converter);
            }
            // The empty text shows only when the list has no items: size 0 shows it, and size 1
            // hides it.
            if (list.size() >= 1) {
                convertedFragment.binding.emptyText.setVisibility(View.GONE);
            } else {
                convertedFragment.binding.emptyText.setVisibility(View.VISIBLE);
            }
        }
    }

    public RecentAlbumObserver(ConvertedFragment convertedFragment) {
        this.fragment = convertedFragment;
    }
}
