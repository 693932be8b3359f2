/*
 * Listens to the search item's action view. Expanding hides every other menu item; collapsing
 * clears the query and asks for the menu to be rebuilt.
 */
package search;

import android.view.Menu;
import android.view.MenuItem;

import zalbezo.avif.image.viewer.converter.pdf.MainActivity;

/**
 * The search item's expand and collapse: while the search field is open the other menu items are
 * hidden; closing it clears the name filter and rebuilds the menu.
 */
public final class SearchExpandListener implements MenuItem.OnActionExpandListener {
    public final MainActivity activity;
    public final int kind;
    public final Menu menu;

    public SearchExpandListener(MainActivity activity, int kind, Menu menu) {
        this.activity = activity;
        this.kind = kind;
        this.menu = menu;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Every item except the search item itself is hidden, and returning true lets the
        // expansion go ahead.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i) != item) {
                menu.getItem(i).setVisible(false);
            }
        }
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        if (activity.searchView != null) {
            // Submitting an empty query (second argument true) makes the query listener receive
            // "", which clears the filter.
            activity.searchView.setQuery("", true);
        }
        // Rebuilding the menu brings back the items hidden on expand.
        activity.invalidateOptionsMenu();
        return true;
    }
}
