/* Stand-in for the support library's LinearLayoutManager: one column of rows. */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    public int getItemCount() {
        // This throws before the manager is attached to a RecyclerView, where the support library
        // gives 0.
        return recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
    }

    public int findLastVisibleItemPosition() {
        return recyclerView.getLastVisiblePosition();
    }
}
