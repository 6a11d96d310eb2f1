/*
 * Callbacks the friend search presenter drives: a finished operation with its type and row, a
 * result page, a failure and the end of loading.
 */
package com.syrinex.app.module.main.message.view;

import com.syrinex.app.common.basemvp.IBaseView;
import com.syrinex.app.module.main.message.entity.SearchFriendEntity;

import java.util.ArrayList;

public interface ISearchFriendView extends IBaseView {

    void operaterSuccess(String type,int position);

    void upDateUI(ArrayList<SearchFriendEntity.Info> dataList);

    void getDataFaild();

    void getDataFinished();
}
