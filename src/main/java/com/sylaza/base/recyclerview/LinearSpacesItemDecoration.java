package com.sylaza.base.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the same margins around every row: (space) gives a gap of space px below each row.
 */
public class LinearSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int left, top, right, bottom;

    public LinearSpacesItemDecoration(int space) {
        this(0, 0, 0, space);
    }

    public LinearSpacesItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
