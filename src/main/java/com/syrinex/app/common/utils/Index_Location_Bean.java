/*
 * Obtains a device position through the Baidu location SDK and stores it in the static lat and lng
 * fields, which hold fixed default values until a fix is accepted. getLocation resets the retry
 * counter and starts a shared client that requests a position every 5000 ms. The registered
 * listener copies the first accepted result and stops the client. After a rejected result, it
 * restarts the client until the retry limit is passed.
 */
package com.syrinex.app.common.utils;

import android.content.Context;

import com.app.framework.utils.LogUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class Index_Location_Bean {
    /**
     * Read by other code as the current position; only an accepted fix overwrites it.
     */
    public static double lat = 23.158634;
    public static double lng = 113.351615;

    String TAG = "Index_Location_Bean";

    /**
     * Created with the Context of the first getLocation call and kept for all later calls.
     */
    private static LocationClient mLocationClient;
    private static LocationClientOption option;
    /**
     * Shared between getLocation, which sets it to zero, and the listener, which counts restarts
     * with it.
     */
    private static int retryCount = 0;

    public static void getLocation(Context ctx) {

        retryCount = 0;
        // Client, option and listener are set up only once. Later calls reuse them.
        if (mLocationClient == null || option == null) {
            mLocationClient = new LocationClient(ctx);
            mLocationClient.registerLocationListener(new MyLocationListenner());
            option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
            int span = 5000;
            option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
            option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        }

        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    //实现BDLocationListener接口
    public static class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果

            //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
            float LocType = location.getLocType();

            //获取纬度信息
            double latTemp = location.getLatitude();

            //获取经度信息
            double lngTemp = location.getLongitude();

            LogUtil.printTest(6, "lat=" + latTemp + ",lng=" + lngTemp);


            // A result is accepted only for location type 61, 65 or 161 with both coordinates
            // non-zero; anything else goes to the retry path.
            if(DataUtil.isnotnull(LocType) && (61 == LocType || 65 == LocType || 161 == LocType) && 0 != latTemp && 0 != lngTemp){
                lat = latTemp;
                lng = lngTemp;

                if(mLocationClient != null)
                    mLocationClient.stop();//一次获取定位结果，关闭监听
            } else{
                if(mLocationClient != null){
                    // Allows restarts while retryCount is 0 to 3, so it stops on the fifth consecutive
                    // failure.
                    if(retryCount > 3){
                        mLocationClient.stop();//多次定位失败，关闭监听
                    } else{
                        // Applying the option again before start keeps the 5000 ms scan span and
                        // the address request in force.
                        mLocationClient.setLocOption(option);
                        mLocationClient.start();
                        retryCount ++;
                    }
                }
            }

        }

    }
}
