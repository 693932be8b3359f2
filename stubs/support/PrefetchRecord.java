// Stand-in for RecyclerView's GapWorker.Task (renamed in the shrunk build): one prefetch job, the
// element coordinator.ItemComparator kind 1 orders.
package support;

import android.view.View;

public final class PrefetchRecord {
    public View view;
    public boolean immediate;
    public int distance;
    public int position;
}
