/*
 * Adds horizontal spacing around RecyclerView items: edgeSpacing outside the first and last items,
 * and itemSpacing on each side of the others, so neighbours sit 2 × itemSpacing apart.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.filter.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    int edgeSpacing; //px
    int itemSpacing;

    public SpacingItemDecoration(int edgeSpacing, int itemSpacing) {
        this.edgeSpacing = edgeSpacing;
        this.itemSpacing = itemSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a LinearLayoutManager. Example with edge 20 and item 8 over three
        // items: the first gets 20 left and 8 right, the middle 8 and 8, the last 8 and 20; a
        // single item gets 20 on both sides.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = edgeSpacing;
        } else {
            outRect.left = itemSpacing;
        }

        if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
            outRect.right = edgeSpacing;
        } else {
            outRect.right = itemSpacing;
        }
    }
}
