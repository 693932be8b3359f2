/*
 * Keeps references to the main screen layout's views, supplied by whoever inflates the layout.
 * Four of the bars are reachable under two field names each. Both names of a pair point to the
 * same view object, so a change made through one name shows through the other.
 */
package views;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * The views of layout activity_main. The selection bars have second names: mainBar is
 * function_control (open image, converter), selectionBar is selection_control, selectionExtraBar is
 * delete_image (shown on the Converted page only) and bottomBar is convert_all.
 */
public final class ActivityBinding {
    public final RelativeLayout root;
    public final RelativeLayout adContainer;
    public final LinearLayout bottomControl;
    public final LinearLayout convertAll;
    public final LinearLayout converter;
    public final LinearLayout deleteImage;
    public final LinearLayout functionControl;
    public final LinearLayout openImage;
    public final LinearLayout selectionControl;
    public final LinearLayout shareImage;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public final LinearLayout mainBar;
    public final LinearLayout selectionBar;
    public final LinearLayout selectionExtraBar;
    public final LinearLayout bottomBar;

    public ActivityBinding(RelativeLayout root, RelativeLayout adContainer, LinearLayout bottomControl,
                           LinearLayout convertAll, LinearLayout converter, LinearLayout deleteImage,
                           LinearLayout functionControl, LinearLayout openImage, LinearLayout selectionControl,
                           LinearLayout shareImage, TabLayout tabLayout, ViewPager2 viewPager) {
        // Every field is final and set only here, so a binding stays tied to the views it was
        // given.
        this.root = root;
        this.adContainer = adContainer;
        this.bottomControl = bottomControl;
        this.convertAll = convertAll;
        this.converter = converter;
        this.deleteImage = deleteImage;
        this.functionControl = functionControl;
        this.openImage = openImage;
        this.selectionControl = selectionControl;
        this.shareImage = shareImage;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        // The alias fields get the same objects as their partners and no views of their own. For
        // example, hiding selectionBar hides selectionControl.
        this.mainBar = functionControl;
        this.selectionBar = selectionControl;
        this.selectionExtraBar = deleteImage;
        this.bottomBar = convertAll;
    }
}
