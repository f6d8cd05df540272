package io.rong.imkit.widget.adapter;

/**
 * Stand-in for RongCloud IMKit's IViewProviderListener (the IM SDK is not served): how an item
 * view reports a click on its data back to the list that shows it.
 */
public interface IViewProviderListener<T> {
    void onViewClick(int clickType, T data);

    boolean onViewLongClick(int clickType, T data);
}
