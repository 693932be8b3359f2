/*
 * Holds the converter screen's picked-file list in a ViewModel, so the list outlives the activity
 * across configuration changes. Every change to the list goes through updateImages.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

/**
 * The converter screen's list of picked files (MediaItem), kept across configuration changes.
 * ConverterActivity observes selectedImages; DispatchTask 18 adds picked files from the worker
 * thread and the remove button of a row takes one out, both through updateImages.
 */
public final class ConverterViewModel extends ViewModel {
    /**
     * The list starts empty, so an observer that starts observing before any pick receives an
     * empty list.
     */
    public MutableLiveData selectedImages = new MutableLiveData(new ArrayList());

    /**
     * Posts the list, so it may be called from the worker thread; observers get it on the main
     * thread.
     */
    public void updateImages(ArrayList images) {
        // When several lists are posted before the main thread runs, observers receive only the
        // latest one.
        selectedImages.postValue(images);
    }
}
