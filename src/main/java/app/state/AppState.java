/*
 * Holds state shared across the screens in one lazily created object, plus a static selection
 * field. Screens write a field before they start the next screen, and that screen reads it, so a
 * value lasts only while the process lives.
 */
package app.state;

import app.conversion.SelectionManager;

import java.util.ArrayList;

/**
 * The app's shared in-memory state, one instance per process: the selection of the main screen,
 * the conversion direction chosen for the converter screen, the "new conversion" flag that brings
 * the Converted tab forward, and the list and start index the image viewer opens with.
 */
public final class AppState {
    /**
     * Created on first request by the synchronized getInstance, so racing threads still get one
     * instance.
     */
    private static AppState instance;

    // The selection of the main screen; replaced in MainActivity.onCreate.
    public static SelectionManager selection;

    // The converter direction: 5 = AVIF to JPG/PNG/WEBP/PDF, 6 = JPG/PNG/WEBP to AVIF.
    public int format;

    // Set when a conversion finished; MainActivity shows and refreshes the Converted tab, then
    // clears it.
    public boolean converted;

    // Set when a PDF result was opened from a conversion flow.
    public boolean resultShown;

    // The items the image viewer shows, and the index it opens at.
    public ArrayList images;
    /**
     * currentIndex is meant to index into images, and the viewer opens at that entry.
     */
    public int currentIndex;

    public static synchronized AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }
}
