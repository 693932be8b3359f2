/*
 * Collects scanned images into per-folder lists. groupByFolder is called once per found image with
 * its Uri or path, its folder name, and whether it is a file path. The results build up in
 * folderMap, which FolderEntryAction later turns into albums in the static folderNames.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import media.MediaItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The gallery's view model: the device's AVIF images and their albums. It is the one class behind
 * the names app.viewmodel.AlbumViewModel (the two gallery tabs), viewmodel.GalleryViewModel
 * (DispatchTask 26, API 30 and up) and media.MediaLibrary (ReportSender, below API 30).
 * images holds every MediaItem, folders the app.model.Album list built from folderMap
 * (folder name -> its MediaItems) into the static folderNames.
 */
public class GalleryViewModel extends ViewModel {
    public static ArrayList folderNames;
    /**
     * Because the map is a LinkedHashMap, folders stay in the order their first image was seen,
     * and the albums follow that order.
     */
    public LinkedHashMap folderMap = new LinkedHashMap();
    public MutableLiveData images;
    public MutableLiveData folders;

    /**
     * Appends the image to its folder's list, creating the list on the folder's first image.
     * Images with no folder name (the storage root) go under "".
     */
    public void groupByFolder(String uri, String bucketName, boolean isFilePath) {
        String name = bucketName != null ? bucketName : "";
        List items = (List) this.folderMap.get(name);
        if (items == null) {
            items = new ArrayList();
            this.folderMap.put(name, items);
        }
        MediaItem item = new MediaItem(uri, 0L);
        // The flag travels with the item, so readers such as the image viewer know whether to open
        // it as a file or through the content resolver.
        item.isFilePath = isFilePath;
        items.add(item);
    }
}
