/*
 * Gives the tab fragments a single base over the androidx Fragment lifecycle. onCreate copies the
 * arguments. The framework's onCreateView records the view's lifecycle owner and then calls the
 * two-argument onCreateView that subclasses override. onDestroyView clears that owner, and
 * onResume calls onShown. The remaining methods pass straight through to the Fragment calls they
 * wrap.
 */
package ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

/**
 * The base of the main screen's tab fragments, over androidx Fragment. The shrunk code names it
 * app.fragment.BaseFragment, app.fragments.BaseFragment and ui.BaseFragment. The fragments build
 * their view in the two-argument onCreateView, reached from the real one; arguments and
 * viewLifecycleOwner mirror getArguments() and getViewLifecycleOwner() for them, and onShown() is
 * the fragment's onResume.
 */
public class BaseFragment extends Fragment {
    public Bundle arguments;
    public LifecycleOwner viewLifecycleOwner;
    public boolean superCalled;
    public LayoutInflater cachedInflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are copied once here, so the field keeps what getArguments returned when
        // the fragment was created.
        this.arguments = getArguments();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view's lifecycle owner exists from here until onDestroyView.
        this.viewLifecycleOwner = getViewLifecycleOwner();
        // The base two-argument version returns null, which means a fragment that does not
        // override it has no view.
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is cleared once the view is gone, so code that reads it afterwards sees null
        // rather than an owner that has ended.
        this.viewLifecycleOwner = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onShown runs after the framework's own resume work has finished.
        onShown();
    }

    /**
     * Called each time the fragment is resumed.
     */
    public void onShown() {
        // The flag is only set here, so an override that does not call super leaves it false.
        this.superCalled = true;
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public Context getHostContext() {
        return getContext();
    }

    public LayoutInflater createInflater(Bundle savedInstanceState) {
        return onGetLayoutInflater(savedInstanceState);
    }

    public void launch(Intent intent) {
        startActivity(intent);
    }
}
