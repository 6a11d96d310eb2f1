/*
 * Final step of verification: on creation it finishes every registered earlier step and empties
 * the shared list, then hides the back icon. Confirming closes all app activities through
 * MyApplication and opens LauchingActivity.
 */
package com.syrinex.app.module.verify.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.lifemanager.MyApplication;
import com.syrinex.app.module.launch.view.LauchingActivity;

import java.util.ArrayList;

/**
 * 描述：第三步，审核中
 */
public class Step3Activity extends BaseActivity {

    //其他新添加的验证activity,方便完成的时候finish掉
    public static ArrayList<Activity> verifyActivityList = new ArrayList<Activity>();

    @Bind(R.id.iv_topLeft)
    ImageView iv_topLeft;
    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;
    @Bind(R.id.btn_confirm)
    Button btn_confirm;

    @Override
    protected int getContentView() {
        return R.layout.activity_step3;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        // Null entries and activities already finishing are skipped, so none is finished twice.
        for (Activity curActivity : verifyActivityList) {
            if (curActivity != null && !curActivity.isFinishing()) {
                curActivity.finish();
            }
        }
        // Clearing keeps the static list from holding finished activities and lets the next
        // verification run start empty.
        verifyActivityList.clear();
        // The back icon is hidden because the earlier steps were just closed.
        iv_topLeft.setVisibility(View.GONE);
        tv_topTitle.setText("立即审核");
        btn_confirm.setText("进入万万");
    }

    @OnClick(R.id.btn_confirm)
    void clickSumbit(){
        // Every activity is finished before the jump, so LauchingActivity starts with no older
        // screens beneath it.
        MyApplication.getApplication().finishAllActivities();
        jumpToActivityFromRight(LauchingActivity.class);
    }

}
