/*
 * Draws a full-screen guide overlay that dims the view, places a ring image at a fixed dp position
 * near the top-left, then chains an arrow, a shoucang image and a zhidaole image downward from it.
 * In onDraw, each image's position is computed from the one placed before it, so changing the
 * ring's offsets or the arrow's size shifts everything after it. All images are decoded on each
 * draw through getBitmapOptions at reduced resolution.
 */
package com.syrinex.app.multimodule.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.app.framework.utils.DensityUtil;
import com.app.framework.utils.WindowUtil;
import com.syrinex.app.R;

/**
 * 我的收藏的引导层
 */
public class GuideView2 extends View {
    private Context context;
    private Paint mBitmapPaint;// 画笔

    public GuideView2(Context context) {
        super(context);
        this.context=context;
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        // Software rendering gives the view an offscreen bitmap, so the DST_IN pass in onDraw
        // alters only this view's pixels.
        setLayerType(LAYER_TYPE_SOFTWARE, null);//关闭硬件加速
    }

    public GuideView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        setLayerType(LAYER_TYPE_SOFTWARE, null);//关闭硬件加速
    }

    public GuideView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        setLayerType(LAYER_TYPE_SOFTWARE, null);//关闭硬件加速
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.parseColor("#AA000000"));   //半透明

        //第1部分 绘制圈圈
        Bitmap quanQuanBitmap= getBitmapOptions(2, R.mipmap.wodequanquan_);
        // The ring uses fixed offsets of 20 dp and 170 dp rather than the window size, so it lands
        // at the same dp position on any screen height.
        int quanquanLeft= DensityUtil.dip2px(getContext(),20);//计算圈圈的left
        int quanquanTop=DensityUtil.dip2px(getContext(),170);//计算圈圈的Top

        /*计算圈圈*/
        Paint mPaint2=new Paint();
        // Within the ring's rectangle, DST_IN multiplies the overlay's alpha by the bitmap's,
        // clearing the dimming where the ring is transparent before the ring is drawn on top.
        mPaint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(quanQuanBitmap, quanquanLeft, quanquanTop, mPaint2);
        /*将圈圈画出*/
        canvas.drawBitmap(quanQuanBitmap, quanquanLeft, quanquanTop, new Paint());

        //第2部分 绘制箭头
        Bitmap jiantouBitmap=getBitmapOptions(3,R.mipmap.wodejiantou_);
        // The arrow, decoded at sample size 3 so coarser than the rest, starts 27 dp right of the
        // ring's right edge, and its top meets the ring's bottom.
        int jiantouLeft=quanQuanBitmap.getWidth()+quanquanLeft+DensityUtil.dip2px(getContext(),27);
        int jiantouTop=quanquanTop+quanQuanBitmap.getHeight();
        canvas.drawBitmap(jiantouBitmap,jiantouLeft,jiantouTop,new Paint());

        //第3部分 绘制收藏
        Bitmap shoucangBitmap=getBitmapOptions(2,R.mipmap.wodeshoucang_);
        // The shoucang image is indented 30 dp from the ring's left and hangs 15 dp below the
        // arrow's bottom.
        int shoucangLeft=quanquanLeft+DensityUtil.dip2px(getContext(),30);
        int shoucangTop=jiantouTop+jiantouBitmap.getHeight()+DensityUtil.dip2px(getContext(),15);
        canvas.drawBitmap(shoucangBitmap,shoucangLeft,shoucangTop,new Paint());

        //第4部分 绘制我知道了
        Bitmap zhidaoleBitmap=getBitmapOptions(2,R.mipmap.wodezhidaole_);
        int zhidaoleLeft=jiantouLeft-DensityUtil.dip2px(getContext(),30);
        // Starts 30 dp left of the arrow and 85 dp below the shoucang image: a shoucang top of 600
        // px, a height of 90, and 85 dp as 255 px give 945.
        int zhidaoleTop=shoucangTop+shoucangBitmap.getHeight()+DensityUtil.dip2px(getContext(),85);
        canvas.drawBitmap(zhidaoleBitmap,zhidaoleLeft,zhidaoleTop,new Paint());

    }

    /**
     * 圈圈的Left值
     */
    private int getQuanQuanLeft(Bitmap bitmap){
        int bitMapWidth=bitmap.getWidth();
        int width= WindowUtil.getWindowWidth(getContext());
        return width-bitMapWidth-DensityUtil.dip2px(getContext(),10);
    }

    /**
     * 圈圈的Top值
     */
    private int getQuanQuanTop(Bitmap bitmap){
        int bitMapHegint=bitmap.getHeight();
        int height= WindowUtil.getWindowHeight(getContext());
        return height-bitMapHegint-getStatusHeight()-DensityUtil.dip2px(getContext(),51);
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusHeight() {
        int statusHeight;
        Rect frame = new Rect();
        ((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        statusHeight = frame.top;
        if (statusHeight==0){
            try {
                Class<?> clas = Class.forName("com.android.internal.R$dimen");
                Object dimens = clas.newInstance();
                int statusBarHeight = Integer.parseInt(clas.getField("status_bar_height").get(dimens).toString());
                statusHeight = context.getResources().getDimensionPixelSize(statusBarHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return statusHeight;
    }

    /**
     * 按采样率加载对应的Bitmap
     */
    private Bitmap getBitmapOptions(int simpleSize, int bitmapId) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Larger sample sizes decode fewer pixels; 2 halves each dimension, so a 300×300 resource
        // becomes 150×150.
        opts.inSampleSize = simpleSize;

        return BitmapFactory.decodeResource(getResources(), bitmapId, opts);
    }


}
