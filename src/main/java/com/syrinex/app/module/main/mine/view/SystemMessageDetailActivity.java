/*
 * Screen that shows the detail of a system message. After the base activity has inflated the
 * layout, onCreatAfterSuper sets a fixed title and then loads a single image from the network into
 * the bound image view. It also creates a presenter that holds this activity as its view. The
 * fields must be bound before onCreatAfterSuper runs, because both steps use them directly.
 */
package com.syrinex.app.module.main.mine.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.ImageUtil;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.module.main.mine.presenter.SystemMessageDetailPresenter;

public class SystemMessageDetailActivity extends BaseActivity implements ISystemMessageDetailView{

    @Override
    protected int getContentView() {
        return R.layout.activity_systemmessagedetail;
    }

    private SystemMessageDetailPresenter systemMessageDetailPresenter;

    @Bind(R.id.tv_topTitle) TextView tv_topTitle;
    @Bind(R.id.iv_image) ImageView iv_image;

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        // initViews has to run first because it only touches the bound title view, while
        // initPresenter starts the image load.
        initViews();
        initPresenter();
    }

    private void initViews(){
        tv_topTitle.setText("详细");
    }

    private void initPresenter(){

        // The network image address is fixed in code, so every message shows the same picture. The
        // launch-default drawable is used for the loading, empty-address and failure states.
        ImageUtil.displayImage(ImageSourceType.FROM_NET, "http://pic36.nipic.com/20131217/6704106_233034463381_2.jpg", iv_image, ImageUtil.getDisplayOptions(0, R.mipmap.lauchdefault, R.mipmap.lauchdefault, R.mipmap.lauchdefault, true));

        // The presenter receives this activity as its ISystemMessageDetailView, but no request is
        // started here.
        systemMessageDetailPresenter = new SystemMessageDetailPresenter(this);

    }

}
