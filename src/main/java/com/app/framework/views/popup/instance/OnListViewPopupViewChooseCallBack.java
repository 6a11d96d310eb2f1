/*
 * Callback that receives the item the user picked from the list popup.
 */
package com.app.framework.views.popup.instance;

public interface OnListViewPopupViewChooseCallBack {
    public void onChooseItem(Object object);
}
