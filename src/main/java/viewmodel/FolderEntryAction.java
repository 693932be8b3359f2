/*
 * Serves as the action for a forEach over a folder map. For each folder it appends an Album, built
 * from the folder's name, its first item's path as the cover, and its item list, to the static
 * GalleryViewModel.folderNames.
 */
package viewmodel;

import app.model.Album;
import media.MediaItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Turns one entry of GalleryViewModel.folderMap (folder name -> its MediaItems) into an Album
 * appended to GalleryViewModel.folderNames, with the folder's first picture as its cover. Kind 0
 * serves the MediaStore load (content URIs), kind 1 the file scan below API 30 (file paths); both
 * build the album the same way.
 */
public final class FolderEntryAction implements BiConsumer<Object, Object> {
    public final int kind;

    public FolderEntryAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object folderName, Object folderItems) {
        List items = (List) folderItems;
        // The shared list is created on the first call, and later calls append to it.
        if (GalleryViewModel.folderNames == null) {
            GalleryViewModel.folderNames = new ArrayList();
        }
        // A null or empty folder gets a null cover.
        String cover = items != null && !items.isEmpty() ? ((MediaItem) items.get(0)).path : null;
        GalleryViewModel.folderNames.add(new Album((String) folderName, cover, items));
    }
}
