/*
 * Adds even spacing around items of a RecyclerView grid laid out row by row with spanCount
 * columns: left and right insets are split by column so every gap between columns and at both
 * edges equals spacing, and only the first row gets a top inset.
 */
package app.webui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public final int spanCount;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int adapterPosition;
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
        if (viewHolder == null) {
            adapterPosition = -1;
        } else {
            adapterPosition = viewHolder.getAdapterPosition();
        }
        int column = adapterPosition % this.spanCount;
        int space = this.spacing;
        // Example with spanCount 3 and spacing 12: column 0 gets left 12, right 4; column 1 gets 8
        // and 8; column 2 gets 4 and 12. Neighbouring insets add up to 12 in every gap.
        rect.left = space - ((column * space) / this.spanCount);
        rect.right = ((column + 1) * space) / this.spanCount;
        // Positions below spanCount form the first row; later rows rely on the bottom inset of the
        // row above.
        if (adapterPosition < this.spanCount) {
            rect.top = space;
        }
        rect.bottom = space;
    }
}
