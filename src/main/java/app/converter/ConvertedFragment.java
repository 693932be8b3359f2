/*
 * Shows the list of converted images. The view needs three child views, and the list data comes
 * from the activity's shared MainViewModel through its convertedFiles LiveData, which is observed
 * for as long as the view lives. Each time the fragment is shown, a saved converted_update flag
 * triggers one refresh of that model and is then cleared. Building the view also hands
 * MainActivity three holder objects that point back to this fragment.
 */
package app.converter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdHelper;

import databinding.FragmentConvertedBinding;

import app.gallery.ConvertedAdapter;
import app.ui.ScreenHelpers;

import ui.BaseFragment;

import zalbezo.avif.image.viewer.converter.pdf.MainActivity;
import zalbezo.avif.image.viewer.converter.pdf.R;

import handlers.RefreshHandler;

import jobs.FragmentJob;

import androidx.lifecycle.ViewModelProvider;

import tasks.TaskHolder;

import viewmodel.MainViewModel;

import views.ViewLookup;

import java.util.ArrayList;

public class ConvertedFragment extends BaseFragment {
    /**
     * Set in onCreateView once all three child views are found, and null before that.
     */
    public FragmentConvertedBinding binding;

    public ArrayList items = new ArrayList();
    public MainViewModel viewModel;
    public final RecentAlbumObserver listener = new RecentAlbumObserver(this);
    public ConvertedAdapter converter;

    /**
     * Reads the flag from the app's private preferences file, named after the package. If the key
     * was never written, the default false means no refresh. Clearing the flag right after the
     * refresh stops later onShown calls from refreshing again until the flag is set anew.
     */
    @Override // ui.BaseFragment
    public final void onShown() {
        if (getHostActivity() != null) {
            if (getHostActivity().getSharedPreferences(getHostActivity().getPackageName(), Context.MODE_PRIVATE).getBoolean("converted_update", false)) {
                this.viewModel.refresh(getHostActivity());
                ScreenHelpers.setConvertedUpdate(getHostActivity(), false);
            }
        }
        this.superCalled = true;
    }

    @Override // ui.BaseFragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }


    @Override // ui.BaseFragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The inflater is created once and reused for later views.
        if (this.cachedInflater == null) {
            this.cachedInflater = createInflater(null);
        }
        View inflate = this.cachedInflater.inflate(R.layout.fragment_converted, viewGroup, false);
        // i always holds the ID being looked up, so the exception at the end names the first view
        // that was missing. For example, a layout without the progress bar fails with the resource
        // name of progress_bar.
        int i = R.id.converter_rv;
        RecyclerView recyclerView = (RecyclerView) ViewLookup.find(inflate, R.id.converter_rv);
        if (recyclerView != null) {
            i = R.id.no_selected_image;
            TextView textView = (TextView) ViewLookup.find(inflate, R.id.no_selected_image);
            if (textView != null) {
                i = R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) ViewLookup.find(inflate, R.id.progress_bar);
                if (progressBar != null) {
                    this.binding = new FragmentConvertedBinding((RelativeLayout) inflate, recyclerView, textView, progressBar);
                    new AdHelper(getHostActivity(), 23);
                    if (getHostActivity() instanceof MainActivity) {
                        ((MainActivity) getHostActivity()).thirdPage = new TaskHolder(this);
                        ((MainActivity) getHostActivity()).thirdRefresher = new RefreshHandler(this, 17);
                        ((MainActivity) getHostActivity()).spareHelper = new FragmentJob(this, 15);
                    }
                    if (getHostActivity() != null) {
                        // With the activity as owner, the provider returns the same MainViewModel
                        // instance to every fragment of that activity, so they share its data.
                        this.viewModel = new ViewModelProvider((ViewModelStoreOwner) getHostActivity()).get(MainViewModel.class);
                        this.viewModel.refresh(getHostContext());
                        MainViewModel model = this.viewModel;
                        // When convertedFiles is still null it is created here and given an empty
                        // list, so the observer below has a LiveData to attach to. postValue
                        // delivers that list later on the main thread.
                        if (model.convertedFiles == null) {
                            model.convertedFiles = new MutableLiveData();
                            ArrayList list = new ArrayList();
                            model.convertedFiles.postValue(list);
                        }
                        // Observing through the view lifecycle owner stops updates when the view
                        // is destroyed, even if the fragment itself lives on.
                        model.convertedFiles.observe(this.viewLifecycleOwner, new RecentAlbumObserver(this));
                    }
                    return this.binding.root;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

}
