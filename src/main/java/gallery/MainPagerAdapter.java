/*
 * Supplies the main ViewPager2 with a fixed set of three pages, creating a new fragment whenever
 * the pager asks for one.
 */
package gallery;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.converter.AlbumFolderFragment;
import app.converter.AlbumImagesFragment;
import app.converter.ConvertedFragment;
import zalbezo.avif.image.viewer.converter.pdf.MainActivity;

/**
 * The three pages of the main screen: 0 the device's AVIF images, 1 their albums, 2 the converted
 * files.
 */
public final class MainPagerAdapter extends FragmentStateAdapter {

    public MainPagerAdapter(MainActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        // Every position other than 0 and 1 yields ConvertedFragment; with a count of 3, only
        // position 2 gets there.
        switch (position) {
            case 0:
                return new AlbumImagesFragment();
            case 1:
                return new AlbumFolderFragment();
            default:
                return new ConvertedFragment();
        }
    }

    @Override
    public int getItemCount() {
        // A fixed count, so the page indexes stay 0 to 2.
        return 3;
    }
}
