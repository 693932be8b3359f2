/*
 * Receives a tapped image cell as the full item list plus the tapped index.
 */
package app.gallery;

import java.util.ArrayList;

public interface ItemClickCallback {
    void onItemClicked(ArrayList list, int position);
}
