/*
 * Screen for choosing up to five tags from a list fetched from the server. onCreatAfterSuper reads
 * the title and the previously chosen tags from the intent, wires the confirm button and asks the
 * presenter to fetch the tags. updateTypeView later inflates one colored view per tag and
 * preselects the ones named in curTag. Taps go through updateTypeStyle, which keeps each Info's
 * selected flag and selectMap in step with each other. Confirming returns two strings built from
 * selectMap.
 */
package com.syrinex.app.module.verify.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.app.framework.utils.LogUtil;
import com.app.framework.views.flowlayout.FlowLayout;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.module.verify.bean.BiaoQianEntity;
import com.syrinex.app.module.verify.presenter.EditBiaoQianPresenter;

import java.util.HashMap;
import java.util.Set;

public class EditBiaoQianActivity extends BaseActivity implements IEditBiaoQianView{
    @Bind(R.id.tv_topTitle) TextView tv_topTitle;
    @Bind(R.id.btn_topRight) Button btn_topRight;
    @Bind(R.id.images_type) FlowLayout images_type;

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_biaoqian;
    }

    private LayoutInflater inflater;
    private EditBiaoQianPresenter editBiaoQianPresenter;
    /**
     * The selected Info objects, keyed by tag name. Two tags with the same name share one entry,
     * and updateTypeStyle stops adding new tags once the map holds five.
     */
    private HashMap<String, Object> selectMap = new HashMap();
    /**
     * Comma-separated "name-color" pairs, the same shape as the "data2" result, used only to
     * preselect tags when they are drawn.
     */
    private String curTag = "";

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        inflater = LayoutInflater.from(mContext);

        Intent intent = getIntent();
        // With no intent, the method stops after the toast, so the button listener is never set
        // and no tags are requested.
        if (intent == null) {
            showTheToast("加载数据出错");
            return;
        }
        String title = intent.getStringExtra("title");
        curTag = intent.getStringExtra("tag");

        tv_topTitle.setText(title == null ? "编辑":title);
        btn_topRight.setText("确定");
        btn_topRight.setVisibility(View.VISIBLE);

        btn_topRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The loop reads each child's selected flag only to decide whether anything is
                // selected; the result strings are built from selectMap further down.
                StringBuffer sb = new StringBuffer();

                BiaoQianEntity.Info data = null;

                View view = null;
                for(int i=0; i<images_type.getChildCount(); i++){
                    view = images_type.getChildAt(i);
                    // Every child of images_type must carry a BiaoQianEntity.Info tag, which
                    // updateTypeView sets on each view it adds.
                    data = (BiaoQianEntity.Info)view.getTag();
                    if(data.isSelected()){
                        sb.append(data.getName()+"  ");
                    }
                }

                String returnData = sb.toString();

                if(returnData.trim().length() == 0){
                    showTheToast("请选择标签");
                } else {

                    Intent returnIntent = new Intent();

                    // Because selectMap is a HashMap, the order of names in the result does not
                    // follow the order on screen.
                    Set<String> keySet = selectMap.keySet();
                    StringBuffer sbStr = new StringBuffer();
                    StringBuffer sbTag = new StringBuffer();

                    // Example: if A with color FF0000 and B with color 00FF00 are selected, "data"
                    // becomes "A B " and "data2" becomes "A-FF0000,B-00FF00,", in the map's
                    // iteration order.
                    for(String key:keySet){
                        sbStr.append(((BiaoQianEntity.Info)selectMap.get(key)).getName()+" ");
                        sbTag.append(((BiaoQianEntity.Info)selectMap.get(key)).getName()
                                +"-"+((BiaoQianEntity.Info)selectMap.get(key)).getColor()+",");
                    }

                    returnIntent.putExtra("data", sbStr.toString());
                    returnIntent.putExtra("data2", sbTag.toString());

                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            }
        });

        editBiaoQianPresenter = new EditBiaoQianPresenter(this);
        // The request runs asynchronously; the tags appear when the presenter calls
        // updateTypeView.
        editBiaoQianPresenter.getVerifiedTag();
    }

    /**
     * 添加类型
     */
    @Override
    public void updateTypeView(BiaoQianEntity entity) {
        // A response without an info list leaves the FlowLayout empty, so tapping confirm then
        // only shows the toast asking for a tag.
        if(entity.getInfo() == null)return;

        for(BiaoQianEntity.Info data : entity.getInfo()){
            final TextView view = (TextView) inflater.inflate(R.layout.view_biaoqian, null);
            view.setText(data.getName() == null ? "":data.getName());
            // The background is cast to GradientDrawable, so the background of the view_biaoqian
            // layout has to be a shape drawable. Its color is then changed directly on that
            // drawable.
            GradientDrawable myGrad = (GradientDrawable) view.getBackground();
            // The server sends the color without a leading '#', so "FF8800" becomes "#FF8800".
            myGrad.setColor(Color.parseColor("#"+data.getColor()));
            view.setTag(data);

            LogUtil.printTest(7272, "--curTag--"+curTag);


            if (!TextUtils.isEmpty(curTag)) {
                // Example: "A-FF0000,B-00FF00," splits into two entries, because split drops
                // trailing empty strings.
                String[] tag = curTag.split(",");

                try {
                    LogUtil.printTest(7272, "--tag.length--" + tag.length);

                    if (tag != null && tag.length > 0) {
                        for (String s : tag) {
                            // Only the part before the first '-' is compared; the stored color is
                            // ignored and the server's color is used.
                            String[] nameColor = s.split("-");
                            if (data.getName().equals(nameColor[0])) {
                                // Preselected tags are drawn black, the same as tags the user
                                // selects by tapping, so updateTypeStyle can later restore their
                                // own color when they are tapped again.
                                myGrad.setColor(Color.parseColor("#000000"));
                                data.setSelected(true);
                                selectMap.put(data.getName(), data);
                            }
                        }
                    }
                }catch (Exception e){
                    LogUtil.printTest(7272, "--e--" + e.toString());
                }
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateTypeStyle((TextView)v);
                }
            });
            images_type.addView(view);
        }
    }

    /**
     * Tapping toggles the tag. Deselecting restores the tag's own color and removes it from
     * selectMap. Selecting paints it black and adds it, unless five tags are already chosen, in
     * which case a toast is shown and nothing changes.
     */
    private void updateTypeStyle(TextView v){

        BiaoQianEntity.Info data =(BiaoQianEntity.Info) v.getTag();

        if(data.isSelected()){
            GradientDrawable myGrad = (GradientDrawable) v.getBackground();
            myGrad.setColor(Color.parseColor("#"+data.getColor()));
            data.setSelected(false);
            selectMap.remove(data.getName());
        } else {

            // The limit is checked against selectMap, not against the selected flags, so the two
            // must stay in step for the cap of five to hold.
            if(selectMap.size() == 5){
                showTheToast("最多只允许选择五个标签哦");
            } else {
                GradientDrawable myGrad = (GradientDrawable) v.getBackground();
                myGrad.setColor(Color.parseColor("#" + "000000"));
                data.setSelected(true);
                selectMap.put(data.getName(), data);
            }
        }
    }
}
