// Stand-in for Taobao uikit's TRecyclerView (library not served): a RecyclerView that shows header views above and footer views below its adapter's rows.
package com.taobao.uikit.feature.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class TRecyclerView extends RecyclerView {
    public interface OnItemClickListener {
        /** position counts the header views too, as in a ListView. */
        void onItemClick(TRecyclerView parent, View view, int position, long id);
    }

    public ArrayList<View> mHeaderViews = new ArrayList<>();
    private final ArrayList<View> footerViews = new ArrayList<>();
    private final WrapAdapter wrapAdapter = new WrapAdapter();
    private OnItemClickListener onItemClickListener;

    public TRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final GestureDetector tap = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child == null || onItemClickListener == null) return false;
                ViewHolder holder = getChildViewHolder(child);
                int position = holder.getAdapterPosition();
                if (holder instanceof SlotHolder || position == NO_POSITION) return false;
                onItemClickListener.onItemClick(TRecyclerView.this, child, position, holder.getItemId());
                return false;
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                tap.onTouchEvent(e);
                return false;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void addHeaderView(View view) {
        if (view == null || mHeaderViews.contains(view)) return;
        mHeaderViews.add(view);
        wrapAdapter.notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        if (view == null || footerViews.contains(view)) return;
        footerViews.add(view);
        wrapAdapter.notifyDataSetChanged();
    }

    public boolean removeFooterView(View view) {
        boolean removed = footerViews.remove(view);
        if (removed) wrapAdapter.notifyDataSetChanged();
        return removed;
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    /** Rows of the adapter, without headers and footers. */
    public int getListItemsCount() {
        return wrapAdapter.inner == null ? 0 : wrapAdapter.inner.getItemCount();
    }

    /** Headers, rows and footers. */
    public int getTotalCount() {
        return wrapAdapter.getItemCount();
    }

    public boolean isEnableItemDecoration() {
        return getItemDecorationCount() > 0;
    }

    /** The adapter's rows are shown between the header and the footer views. */
    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(null);
        wrapAdapter.setInner(adapter);
        super.setAdapter(wrapAdapter);
    }

    /** In a grid, headers and footers take a whole row. */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup rows = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (wrapAdapter.isSlot(position)) return grid.getSpanCount();
                    return rows.getSpanSize(position - mHeaderViews.size());
                }
            });
        }
        super.setLayoutManager(layout);
    }

    /** Holds a header or footer view; which one is decided when bound. */
    private static class SlotHolder extends ViewHolder {
        SlotHolder(View itemView) {
            super(itemView);
        }
    }

    private static final int TYPE_SLOT = Integer.MIN_VALUE + 7;

    @SuppressWarnings({"rawtypes", "unchecked"})
    private class WrapAdapter extends Adapter<ViewHolder> {
        Adapter inner;
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        void setInner(Adapter adapter) {
            if (inner != null) inner.unregisterAdapterDataObserver(observer);
            inner = adapter;
            if (inner != null) inner.registerAdapterDataObserver(observer);
            notifyDataSetChanged();
        }

        int rows() {
            return inner == null ? 0 : inner.getItemCount();
        }

        boolean isSlot(int position) {
            return position < mHeaderViews.size() || position >= mHeaderViews.size() + rows();
        }

        View slotView(int position) {
            return position < mHeaderViews.size() ? mHeaderViews.get(position)
                    : footerViews.get(position - mHeaderViews.size() - rows());
        }

        @Override
        public int getItemCount() {
            return mHeaderViews.size() + rows() + footerViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            return isSlot(position) ? TYPE_SLOT : inner.getItemViewType(position - mHeaderViews.size());
        }

        @Override
        public long getItemId(int position) {
            return isSlot(position) ? NO_ID : inner.getItemId(position - mHeaderViews.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_SLOT) {
                FrameLayout slot = new FrameLayout(parent.getContext());
                slot.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new SlotHolder(slot);
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder instanceof SlotHolder) {
                FrameLayout slot = (FrameLayout) holder.itemView;
                View view = slotView(position);
                if (view.getParent() != slot) {
                    slot.removeAllViews();
                    if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    slot.addView(view, lp != null ? new FrameLayout.LayoutParams(lp.width, lp.height)
                            : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                return;
            }
            inner.onBindViewHolder(holder, position - mHeaderViews.size());
        }
    }
}
