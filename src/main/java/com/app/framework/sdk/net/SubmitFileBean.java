/*
 * Describes one file for a multipart upload. Each constructor fills either filePath or
 * fileInputStream and leaves the other null, and the fields can only be read through the getters.
 */
package com.app.framework.sdk.net;

import java.io.InputStream;

/**
 * multipart 上传的一个文件：keyName 是表单字段名；有 fileInputStream 时用它，否则读 filePath。
 */
public class SubmitFileBean {

    private String keyName;
    private String filePath;
    private InputStream fileInputStream;
    private String mimeType;
    private String fileName;

    public SubmitFileBean(String keyName, String filePath, String mimeType, String fileName) {
        this.keyName = keyName;
        this.filePath = filePath;
        this.mimeType = mimeType;
        this.fileName = fileName;
    }

    /**
     * For content that has no path on disk. This class stores the stream but never opens or closes
     * it.
     */
    public SubmitFileBean(String keyName, InputStream fileInputStream, String mimeType, String fileName) {
        this.keyName = keyName;
        this.fileInputStream = fileInputStream;
        this.mimeType = mimeType;
        this.fileName = fileName;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getFilePath() {
        return filePath;
    }

    public InputStream getFileInputStream() {
        return fileInputStream;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getFileName() {
        return fileName;
    }
}
