/*
 * Base for the app's fragments, like the base activity: the layout comes from getContentViewResId,
 * views are bound to the inflated root, and a subclass hook runs before the view is returned.
 * context is taken from the host activity in onCreate. Toast, dialog and navigation helpers each
 * check that a host activity exists and is not finishing, so they do nothing when the fragment is
 * detached.
 */
package com.syrinex.app.common.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.syrinex.app.R;
import com.syrinex.app.common.utils.ShowDialogUtil;

import java.util.ArrayList;

public abstract class BaseFragment extends Fragment{
    public Context context;
    public AlertDialog dlg;
    /**
     * Called with the inflated, already bound root view.
     */
    protected abstract void onCreatViewAfterSuper(View view, Bundle savedInstanceState);
    protected abstract int getContentViewResId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached so that showToast can build its toast without asking for the activity again.
        context=getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container only supplies layout params; the fragment manager attaches the returned
        // view.
        View view=inflater.inflate(getContentViewResId(),container,false);
        // Binding to the view, not the activity, lets bound fields point into this fragment's
        // layout.
        ButterKnife.bind(this,view);
        onCreatViewAfterSuper(view,savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        // Hides a visible progress dialog so it does not outlive the fragment.
        closeDlg();
        super.onDestroy();
    }

    public void showToast(String toastMsg) {
        // Skips a null or empty message and an absent or finishing host; the layout matches the
        // activity toast's custom view.
        if (getActivity() != null&&!getActivity().isFinishing()&&toastMsg != null && toastMsg.length() > 0) {
            Toast toast = new Toast(context);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_toast,
                    null);
            TextView tv = (TextView) view.findViewById(R.id.tv);
            tv.setText(toastMsg);
            toast.setView(view);
            toast.show();
        }
    }
    public void showDlg(){
        // The first call creates the dialog on the host activity. Later calls show that instance
        // again if it is hidden, and nothing happens without a live host.
        if(getActivity() != null&&!getActivity().isFinishing()&&dlg!=null&&!dlg.isShowing())
            dlg.show();
        else if(getActivity() != null&&!getActivity().isFinishing()&&dlg==null)
            dlg = ShowDialogUtil.getShowDialog(getActivity(),
                    R.layout.dialog_progressbar, 0, 0, false);
    }

    public void closeDlg(){
        // Only checks that an activity is attached, not that it is finishing, so dismissal can
        // still run during teardown.
        if(getActivity() != null&&dlg!=null&&dlg.isShowing()){
            dlg.dismiss();
        }
    }



    public void jumpToActivity(Class<?> targetAcvitity){
        if(getActivity() != null&&!getActivity().isFinishing()) {
            Intent intent = new Intent(getActivity(), targetAcvitity);
            getActivity().startActivity(intent);
        }
    }

    public void jumpToActivityForResult(Class<?> targetAcvitity,int requestCode){
        // The request goes through the host activity, so the result reaches that activity's
        // onActivityResult.
        if(getActivity() != null&&!getActivity().isFinishing()) {
            Intent intent = new Intent(getActivity(), targetAcvitity);
            getActivity().startActivityForResult(intent, requestCode);
        }
    }

    public void jumpToActivity(Intent intent){
        if(getActivity() != null&&!getActivity().isFinishing()) {
            getActivity().startActivity(intent);
        }
    }

    public void jumpToActivityForResult(Intent intent,int requestCode){
        if(getActivity() != null&&!getActivity().isFinishing()) {
            getActivity().startActivityForResult(intent, requestCode);
        }
    }

    public void jumpToActivityFromRight(Class<?> targetAcvitity){
        if(getActivity() != null&&!getActivity().isFinishing()) {
            Intent intent = new Intent(getActivity(), targetAcvitity);
            getActivity().startActivity(intent);
            // The transition is set on the host activity, right after the start call it belongs
            // to.
            getActivity().overridePendingTransition(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little);
        }
    }

    public void jumpToActivityForResultFromRight(Class<?> targetAcvitity,int requestCode){
        if(getActivity() != null&&!getActivity().isFinishing()) {
            Intent intent = new Intent(getActivity(), targetAcvitity);
            getActivity().startActivityForResult(intent, requestCode);
            getActivity().overridePendingTransition(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little);
        }
    }

    public void jumpToActivityFromRight(Intent intent){
        if(getActivity() != null&&!getActivity().isFinishing()) {
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little);
        }
    }

    public void jumpToActivityForResultFromRight(Intent intent,int requestCode){
        if(getActivity() != null&&!getActivity().isFinishing()) {
            getActivity().startActivityForResult(intent, requestCode);
            getActivity().overridePendingTransition(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little);
        }
    }

    public ArrayList<String> getTestData(){
        // Returns fifty copies of one placeholder string, the same as the activity helper.
        ArrayList<String> testList  = new ArrayList<String>();
        for(int i=0;i<50;i++){
            testList.add("ahaha");
        }
        return testList;
    }

    /************************** 缩写 ***************************/
    public void showTheToast(String toastMsg){
        showToast(toastMsg);
    }

    public void showDialog(){
        showDlg();
    }

    public void closeDialog(){
        closeDlg();
    }
}
