/*
 * Declares setters for a loading indicator's pull, refreshing, release and last-updated labels,
 * its text typeface and its loading drawable.
 */
package com.app.framework.views.library;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * @功能简述: 加载接口
 */
public interface ILoadingLayout {

    public void setPullLabel(CharSequence pullLabel);

    public void setRefreshingLabel(CharSequence refreshingLabel);

    public void setReleaseLabel(CharSequence releaseLabel);

    public void setTextTypeface(Typeface tf);

    public void setLastUpdatedLabel(CharSequence label);

    public void setLoadingDrawable(Drawable drawable);

}
