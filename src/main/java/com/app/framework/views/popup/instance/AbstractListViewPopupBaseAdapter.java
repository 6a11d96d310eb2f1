/*
 * Base adapter for the popup list: it serves the count, items and positional ids from a
 * caller-supplied list and leaves row drawing to showView in subclasses.
 */
package com.app.framework.views.popup.instance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListViewPopupView 的列表适配器：子类在 showView 里画每一行，getItem 返回的对象交给选择回调。
 */
public abstract class AbstractListViewPopupBaseAdapter extends BaseAdapter {

    protected Context context;
    protected List<?> dataList;
    /**
     * Set through setListViewPopupView so subclasses can reach the popup they belong to; it is
     * null until then.
     */
    protected ListViewPopupView listViewPopupView;

    public AbstractListViewPopupBaseAdapter(Context context, List<?> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setListViewPopupView(ListViewPopupView listViewPopupView) {
        this.listViewPopupView = listViewPopupView;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is never asked for a position in that case.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Forwards the call unchanged, so convertView recycling is up to the subclass's showView.
        return showView(position, convertView, parent);
    }

    public abstract View showView(int position, View convertView, ViewGroup parent);
}
