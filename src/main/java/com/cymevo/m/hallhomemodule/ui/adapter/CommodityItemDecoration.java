/*
 * Draws the divider drawable across the full width of the list under each visible item, inside a
 * 15px gap that getItemOffsets reserves below every item.
 */
package com.cymevo.m.hallhomemodule.ui.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CommodityItemDecoration extends RecyclerView.ItemDecoration{
    private Drawable mDivider;

    public CommodityItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {

        drawVertical(c, parent);
    }
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = 0;
        final int right = parent.getWidth();

        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int top = child.getBottom() + 15;
            // Despite the names, top is the lower edge: the divider runs from 15px below the item
            // up by its intrinsic height, e.g. child bottom 200 and height 2 give y 213 to 215.
            final int bottom = top - mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, bottom, right, top);
            mDivider.draw(c);
        }
    }
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        //留下15px的空位放分割线图
        outRect.set(0, 0, 0, 15);
    }
}
