// Replacement for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): BaseQuickAdapter, a RecyclerView adapter
// that inflates one layout per row, binds it in convert, and adds header/footer rows and click listeners,
// with the members the project calls (no registry serves the 2.x API).
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int HEADER_VIEW = 0x111;
    private static final int FOOTER_VIEW = 0x333;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** The item at a data position (headers not counted), or null outside the data. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void addHeaderView(View header) {
        mHeaderLayout = addTo(mHeaderLayout, header);
    }

    public void addFooterView(View footer) {
        mFooterLayout = addTo(mFooterLayout, footer);
    }

    private LinearLayout addTo(LinearLayout layout, View view) {
        if (layout == null) {
            layout = new LinearLayout(view.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        layout.addView(view);
        notifyDataSetChanged();
        return layout;
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() > 0) {
            mHeaderLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() > 0) {
            mFooterLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /** Rows appear without an animation here in any case. */
    public void closeLoadAnimation() {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /** Shows the sub-rows of the IExpandable row at an adapter position; returns how many. */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        T item = getItem(position - getHeaderLayoutCount());
        if (!(item instanceof IExpandable) || ((IExpandable<T>) item).isExpanded()) {
            return 0;
        }
        IExpandable<T> expandable = (IExpandable<T>) item;
        expandable.setExpanded(true);
        List<T> subItems = expandable.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        if (count > 0) {
            mData.addAll(position - getHeaderLayoutCount() + 1, subItems);
        }
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, count);
        return count;
    }

    /** Hides the sub-rows that expand showed below an adapter position; returns how many. */
    @SuppressWarnings("unchecked")
    public int collapse(int position) {
        T item = getItem(position - getHeaderLayoutCount());
        if (!(item instanceof IExpandable) || !((IExpandable<T>) item).isExpanded()) {
            return 0;
        }
        IExpandable<T> expandable = (IExpandable<T>) item;
        expandable.setExpanded(false);
        // Only the direct sub-items are counted and removed here. The library's collapse also
        // collapses any sub-item that is itself expanded and removes that sub-item's rows too.
        int count = expandable.getSubItems() == null ? 0 : expandable.getSubItems().size();
        int first = position - getHeaderLayoutCount() + 1;
        mData.subList(first, first + count).clear();
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, count);
        return count;
    }

    int getDefItemViewType(int position) {
        return 0;
    }

    int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    /** A row's id is its position, so adapters set to stable ids tell their rows apart. */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int dataPosition = position - getHeaderLayoutCount();
        if (dataPosition < 0) {
            return HEADER_VIEW;
        }
        return dataPosition < mData.size() ? getDefItemViewType(dataPosition) : FOOTER_VIEW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW) {
            return (K) new BaseViewHolder(viewType == HEADER_VIEW ? mHeaderLayout : mFooterLayout);
        }
        // This stub always builds a plain BaseViewHolder and casts it to K. The library instead
        // creates an instance of the holder subclass the adapter declares, so an adapter typed
        // with a BaseViewHolder subclass gets a ClassCastException here when the holder is used as
        // that subclass.
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
        holder.adapter = this;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType != HEADER_VIEW && viewType != FOOTER_VIEW) {
            convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    /** In a grid, header and footer rows take the whole width. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    return viewType == HEADER_VIEW || viewType == FOOTER_VIEW ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
