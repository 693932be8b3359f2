// Stand-in for Glide's com.bumptech.glide.request.target.SizeReadyCallback (renamed in the shrunk
// build): told a target's size once it is known.
package request;

public interface SizeListener {
    void onSizeReady(int width, int height);
}
