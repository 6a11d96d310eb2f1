/*
 * Supplies BulletScreenView with its items and timing: item count, views built or refilled from a
 * recycled convertView, the most items shown at once, and animation and tick durations in
 * milliseconds.
 */
package com.app.framework.views.bulletscreenview;

import android.view.View;
import android.view.ViewGroup;

/**
 * @Class: BSBaseAdapter
 * @Description: 父Adapter
 */
public interface BSBaseAdapter {

    int getAnimDuration();

    int getShowDuration();
    
    int getMaxShowViews();

    int getCount();

    View getView(final int position, View convertView, ViewGroup parent);
}
