/*
 * Carries out IBaseRemoteSdk requests with the xUtils3 library. A call from requestForString or
 * requestForFile goes through getTheReturnType, which picks the HTTP method and result kind. It
 * then goes to requestToServer, which checks the URL and save path, then to getRequestParams,
 * which encodes headers and body. Last comes HandleTheResult, which starts the call. Any failed
 * check reports onFail then onFinished and ends the chain. Started requests sit in a map keyed by
 * their HttpRequestParams, which cancelRequest reads; the inner callback adapters forward xUtils
 * events to the caller and release their entry when finished.
 */
package com.app.framework.sdk.net.impl;

import android.app.Application;
import android.text.TextUtils;

import com.app.framework.sdk.net.HttpRequestParams;
import com.app.framework.sdk.net.IBaseRemoteSdk;
import com.app.framework.sdk.net.IHttpResponseCallBack;
import com.app.framework.sdk.net.SubmitFileBean;
import com.app.framework.utils.JsonUtil;
import com.app.framework.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.xutils.common.Callback;
import org.xutils.common.util.IOUtil;
import org.xutils.common.util.KeyValue;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.http.body.BodyItemWrapper;
import org.xutils.http.body.RequestBody;
import org.xutils.x;

public class BaseRemoteXUtils3Impl implements IBaseRemoteSdk {

    /**
     * Combines the result kind with the HTTP method xUtils will use; for example, a PUT_JSON
     * request sent through requestForFile maps to RETURN_FILE_PUT.
     */
    public enum ReturnType {

        RETURN_STRING_GET, RETURN_STRING_POST, RETURN_FILE_GET, RETURN_FILE_POST,
        RETURN_STRING_DELETE, RETURN_FILE_DELETE, RETURN_STRING_PUT, RETURN_FILE_PUT


    }

    /**
     * Records which public entry point made the call, used only to choose between the STRING and
     * FILE halves of ReturnType.
     */
    public enum ReturnContentType {

        STRING, FILE

    }

    //request请求map
    private HashMap<HttpRequestParams, Callback.Cancelable> cancelableHashMap = new HashMap<>();


    @Override
    public void init(Application application) {
        // xUtils needs this global init with the Application before x.http() can run requests; the
        // call is static, so it affects every instance.
        x.Ext.init(application);
        x.Ext.setDebug(false);
    }

    @Override
    public void requestForString(HttpRequestParams params, IHttpResponseCallBack<String> callback) {
        // A null result means the params were unusable and the callback has already had onFail and
        // onFinished, so nothing more is done.
        ReturnType returnType = getTheReturnType(ReturnContentType.STRING, params, callback);

        if (null != returnType) {
            requestToServer(returnType, null, params, callback);
        }
    }

    @Override
    //下载文件
    public void requestForFile(String saveFilePath, HttpRequestParams params, IHttpResponseCallBack<File> callback) {

        // Same as requestForString; the save path is checked later, in requestToServer.
        ReturnType returnType = getTheReturnType(ReturnContentType.FILE, params, callback);

        if (null != returnType) {
            requestToServer(returnType, saveFilePath, params, callback);
        }
    }

    /**
     * Cancels the request stored under key and drops its entry. An unknown key, or one whose
     * request is already marked cancelled, leaves the map unchanged. The callbacks' onFinished
     * also calls this to release finished entries.
     */
    @Override
    public synchronized void cancelRequest(HttpRequestParams key) {

        try {

            Callback.Cancelable cancelable = cancelableHashMap.get(key);

            if (null != cancelable && !cancelable.isCancelled()) {
                cancelable.cancel();
                cancelableHashMap.remove(key);
            }


        } catch (Exception e) {
            // Any exception, including one thrown by cancel(), is only logged; the caller's
            // callback is not told.
            LogUtil.printError(BaseRemoteXUtils3Impl.class, "cancelRequest():" + e.toString());
        }

    }

    /**
     * Runs cancelRequest key by key over a snapshot of the keys, so requests added while the loop
     * runs are left running.
     */
    @Override
    public void cancelAllRequest() {
        // 复制一份key，cancelRequest会从map中移除
        Set<HttpRequestParams> cancelkeysSet = new HashSet<>(cancelableHashMap.keySet());
        Iterator<HttpRequestParams> canceliterator = cancelkeysSet.iterator();
        while (canceliterator.hasNext()) {
            HttpRequestParams key = canceliterator.next();

            cancelRequest(key);

        }

    }


    //get the return type
    private ReturnType getTheReturnType(ReturnContentType returnContentType, HttpRequestParams requestParams, IHttpResponseCallBack responseCallBack) {
        // Stays null when params or RequestType is missing, which tells the caller to stop.
        ReturnType rturnType = null;

        // The failure is reported as onFail then onFinished, with originalObject null when there
        // are no params at all; without a callback it is only logged.
        if (null == requestParams || null == requestParams.RequestType) {
            LogUtil.printError(BaseRemoteXUtils3Impl.class, "method getTheReturnType()  null==requestParams||null==requestParams.RequestType");
            if (null != responseCallBack) {
                responseCallBack.onFail(IHttpCustomMessage.FAIL_CODE_ProgramErrorOrInternetErrorCode, "requestParams.RequestType is null", IHttpCustomMessage.FAIL_RESULT_ProgramErrorOrInternetErrorCode, null == requestParams ? null : requestParams.originalObject);
                responseCallBack.onFinished(null == requestParams ? null : requestParams.originalObject);

            }
        } else {

            // All ten RequestType values are handled. The body variants of POST and of PUT each
            // collapse to one method, and the body format is chosen later in getRequestParams.
            // Example: POST_JSON with FILE gives RETURN_FILE_POST.
            switch (requestParams.RequestType) {


                case GET:
                    rturnType = returnContentType == ReturnContentType.STRING ? ReturnType.RETURN_STRING_GET : ReturnType.RETURN_FILE_GET;
                    break;
                case POST_FORM:
                case POST_CONTENT:
                case POST_JSON:
                case POST_MULTIPART:
                    rturnType = returnContentType == ReturnContentType.STRING ? ReturnType.RETURN_STRING_POST : ReturnType.RETURN_FILE_POST;
                    break;

                case DELETE:


                    rturnType = returnContentType == ReturnContentType.STRING ? ReturnType.RETURN_STRING_DELETE : ReturnType.RETURN_FILE_DELETE;
                    break;


                case PUT_FORM:
                case PUT_CONTENT:
                case PUT_JSON:
                case PUT_MULTIPART:



                    rturnType = returnContentType == ReturnContentType.STRING ? ReturnType.RETURN_STRING_PUT : ReturnType.RETURN_FILE_PUT;
                    break;

            }


        }
        return rturnType;
    }


    //requestToServer
    private void requestToServer(ReturnType returnType, String saveFileDir, HttpRequestParams requestParams, IHttpResponseCallBack responseCallBack) {

        // Both public paths have already rejected null params in getTheReturnType, so in practice
        // this branch catches a null or empty hostUrl.
        if (null == requestParams || TextUtils.isEmpty(requestParams.hostUrl)) {
            LogUtil.printError(BaseRemoteXUtils3Impl.class, "method requestToServer()  null == requestParams || TextUtils.isEmpty(requestParams.hostUrl)");
            if (null != responseCallBack) {
                responseCallBack.onFail(IHttpCustomMessage.FAIL_CODE_ProgramErrorOrInternetErrorCode, "requestParams or hostUrl  is null", IHttpCustomMessage.FAIL_RESULT_ProgramErrorOrInternetErrorCode, null == requestParams ? null : requestParams.originalObject);
                responseCallBack.onFinished(null == requestParams ? null : requestParams.originalObject);
            }
        } else if ((returnType == ReturnType.RETURN_FILE_GET
                || returnType == ReturnType.RETURN_FILE_POST
                || returnType == ReturnType.RETURN_FILE_DELETE
                || returnType == ReturnType.RETURN_FILE_PUT)
                && TextUtils.isEmpty(saveFileDir)) {

            // File results need a non-empty save path; string results ignore saveFileDir, which
            // the string path passes as null.
            LogUtil.printError(BaseRemoteXUtils3Impl.class, "method requestToServer()  (returnType == ReturnType.RETURN_FILE_GET || returnType == ReturnType.RETURN_FILE_POST" +
                    "|| returnType == ReturnType.RETURN_FILE_DELETE" +
                    "|| returnType == ReturnType.RETURN_FILE_PUT" +
                    ") && TextUtils.isEmpty(saveFileDir)");
            if (null != responseCallBack) {
                responseCallBack.onFail(IHttpCustomMessage.FAIL_CODE_ProgramErrorOrInternetErrorCode, "saveFileDir  is null", IHttpCustomMessage.FAIL_RESULT_ProgramErrorOrInternetErrorCode, null != requestParams ? requestParams.originalObject : null);
                // requestParams cannot be null here, because the first branch handles that case.
                responseCallBack.onFinished(requestParams.originalObject);
            }

        } else {

            // getRequestParams returns null only after it has reported the failure itself, so
            // nothing further is sent.
            RequestParams rparams = getRequestParams(requestParams, responseCallBack);
            if (null != rparams) {

                //根据返回的结果来处理

                HandleTheResult(returnType, saveFileDir, rparams, requestParams, responseCallBack);
            }


        }


    }


    //get RequestParams
    private RequestParams getRequestParams(HttpRequestParams requestParams, IHttpResponseCallBack responseCallBack) {
        // hostUrl becomes the request URL; query or body parameters are added below according to
        // RequestType.
        RequestParams params = new RequestParams(requestParams.hostUrl);
        params.setConnectTimeout(requestParams.connectTimeout);

        // Headers apply to every request type, so they are added before the body format is chosen.
        addHeadParams(params, requestParams);
        try {

            // strParams is read for every type, so a null map throws here and ends in the catch
            // below as an onFail, even for content bodies that never use it.
            Set<String> keysSet = requestParams.strParams.keySet();
            Iterator<String> iterator = keysSet.iterator();

            switch (requestParams.RequestType) {

                // GET falls through to DELETE: both send strParams as query-string parameters,
                // with null or empty values sent as empty strings.
                case GET:


                case DELETE:

                    while (iterator.hasNext()) {

                        String key = iterator.next();

                        String value = requestParams.strParams.get(key);
                        if (TextUtils.isEmpty(value)) {
                            value = "";
                        }
                        params.addQueryStringParameter(key, value);

                    }
                    break;


                // Form variants send strParams as form body fields, again with empty strings in
                // place of null values.
                case POST_FORM:
                case PUT_FORM:


                    while (iterator.hasNext()) {

                        String key = iterator.next();

                        String value = requestParams.strParams.get(key);
                        LogUtil.printTest(1090, "url=" + requestParams.hostUrl + "--key=>" + key + ",value=" + value);
                        if (TextUtils.isEmpty(value)) {
                            value = "";
                        }
                        params.addBodyParameter(key, value);

                    }
                    break;


                case POST_CONTENT:


                case PUT_CONTENT:


                    // Content variants send bodyContent as a raw text/plain body; strParams is not
                    // used.
                    params.setRequestBody(new RequestBody() {
                        @Override
                        public long getContentLength() {
                            // Counts the bytes of getBytes() in the default charset, the same
                            // encoding writeTo sends, so the two agree; in UTF-8, "ab中" is 3
                            // characters but 5 bytes.
                            return requestParams.bodyContent.getBytes().length;
                        }

                        //不需要设置，内容类型固定为 text/plain
                        @Override
                        public void setContentType(String type) {

                        }

                        @Override
                        public String getContentType() {
                            return "text/plain";
                        }

                        @Override
                        public void writeTo(OutputStream out) throws IOException {

                            // Writes the whole encoded body in one call, then closes the stream
                            // xUtils handed in.
                            out.write(requestParams.bodyContent.getBytes(), 0, requestParams.bodyContent.getBytes().length);
                            out.close();
                        }
                    });
                    break;

                //post json
                case POST_JSON:
                case PUT_JSON:
                    // JSON variants mark the request as JSON and send, as its body, the string
                    // JsonUtil.object2JsonArrayString builds from strParams; the per-key
                    // empty-string defaults are not applied here.
                    params.setAsJsonContent(true);
                    params.setBodyContent(JsonUtil.object2JsonArrayString(requestParams.strParams));

                    break;


                case POST_MULTIPART:
                case PUT_MULTIPART:
                    // Multipart variants send strParams as text parts first, then one file part
                    // for each SubmitFileBean.
                    params.setMultipart(true);
                    //也可以添加一些string参数
                    while (iterator.hasNext()) {

                        String key = iterator.next();

                        String value = requestParams.strParams.get(key);
                        if (TextUtils.isEmpty(value)) {
                            value = "";
                        }
                        params.addBodyParameter(key, value);

                    }

                    // Each file part uses the bean's own stream when one is set, otherwise opens
                    // filePath. An empty or missing path makes opening fail with
                    // FileNotFoundException, which the catch below reports. A null or empty MIME
                    // type is sent as an empty string.
                    for (SubmitFileBean fileBean : requestParams.submitFileList
                            ) {
                        params.addBodyParameter(fileBean.getKeyName(), fileBean.getFileInputStream() == null ? new FileInputStream(new File(TextUtils.isEmpty(fileBean.getFilePath()) ? "" : fileBean.getFilePath())) : fileBean.getFileInputStream(),
                                TextUtils.isEmpty(fileBean.getMimeType()) ? "" : fileBean.getMimeType(), fileBean.getFileName());
                    }
                    break;


            }
        } catch (Exception e) {
            // Any failure while building, including a missing file or a null file list, is
            // reported as onFail then onFinished, and the method returns null.
            LogUtil.printError(BaseRemoteXUtils3Impl.class, "method getRequestParams()  " + e.toString());
            if (null != responseCallBack) {
                responseCallBack.onFail(IHttpCustomMessage.FAIL_CODE_ProgramErrorOrInternetErrorCode, e.toString(), IHttpCustomMessage.FAIL_RESULT_ProgramErrorOrInternetErrorCode, requestParams.originalObject);
                responseCallBack.onFinished(requestParams.originalObject);
            }

            // Streams already added for earlier files are closed, as nothing will send them now.
            for (KeyValue fileParam : params.getFileParams()) {
                // A body parameter may be stored wrapped in BodyItemWrapper, so it is unwrapped
                // before the InputStream check; this also closes streams the caller supplied
                // through SubmitFileBean.
                Object value = fileParam.value instanceof BodyItemWrapper ? ((BodyItemWrapper) fileParam.value).getValue() : fileParam.value;
                if (value instanceof InputStream) {
                    IOUtil.closeQuietly((InputStream) value);
                }
            }
            // null tells requestToServer that the failure has been reported and no request should
            // start.
            params = null;
        }


        return params;
    }


    //addHeadParams
    private void addHeadParams(RequestParams params, HttpRequestParams requestParams) {
        // A null headParams means no extra headers; a null or empty value is sent as an empty
        // header value.
        if (null != requestParams.headParams) {
            Set<String> keysSet = requestParams.headParams.keySet();
            Iterator<String> iterator = keysSet.iterator();
            while (iterator.hasNext()) {

                String key = iterator.next();

                String value = requestParams.headParams.get(key);
                params.addHeader(key, TextUtils.isEmpty(value) ? "" : value);
                LogUtil.printTest2("---key---" + key + ",-------value------" + value);

            }
        }


    }


    //根据返回的结果来处理
    private Callback.Cancelable HandleTheResult(ReturnType returnType, String saveFileDir, RequestParams params, HttpRequestParams requestParams, IHttpResponseCallBack responseCallBack) {

        Callback.Cancelable cancelable = null;
        if (null == returnType) {
            LogUtil.printError(BaseRemoteXUtils3Impl.class, "method HandleTheResult()  null == returnType");
            responseCallBack.onFail(IHttpCustomMessage.FAIL_CODE_ProgramErrorOrInternetErrorCode, "returnType is null", IHttpCustomMessage.FAIL_RESULT_ProgramErrorOrInternetErrorCode, requestParams.originalObject);
            responseCallBack.onFinished(requestParams.originalObject);
        } else {

            // Each callback is told its own request's Cancelable, so that its onFinished releases
            // only that entry and not one a later request with the same params has put in its place.
            StringResultCallBack stringCallBack = new StringResultCallBack(requestParams, responseCallBack);
            // Both adapters are built up front, but the switch gives only one to xUtils: string
            // types get stringCallBack and file types get fileCallBack.
            FileResultCallBack fileCallBack = new FileResultCallBack(requestParams, responseCallBack);
            switch (returnType) {


                case RETURN_STRING_GET:

                    // x.http() starts the call asynchronously and returns its Cancelable at once.
                    cancelable = x.http().get(params, stringCallBack);

                    break;
                case RETURN_STRING_POST:
                    cancelable = x.http().post(params, stringCallBack);

                    break;

                case RETURN_STRING_DELETE:

                    // DELETE and PUT have no shortcut like get and post, so they go through
                    // request with an explicit HttpMethod.
                    cancelable = x.http().request(HttpMethod.DELETE, params, stringCallBack);

                    break;

                case RETURN_STRING_PUT:
                    cancelable = x.http().request(HttpMethod.PUT, params, stringCallBack);
                    break;


                case RETURN_FILE_GET:

                    // saveFileDir is used as the full save file path. Auto resume lets xUtils
                    // continue a partial file there, and auto rename lets it name the finished
                    // file from the response.
                    params.setSaveFilePath(saveFileDir);
                    params.setAutoResume(true);
                    params.setAutoRename(true);
                    cancelable = x.http().get(params, fileCallBack);

                    break;
                case RETURN_FILE_POST:
                    params.setSaveFilePath(saveFileDir);
                    params.setAutoResume(true);
                    params.setAutoRename(true);
                    cancelable = x.http().post(params, fileCallBack);

                    break;
                case RETURN_FILE_DELETE:
                    params.setSaveFilePath(saveFileDir);
                    params.setAutoResume(true);
                    params.setAutoRename(true);
                    cancelable = x.http().request(HttpMethod.DELETE, params, fileCallBack);
                    break;

                case RETURN_FILE_PUT:

                    params.setSaveFilePath(saveFileDir);
                    params.setAutoResume(true);
                    params.setAutoRename(true);
                    cancelable = x.http().request(HttpMethod.PUT, params, fileCallBack);
                    break;

            }


            // The Cancelable is stored only after the call has started, under the caller's params.
            // A later request with an equal key replaces this entry, after which cancelRequest can
            // no longer reach the earlier request.
            cancelableHashMap.put(requestParams, cancelable);
            // Both adapters get the same Cancelable so that the one in use can compare it with the
            // map entry in onFinished.
            stringCallBack.cancelable = fileCallBack.cancelable = cancelable;

        }

        return cancelable;

    }


    /**
     * Adapts xUtils' progress callback for file results to IHttpResponseCallBack and passes the
     * caller's originalObject on every event; as an inner class it uses the cancelableHashMap and
     * cancelRequest of the instance that started it.
     */
    public class FileResultCallBack implements Callback.ProgressCallback<File> {
        private HttpRequestParams requestParams;
        private IHttpResponseCallBack responseCallBack;
        /**
         * Set by HandleTheResult after the request has started; onFinished releases the map entry
         * only while the entry still holds this value.
         */
        private Callback.Cancelable cancelable;

        public FileResultCallBack(HttpRequestParams requestParams, IHttpResponseCallBack responseCallBack) {
            this.requestParams = requestParams;
            this.responseCallBack = responseCallBack;
        }

        @Override
        public void onSuccess(File result) {
            // An exception thrown by the caller's own onSuccess is logged and reported back as an
            // onFail with the internal failure code.
            try {

                responseCallBack.onSuccess(result, requestParams.originalObject);


            } catch (Exception e) {
                LogUtil.printError(BaseRemoteXUtils3Impl.class, "method FileResultCallBack  onSuccess() " + e.toString());
                responseCallBack.onFail(IHttpCustomMessage.FAIL_CODE_ProgramErrorOrInternetErrorCode, e.toString(), IHttpCustomMessage.FAIL_RESULT_ProgramErrorOrInternetErrorCode, requestParams.originalObject);
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Server errors pass the HTTP status as errorCode and the response from getResult() as
            // response. A 404 gets the fixed message "HTTP Status 404" instead of the exception
            // message. Example: a 500 reply gives onFail(500, message, body, originalObject).
            if (ex instanceof HttpException) {

                HttpException httpEx = (HttpException) ex;
                if (404 == httpEx.getCode()) {
                    responseCallBack.onFail(httpEx.getCode(), "HTTP Status 404", httpEx.getResult(), requestParams.originalObject);
                } else {
                    responseCallBack.onFail(httpEx.getCode(), httpEx.getMessage(), httpEx.getResult(), requestParams.originalObject);
                }

            } else { // 其他错误
                // Any other error, such as a connection failure, uses the internal failure code
                // together with the exception text.
                LogUtil.printError(BaseRemoteXUtils3Impl.class, "method FileResultCallBack  onError() " + ex.toString());
                responseCallBack.onFail(IHttpCustomMessage.FAIL_CODE_ProgramErrorOrInternetErrorCode, ex.toString(), IHttpCustomMessage.FAIL_RESULT_ProgramErrorOrInternetErrorCode, requestParams.originalObject);
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            responseCallBack.onCancelled(cex.toString(), requestParams.originalObject);
        }

        @Override
        public void onFinished() {
            //这个地方不管走了onCancelled还是别的都会走的
            if (cancelableHashMap.get(requestParams) == cancelable) {
                // Releases the entry through cancelRequest only if it still belongs to this
                // request, so a newer request with an equal key keeps its own entry when the older
                // one finishes late.
                cancelRequest(requestParams);
            }
            responseCallBack.onFinished(requestParams.originalObject);

        }

        @Override
        public void onWaiting() {
            responseCallBack.onWaiting(requestParams.originalObject);
        }

        @Override
        public void onStarted() {
            responseCallBack.onStarted(requestParams.originalObject);
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            // Progress is forwarded unchanged, with isDownloading telling downloads apart from
            // uploads.
            responseCallBack.onLoading(total, current, isDownloading, requestParams.originalObject);

        }
    }


    /**
     * Same adapter for string results, without progress events; failure and finish handling match
     * FileResultCallBack.
     */
    public class StringResultCallBack implements Callback.CommonCallback<String> {
        private HttpRequestParams requestParams;
        private IHttpResponseCallBack responseCallBack;
        private Callback.Cancelable cancelable;

        public StringResultCallBack(HttpRequestParams requestParams, IHttpResponseCallBack responseCallBack) {
            this.requestParams = requestParams;
            this.responseCallBack = responseCallBack;
        }

        @Override
        public void onSuccess(String result) {
            try {

                responseCallBack.onSuccess(result, requestParams.originalObject);


            } catch (Exception e) {
                LogUtil.printError(BaseRemoteXUtils3Impl.class, "method StringResultCallBack  onSuccess() " + e.toString());
                responseCallBack.onFail(IHttpCustomMessage.FAIL_CODE_ProgramErrorOrInternetErrorCode, e.toString(), IHttpCustomMessage.FAIL_RESULT_ProgramErrorOrInternetErrorCode, requestParams.originalObject);
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Same error mapping as FileResultCallBack.onError: the HTTP status and body for
            // server errors, and the internal code with the exception text otherwise.
            if (ex instanceof HttpException) {

                HttpException httpEx = (HttpException) ex;
                if (404 == httpEx.getCode()) {
                    responseCallBack.onFail(httpEx.getCode(), "HTTP Status 404", httpEx.getResult(), requestParams.originalObject);
                } else {
                    responseCallBack.onFail(httpEx.getCode(), httpEx.getMessage(), httpEx.getResult(), requestParams.originalObject);
                }

            } else { // 其他错误
                LogUtil.printError(BaseRemoteXUtils3Impl.class, "method StringResultCallBack  onError() " + ex.toString());
                responseCallBack.onFail(IHttpCustomMessage.FAIL_CODE_ProgramErrorOrInternetErrorCode, ex.toString(), IHttpCustomMessage.FAIL_RESULT_ProgramErrorOrInternetErrorCode, requestParams.originalObject);
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            responseCallBack.onCancelled(cex.toString(), requestParams.originalObject);
        }

        @Override
        public void onFinished() {
            // Releases its own map entry before the caller's onFinished, as in FileResultCallBack.
            if (cancelableHashMap.get(requestParams) == cancelable) {
                cancelRequest(requestParams);
            }
            responseCallBack.onFinished(requestParams.originalObject);
        }


    }
}
