/*
 * Shows a web page in a ProgressWebView, choosing it from the "type" extra and titling the screen
 * from the "title" extra. initViews sets up JavaScript, single-column layout and UTF-8 text first.
 * Then initGetIntent builds the address: types 0 and 1 append params to fixed server paths, and
 * type 2 treats params as a full http address or as a path under the same server.
 */
package com.syrinex.app.multimodule.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.Bind;

import com.app.framework.views.webview.ProgressWebView;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;

/**
 * type：0 公告，1 信箱，2 详情页
 */
public class WebViewActivity extends BaseActivity {

    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;
    @Bind(R.id.webview)
    ProgressWebView webview;
    private String type;
    private String title;
    /**
     * Query value or address part, depending on type.
     */
    private String params;

    @Override
    protected int getContentView() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        initViews();
        initGetIntent();
    }

    private void initViews() {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(false);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setDefaultTextEncodingName("utf-8");
    }

    private void initGetIntent() {
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        params = getIntent().getStringExtra("params");
        // finish only schedules closing, and the method keeps running. With no type, none of the
        // branches below matches, so nothing loads.
        if(TextUtils.isEmpty(type)){
            showToast(WebViewActivity.this,"加载错误，请重新加载");
            finish();
        }
        // A null or empty title or params becomes an empty string, so the text and addresses below
        // never contain "null".
        if(TextUtils.isEmpty(title)){
            title = "";
        }
        if(TextUtils.isEmpty(params)){
            params = "";
        }
        tv_topTitle.setText(title);
        if("0".equals(type)){
            webview.loadUrl("http://app-server.example:8521/help/public/findPublicDetail.do?title=" + params);
        }else if("1".equals(type)){
            webview.loadUrl("http://app-server.example:8521/help/message/searchMessageDetail.do?id=" + params);
        }else if("2".equals(type)){
            // With empty params, type 2 loads nothing, and an unknown type loads nothing at all.
            // The "http" prefix check also matches https addresses, which are loaded unchanged.
            if(!TextUtils.isEmpty(params)){
                webview.loadUrl(params.startsWith("http")?params:"http://app-server.example:8521/help/" + params);
            }
        }
    }
}
