/*
 * Scroll listener that keeps only the mode number its adapters pass in: 0 from BlogVideoAdapter
 * and 2 from GenreAdapter. The adapter argument is not stored, and onScrollStateChanged and the
 * private helpers have empty bodies.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    public final int mode;

    public RecyclerScrollListener(RecyclerView.Adapter adapter, int mode) {
        this.mode = mode;
    }

    private final void onScrollBegin(RecyclerView recyclerView, int newState) {
    }

    private final void onScrollFling(RecyclerView recyclerView, int newState) {
    }

    private final void onScrollSettle(RecyclerView recyclerView, int newState) {
    }

    private final void onScrollIdle(RecyclerView recyclerView, int newState) {
    }

    private final void onScrollDrag(RecyclerView recyclerView, int newState) {
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
}
