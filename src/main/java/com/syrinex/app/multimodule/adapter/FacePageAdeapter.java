/*
 * Pages through a list of views by passing that list straight to LeadPage_Adapter and adding
 * nothing of its own.
 */
package com.syrinex.app.multimodule.adapter;

import android.view.View;

import com.syrinex.app.module.launch.adapter.LeadPage_Adapter;

import java.util.List;

/**
 * 表情页适配器：每页一个表情 GridView，翻页与引导页相同
 */
public class FacePageAdeapter extends LeadPage_Adapter {

    public FacePageAdeapter(List<View> views) {
        super(views);
    }
}
