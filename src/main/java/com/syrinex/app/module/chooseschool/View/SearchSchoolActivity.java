/*
 * Searches schools by a typed keyword plus the stored coordinates through the presenter. The
 * results are shown in a list whose adapter reads dataList. Tapping a row returns that school to
 * the caller under "selectSchoolEntity" with RESULT_OK and closes the screen. An empty result
 * swaps the list for a "not found" panel that has an underlined feedback link.
 */
package com.syrinex.app.module.chooseschool.View;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.framework.utils.LogUtil;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.utils.Index_Location_Bean;
import com.syrinex.app.module.chooseschool.Presenter.ChooseSchoolPresenter;
import com.syrinex.app.module.chooseschool.adapter.ChooseSchoolAdapter;
import com.syrinex.app.module.chooseschool.entity.SchoolEntity;
import com.syrinex.app.module.main.index.view.FeedBackActivity;

import java.util.ArrayList;

public class SearchSchoolActivity extends BaseActivity implements IChooseSchoolView {

    private ChooseSchoolPresenter chooseSchoolPresenter;
    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;
    @Bind(R.id.ll_notsearchschool)
    LinearLayout ll_notsearchschool;
    @Bind(R.id.ll_searchschooldata)
    LinearLayout ll_searchschooldata;
    @Bind(R.id.et_searchschool)
    EditText et_searchschool;
    @Bind(R.id.common_lv)
    ListView common_lv;
    /**
     * The adapter is built on this same instance, so upDateUI refills it in place; assigning a new
     * list here would leave the adapter showing the old one.
     */
    private ArrayList<SchoolEntity.Info> dataList = new ArrayList<SchoolEntity.Info>();
    private ChooseSchoolAdapter chooseSchoolAdapter;
    @Bind(R.id.tv_tofeedback)
    TextView tv_tofeedback;

    @Override
    protected int getContentView() {
        return R.layout.activity_searchschool;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        tv_topTitle.setText("选择学校");
        initPresenter();
        initViews();
    }

    private void initPresenter() {
        chooseSchoolPresenter = new ChooseSchoolPresenter(this);
    }

    private void initViews() {
        // Each row uses the same item layout as the picked-school row on the choose-school screen.
        chooseSchoolAdapter = new ChooseSchoolAdapter(mContext, dataList, R.layout.item_lv_chooseschool);
        common_lv.setAdapter(chooseSchoolAdapter);
        common_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes dataList, the list the adapter shows. The key must match the
                // one NewChooseSchoolActivity reads in onActivityResult.
                intent.putExtra("selectSchoolEntity", dataList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Underlines the feedback link text.
        tv_tofeedback.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick(R.id.tv_tofeedback)
    public void tofeedback() {
        jumpToActivityFromRight(FeedBackActivity.class);
    }


    @OnClick(R.id.iv_delete)
    public void clickDelete() {
        // Only clears the field; earlier results stay in the list until the next search.
        et_searchschool.setText("");
    }

    @OnClick(R.id.tv_search)
    public void clickSearch() {
        // The text is trimmed first, so input of only spaces counts as empty and gets the prompt
        // instead of a search.
        if (TextUtils.isEmpty(et_searchschool.getText().toString().trim())) {
            showTheToast("请输入关键字");
        } else {
            showDialog();
            // The trimmed keyword and the current coordinates go to the presenter; results arrive
            // in upDateUI.
            chooseSchoolPresenter.chooseSchool(et_searchschool.getText().toString().trim(), "" + Index_Location_Bean.lat, "" + Index_Location_Bean.lng);
        }
    }

    @Override
    public void upDateUI(ArrayList<SchoolEntity.Info> list) {
        LogUtil.printTest(1010, "--->" + list.size());
        // With no results, the not-found panel shows and the list hides, but dataList keeps its
        // old items.
        if (list.size() == 0) {
            ll_notsearchschool.setVisibility(View.VISIBLE);
            ll_searchschooldata.setVisibility(View.GONE);
        } else {
            ll_notsearchschool.setVisibility(View.GONE);
            ll_searchschooldata.setVisibility(View.VISIBLE);
            // Clearing and adding into the same list, then notifying, is what lets the adapter
            // redraw with the new results.
            dataList.clear();
            dataList.addAll(list);
            chooseSchoolAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Left empty; this screen only searches and never calls changeSchool.
     */
    @Override
    public void changeSchoolSuccess(String schoolId) {

    }

}
