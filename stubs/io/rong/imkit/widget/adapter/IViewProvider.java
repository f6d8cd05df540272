package io.rong.imkit.widget.adapter;

import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for RongCloud IMKit's IViewProvider (the IM SDK is not served): makes and fills the
 * item views for the items it claims.
 */
public interface IViewProvider<T> {
    boolean isItemViewType(T item);

    ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void bindViewHolder(ViewHolder holder, T t, int position, List<T> list, IViewProviderListener<T> listener);
}
