/*
 * Reacts to main-pager page changes by closing an open search when leaving page 2 and letting the
 * activity update the search item.
 */
package paging;

import androidx.viewpager2.widget.ViewPager2;

import zalbezo.avif.image.viewer.converter.pdf.MainActivity;

/**
 * Page changes of the main pager: the search item shows on page 2 only, and an open search is
 * closed when another page comes up.
 */
public final class PageListener extends ViewPager2.OnPageChangeCallback {
    public final MainActivity activity;
    public final int kind;

    public PageListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        // Only a change to a page other than 2 collapses the search, as when swiping from page 2
        // to page 0.
        if (position != 2 && activity.searchItem != null && activity.searchItem.isActionViewExpanded()) {
            activity.searchItem.collapseActionView();
        }
        // Runs on every page change, page 2 included.
        activity.updateSearchVisibility();
    }
}
