/*
 * Sets up a PopupWindow with a given pixel width and height, or wrap content by default. It is
 * focusable, touchable and reacts to touches outside it. The transparent ColorDrawable background
 * is what lets PopupWindow close on outside touches on older platform levels while showing nothing
 * behind the content.
 */
package com.app.framework.views.popup.define;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

/**
 * @功能简述: PopupWindow基本类
 */
public abstract class AbstractBasePopup extends PopupWindow {

    /**
     * Kept for subclasses, for example to inflate their content.
     */
    protected Context context;

    public AbstractBasePopup(Context context) {
        this(context, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    public AbstractBasePopup(Context context, int widthPx, int heightPx) {
        this.context = context;
        setWidth(widthPx);
        setHeight(heightPx);
        initWindowParams();
    }

    private void initWindowParams() {
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
