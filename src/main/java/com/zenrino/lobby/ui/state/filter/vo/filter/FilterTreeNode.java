package com.zenrino.lobby.ui.state.filter.vo.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of the lobby filter tree. The root holds groups or plain filters, a group holds
 * filters, and the sorting tree holds sorting entries. The payload is read through data().
 */
public class FilterTreeNode {

    private final Object data;
    private FilterTreeNode parent;
    private final List<FilterTreeNode> children = new ArrayList<FilterTreeNode>();

    public FilterTreeNode(Object data) {
        this.data = data;
    }

    public Object data() {
        return data;
    }

    public FilterTreeNode getParent() {
        return parent;
    }

    public List<FilterTreeNode> getChildren() {
        return children;
    }

    public FilterTreeNode addChild(FilterTreeNode child) {
        child.parent = this;
        children.add(child);
        return child;
    }

    public FilterTreeNode addChild(Object childData) {
        return addChild(new FilterTreeNode(childData));
    }

    /**
     * Returns null for a leaf.
     */
    public FilterTreeNode getFirstChild() {
        return children.isEmpty() ? null : children.get(0);
    }

    public boolean isFilter() {
        return data instanceof FilterData;
    }

    public boolean isGroup() {
        return data instanceof FilterGroupData;
    }

    public boolean isSorting() {
        return data instanceof SortingData;
    }

    /**
     * Every FilterData below this node, in tree order.
     */
    public List<FilterData> collectFilters() {
        List<FilterData> result = new ArrayList<FilterData>();
        collectFilters(this, result);
        return result;
    }

    private static void collectFilters(FilterTreeNode node, List<FilterData> result) {
        if (node.data instanceof FilterData) {
            result.add((FilterData) node.data);
        }
        for (FilterTreeNode child : node.children) {
            collectFilters(child, result);
        }
    }
}
