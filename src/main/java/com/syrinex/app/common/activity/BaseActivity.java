/*
 * Base for the app's screens. In onCreate it registers the activity with the application, applies
 * the status-bar translucency, sets the layout if getContentView is nonzero and binds views, and
 * only then calls the subclass hook. onDestroy closes the progress dialog, unregisters the
 * activity and removes it from Step3Activity's list. It also pairs analytics calls with resume and
 * pause, and offers toast, progress-dialog and navigation helpers; the "FromRight" variants add a
 * slide-in transition.
 */
package com.syrinex.app.common.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.syrinex.app.R;
import com.syrinex.app.common.utils.ShowDialogUtil;
import com.syrinex.app.common.utils.SystemBarUtils;
import com.syrinex.app.lifemanager.MyApplication;
import com.syrinex.app.module.verify.view.Step3Activity;

import java.util.ArrayList;

public abstract class BaseActivity extends FragmentActivity{
    public Context mContext;
    public AlertDialog dlg;
    private MyApplication application;
    /**
     * Runs after the layout is set and the views are bound, so bound fields are ready here.
     */
    protected abstract void onCreatAfterSuper(Bundle savedInstanceState);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        application = MyApplication.getApplication();
        application.registerActivity(this);
        SystemBarUtils.applyKitKatTranslucency(this);
        // A return of 0 skips setContentView, but ButterKnife still binds against whatever view
        // the activity has.
        if(getContentView()!=0)
            setContentView(getContentView());
        ButterKnife.bind(this);
        onCreatAfterSuper(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the base destroy, while the window is still alive.
        closeDlg();
        super.onDestroy();
        application.unregisterActivity(this);
        // A verification screen leaves the list that Step3Activity finishes from.
        Step3Activity.verifyActivityList.remove(this);
    }

    /**
     * 返回一个layout
     * @return
     */
    protected abstract int getContentView();

    /**
     * Takes a View so it matches the signature of a layout onClick handler; it goes through the
     * overridden finish and so plays the exit animation.
     */
    public void onTitleLeft(View v){
        finish();
    }


    public void showToast(Context context, String toastMsg) {
        // A null context or a null or empty message does nothing. Otherwise the toast uses the
        // custom layout_toast view, whose TextView has the id tv.
        if (context != null && toastMsg != null && toastMsg.length() > 0) {
            Toast toast = new Toast(context);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_toast,
                    null);
            TextView tv = (TextView) view.findViewById(R.id.tv);
            tv.setText(toastMsg);
            toast.setView(view);
            toast.show();
        }
    }
    public void showDlg(boolean isFastCancel){
        showDlg();
        // Only blocks cancelling by an outside touch on a dialog that already exists; the first
        // call creates it through showDlg.
        if(dlg!=null)
            dlg.setCanceledOnTouchOutside(false);
    }
    public void showDlg(){
        // The first call creates the dialog through ShowDialogUtil. Later calls show that same
        // instance again if it is hidden, and nothing happens while the activity is finishing.
        if(this!=null&&dlg!=null&&!dlg.isShowing()&&!isFinishing())
            dlg.show();
        else if(this!=null&&dlg==null&&!isFinishing())
            dlg = ShowDialogUtil.getShowDialog(this,
                    R.layout.dialog_progressbar, 0, 0, false);
    }
    public void closeDlg(){
        if(this!=null&&dlg!=null&&dlg.isShowing()){
            dlg.dismiss();
        }
    }
    @Override
    public void finish() {
        super.finish();
        // Every finish, including the title-bar back, plays the same scale-in and pop-out-right
        // transition.
        overridePendingTransition(R.anim.activity_fade_in_and_scale_from_little_to_normal,R.anim.activity_pop_out_to_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics resume here pairs with the pause in onPause for session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void jumpToActivity(Class<?> targetAcvitity){
        Intent intent = new Intent(BaseActivity.this,targetAcvitity);
        startActivity(intent);
    }

    public void jumpToActivityForResult(Class<?> targetAcvitity,int requestCode){
        Intent intent = new Intent(BaseActivity.this,targetAcvitity);
        startActivityForResult(intent,requestCode);
    }

    public void jumpToActivity(Intent intent){
        startActivity(intent);
    }

    public void jumpToActivityForResult(Intent intent,int requestCode){
        startActivityForResult(intent,requestCode);
    }

    public void jumpToActivityFromRight(Class<?> targetAcvitity){
        Intent intent = new Intent(BaseActivity.this,targetAcvitity);
        startActivity(intent);
        // The transition has to follow startActivity to apply to this switch.
        overridePendingTransition(R.anim.activity_push_in_from_right,R.anim.activity_fade_out_and_scale_from_nomal_to_little);
    }

    public void jumpToActivityForResultFromRight(Class<?> targetAcvitity,int requestCode){
        Intent intent = new Intent(BaseActivity.this,targetAcvitity);
        startActivityForResult(intent,requestCode);
        overridePendingTransition(R.anim.activity_push_in_from_right,R.anim.activity_fade_out_and_scale_from_nomal_to_little);
    }

    public void jumpToActivityFromRight(Intent intent){
        startActivity(intent);
        overridePendingTransition(R.anim.activity_push_in_from_right,R.anim.activity_fade_out_and_scale_from_nomal_to_little);
    }

    public void jumpToActivityForResultFromRight(Intent intent,int requestCode){
        startActivityForResult(intent,requestCode);
        overridePendingTransition(R.anim.activity_push_in_from_right,R.anim.activity_fade_out_and_scale_from_nomal_to_little);
    }

    public int getCustomColor(int resColorId){
        return getResources().getColor(resColorId);
    }

    /**
     * Created on first use and then reused by getLayoutView.
     */
    private LayoutInflater infllater;

    public View getLayoutView(int resId,ViewGroup vg){
        if(infllater == null)
            infllater = LayoutInflater.from(this);
        // With attachToRoot false, vg only supplies the layout params and the returned view is not
        // added to it.
        return infllater.inflate(resId,vg,false);
    }

    public ArrayList<String> getTestData(){
        // Returns a new list of fifty copies of one placeholder string.
        ArrayList<String> testList  = new ArrayList<String>();
        for(int i=0;i<50;i++){
            testList.add("ahaha");
        }
        return testList;
    }
    /************************** 缩写 ***************************/
    public void showTheToast(String toastMsg){
        showToast(this,toastMsg);
    }

    public void showDialog(){
        showDlg();
    }

    public void closeDialog(){
        closeDlg();
    }
}
