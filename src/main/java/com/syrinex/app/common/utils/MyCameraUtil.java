/*
 * Launches the in-app photo picker for one or several images and reads the chosen file paths back
 * from the result Intent. It also decodes an image file, downsampled against a limit of 74 times
 * the screen density. Callers start the picker with a ShowPickDialog overload and pass their
 * onActivityResult arguments to getImagePath or getImagePathList. Each of these answers only for
 * the request code used by the matching overload.
 */
package com.syrinex.app.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.app.framework.utils.LogUtil;
import com.syrinex.app.common.views.PhotoPicker.utils.PhotoPickerIntent;

import java.util.ArrayList;
import java.util.Collections;

public class MyCameraUtil {


    public static final int  Camera = 1000;    //相机
	public static final int Picture=2000;      //相册
	
	private String imagePath;

    public static final int INTENT_REQUEST_CODE_JUMP_SYS_CAMERA = 0x0000E952;//跳转系统相机
    public static final int INTENT_REQUEST_CODE_JUMP_SYS_CHOOSE_PHOTO = 0x0000E953;//跳转系统图库选择图片
    public static final int INTENT_REQUEST_CODE_JUMP_SYS_CLIP_PHOTO = 0x0000E954;//跳转系统裁剪图片
    public static final int INTENT_REQUEST_CODE_JUMP_CHOOSE_MULTI_PHOTO_ONE = 0x0000E955;//跳转我的相册，选择单张
    public static final int INTENT_REQUEST_CODE_JUMP_CHOOSE_MULTI_PHOTO_MORE = 0x0000E956;//跳转我的相册，选择多张
    /**
     * Extra key under which the picker result carries the selected paths as a string ArrayList.
     */
    public static final String INTENT_KEY_NAME_SELECTED_PHOTO = "SELECTED_PHOTOS";

    /**
     * 打开相册选择单张图片
     */
    public void ShowPickDialog(Activity act,String path) 
    {
        PhotoPickerIntent intent = new PhotoPickerIntent(act);
        // Limits the picker to a single selection; the result arrives under the single-photo
        // request code that getImagePath expects.
        intent.setPhotoCount(1);
        act.startActivityForResult(intent, INTENT_REQUEST_CODE_JUMP_CHOOSE_MULTI_PHOTO_ONE);
	}

    /**
     * 打开相册选择多张图片
     */
    public void ShowPickDialog(Activity act,int number) {
        PhotoPickerIntent intent = new PhotoPickerIntent(act);
        // number is passed as the picker's selection limit; the result uses the multi-photo
        // request code that getImagePathList reads.
        intent.setPhotoCount(number);
        act.startActivityForResult(intent, INTENT_REQUEST_CODE_JUMP_CHOOSE_MULTI_PHOTO_MORE);
    }

    public String getImagePath(Activity activity, int requestCode, int resultCode, Intent data) {
        String imagePathTemp = null;
        if (activity == null || data == null) {
            return imagePathTemp;
        }
        LogUtil.printTest(11, "getImagePath");
        // Returns null for any request code other than the single-photo one, for a null activity
        // or Intent, and for an empty selection; otherwise it returns the first path.
        switch (requestCode) {
            case INTENT_REQUEST_CODE_JUMP_CHOOSE_MULTI_PHOTO_ONE:
                ArrayList<String> imagePathdata = data.getStringArrayListExtra(INTENT_KEY_NAME_SELECTED_PHOTO);
                if (imagePathdata != null && imagePathdata.size() != 0) {
                    imagePathTemp = imagePathdata.get(0);
                }
                break;
            default:
                break;
        }

        return imagePathTemp;
    }

    public ArrayList<String> getImagePathList(Activity activity, int requestCode, int resultCode, Intent data) {
        if(activity == null || data == null){
            return null;
        }
        ArrayList<String> imagePathdata = null;
        switch (requestCode) {
            case INTENT_REQUEST_CODE_JUMP_CHOOSE_MULTI_PHOTO_MORE:
                imagePathdata = data.getStringArrayListExtra(INTENT_KEY_NAME_SELECTED_PHOTO);
                if(imagePathdata != null && imagePathdata.size() != 0){
                    // Reverses the caller's list in place before returning it; an empty list
                    // becomes null, so callers only need to check for null.
                    Collections.reverse(imagePathdata);
                } else {
                    imagePathdata = null;
                }
                break;
        }

        return imagePathdata;
    }
	
	
	//压缩2    
    public Bitmap getBitmap(Activity act, String path)
    {  
    	// Density scales the 74 limit into pixels: at density 2.0 the limit is 148 pixels.
    	DisplayMetrics metric = new DisplayMetrics(); 
    	act.getWindowManager().getDefaultDisplay().getMetrics(metric);  
    	float density =  metric.density;  
    	BitmapFactory.Options options = new BitmapFactory.Options();  
    	options.inJustDecodeBounds = true;  // 设置了此属性一定要记得将值设置为false  
    	// With inJustDecodeBounds set, this decode only fills outWidth and outHeight and returns
    	// no pixels.
    	Bitmap photo = BitmapFactory.decodeFile(path, options);  
    	// 得到图片的宽度、高度；  
    	if(options.outWidth>74*density ||options.outHeight>74*density){
    		int imageWidth = options.outWidth;  
    		int imageHegiht = options.outHeight;  
    		{
    			
    			// Picks the smaller whole-number ratio: a 1000 by 600 image at density 2.0 gives
    			// 1000/148 = 6 and 600/148 = 4, so inSampleSize is 4. If one side is under the
    			// limit, its ratio of 0 is chosen, and BitmapFactory treats 0 as 1, which means a
    			// full-size decode.
    			if(imageWidth/((int)(74*density))-imageHegiht/((int)(74*density))>0){
    				options.inSampleSize=imageHegiht/((int)(74*density));
    			}else{
    				options.inSampleSize=imageWidth/((int)(74*density)); // 根据imagehegiht and imageHegiht width 选最小值   
    			}    
    			
    		}
    	}
    		
    	// Cleared so that the second decode returns real pixels, subsampled by inSampleSize when
    	// it was set and at full size otherwise; a file that cannot be decoded yields null.
    	options.inJustDecodeBounds = false;  
    	photo = BitmapFactory.decodeFile(path, options);  
    	return  photo;
    }  
}
