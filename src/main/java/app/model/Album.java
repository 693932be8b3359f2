/*
 * Holds one album's display data as plain public fields, with the picture count worked out once
 * when the album is built.
 */
package app.model;

import java.util.List;

/**
 * One album (a folder of pictures) on the albums tab: its name, the picture shown as its cover
 * (a path or content URI string), its pictures and their count.
 */
public class Album {
    public String name;
    public String cover;
    public List images;
    public int imageCount;

    public Album(String name, String cover, List images) {
        this.name = name;
        this.cover = cover;
        this.images = images;
        // The count is read once here: a null list gives 0, and later changes to images do not
        // update imageCount.
        this.imageCount = images != null ? images.size() : 0;
    }
}
