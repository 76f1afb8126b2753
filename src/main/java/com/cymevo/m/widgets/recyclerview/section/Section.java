package com.cymevo.m.widgets.recyclerview.section;

import com.cymevo.m.widgets.recyclerview.delegate.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * A run of items in a MultiSectionAdapter, each shown by the first delegate that matches it.
 */
public class Section<T> {
    private final List<T> list;
    private final ItemViewDelegateManager<T> delegateManager = new ItemViewDelegateManager<>();

    /**
     * The list is kept, not copied, so later changes to it show on the adapter's next pass.
     */
    public Section(List<T> list) {
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    public ItemViewDelegateManager<T> getItemViewDelegateManager() {
        return delegateManager;
    }

    /**
     * Delegates are tried in the order added, so an item that several delegates match goes to the
     * first one added.
     */
    public static class ItemViewDelegateManager<T> {
        private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();

        public void addDelegate(ItemViewDelegate<T> delegate) {
            delegates.add(delegate);
        }

        /** The first delegate matching the item, or null when none does. */
        public ItemViewDelegate<T> getDelegate(T item, int position) {
            for (ItemViewDelegate<T> delegate : delegates) {
                if (delegate.isViewTypeMatch(item, position)) {
                    return delegate;
                }
            }
            return null;
        }
    }
}
