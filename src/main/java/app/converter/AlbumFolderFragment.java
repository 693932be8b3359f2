/*
 * Shows device albums as a vertical list and, once one is chosen, that album's images in a
 * three-column grid in the same RecyclerView. onCreateView checks every required child view,
 * builds the DataHolder binding, fetches GalleryViewModel, asks AccessHelper for access and
 * observes the view model's folders LiveData. AlbumFragmentHandler instances do the rest: they
 * take the access result, refresh albums and the list adapter on each folders update, and launch
 * the viewer on item clicks. The handler reads the albums, hasSelection and selectedIndex fields
 * to reopen the chosen album after each update.
 */
package app.converter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.RefreshTask;
import app.events.ClickHandler;
import ui.BaseFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import app.gallery.GalleryAdapter;
import pages.PageHolder;
import app.model.Album;
import androidx.lifecycle.ViewModelProvider;
import app.storage.DataHolder;
import app.access.AccessHelper;
import viewmodel.GalleryViewModel;
import views.ViewLookup;

import zalbezo.avif.image.viewer.converter.pdf.MainActivity;
import zalbezo.avif.image.viewer.converter.pdf.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumFolderFragment
extends BaseFragment {
    /**
     * Holds the latest folders list, assigned by AlbumFragmentHandler.onChanged; openAlbum reads
     * Album entries from it by index.
     */
    public ArrayList albums = new ArrayList();
    /**
     * Item callback for the album list adapter. imageClickListener does the same job for the image
     * grid built in openAlbum.
     */
    public final AlbumFragmentHandler albumClickListener;
    public GalleryAdapter albumAdapter;
    public DataHolder binding;
    public GalleryAdapter gridAdapter;
    public final AlbumFragmentHandler imageClickListener;
    /**
     * Set once an album is opened. While it is true, each folders update calls
     * openAlbum(selectedIndex), so the grid stays on screen instead of the list.
     */
    public boolean hasSelection;
    public int selectedIndex = 0;
    public GalleryViewModel viewModel;

    public AlbumFolderFragment() {
        super();
        this.albumClickListener = new AlbumFragmentHandler(this);
        this.imageClickListener = new AlbumFragmentHandler(this);
    }

    /**
     * Does nothing when albums is null or empty, or when index is not below its size. Otherwise it
     * replaces the RecyclerView's adapter and layout manager with a GalleryAdapter over that
     * album's images and a three-column grid.
     */
    public final void openAlbum(int index) {
        ArrayList list = this.albums;
        if (list != null && !list.isEmpty() && index < this.albums.size()) {
            FragmentActivity activity = this.getActivity();
            List images = ((Album) this.albums.get(index)).images;
            this.gridAdapter = new GalleryAdapter(activity, images, 1);
            this.gridAdapter.itemCallback = this.imageClickListener;
            RecyclerView recyclerView = (RecyclerView) this.binding.handler;
            this.getContext();
            recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
            ((RecyclerView) this.binding.handler).setAdapter(this.gridAdapter);
            ((LinearLayout) this.binding.extra).setVisibility(View.VISIBLE);
            // The back bar is shown, and the title reads .../ plus the album name; an album named
            // Camera gives .../Camera.
            String title = ".../" + ((Album) this.albums.get(index)).name;
            ((TextView) this.binding.status).setText(title);
            this.hasSelection = true;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.fragment_avif_image_folder, viewGroup, false);
        // Each lookup stores its id first. If a view is missing, control falls through to the end
        // and throws with that id's resource name, e.g. progress_bar when the progress bar is
        // absent.
        int id = R.id.album_title;
        TextView albumTitle = (TextView) ViewLookup.findChildView(view, R.id.album_title);
        if (albumTitle != null) {
            id = R.id.back;
            LinearLayout back = (LinearLayout) ViewLookup.findChildView(view, R.id.back);
            if (back != null) {
                id = R.id.no_image_found;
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
                                this.binding = new DataHolder((RelativeLayout) view, albumTitle, back, noImageFound, progressBar, progressBarText, recyclerView, 17);
                                this.viewModel = new ViewModelProvider((ViewModelStoreOwner) this).get(GalleryViewModel.class);
                                // Only when the host is MainActivity are a PageHolder and a
                                // RefreshTask wrapping this fragment stored in its secondPage and
                                // secondRefresher fields.
                                if (this.getActivity() instanceof MainActivity) {
                                    ((MainActivity) this.getActivity()).secondPage = new PageHolder(this, 16);
                                    ((MainActivity) this.getActivity()).secondRefresher = new RefreshTask(this, 14);
                                }
                                // AlbumFragmentHandler's onToggled starts a background
                                // DispatchTask on the view model when given true, and finishes the
                                // activity when given false.
                                AccessHelper.requestAccess(this.getActivity(), new AlbumFragmentHandler(this));
                                GalleryViewModel model = this.viewModel;
                                // Creates folders lazily with an empty list posted, so the
                                // observer's first call gets a non-null empty list. postValue
                                // delivers it later on the main thread.
                                if (model.folders == null) {
                                    model.folders = new MutableLiveData();
                                    ArrayList emptyList = new ArrayList();
                                    model.folders.postValue(emptyList);
                                }
                                LiveData albumsData = model.folders;
                                LifecycleOwner owner = this.viewLifecycleOwner;
                                // Fails fast when there is no view lifecycle owner. Observing with
                                // that owner stops updates once the view is destroyed.
                                if (owner == null) {
                                    throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
                                }
                                albumsData.observe(owner, new AlbumFragmentHandler(this));
                                ((LinearLayout) this.binding.extra).setOnClickListener(new ClickHandler(this, 4));
                                DataHolder holder = this.binding;
                                RelativeLayout root;
                                // Both branches return holder.name cast to RelativeLayout, so kind
                                // does not change the result.
                                switch (holder.kind) {
                                    case 16:
                                        root = (RelativeLayout) holder.name;
                                        break;
                                    default:
                                        root = (RelativeLayout) holder.name;
                                        break;
                                }
                                return root;
                            }
                        }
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
