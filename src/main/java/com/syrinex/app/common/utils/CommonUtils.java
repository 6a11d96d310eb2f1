/*
 * Bundles UI helpers: an intent for the customer-service chat, cache clearing, and blurred or
 * cropped image display. Each image helper first looks the URL up in ImageUtil's network cache and
 * otherwise loads it asynchronously with ImageLoader. It then finishes on the same path: cropping
 * to the view's aspect ratio and/or blurring with UIUtil.fastblur, then setting it as an ImageView
 * bitmap or a view background. initBackGround uses these to place a blurred image with a color
 * mask at the back of a FrameLayout.
 */
package com.syrinex.app.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.ImageUtil;
import com.app.framework.utils.LogUtil;
import com.app.framework.utils.UIUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.syrinex.app.R;
import com.syrinex.app.common.constant.GlobalConstant;
import com.syrinex.app.multimodule.view.CommentChatActivity;

import java.io.File;

public class CommonUtils {

    /**
     * 获取 万能客服的Intent
     *
     * @param context
     * @return
     */
    public static Intent getWanNengXiaoErIntent(Context context) {
        // The chat partner is identified by uid "0" and shown with a fixed nickname.
        Intent intent = new Intent(context, CommentChatActivity.class);
        intent.putExtra("uidTo","0");
        intent.putExtra("nickNameTo","万能小二");
        return intent;
    }

    /**
     * 清除缓存
     */
    public static void clear() {
        // Exceptions are swallowed, so if the disk cache clear throws, the temp image folder is
        // not cleared and the caller is not told.
        try {
            ImageUtil.clearDiskCache();
            clearDir(new File(GlobalConstant.fileInPhone_tempimage));
        } catch (Exception e) {
        }
    }

    /**
     * Recursively deletes files only. Directories, including path itself, are left in place, and a
     * missing path is a no-op.
     */
    public static void clearDir(File path) {
        if (path.exists()) {
            if (path.isDirectory()) {
                String[] children = path.list();
                for (int i = 0; i < children.length; i++) {
                    clearDir(new File(path, children[i]));
                }
            } else {
                path.delete();
            }
        }
    }


    /**
     * 设置背景颜色高斯模糊
     *
     * @param url
     */
    public static void showBackground(final View targetView, String url) {
        // A cache hit is blurred synchronously with radius 25. Otherwise the blur runs in
        // ImageLoader's completion callback.
        Bitmap bitmap = ImageUtil.getBitmapFromCache(ImageSourceType.FROM_NET, url);
        if (null != bitmap) {
            setImage(targetView, bitmap, 25);
        } else {
            ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                // On failure or cancel nothing is done, and the view keeps its current background.
                @Override
                public void onLoadingFailed(
                        String imageUri, View view,
                        FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri,
                                              View view, Bitmap loadedImage) {
                    setImage(targetView, loadedImage, 25);
                }

                @Override
                public void onLoadingCancelled(String imageUri,
                                               View view) {
                }
            });
        }
    }

    public static void setImage(final View view, final Bitmap originalbitmap,
                                int radius) {
        // The blurred copy becomes the background, and alpha 200 of 255 leaves it about 78%
        // opaque.
        Bitmap bitmap = UIUtil.fastblur(originalbitmap, radius);
        BitmapDrawable bgDrawable = new BitmapDrawable(bitmap);
        view.setBackgroundDrawable(bgDrawable);
        view.getBackground().setAlpha(200);
    }

    /**
     * 获取剪切的图片
     *
     * @param targetView
     * @param url        图片路径
     * @param width      控件宽度
     * @param len        高度
     * @param radius     模糊因子
     */
    public static void getCropBitmap(final View targetView, String url,
                                     final int width, final int len, final int radius) {
        // Same cache-first lookup as showBackground, but the result is cropped to width by len
        // before any blur.
        Bitmap bitmap = ImageUtil.getBitmapFromCache(ImageSourceType.FROM_NET, url);
        if (null != bitmap) {
            startCropBitMap(bitmap, targetView, width, len, radius);
        } else {
            // 加载图片作为背景
            ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(
                        String imageUri, View view,
                        FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri,
                                              View view, Bitmap loadedImage) {
                    // A null loaded bitmap is skipped, leaving the view unchanged.
                    if (loadedImage != null)
                        startCropBitMap(loadedImage, targetView, width, len,
                                radius);
                }

                @Override
                public void onLoadingCancelled(String imageUri,
                                               View view) {
                }
            });

        }

    }

    /**
     * 剪切图片核心方法
     *
     * @param originalbitmap 原生bimtap
     * @param view        imageview 或者 设置background
     * @param showWidth   imageview获取的宽度
     * @param showHeight  imageview 获取的高度，都为0，此时获取不了，加入监听
     * @param radius      模糊因子
     */
    private static void startCropBitMap(final Bitmap originalbitmap, final View view, int showWidth, int showHeight, final
    int radius) {
        // Both sizes at zero means the caller does not know the view's size yet. The crop waits
        // for the next layout pass and uses the measured width and height.
        if (showWidth == 0 && showHeight == 0) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so each call crops once rather than on
                    // every later layout.
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    setCorpBitMap(originalbitmap, view, view.getWidth(), view.getHeight(), radius);
                }
            });
        } else {
            setCorpBitMap(originalbitmap, view, showWidth, showHeight, radius);
        }

    }

    private static void setCorpBitMap(Bitmap originalbitmap, View view,
                                      int showWidth, int showHeight, int radius) {
        Bitmap bitmap;
        int bitmapWidth = originalbitmap.getWidth();
        int bitmapHeight = originalbitmap.getHeight();
        // 需要切掉的长宽
        int oropX = 0;
        int oropY = 0;
        int xWidth = 0;
        int yHeight = 0;
        // per is the view's width-to-height ratio. For a 200x100 view, per is 2.0, and the crop
        // keeps the largest centered region of that ratio.
        float per = (float) showWidth / (float) showHeight;
        // For a 1000x400 bitmap, 400*2 = 800 is at most 1000, so 100 px is cut from each side,
        // keeping 800x400. For a 1000x800 bitmap, 1600 exceeds 1000, so the else branch keeps
        // 1000x500 starting at y = 150.
        if (bitmapHeight * per <= bitmapWidth) {
            oropY = 0;
            yHeight = bitmapHeight;
            oropX = (bitmapWidth - (int) (bitmapHeight * per)) / 2;
            xWidth = (int) (bitmapHeight * per);
        } else {
            oropX = 0;
            xWidth = bitmapWidth;
            oropY = (bitmapHeight - (int) (bitmapWidth / per)) / 2;
            yHeight = (int) (bitmapWidth / per);
        }
        bitmap = Bitmap.createBitmap(originalbitmap, oropX, oropY,
                xWidth, yHeight);
        // An ImageView shows the crop unblurred. Any other view gets it as a blurred,
        // semi-transparent background using radius.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            setImage(view, bitmap, radius);
        }

    }

    /**
     * 初始化背景图片
     *
     * @param context
     * @param logoPath
     * @param radius
     * @param height
     */
    public static void initBackGround(Context context, FrameLayout fl_all, String logoPath, int radius, int height) {
        // 移除第一个和第二个控件
        LogUtil.printTest(9911, "-fl_all-->" + fl_all);
        LogUtil.printTest(9911, "-fl_all.getChildCount()-->" + fl_all.getChildCount());
        LogUtil.printTest(9911, "-null!=fl_all-->" + (null != fl_all));
        LogUtil.printTest(9911, "-fl_all.getChildCount()-->" + fl_all.getChildCount());


        // After an earlier call, indices 0 and 1 hold the image and mask added below. Removing
        // them when at least three children exist keeps repeated calls from stacking copies. Index
        // 1 is removed before 0 so the second removal still targets the original first child.
        if (null != fl_all && fl_all.getChildCount() >= 3) {
            fl_all.removeViewAt(1);
            fl_all.removeViewAt(0);
        }

        // 添加背景图片
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The blur is applied when the bitmap arrives, which may be after this method returns.
        loadImage(imageView, logoPath, radius);
        // The image and mask share the given height and fill the width, so the mask covers exactly
        // the image area.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, height);
        imageView.setLayoutParams(params);
        // 添加遮罩
        View view = new View(context);
        view.setBackgroundColor(context.getResources().getColor(
                R.color.zhezhao));
        FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, height);
        view.setLayoutParams(viewParams);

        // The mask goes in at index 0, then the image is inserted before it. The image ends up at
        // the very back with the mask drawn over it, both behind the layout's existing children.
        fl_all.addView(view, 0);
        fl_all.addView(imageView, 0);
    }

    /**
     * 为imageview加载图片高斯模糊
     *
     * @param imageView
     * @param url
     */
    public static void loadImage(final ImageView imageView, String url, final int radius) {
        // Cache-first like the other helpers. On a miss, the blurred bitmap is set once
        // ImageLoader completes, and on failure the ImageView is left unchanged.
        Bitmap originalBitmap = ImageUtil.getBitmapFromCache(ImageSourceType.FROM_NET, url);
        if (null != originalBitmap) {
            setImageView(imageView, originalBitmap, radius);
        } else {
            ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(
                        String imageUri, View view,
                        FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri,
                                              View view, Bitmap loadedImage) {
                    setImageView(imageView, loadedImage, radius);
                }

                @Override
                public void onLoadingCancelled(String imageUri,
                                               View view) {
                }
            });
        }
    }

    /**
     * 设置图片
     *
     * @param originalbitmap
     * @param radius
     */
    private static void setImageView(final ImageView imageView, final Bitmap originalbitmap, int radius) {
        // Unlike setImage, the blurred bitmap is set as the ImageView's content with no alpha
        // change.
        Bitmap bitmap = UIUtil.fastblur(originalbitmap, radius);
        imageView.setImageBitmap(bitmap);
    }
}
