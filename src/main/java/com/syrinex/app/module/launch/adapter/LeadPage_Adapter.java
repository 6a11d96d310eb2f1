/*
 * Pages through a fixed list of ready-made views in a ViewPager, one view per page.
 */
package com.syrinex.app.module.launch.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页适配器：每页一个现成的 View
 */
public class LeadPage_Adapter extends PagerAdapter {

    private List<View> views;

    public LeadPage_Adapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of a crash.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same list element that instantiateItem added. The view stays in the list, so
        // it can be added again when the page comes back.
        container.removeView(views.get(position));
    }
}
