/*
 * Holds the main screen's list of converted files as LiveData. refresh reloads that list on a
 * background thread through DispatchTask 25.
 */
package viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.conversion.MainThreadExecutor;
import app.dispatch.DispatchTask;

/**
 * The main screen's view model, scoped to MainActivity. It is the one class behind the names
 * viewmodel.MainViewModel (MainActivity) and viewmodel.ConvertedViewModel (the Converted tab), and
 * the converted-list target of DispatchTask 25. convertedFiles holds the converted records
 * (app.model.ConvertedFile), newest first.
 */
public class MainViewModel extends ViewModel {
    public MutableLiveData convertedFiles;

    /**
     * Reloads the converted records in the background (DispatchTask 25), which posts them to
     * convertedFiles.
     */
    public void refresh(Context context) {
        // The call returns at once; the reloaded list reaches observers later through
        // convertedFiles.
        MainThreadExecutor.executeInBackground(new DispatchTask(this, context, 25), null);
    }
}
