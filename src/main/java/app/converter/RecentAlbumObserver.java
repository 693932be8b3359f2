package app.converter;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.gallery.ConvertedAdapter;

public final class RecentAlbumObserver implements Observer {
    /**
     * Fills the converted-items list from observed updates.
     */
    public final ConvertedFragment fragment;

    @Override
    public final void onChanged(Object value) {
        ArrayList list = (ArrayList) value;
        // A null update changes nothing, and the progress bar stays visible.
        if (list != null) {
            ConvertedFragment convertedFragment = this.fragment;
            convertedFragment.items = list;
            ((ProgressBar) convertedFragment.binding.progressBar).setVisibility(8);
            ConvertedAdapter convertedAdapter = convertedFragment.converter;
            // With an existing adapter, swap its items and notify, then post a follow-up to run
            // after the RecyclerView handles the change.
            if (convertedAdapter != null) {
                convertedAdapter.setItems(list);
                convertedFragment.converter.notifyChanged();
                ((RecyclerView) convertedFragment.binding.recyclerView).post(new DispatchRunnable(convertedFragment, 0));
            } else {
                FragmentActivity activity = convertedFragment.getActivity();
                // On the first update, create the adapter with a vertical layout and the
                // fragment's selection listener.
                convertedFragment.converter = convertedAdapter = new ConvertedAdapter(activity, list, 0);
                convertedAdapter.selectionManager = convertedFragment.listener;
                RecyclerView recyclerView = (RecyclerView) convertedFragment.binding.recyclerView;
                convertedFragment.getActivity();
                recyclerView.setLayoutManager(new LinearLayoutManager(convertedFragment.getActivity(), 1, false));
                ((RecyclerView) convertedFragment.binding.recyclerView).setAdapter(convertedFragment.converter);
            }
            // The empty text shows only when the list has no items.
            if (list.size() >= 1) {
                ((TextView) convertedFragment.binding.emptyText).setVisibility(8);
            } else {
                ((TextView) convertedFragment.binding.emptyText).setVisibility(0);
            }
        }
    }

    public RecentAlbumObserver(ConvertedFragment convertedFragment) {
        this.fragment = convertedFragment;
    }
}
