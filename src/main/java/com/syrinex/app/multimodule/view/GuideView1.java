/*
 * Draws a full-screen guide overlay: it dims the whole view, then stacks several prompt images
 * upward from a ring image anchored near the bottom-right of the window. onDraw decodes each
 * bitmap and places it relative to the one before, so the ring position from getQuanQuanLeft and
 * getQuanQuanTop drives every other offset. getBitmapOptions loads most images at reduced
 * resolution, and getStatusHeight supplies the status-bar allowance for the ring's top, which
 * requires the context to be an Activity.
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
 * 一键发布的引导层
 */
public class GuideView1 extends View {
    private Context context;
    private Paint mBitmapPaint;// 画笔

    public GuideView1(Context context) {
        super(context);
        this.context=context;
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        // A software layer gives the view its own offscreen bitmap, so the PorterDuff pass in
        // onDraw changes only this view's pixels.
        setLayerType(LAYER_TYPE_SOFTWARE, null);//关闭硬件加速
    }

    public GuideView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        setLayerType(LAYER_TYPE_SOFTWARE, null);//关闭硬件加速
    }

    public GuideView1(Context context, AttributeSet attrs, int defStyle) {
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
        Bitmap quanQuanBitmap= BitmapFactory.decodeResource(getResources(), R.mipmap.yijianfabuquanquan_);
        int quanquanLeft=getQuanQuanLeft(quanQuanBitmap);//计算圈圈的left
        int quanquanTop=getQuanQuanTop(quanQuanBitmap);//计算圈圈的Top

        /*计算圈圈*/
        Paint mPaint2=new Paint();
        // Inside the ring bitmap's rectangle, DST_IN scales the overlay's alpha by the bitmap's
        // alpha, so transparent parts of the ring clear the dimming and show what lies beneath.
        mPaint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(quanQuanBitmap, quanquanLeft, quanquanTop, mPaint2);
        /*将圈圈画出*/
        canvas.drawBitmap(quanQuanBitmap, quanquanLeft, quanquanTop, new Paint());

        //第2部分 绘制点击知道了
        Bitmap zhidaoleBitmap=getBitmapOptions(2,R.mipmap.yijianfabuzhidaole_);
        // The zhidaole image's right edge sits 10 dp left of the ring, and its bottom edge lies on
        // the ring's top.
        int zhidaoleLeft=quanquanLeft-zhidaoleBitmap.getWidth()- DensityUtil.dip2px(getContext(),10);
        int zhidaoleTop=quanquanTop-zhidaoleBitmap.getHeight();
        canvas.drawBitmap(zhidaoleBitmap,zhidaoleLeft,zhidaoleTop,new Paint());

        //第3部分 绘制箭头
        Bitmap yijianjiantouBitmap=BitmapFactory.decodeResource(getResources(),R.mipmap.yijianfabu_jiantou);
        int jiantouLeft=quanquanLeft;
        // The arrow shares the ring's left edge and ends 15 dp above the ring's top.
        int jiantouTop=quanquanTop-yijianjiantouBitmap.getHeight()-DensityUtil.dip2px(getContext(),15);
        canvas.drawBitmap(yijianjiantouBitmap,jiantouLeft,jiantouTop,new Paint());

        //第4部分 绘制加号发布
        Bitmap jiahaoFabuBitmap=getBitmapOptions(2,R.mipmap.yijianfabujiahaofabu_);
        // Centres this image horizontally on the arrow's left edge, so a 100 px wide bitmap starts
        // 50 px left of jiantouLeft.
        int jiahaoFabuLeft=jiantouLeft-jiahaoFabuBitmap.getWidth()/2;
        int jiahaoFabuTop=jiantouTop-jiahaoFabuBitmap.getHeight()-DensityUtil.dip2px(getContext(),15);
        canvas.drawBitmap(jiahaoFabuBitmap,jiahaoFabuLeft,jiahaoFabuTop,new Paint());

        //第5部分 绘制一键发布
        Bitmap yijianfabu_Bitmap=getBitmapOptions(2,R.mipmap.yijianfabu_);
        int yijianfabu_Left=jiantouLeft-yijianfabu_Bitmap.getWidth()/2;
        // Stacks above the plus image with the same 15 dp gap, so moving the ring moves the whole
        // column.
        int yijianfabu_Top=jiahaoFabuTop-yijianfabu_Bitmap.getHeight()-DensityUtil.dip2px(getContext(),15);
        canvas.drawBitmap(yijianfabu_Bitmap,yijianfabu_Left,yijianfabu_Top,new Paint());
    }

    /**
     * 圈圈的Left值
     */
    private int getQuanQuanLeft(Bitmap bitmap){
        int bitMapWidth=bitmap.getWidth();
        int width= WindowUtil.getWindowWidth(getContext());
        // Right-aligns the ring with the window: a window width of 1080 and a bitmap width of 200
        // give a left of 880.
        return width-bitMapWidth-DensityUtil.dip2px(getContext(),0);

    }
    /**
     * 圈圈的Top值
     */
    private int getQuanQuanTop(Bitmap bitmap){
        int bitMapHegint=bitmap.getHeight();
        int height= WindowUtil.getWindowHeight(getContext());
        // Bottom-aligns the ring above the status bar and a 10 dp margin: with height 1920, bitmap
        // 200, status bar 60, and 10 dp as 30 px, the result is 1920-200-60-30 = 1630.
        return height-bitMapHegint-getStatusHeight()-DensityUtil.dip2px(getContext(),10);
    }

    /**
     * 按采样率加载对应的Bitmap
     * @param simpleSize 采样率
     * @param bitmapId 图片的id
     * @return
     */
    private Bitmap getBitmapOptions(int simpleSize, int bitmapId) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A sample size of 2 decodes every other pixel in each direction, so a 400×200 resource
        // becomes 200×100.
        opts.inSampleSize = simpleSize;

        return BitmapFactory.decodeResource(getResources(), bitmapId, opts);
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusHeight() {
        int statusHeight;
        Rect frame = new Rect();
        ((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible frame equals the height the status bar takes above the window
        // content.
        statusHeight = frame.top;
        // When the frame reports 0, the method reads the platform's internal status_bar_height
        // dimension by reflection instead; any exception is printed and 0 is returned.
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
}
