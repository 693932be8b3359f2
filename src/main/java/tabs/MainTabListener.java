/*
 * Refreshes the search item whenever a tab is chosen, by calling
 * MainActivity.updateSearchVisibility. It keeps no state of its own beyond the activity it calls
 * back into.
 */
package tabs;

import com.google.android.material.tabs.TabLayout;

import zalbezo.avif.image.viewer.converter.pdf.MainActivity;

/**
 * Keeps the search item in step with the selected tab (it shows on the Converted tab only).
 */
public final class MainTabListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    public MainTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.updateSearchVisibility();
    }

    /**
     * Leaving a tab needs no work, because the newly chosen tab's onTabSelected updates the item.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Choosing the same tab again also refreshes the item, so it is right even when the tab did
     * not change.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        activity.updateSearchVisibility();
    }
}
