// Stand-in for the support library's RecyclerView (Google's Maven is not reachable here): a small
// working replacement that creates, binds and lays out every item of its adapter (no scrolling or
// view recycling), reuses holders by view type on a data change, and applies item decorations.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private final State state = new State();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        removeAllViews();
        holders.clear();
        if (adapter != null) {
            adapter.recyclerView = this;
            // Items are created and bound right here; the library does this later, in a layout
            // pass, and only once a layout manager is set.
            fill();
        }
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void addItemDecoration(ItemDecoration decor) {
        decorations.add(decor);
        requestLayout();
    }

    public int getChildLayoutPosition(View child) {
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i).itemView == child) {
                return i;
            }
        }
        return -1;
    }

    /** Binds every item again, reusing the old holders of the same view type. */
    @SuppressWarnings("unchecked")
    void fill() {
        List<ViewHolder> old = new ArrayList<>(holders);
        holders.clear();
        removeAllViews();
        int count = adapter.getItemCount();
        for (int pos = 0; pos < count; pos++) {
            int type = adapter.getItemViewType(pos);
            ViewHolder holder = null;
            for (ViewHolder h : old) {
                if (h.viewType == type) {
                    holder = h;
                    break;
                }
            }
            if (holder != null) {
                old.remove(holder);
            } else {
                holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
            }
            holder.position = pos;
            adapter.onBindViewHolder(holder, pos);
            holders.add(holder);
            addView(holder.itemView);
        }
        requestLayout();
        invalidate();
    }

    private Rect offsets(View child) {
        Rect total = new Rect();
        for (ItemDecoration d : decorations) {
            Rect r = new Rect();
            d.getItemOffsets(r, child, this, state);
            total.left += r.left;
            total.top += r.top;
            total.right += r.right;
            total.bottom += r.bottom;
        }
        return total;
    }

    private boolean vertical() {
        // With no layout manager the items are laid out as a vertical list; the library skips
        // layout and shows no items until one is set.
        return layoutManager == null || layoutManager.orientation == LinearLayoutManager.VERTICAL;
    }

    private int span() {
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).spanCount : 1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int span = span();
        int mainSize = 0, crossSize = 0, lineMain = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect o = offsets(child);
            LayoutParams lp = child.getLayoutParams();
            int cw;
            if (span > 1) {
                cw = MeasureSpec.makeMeasureSpec(Math.max(0, width / span - o.left - o.right), MeasureSpec.EXACTLY);
            } else {
                cw = getChildMeasureSpec(vertical() ? widthSpec : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), o.left + o.right, lp.width);
            }
            int ch = getChildMeasureSpec(vertical() ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) : heightSpec, o.top + o.bottom, lp.height);
            child.measure(cw, ch);
            int w = child.getMeasuredWidth() + o.left + o.right;
            int h = child.getMeasuredHeight() + o.top + o.bottom;
            if (vertical()) {
                lineMain = Math.max(lineMain, h);
                crossSize = Math.max(crossSize, span > 1 ? width : w);
                if ((i + 1) % span == 0 || i == getChildCount() - 1) {
                    mainSize += lineMain;
                    lineMain = 0;
                }
            } else {
                mainSize += w;
                crossSize = Math.max(crossSize, h);
            }
        }
        int w = vertical() ? crossSize : mainSize;
        int h = vertical() ? mainSize : crossSize;
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean reverse = layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).reverseLayout;
        int span = span();
        int cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / span;
        int x = reverse && !vertical() ? getWidth() - getPaddingRight() : getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect o = offsets(child);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // reverseLayout is ignored for vertical lists, which the library would lay out from
            // the bottom up.
            if (vertical()) {
                int left = getPaddingLeft() + (i % span) * cellWidth + o.left;
                child.layout(left, y + o.top, left + w, y + o.top + h);
                lineHeight = Math.max(lineHeight, h + o.top + o.bottom);
                if ((i + 1) % span == 0) {
                    y += lineHeight;
                    lineHeight = 0;
                }
            } else if (reverse) {
                x -= w + o.left + o.right;
                child.layout(x + o.left, y + o.top, x + o.left + w, y + o.top + h);
            } else {
                child.layout(x + o.left, y + o.top, x + o.left + w, y + o.top + h);
                x += w + o.left + o.right;
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration d : decorations) {
            d.onDraw(c, this, state);
        }
    }

    public static class State {
    }

    public abstract static class LayoutManager {
        int orientation = LinearLayoutManager.VERTICAL;
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int viewType;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getLayoutPosition() {
            return position;
        }

        /**
         * Always equals the layout position; in the library the two can differ while adapter
         * changes wait for the next layout.
         */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Rebinds at once, whereas the library only marks its items changed and rebinds on the
         * next layout.
         */
        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.fill();
            }
        }
    }

    /**
     * No onDrawOver exists here, which the library calls after the children are drawn.
     */
    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            onDraw(c, parent);
        }

        @Deprecated
        public void onDraw(Canvas c, RecyclerView parent) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            getItemOffsets(outRect, parent.getChildLayoutPosition(view), parent);
        }

        @Deprecated
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            outRect.set(0, 0, 0, 0);
        }
    }
}
