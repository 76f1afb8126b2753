/*
 * Flattens the sections into (item, delegate) pairs and rebuilds that list on every count, view
 * type and bind call, so changes to a section's list appear after the next notify. View types are
 * indexes into viewTypes, which records each delegate the first time getItemViewType meets it.
 * onCreateViewHolder therefore relies on getItemViewType having been called for that type first.
 * The position a delegate receives is the item's index within its own section, not the adapter
 * position.
 */
package com.cymevo.m.widgets.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cymevo.m.widgets.recyclerview.delegate.ItemViewDelegate;
import com.cymevo.m.widgets.recyclerview.section.Section;
import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items of its sections in order; an item that no delegate of its section matches is
 * left out. Each delegate is its own view type.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class MultiSectionAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final SectionManager sectionManager = new SectionManager();
    private final List<ItemViewDelegate> viewTypes = new ArrayList<>();

    public SectionManager getSectionManager() {
        return sectionManager;
    }

    // Example: sections [a, b] and [c], where no delegate matches b, give the entries a and c, so
    // adapter position 1 is c.
    private List<Object[]> entries() {
        List<Object[]> entries = new ArrayList<>();
        for (Section section : sectionManager.sections) {
            List list = section.getList();
            for (int i = 0; i < list.size(); i++) {
                ItemViewDelegate delegate = section.getItemViewDelegateManager().getDelegate(list.get(i), i);
                if (delegate != null) {
                    entries.add(new Object[]{list.get(i), delegate});
                }
            }
        }
        return entries;
    }

    @Override
    public int getItemCount() {
        return entries().size();
    }

    @Override
    public int getItemViewType(int position) {
        ItemViewDelegate delegate = (ItemViewDelegate) entries().get(position)[1];
        if (!viewTypes.contains(delegate)) {
            viewTypes.add(delegate);
        }
        // Delegates are only appended, so a delegate's index stays the same for the adapter's
        // life.
        return viewTypes.indexOf(delegate);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewTypes.get(viewType).createHolderView(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBindViewHolder(entries().get(position)[0]);
    }

    public static class SectionManager {
        private final List<Section> sections = new ArrayList<>();

        public void clearSectionList() {
            sections.clear();
        }

        public void addSection(Section section) {
            sections.add(section);
        }
    }
}
