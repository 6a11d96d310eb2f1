/*
 * Mutable holder of display settings that ImageLoaderImpl turns into library display options for
 * each displayImage call. Every Integer field may stay null; the loader maps null resource ids to
 * 0 and a null or zero corner radius to a plain displayer.
 */
package com.app.framework.sdk.image;

/**
 * 说明：请求网络图片的时候，图片显示效果参数设置类
 */
public class ImageSdkOptions {

    /**
     * 加载中显示的图片资源id
     */
    private Integer loadingImgResID;

    /**
     * 圆角半径
     */
    private Integer cornerRadiusPixels;

    /**
     * 图片加载空的时候显示的资源id
     */
    private Integer emptyImgResID;

    /**
     * 图片加载异常时默认显示的图片资源id
     */
    private Integer errorImgResID;

    /**
     * 是否在磁盘中缓存图片
     */
    private boolean isCacheOnDisk;

    /**
     * Positive values round the corners with this radius; negative values choose a square
     * displayer built from the absolute value, e.g. -8 gives 8.
     */
    public Integer getCornerRadiusPixels() {
        return cornerRadiusPixels;
    }

    public void setCornerRadiusPixels(Integer cornerRadiusPixels) {
        this.cornerRadiusPixels = cornerRadiusPixels;
    }

    public Integer getEmptyImgResID() {
        return emptyImgResID;
    }

    public void setEmptyImgResID(Integer emptyImgResID) {
        this.emptyImgResID = emptyImgResID;
    }

    public Integer getErrorImgResID() {
        return errorImgResID;
    }

    public void setErrorImgResID(Integer errorImgResID) {
        this.errorImgResID = errorImgResID;
    }

    /**
     * Defaults to false, so images are cached only in memory unless this is set.
     */
    public boolean isCacheOnDisk() {
        return isCacheOnDisk;
    }

    public void setCacheOnDisk(boolean cacheOnDisk) {
        isCacheOnDisk = cacheOnDisk;
    }

    public Integer getLoadingImgResID() {
        return loadingImgResID;
    }

    public void setLoadingImgResID(Integer loadingImgResID) {
        this.loadingImgResID = loadingImgResID;
    }
}
