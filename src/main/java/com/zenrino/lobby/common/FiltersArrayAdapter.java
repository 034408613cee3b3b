package com.zenrino.lobby.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zenrino.lobby.ui.state.filter.vo.filter.FilterTreeNode;

import java.util.List;

/**
 * Lists the children of one filter tree node. Each row is the given cell layout, whose root is a
 * BaseFilterCell set up with the node's data.
 */
public class FiltersArrayAdapter extends ArrayAdapter<FilterTreeNode> {

    private final int cellLayoutResId;
    private final LayoutInflater inflater;

    public FiltersArrayAdapter(Context context, int cellLayoutResId, List<FilterTreeNode> nodes) {
        super(context, cellLayoutResId, nodes);
        this.cellLayoutResId = cellLayoutResId;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(cellLayoutResId, parent, false);
        }
        FilterTreeNode node = getItem(position);
        if (view instanceof BaseFilterCell && node != null) {
            ((BaseFilterCell<Object>) view).setupWithData(node.data());
        }
        return view;
    }
}
