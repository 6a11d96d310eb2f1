/*
 * Uploads local image files to a fixed OSS bucket through one static client. init builds that
 * client from an access key pair with timeout, retry and concurrency limits, and must run before
 * updateImgae, which otherwise has no oss to call. getImageNameKey makes a random object key from
 * a file path. imageHostURL joins bucket and host into an https prefix for object addresses.
 */
package com.syrinex.app.common.utils;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.UUID;

public class UpLoadImageUtil {

	private static final String http = "https://";
	private static final String hostName = "oss-cn-shanghai.aliyuncs.com";
	private static final String BucketName = "your-bucket-name";
	/**
	 * Bucket-style address made of scheme, bucket, a dot, host and a trailing slash; endpoint is
	 * the same host without the bucket.
	 */
	public static final String imageHostURL = http + BucketName + "." + hostName + "/";
	private static final String endpoint = http + hostName;

	private static OSS oss;

	/**
	 * 初始化OSS
	 * 
	 * @param app
	 */
	public static void init(Application app, String accessKeyId,
			String accessKeySecret) {
		OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(
				accessKeyId, accessKeySecret);
		ClientConfiguration conf = new ClientConfiguration();
		conf.setConnectionTimeout(15 * 1000); // 连接超时
		conf.setSocketTimeout(60 * 1000); // socket超时
		conf.setMaxConcurrentRequest(5); // 最大并发请求数
		conf.setMaxErrorRetry(2); // 失败后最大重试次数
		// Turns on SDK logging for every later request made by this client.
		OSSLog.enableLog();
		oss = new OSSClient(app, endpoint, credentialProvider, conf);
	}

	/**
	 * 上传图片
	 * 
	 * @param key
	 *            上传图片的key
	 * @param path
	 *            上传图片的path
	 */
	public static void updateImgae(String key, String path,
			OSSCompletedCallback<PutObjectRequest, PutObjectResult> uploadCallback) {
		// 构造上传请求
		PutObjectRequest put = new PutObjectRequest(BucketName, key, path);

		// Progress is only logged here; completion or failure reaches the caller through
		// uploadCallback.
		put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
			@Override
			public void onProgress(PutObjectRequest request, long currentSize,
					long totalSize) {
				Log.d("PutObject", "currentSize: " + currentSize
						+ " totalSize: " + totalSize);
			}
		});
		// Returns before the upload finishes, and the outcome arrives only through uploadCallback.
		oss.asyncPutObject(put, uploadCallback); // 异步上传
	}

	/**
	 * 
	 * 说明：用随机UUID加原文件扩展名生成文件名，防止文件名字重复
	 * 
	 * @param path
	 * @return
	 */
	public static String getImageNameKey(String path) {
		// Null or empty paths get one fixed name with no random part, so repeated calls produce
		// the same key.
		if (TextUtils.isEmpty(path))
			return "error.png";
		String extension = ".png";
		try {
			// "/a/photo.jpg" gives ".jpg". With no dot in the file name, lastIndexOf returns -1
			// and substring throws, so ".png" is kept.
			String fileName = path.substring(path.lastIndexOf("/") + 1);
			extension = fileName.substring(fileName.lastIndexOf("."), fileName.length());
		} catch (Exception e) {
		}

		// Example: "/a/photo.jpg" yields a random 36-character UUID string followed by ".jpg".
		UUID uuid = UUID.randomUUID();
		return uuid + extension;
	}
}
