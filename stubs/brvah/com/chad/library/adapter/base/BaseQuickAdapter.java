// Stand-in for BaseRecyclerViewAdapterHelper (BRVAH) 2.x's BaseQuickAdapter, which is not served:
// a RecyclerView adapter over a list of items, one layout per item filled by convert(), with
// header views above the items, an optional empty view, and an item click listener.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub keeps only header views, one empty view and item clicks; the library's footers,
 * load-more, child-view clicks and long clicks are absent.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_HEADER = 0x10000111;
    private static final int TYPE_EMPTY = 0x10000555;
    private static final int TYPE_ITEM = 0;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected Context mContext;
    protected List<T> mData;
    private final int layoutResId;
    private LinearLayout headerLayout;
    private View emptyView;
    private boolean headerAndEmpty;
    private OnItemClickListener onItemClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Adds a view to the header area above the items. */
    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (header.getParent() instanceof ViewGroup) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    /** Whether the header stays shown while the empty view is shown. */
    public void setHeaderAndEmpty(boolean headerAndEmpty) {
        this.headerAndEmpty = headerAndEmpty;
        notifyDataSetChanged();
    }

    /** The view shown in place of the items while there are none. */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private boolean showsEmpty() {
        return emptyView != null && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (showsEmpty()) {
            return (headerAndEmpty ? headerCount() : 0) + 1;
        }
        return headerCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) {
            return headerAndEmpty && headerCount() == 1 && position == 0 ? TYPE_HEADER : TYPE_EMPTY;
        }
        return position < headerCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == TYPE_HEADER) {
            view = detach(headerLayout);
        } else if (viewType == TYPE_EMPTY) {
            view = detach(emptyView);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        }
        // Every holder is a plain BaseViewHolder cast to K, so an adapter typed with a subclass of
        // it gets a ClassCastException once such a holder reaches convert; the library creates the
        // subclass by reflection.
        return (K) new BaseViewHolder(view);
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        if (holder.getItemViewType() != TYPE_ITEM) {
            return;
        }
        final int index = position - headerCount();
        convert(holder, mData.get(index));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int itemPosition = holder.getAdapterPosition() - headerCount();
                if (onItemClickListener != null && itemPosition >= 0) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, itemPosition);
                }
            }
        });
    }
}
