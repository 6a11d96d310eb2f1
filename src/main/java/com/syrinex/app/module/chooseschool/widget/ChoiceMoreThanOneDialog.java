/*
 * Shows a centered dialog that lists schools by name, so the user can pick one when several match,
 * and that closes on a touch outside it. The inner adapter reads the shared dataList. Tapping a
 * row closes the dialog and hands that row's SchoolEntity.Info to the OnSelectCallBack given at
 * construction, while the iv_chacha view only closes it. Views are looked up in initViews, which
 * onCreate runs after the content view is set.
 */
package com.syrinex.app.module.chooseschool.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrinex.app.R;
import com.syrinex.app.module.chooseschool.entity.SchoolEntity;

import java.util.ArrayList;

public class ChoiceMoreThanOneDialog extends Dialog implements
        View.OnClickListener {
    private Context mContext;
    private String title;
    private ArrayList<SchoolEntity.Info> dataList;
    private OnSelectCallBack onSelectCallBack;

    /**
     * A null dataList gives an empty list, and the list is kept by reference.
     */
    public ChoiceMoreThanOneDialog(Context context, String title, ArrayList<SchoolEntity.Info> dataList ,OnSelectCallBack onSelectCallBack) {
        super(context, R.style.BaseDialog);
        mContext = context;
        this.title=title;
        this.dataList=dataList;
        this.onSelectCallBack = onSelectCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_choice);
        this.setCanceledOnTouchOutside(true);
        Window w = getWindow();
        w.setGravity(Gravity.CENTER);
        initViews();
    }

    private void initViews(){
        TextView tv_title=(TextView)findViewById(R.id.tv_title);
        tv_title.setText(title==null?"":title);
        
        ImageView iv_chacha=(ImageView) findViewById(R.id.iv_chacha);
        iv_chacha.setOnClickListener(this);

        ListView lv_content = (ListView) findViewById(R.id.lv_content);
        ContentAdapter contentAdapter = new ContentAdapter();
        lv_content.setAdapter(contentAdapter);
        lv_content.setDivider(new ColorDrawable(Color.GRAY));//这里是给ListView 设置分割线
        lv_content.setDividerHeight(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_chacha:
                this.dismiss();
                break;
        }
    }


    /**
     * The row count follows dataList, and the click path reads dataList by position directly
     * instead of going through getItem or getItemId.
     */
    public class ContentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList==null?0:dataList.size();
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
            // Rows are reused as the list scrolls, so only a missing row is inflated. The text and
            // the click listener are set again on every call, so a reused row reports its new
            // position.
            if(convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.dialog_item_lv_choicemorethanone, null);
            }
            TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            tv_content.setText(dataList.get(position).getSchoolName()==null ? "" : dataList.get(position).getSchoolName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed first, then the Info at the position captured when
                    // this row was bound is passed on.
                    dismiss();
                    onSelectCallBack.onselect(dataList.get(position));
                }
            });
            return convertView;
        }
    }

    /**
     * Receives the school the user tapped, once per selection and after the dialog has been
     * dismissed.
     */
    public interface OnSelectCallBack{
        public void onselect(SchoolEntity.Info info);
    }
}
