/*
 * Shows a string list or a caller-supplied adapter in a popup whose width matches its parent,
 * above a translucent dark backdrop. Each constructor stores its settings and calls init, which
 * styles the window, creates the ListView and sets it as content, then attaches the adapter. The
 * list height comes from setListViewHeight and is applied again after every show or update. A row
 * tap dismisses the popup and passes the adapter's item to the choose callback. setPopupListView
 * recolours the list background and, in string mode only, the highlighted row.
 */
package com.app.framework.views.popup.instance;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.framework.R;
import com.app.framework.utils.CustomExceptionUtil;
import com.app.framework.views.popup.define.AbstractBasePopup;

import java.util.ArrayList;

public class ListViewPopupView extends AbstractBasePopup implements AdapterView.OnItemClickListener, View.OnTouchListener {
    private ListView mListView;
    /**
     * Both constructors overwrite this, so 5 only holds before construction finishes.
     */
    private int MAX_SHOWING_ITEM = 5;
    /**
     * -1 means no cap: the list height is then just MAX_SHOWING_ITEM rows.
     */
    private int popHeight = -1;
    private AbstractListViewPopupBaseAdapter adapter;
    private OnListViewPopupViewChooseCallBack onListViewPopupViewChooseCallBack;
    /**
     * Stays 0 until setListViewHeight runs, and the show and update overrides reapply the height
     * only while it is positive.
     */
    private int singleItemHeight = 0;//每个item的高
    private ArrayList<String> dataList;
    /**
     * Row painted with the highlight colours by the string adapter; only the string constructor
     * sets it.
     */
    private int defaultPosition;
    /**
     * Colour resource ids, not colour values; they are resolved with getColor each time a row is
     * drawn.
     */
    private int defaultTextColorBg = R.color.blue;
    private int defaultTextColor = R.color.white;
    private static final int DEFAULT = 1;
    private static final int OTHERS = 2;
    /**
     * DEFAULT marks the string-list constructor and OTHERS the adapter constructor.
     */
    private int type = 0;

    public ListViewPopupView(Context context, int MAX_SHOWING_ITEM, int popHeight, int defaultPosition, ArrayList<String> dataList, OnListViewPopupViewChooseCallBack onListViewPopupViewChooseCallBack) throws CustomExceptionUtil {
        super(context);
        this.MAX_SHOWING_ITEM = MAX_SHOWING_ITEM;
        this.popHeight = popHeight;
        this.dataList = dataList;
        this.defaultPosition = defaultPosition;
        this.onListViewPopupViewChooseCallBack = onListViewPopupViewChooseCallBack;
        type = DEFAULT;
        init();
    }

    public ListViewPopupView(Context context, int MAX_SHOWING_ITEM, int popHeight, AbstractListViewPopupBaseAdapter adapter, OnListViewPopupViewChooseCallBack onListViewPopupViewChooseCallBack) throws CustomExceptionUtil {
        super(context);
        this.MAX_SHOWING_ITEM = MAX_SHOWING_ITEM;
        this.popHeight = popHeight;
        this.adapter = adapter;
        this.onListViewPopupViewChooseCallBack = onListViewPopupViewChooseCallBack;
        type = OTHERS;
        init();
    }

    /**
     * The order matters: initCustomContenView reads mListView, which setCustomContentView creates.
     */
    private void init() throws CustomExceptionUtil {
        onPreHandleCustomContentView();
        setCustomContentView();
        initCustomContenView(mListView);

    }

    public void onPreHandleCustomContentView() throws CustomExceptionUtil {
        setBackgroundDrawable(new ColorDrawable(0x77000000));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setCustomContentView() throws CustomExceptionUtil {
        mListView = new ListView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mListView.setLayoutParams(params);
        mListView.setCacheColorHint(context.getResources().getColor(android.R.color.transparent));
        mListView.setFadingEdgeLength(0);
        mListView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.common_color_8)));
        mListView.setDividerHeight(context.getResources().getDimensionPixelOffset(R.dimen.divider_normal_size));
        mListView.setSelector(R.drawable.listview_item_whenpress_grey);
        mListView.setBackgroundColor(context.getResources().getColor(R.color.white));
        mListView.setVerticalScrollBarEnabled(false);
        setContentView(mListView);
    }

    public void initCustomContenView(View mContentView) throws CustomExceptionUtil {
        // Fails fast with CustomExceptionUtil when the chosen data source is missing, so later
        // methods can use adapter without a null check.
        if (type == DEFAULT) {
            if (dataList == null) {
                throw new CustomExceptionUtil("dataList is null");
            }
            adapter = new StringListViewPopAdapter(context, dataList);
        } else {
            if (adapter == null) {
                throw new CustomExceptionUtil("adapter is null");
            }
        }
        // The adapter gets a reference back to this popup, and the popup handles row clicks
        // itself.
        adapter.setListViewPopupView(this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
    }
    /**
     * 设置ListView的高度
     */
    public void setListViewHeight(int singleItemHeight) {
        // The height is remembered so that a later show or update can reapply it. Example: 5 rows
        // of 40 px give 200; with popHeight 150 the list gets 150, and with popHeight 300 it gets
        // 200.
        this.singleItemHeight = singleItemHeight;
        if(popHeight == -1){
            mListView.getLayoutParams().height = MAX_SHOWING_ITEM * singleItemHeight;
        }else{
            int maxHeight = 0;
            if ((MAX_SHOWING_ITEM * singleItemHeight) < popHeight) {
                maxHeight = (singleItemHeight * MAX_SHOWING_ITEM);
            } else {
                maxHeight = popHeight;
            }
            mListView.getLayoutParams().height = maxHeight;
        }
    }
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The height is set again after the base show, so the stored row height still decides the
        // list size.
        super.showAtLocation(parent, gravity, x, y);
        if (singleItemHeight > 0)
            setListViewHeight(singleItemHeight);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        if (singleItemHeight > 0)
            setListViewHeight(singleItemHeight);
    }

    @Override
    public void update(View anchor, int xoff, int yoff, int width, int height) {
        super.update(anchor, xoff, yoff, width, height);
        if (singleItemHeight > 0)
            setListViewHeight(singleItemHeight);
    }

    /**
     * 定位到指定的条目
     */
    public void resetListViewPosition(int position) {
        // Does nothing when the adapter is empty or the position is at or beyond its count. The
        // adapter is never null here, because init throws before that could happen.
        if (mListView!=null&&adapter.getCount() > 0 && position < adapter.getCount()) {
            mListView.setSelection(position);
        }
    }

    /**
     * A negative argument keeps the current colour; the others are colour resource ids. The
     * selected-row colours only matter to the string adapter, so they change only in DEFAULT mode,
     * and the notify call redraws the visible rows.
     */
    public void setPopupListView(int popListViewBgColor, int selectedItemBgColor, int selectedItemTextColor) {
        if (popListViewBgColor > -1) {
            mListView.setBackgroundColor(context.getResources().getColor(popListViewBgColor));
        }
        if (type == DEFAULT) {
            if (selectedItemBgColor > -1) {
                defaultTextColorBg = selectedItemBgColor;
            }
            if (selectedItemTextColor > -1) {
                defaultTextColor = selectedItemTextColor;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup closes before the callback runs. The callback gets the adapter's item, which
        // is a String in string mode.
        dismiss();
        if (onListViewPopupViewChooseCallBack != null) {
            onListViewPopupViewChooseCallBack.onChooseItem(parent.getAdapter().getItem(position));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A release below the list's bottom edge closes the popup and consumes the event. Any
        // other touch returns false and passes through.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getY() > mListView.getBottom()) {
            dismiss();
            return true;
        }
        return false;
    }

    /**
     * Reads the outer defaultPosition and colour fields, so a setPopupListView call followed by a
     * notify changes how rows look.
     */
    private class StringListViewPopAdapter extends AbstractListViewPopupBaseAdapter {
        public StringListViewPopAdapter(Context context, ArrayList<String> dataList) {
            super(context, dataList);
        }

        @Override
        public View showView(int position, View convertView, ViewGroup parent) {
            TextView tv_item = null;
            // A recycled row is reused as is. A new row is inflated without a parent, so that
            // layout's root must be a TextView for the cast to work.
            if (convertView == null) {
                tv_item = (TextView) LayoutInflater.from(context).inflate(R.layout.popupview_listview_stringitem, null);
            } else {
                tv_item = (TextView) convertView;
            }
            // Every row resets both colours, so a recycled highlighted view does not keep its
            // highlight at another position.
            if (defaultPosition == position) {
                tv_item.setBackgroundColor(context.getResources().getColor(defaultTextColorBg));
                tv_item.setTextColor(context.getResources().getColor(defaultTextColor));
            } else {
                tv_item.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                tv_item.setTextColor(context.getResources().getColor(R.color.common_color_3));
            }
            tv_item.setText(getItem(position).toString() + "");
            return tv_item;
        }

    }

}
