/*
 * Tracks multi-selection of media items and switches MainActivity's bars and tabs between normal
 * and selection mode. Selections live in a map from a string key to SelectedItem. setSelected adds
 * or removes entries and notifies both the per-item listener and changeListener, while
 * queryIsSelected and isSelected read the map. enterSelectionMode and exitSelectionMode flip
 * selectionMode and reconfigure the activity held by their listener, and exit also empties the map
 * and releases resourceHandle. setSelected does not turn selection mode on, so queryIsSelected
 * reports false until enterSelectionMode has run.
 */
package app.conversion;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.ui.listeners.ConversionTypeListener;
import app.ui.listeners.MainActivityCallbacks;
import views.ActivityBinding;
import zalbezo.avif.image.viewer.converter.pdf.MainActivity;
import zalbezo.avif.image.viewer.converter.pdf.R;
import media.MediaItem;
import support.ResourceHandle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class SelectionManager {

    /**
     * Holds only entries whose flag is true, because setSelected removes the key instead of
     * storing false; a present key therefore means selected.
     */
    public final HashMap selectedItems = new HashMap();
    public boolean selectionMode = false;
    public MainActivityCallbacks changeListener;
    public MainActivityCallbacks exitListener;
    public ConversionTypeListener enterListener;
    public ResourceHandle resourceHandle;

    public final void queryIsSelected(
            String key,
            SelectionListener listener) {

        // Outside selection mode every item reads as unselected, whatever the map holds.
        if (selectionMode) {

            if (isSelected(String.valueOf(key))) {
                listener.onSelectionChanged(true);
            } else {
                listener.onSelectionChanged(false);
            }

        } else {
            listener.onSelectionChanged(false);
        }
    }

    public final boolean isSelected(String key) {

        HashMap map = this.selectedItems;

        if (map == null) {
            return false;
        }

        // A missing key yields false instead of failing on the cast of a null lookup.
        if (map.size() == 0 || map.get(key) == null) {
            return false;
        } else {
            return ((SelectedItem) map.get(key)).selected;
        }
    }

    /**
     * Reverses enterSelectionMode step by step and then releases resourceHandle. A failing release
     * is printed and swallowed, after the UI has already been reset.
     */
    public final void exitSelectionMode() {

        HashMap map = this.selectedItems;
        if (map != null) {
            map.clear();
        }

        this.selectionMode = false;

        MainActivityCallbacks listener = this.exitListener;

        if (listener != null) {

            MainActivity a = listener.activity;

            a.binding.mainBar.setVisibility(View.VISIBLE);

            a.binding.bottomBar.setVisibility(View.VISIBLE);

            a.binding.selectionBar.setVisibility(View.GONE);

            a.binding.selectionExtraBar.setVisibility(View.GONE);

            // ===== Title reset =====
            if (a.actionBar() != null) {
                String title = a.context.getString(R.string.app_name);
                // The app name becomes the title of the support action bar again.
                a.actionBar().setTitle(title);
            }

            // ===== Menu refresh =====
            a.invalidateOptionsMenu();

            ActivityBinding binding = a.binding;

            ViewPager2 viewPager = binding.viewPager;

            // Swipe is turned back on and the two tabs other than the current page become
            // clickable again. There must be at least three tabs, because each getTabAt result is
            // dereferenced directly.
            if (viewPager != null && binding.tabLayout != null) {
                ViewPager2 vp = a.binding.viewPager;
                TabLayout tl = a.binding.tabLayout;

                vp.setUserInputEnabled(true);

                // Page 0 re-enables tabs 1 and 2, page 1 re-enables tabs 0 and 2, and any other
                // page re-enables tabs 0 and 1.
                if (vp.getCurrentItem() == 0) {

                    tl.getTabAt(1)
                            .view.setClickable(true);

                    tl.getTabAt(2)
                            .view.setClickable(true);

                } else if (vp.getCurrentItem() == 1) {

                    tl.getTabAt(0)
                            .view.setClickable(true);

                    tl.getTabAt(2)
                            .view.setClickable(true);

                } else {

                    tl.getTabAt(0)
                            .view.setClickable(true);

                    tl.getTabAt(1)
                            .view.setClickable(true);
                }
            }
        }

        ResourceHandle h = this.resourceHandle;
        if (h == null) {
            return;
        }

        try {
            h.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new list on each call, and its order follows HashMap iteration, not the order of
     * selection.
     */
    public final ArrayList getSelectedItems() {
        ArrayList items = new ArrayList();

        HashMap map = this.selectedItems;

        if (map == null) {
            return items;
        }

        for (SelectedItem item : (Collection<SelectedItem>) map.values()) {
            items.add(item.item);
        }

        return items;
    }

    /**
     * Keeps the user on the current page: the ViewPager stops swiping and the two other tabs stop
     * responding to clicks, which is the opposite of exitSelectionMode.
     */
    public final void enterSelectionMode() {
        this.selectionMode = true;

        ConversionTypeListener listener = this.enterListener;

        if (listener != null) {

            MainActivity a = listener.activity;

            a.binding.mainBar.setVisibility(View.GONE);

            a.binding.selectionBar.setVisibility(View.VISIBLE);



            // The extra selection bar appears only on page 2, where it replaces the bottom bar.
            // exitSelectionMode hides it and shows the bottom bar again on every page.
            if (a.binding.viewPager
                    .getCurrentItem() != 2) {

                a.binding.selectionExtraBar
                        .setVisibility(View.GONE);

            } else {

                a.binding.selectionExtraBar
                        .setVisibility(View.VISIBLE);

                a.binding.bottomBar
                        .setVisibility(View.GONE);
            }

            ActivityBinding binding =
                    a.binding;

            ViewPager2 viewPager =
                    binding.viewPager;

            if (viewPager != null
                    && binding.tabLayout != null) {

                ViewPager2 vp =
                                a.binding.viewPager;

                TabLayout tl =
                                a.binding.tabLayout;

                vp.setUserInputEnabled(false);

                if (vp.getCurrentItem() == 0) {

                    tl.getTabAt(1)
                            .view.setClickable(false);

                    tl.getTabAt(2)
                            .view.setClickable(false);

                } else if (vp.getCurrentItem() == 1) {

                    tl.getTabAt(0)
                            .view.setClickable(false);

                    tl.getTabAt(2)
                            .view.setClickable(false);

                } else {

                    tl.getTabAt(0)
                            .view.setClickable(false);

                    tl.getTabAt(1)
                            .view.setClickable(false);
                }
            }
        }
    }

    /**
     * Selecting stores a new SelectedItem under key and replaces any earlier one. Deselecting
     * removes the key, and removing a key that is absent is harmless. In both cases the listener
     * hears the new state first, and then changeListener updates the count, so the count already
     * includes this change.
     */
    public final void setSelected(
            String key,
            MediaItem item,
            boolean selected,
            SelectionListener listener) {

        HashMap map = this.selectedItems;

        if (!selected) {

            map.remove(key);

            listener.onSelectionChanged(false);

            MainActivityCallbacks callback = this.changeListener;
            if (callback != null) {
                callback.updateSelectionCount();
            }

        } else {

            map.put(
                    key,
                    new SelectedItem(item, selected));

            listener.onSelectionChanged(true);

            MainActivityCallbacks callback = this.changeListener;
            if (callback != null) {
                callback.updateSelectionCount();
            }
        }
    }

}
