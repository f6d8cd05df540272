/*
 * Supplies SearchModel titles, one item_text_layout row each, to an AdapterView that supports
 * filtering, such as an auto-complete field. Data is pushed in with setStringList. The filter does
 * not narrow by the typed text: it copies the whole current list, and publishResults swaps that
 * copy in. A tap on a row is reported through OnItemClickListener with that item's title and id.
 */
package com.selmevia.muse.place.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.selmevia.muse.R;
import com.selmevia.muse.model.SearchModel;

import java.util.ArrayList;

public class AutoCompleteAdapter extends BaseAdapter implements Filterable {

    /**
     * Null until setStringList is called; getCount and getItem treat null as an empty list.
     */
    private ArrayList<SearchModel> stringList;
    private Context context;

    public AutoCompleteAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference and redraws. After the filter publishes, this field
     * points to a filter-made copy instead.
     */
    public void setStringList(ArrayList<SearchModel> list) {
        stringList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stringList != null ? stringList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return stringList != null ? stringList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row ID, so IDs are not stable when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled rows reuse the ViewHolder stored in the view's tag, which avoids a findViewById
        // on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.textView = convertView.findViewById(R.id.txt_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textView.setText(stringList.get(position).getTitle());
        // A new listener is set on every bind so that a recycled row does not report its earlier
        // position. The list is read at click time, so if it was replaced, the click reports
        // whatever item is now at that position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(stringList.get(position).getTitle(), stringList.get(position).getId());
                }
            }
        });
        return convertView;
    }

    @Override
    public Filter getFilter() {

        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                Filter.FilterResults filterResults = new Filter.FilterResults();
                ArrayList<SearchModel> suggestions = new ArrayList<>();
                if (stringList != null && stringList.size() != 0) {
                    for (SearchModel suggestion : stringList) {
                        suggestions.add(suggestion);
                    }
                }
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                // Runs on the UI thread and replaces the list with the filter's copy, so a later
                // change to the list passed to setStringList no longer reaches the adapter.
                stringList = (ArrayList<SearchModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    class ViewHolder {
        private TextView textView;
    }

    /**
     * Optional; while it is null, row taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(String name, int id);
    }
}
