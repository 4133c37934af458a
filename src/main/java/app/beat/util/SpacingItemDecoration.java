/*
 * Gives each grid cell a right and bottom gap, plus top and left gaps for the first row and first
 * column, so every edge gets exactly one gap.
 */
package app.beat.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public int spacing;

    public SpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Add top spacing only to top items, left only to left items
        int position = parent.getChildLayoutPosition(view);

        outRect.right = spacing;
        outRect.bottom = spacing;


        if (position < spanCount)
        {
            outRect.top=spacing;
        }

        // With spanCount 3, position 3 is in column 0 and gets a left gap, while position 4 gets
        // only its right and bottom gaps.
        if (position % spanCount == 0)
            outRect.left=spacing;
    }
}
