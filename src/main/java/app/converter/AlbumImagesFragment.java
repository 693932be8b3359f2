/*
 * Shows every image from GalleryViewModel's images LiveData in a three-column grid. onCreateView
 * checks each required child view, builds AlbumImagesBinding, registers page and refresh hooks on
 * MainActivity and requests access through AccessHelper. It then attaches two observers,
 * ImageListHandler and FolderGridObserver, to the same LiveData. Both write the shared images,
 * imageAdapter and binding state: whichever finds imageAdapter null first creates it and its
 * layout manager, and the other only swaps items and notifies. imagesObserver is the item-click
 * callback that opens the viewer.
 */
package app.converter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AlbumImagesBinding;
import ui.BaseFragment;
import androidx.lifecycle.LifecycleOwner;
import app.callbacks.OwnerCallback;
import app.observers.ObserverHandler;
import androidx.lifecycle.ViewModelProvider;
import app.access.AccessHelper;
import viewmodel.GalleryViewModel;
import views.ViewLookup;

import zalbezo.avif.image.viewer.converter.pdf.MainActivity;
import zalbezo.avif.image.viewer.converter.pdf.R;

import java.util.ArrayList;

import app.gallery.GalleryAdapter;

public class AlbumImagesFragment extends BaseFragment {
    public GalleryViewModel viewModel;

    public AlbumImagesBinding binding;

    /**
     * Shared by both observers and by FolderGridObserver.selectAll. It stays null until the first
     * non-null images update.
     */
    public GalleryAdapter imageAdapter;

    public ArrayList images = new ArrayList();

    /**
     * Set only by FolderGridObserver, when it builds the adapter together with GridSpanSizeLookup.
     */
    public GridLayoutManager gridLayoutManager;

    /**
     * Item-click callback for imageAdapter. It is a separate instance from the ImageListHandler
     * registered as an observer.
     */
    public final ImageListHandler imagesObserver = new ImageListHandler(this);

    public AlbumImagesFragment() {
        super();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.fragment_avif_images, viewGroup, false);
        // id tracks the view being looked up, so the final exception names the first missing one,
        // e.g. recent_avif_rv if the RecyclerView is absent.
        int id = R.id.no_image_found;
        TextView noImageFound = (TextView) ViewLookup.findChildView(view, R.id.no_image_found);
        if (noImageFound != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewLookup.findChildView(view, R.id.progress_bar);
            if (progressBar != null) {
                id = R.id.progress_bar_text;
                TextView progressBarText = (TextView) ViewLookup.findChildView(view, R.id.progress_bar_text);
                if (progressBarText != null) {
                    id = R.id.recent_avif_rv;
                    RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildView(view, R.id.recent_avif_rv);
                    if (recyclerView != null) {
                        this.binding = new AlbumImagesBinding((RelativeLayout) view, noImageFound, progressBar, progressBarText, recyclerView);
                        this.viewModel = new ViewModelProvider((ViewModelStoreOwner) this).get(GalleryViewModel.class);
                        // Only when the host is MainActivity, a FolderGridObserver becomes
                        // firstPage and an OwnerCallback becomes firstRefresher. These are
                        // separate from the observer instances registered below.
                        if (this.getActivity() instanceof MainActivity) {
                            ((MainActivity) this.getActivity()).firstPage = new FolderGridObserver(this);
                            ((MainActivity) this.getActivity()).firstRefresher = new OwnerCallback(this);
                        }
                        // An ObserverHandler is given the access result.
                        AccessHelper.requestAccess(this.getActivity(), new ObserverHandler(this));
                        GalleryViewModel model = this.viewModel;
                        // Creates images lazily with an empty list posted, so the observers first
                        // get a non-null empty list.
                        if (model.images == null) {
                            model.images = new MutableLiveData();
                            ArrayList emptyList = new ArrayList();
                            model.images.postValue(emptyList);
                        }
                        LiveData imagesData = model.images;
                        LifecycleOwner owner = this.viewLifecycleOwner;
                        // Both observers are bound to the view lifecycle, so they stop getting
                        // updates once the view is destroyed.
                        if (owner == null) {
                            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
                        }
                        imagesData.observe(owner, new ImageListHandler(this));
                        GalleryViewModel sameModel = this.viewModel;
                        // This repeats the lazy setup. images already exists by this point, so it
                        // only fetches the same LiveData for the second observer.
                        if (sameModel.images == null) {
                            sameModel.images = new MutableLiveData();
                            ArrayList emptyList = new ArrayList();
                            sameModel.images.postValue(emptyList);
                        }
                        LiveData gridData = sameModel.images;
                        LifecycleOwner gridOwner = this.viewLifecycleOwner;
                        if (gridOwner == null) {
                            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
                        }
                        gridData.observe(gridOwner, new FolderGridObserver(this));
                        return this.binding.root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }


}
