/*
 * Shows a two-level pick list in a dialog and reports the two chosen names to a callback. The
 * ListView first lists the names of the Info entries passed in. Tapping a row stores that name,
 * changes the title to "选择城市" and swaps in a second adapter over that entry's child list. Tapping
 * a child stores its name, trims a trailing 省 or 市 from the first name and a trailing 市 from the
 * second, calls onselect with both and dismisses. Both adapters are inner classes that write the
 * dialog's own title, list and selection fields.
 */
package com.syrinex.app.module.verify.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.framework.utils.LogUtil;
import com.syrinex.app.R;
import com.syrinex.app.module.verify.bean.JiaXiangEntity;

import java.util.ArrayList;

public class ChoiceJiaXiangDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    TextView tv_title;
    ListView lv_content;
    ArrayList<JiaXiangEntity.Info> jiaxiangList;
    /**
     * selectSheng is set by a ShengAdapter row tap and selectCity by a CityAdapter row tap. Both
     * are trimmed in place just before the callback runs.
     */
    private String selectSheng, selectCity;
    private String title;
    /**
     * Runs only from a child-row tap. The close icon and an outside touch dismiss without calling
     * it.
     */
    private OnSelectCallBack onSelectCallBack;

    public ChoiceJiaXiangDialog(Context context, String title, ArrayList<JiaXiangEntity.Info> jiaxiangList, OnSelectCallBack onSelectCallBack) {
        super(context, R.style.BaseDialog);
        mContext = context;
        this.title = title;
        this.onSelectCallBack = onSelectCallBack;
        this.jiaxiangList = jiaxiangList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice);
        // An outside touch closes the dialog without reporting any selection.
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        initViews();
    }

    private void initViews() {
        LogUtil.printTest(4567, "-initViews-->1");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title == null ? "" : title);
        ImageView iv_chacha = (ImageView) findViewById(R.id.iv_chacha);
        iv_chacha.setOnClickListener(this);
        lv_content = (ListView) findViewById(R.id.lv_content);
        ShengAdapter shengAdapter = new ShengAdapter();
        // One ListView serves both levels. This first adapter is replaced by a CityAdapter when a
        // row is tapped, so the dialog never goes back to the first level.
        lv_content.setAdapter(shengAdapter);
        lv_content.setDivider(new ColorDrawable(Color.GRAY));
        lv_content.setDividerHeight(1);
        LogUtil.printTest(4567, "-initViews-->2");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_chacha:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnSelectCallBack {
        public void onselect(String sheng, String city);
    }

    public class ShengAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list shows as an empty list instead of failing.
            return jiaxiangList == null ? 0 : jiaxiangList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders. The click listeners read jiaxiangList by
            // position directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused and only new rows are inflated. Both adapters use the same
            // row layout.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_item_lv_choicemorethanone, null);
            }
            TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            tv_content.setText(jiaxiangList.get(position).getName() == null ? "" : jiaxiangList.get(position).getName());
            // The listener is set again on every bind, so a recycled row captures its current
            // position and not an old one.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This tap does not call back. The dialog stays open and shows the child
                    // level.
                    tv_title.setText("选择城市");
                    selectSheng = jiaxiangList.get(position).getName();
                    // If getChild returns null, CityAdapter's getCount returns 0 and the list
                    // shows empty.
                    CityAdapter cityAdapter = new CityAdapter(jiaxiangList.get(position).getChild());
                    lv_content.setAdapter(cityAdapter);
                }
            });
            return convertView;
        }
    }

    public class CityAdapter extends BaseAdapter {

        ArrayList<JiaXiangEntity.Child> childList;

        public CityAdapter(ArrayList<JiaXiangEntity.Child> childList) {
            this.childList = childList;
        }

        @Override
        public int getCount() {
            return childList == null ? 0 : childList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_item_lv_choicemorethanone, null);
            }
            TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            tv_content.setText(childList.get(position).getName() == null ? "" : childList.get(position).getName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCity = childList.get(position).getName();
                    // The two checks run in order, so "广东省" becomes "广东" and "北京市" becomes "北京". A
                    // name ending in "市省" loses both characters. A null name skips both checks and
                    // is passed on as null.
                    if (selectSheng != null && selectSheng.endsWith("省")) {
                        selectSheng = selectSheng.substring(0, selectSheng.length() - 1);
                    }
                    if (selectSheng != null && selectSheng.endsWith("市")) {
                        selectSheng = selectSheng.substring(0, selectSheng.length() - 1);
                    }
                    // Only a trailing 市 is removed here, so "广州市" becomes "广州" and other endings
                    // stay unchanged.
                    if (selectCity != null && selectCity.endsWith("市")) {
                        selectCity = selectCity.substring(0, selectCity.length() - 1);
                    }
                    // The callback runs before dismiss, so it still runs while the dialog is
                    // showing.
                    onSelectCallBack.onselect(selectSheng, selectCity);
                    dismiss();
                }
            });
            return convertView;
        }
    }
}
