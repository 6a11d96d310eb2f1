/*
 * Callbacks the message presenter drives: deliver a page of sessions, report a failed load, and
 * end the loading state.
 */
package com.syrinex.app.module.main.message.view;

import com.syrinex.app.common.basemvp.IBaseView;
import com.syrinex.app.module.main.message.entity.MessageEntity;

import java.util.ArrayList;

public interface IMessageView extends IBaseView {
    void updateDataList(ArrayList<MessageEntity.Info> dataList);

    void getDataFaild();

    void getDataFinished();
}
