/*
 * Full-screen image viewer that pages through URLs passed in the launching intent.
 * onCreatAfterSuper copies the imageUrls extra into bitmaps, hands that list to ImageAdapter, and
 * starts the ViewPager at an item far past zero so swiping works in both directions. setIndex then
 * maps any pager position back to a 1-based image number for the counter. While the instance is
 * alive, a static field holds a reference to it.
 */
package com.syrinex.app.multimodule.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.app.framework.utils.LogUtil;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.utils.SystemBarUtils;
import com.syrinex.app.multimodule.adapter.ImageAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * 图片查看界面
 */
public class ImgLookActivity extends BaseActivity {
    /**
     * Reassigned to each new instance in onCreatAfterSuper, and cleared when it is destroyed.
     */
    public static Context context;
    private ViewPager imageview_detail;  //描述图片的ViewPager
    private TextView textview_index;       //表示当前查看的第几张图片
    private List<String> bitmaps;//用来描述图片
    private int index = 0;               //表示当前指向的的Item位置
    private String[] imageUrls;

    public ImgLookActivity() {
        // Created in the constructor so the list already exists when onCreatAfterSuper fills it.
        bitmaps = new LinkedList<String>();
    }

    @Override
    protected int getContentView() {

        return R.layout.activity_img_look;
    }

    @Override
    protected void onDestroy() {
        context = null;
        super.onDestroy();
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        context = this;
        // The imageUrls extra is required; if it is absent, the loop's .length access throws.
        imageUrls = getIntent().getStringArrayExtra("imageUrls");
        for (int i = 0; i < imageUrls.length; i++) {
            bitmaps.add(imageUrls[i]);

            LogUtil.printTest(2, "ImgLookActivity=" + imageUrls[i]);
        }
        // Offsets the requested index by 100 rounds of the list, so 5 images with index 2 give
        // 502.
        index = getIntent().getExtras().getInt("index") + imageUrls.length * 100;
        LogUtil.printTest(2, "ImgLookActivity=" + "getIntent().getExtras().getInt(index)=" + getIntent().getExtras().getInt("index") + index);
        imageview_detail = (ViewPager) findViewById(R.id.imageview_detail);
        textview_index = (TextView) findViewById(R.id.textview_index);

        ImageAdapter imageAdapter = new ImageAdapter(this, bitmaps);

        imageview_detail.setAdapter(imageAdapter);
        imageview_detail.setCurrentItem(index);// 偏移到靠中间的位置，以便向左和向右循环滑动

        setIndex(index);//设置文字
        //点击图片关闭界面
        imageview_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("debug","click---->");
                finish();
            }
        });
        imageview_detail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Reads the pager rather than the callback argument; both refer to the newly
                // selected item.
                ImgLookActivity.this.setIndex(imageview_detail.getCurrentItem());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        SystemBarUtils.applyKitKatTranslucency(this, R.color.black_normal);
    }

    /**
     * 关闭该Activity
     *
     * @param v
     */
    public void back(View v) {
        // Ends the activity just as tapping the pager does.
        finish();
    }

    /*把当前位置换算成第几张图片并显示*/
    private void setIndex(int i) {
        LogUtil.printTest(6, i + "");
        // Wraps the virtual position back into the list: 502 % 5 + 1 shows "3/5". An empty list
        // would make the modulo divide by zero.
        textview_index.setText((i % bitmaps.size() + 1) + "/" + bitmaps.size());
    }
}
