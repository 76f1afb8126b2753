package com.cymevo.m.widgets.recyclerview.delegate;

import android.view.ViewGroup;

import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;

/**
 * Decides whether it shows a given item at its in-section position, and builds the holder used for
 * every item it matches.
 */
public interface ItemViewDelegate<T> {

    boolean isViewTypeMatch(T item, int position);

    BaseViewHolder createHolderView(ViewGroup parent);
}
