/*
 * Lets JavaScript in a uni-app page take a photo with a camera screen, run a chosen kind of text
 * recognition on it, and get the image and result back through one callback that stays alive for
 * several messages; it also offers base64-to-file and base64 compression helpers. The path is
 * ocr(), then requestPermissions, then the access token request, then initIdCardLib for the two ID
 * card types, then doOCR, which starts CameraActivity. onActivityResult encodes the photo and
 * sends it to a recognizer chosen by type. Set-up progress uses codes 100100 and 100101; doOCR's
 * listener sends 100102, 100103 and the final code.
 */
package com.talvorix.uniplugin_bdocr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.talvorix.uniplugin_bdocr.ui.camera.CameraActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bridge module for the OCR flow: ocr() asks for permissions, fetches the access token, optionally
 * loads the ID card model, then starts CameraActivity; the captured photo comes back through
 * onActivityResult. The single result object is reused for the set-up callbacks, so each callback
 * overwrites what the previous one put in; the recognition callbacks and the base64 methods, which
 * run on other threads, each send a fresh one.
 */
public class OCRModule extends WXModule {
    /**
     * Request code for starting CameraActivity; onActivityResult ignores any result that arrives
     * with a different code.
     */
    private static final int REQUEST_CODE_OCR = 10001;
    /**
     * Taken from the Weex instance in ocr() and base64ToFile. requestPermissions goes on only when
     * it is an Activity, and doOCR depends on that when it casts it to start the camera.
     */
    Context mContext;
    /**
     * All three are requested together, and onGranted goes on only when the library reports that
     * every one was granted.
     */
    private final String[] PERMISSIONS = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"};
    // 返回结果存储对象
    final JSONObject result = new JSONObject();
    /**
     * Assigned in doOCR just before the camera starts. Until then it is null, and onActivityResult
     * returns early so nothing is dispatched to it.
     */
    private c resultCallBack;
    /**
     * Defaults to idCardFront when empty. It decides whether the ID card model is loaded and which
     * camera contentType is used, and callResult uses it as the type of a successful result.
     */
    String ocrType;     // 用户启动的OCR类型
    /**
     * A Boolean, so a missing "ocr" key leaves it null; null and true both run recognition, and
     * only false returns the image without it.
     */
    private Boolean isOCR;   // 用户是否设置了获取文字信息
    /**
     * Read only by the custom recognizer; doOCR sets it to an empty string when it is not given.
     */
    private String templateId;  // 自定义模板ID

    /**
     * Turns a recognizer's (code, message) reply into callback messages. It always sends endResult
     * (100103) first, then waits 5 ms. Code 0 with a non-empty message becomes code 1 carrying
     * base64Image, ocrResult and the ocrType field. Code 0 with an empty message becomes -3. Any
     * non-zero code becomes -4 with the message. For example, (0, "{...}") with ocrType bankCard
     * sends 100103 and then code 1, ocrType bankCard.
     */
    private void callResult(int code, String base64, String msg) {
        resultCallBack.a("endResult", null, null);
        SystemClock.sleep(5);
        if (code == 0) {
            if (TextUtils.isEmpty(msg)) {
                resultCallBack.a("error", null, null);
            } else {
                resultCallBack.a(ocrType, base64, msg);
            }
        } else {
            resultCallBack.a("ocrError", null, msg);
        }
    }


    /**
     * OCR参数初始化
     */
    final void doOCR(JSCallback callback, JSONObject object) {
        // 用户自定义参数
        String hintTextColor = object.getString("hintTextColor");
        String hintTextBackgroundColor = object.getString("hintTextBackgroundColor");
        String backgroundColor = object.getString("backgroundColor");
        // A missing key reads as 0. The value 0 both adds the nativeEnable extras for ID card
        // types and is required for the ID card album to be allowed.
        int autoScanIdCard = object.getIntValue("autoScanIdCard");
        templateId = object.getString("templateId");
        // A missing albumEnable reads as 0, which the call below turns into true for
        // config.setAlbumDisabled. The value 1 selects the other branch.
        int albumEnable = object.getIntValue("albumEnable");
        // Missing or non-positive scale values are replaced with 0.2 below; for example, 0 becomes
        // 0.2 and 0.5 stays 0.5.
        double scaleWidth = object.getDoubleValue("scaleWidth");
        double scaleHeight = object.getDoubleValue("scaleHeight");
        // Missing or non-positive quality becomes 40 below; for example, 0 becomes 40 and 80 stays
        // 80.
        int base64Quality = object.getIntValue("base64Quality");
        // 提示文字设置
        Boolean hintTextEnable = object.getBoolean("hintTextEnable");
        // getBoolean gives null for a missing key, so hints are enabled unless the caller passes
        // false.
        if (hintTextEnable == null) {
            hintTextEnable = true;
        }
        String hintText = object.getString("hintText");
        if (TextUtils.isEmpty(hintText)) {
            hintText = "";
        }
        // 参数配置
        d config = d.getInstance();
        if (!TextUtils.isEmpty(hintTextColor)) {
            config.setHintTextColor(hintTextColor);
        }
        if (!TextUtils.isEmpty(hintTextBackgroundColor)) {
            config.setHintTextBackgroundColor(hintTextBackgroundColor);
        }
        if (!TextUtils.isEmpty(backgroundColor)) {
            config.setBackgroundColor(backgroundColor);
        }
        // Normalised to an empty string so the custom recognizer in onActivityResult never
        // receives null.
        if (TextUtils.isEmpty(templateId)) {
            templateId = "";
        }
        config.setAlbumDisabled(albumEnable == 0);
        // 判定是否是二代证身份证OCR并且用户同时没有使用SDK提供的自动识别身份证功能
        if (albumEnable == 1) {
            // config.setIdCardAlbumEnabled(true) is set only when all three hold: albumEnable is
            // 1, autoScanIdCard is 0, and the type is one of the two ID card sides. Every other
            // combination sets false.
            if (autoScanIdCard == 0 && (ocrType.equals("idCardFront") || ocrType.equals("idCardBack"))) {
                config.setIdCardAlbumEnabled(true);
            } else {
                config.setIdCardAlbumEnabled(false);
            }
        } else {
            config.setIdCardAlbumEnabled(false);
        }
        // 设置宽度比例
        if (scaleWidth > 0) {
            config.setScaleWidth(scaleWidth);
        } else {
            config.setScaleWidth(0.2);
        }
        // 设置高度比例
        if (scaleHeight > 0) {
            config.setScaleHeight(scaleHeight);
        } else {
            config.setScaleHeight(0.2);
        }
        // 设置图像压缩比
        if (base64Quality > 0) {
            config.setBase64Quality(base64Quality);
        } else {
            config.setBase64Quality(40);
        }
        // 提示文字设置
        config.setHintTextEnabled(hintTextEnable);
        config.setHintText(hintText);
        // 设置返回结果监听
        resultCallBack = new c() {
            @Override
            public void a(String resultType, String base64, String msg) {
                JSONObject result = new JSONObject();
                if (callback != null) {
                    switch (resultType) {
                        case "startResult":
                            result.put("code", 100102);
                            result.put("msg", "准备获取结果，非常耗时，为了更好的用户体验，建议给予弹窗等待！");
                            break;
                        case "endResult":
                            result.put("code", 100103);
                            result.put("msg", "识别完毕，如果你设置了弹窗等待，可以在此处执行关闭！");
                            break;
                        case "userBack":
                            result.put("code", -2);
                            result.put("msg", "用户主动关闭");
                            break;
                        case "error":
                            result.put("code", -3);
                            result.put("msg", "识别失败，没有识别到文字");
                            break;
                        case "ocrError":
                            result.put("code", -4);
                            result.put("msg", msg);
                            break;
                        default:
                            result.put("code", 1);
                            result.put("msg", "识别成功，并获取识别结果！");
                            result.put("base64Image", base64);
                            result.put("ocrResult", msg);
                            result.put("ocrType", resultType);
                            break;
                    }
                    // invokeAndKeepAlive keeps the JS callback registered, so the same function
                    // gets every progress message and the final result.
                    callback.invokeAndKeepAlive(result);
                }
            }
        };
        // 组装Intent
        Intent intent = new Intent(mContext, CameraActivity.class);
        // onActivityResult reads the photo from the path returned by this same
        // b.getPhotoFile(mContext) call, so the two must stay in step.
        intent.putExtra("outputFilePath", b.getPhotoFile(mContext).getAbsolutePath());
        // onActivityResult dispatches on the ocrType extra of the returned Intent, not on this
        // field.
        intent.putExtra("ocrType", ocrType);
        // Only four types get a dedicated camera contentType; every other value, such as receipt
        // or vinCode, opens the general camera.
        switch (ocrType) {
            case "bankCard":
                intent.putExtra("contentType", "bankCard");
                break;
            case "passport":
                intent.putExtra("contentType", "passport");
                break;
            case "idCardFront":
                // The nativeEnable extras are added only when autoScanIdCard is 0, which includes
                // a missing key. Any other value leaves them out.
                if (autoScanIdCard == 0) {
                    intent.putExtra("nativeEnable", true);
                    intent.putExtra("nativeEnableManual", true);
                }
                intent.putExtra("contentType", "IDCardFront");
                break;
            case "idCardBack":
                if (autoScanIdCard == 0) {
                    intent.putExtra("nativeEnable", true);
                    intent.putExtra("nativeEnableManual", true);
                }
                intent.putExtra("contentType", "IDCardBack");
                break;
            default:    // 默认情况下跳转通用OCR扫描界面
                intent.putExtra("contentType", "general");
                break;
        }
        ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_OCR);
    }

    /**
     * 身份证正反面需要额外初始化图像识别模块
     */
    final void initIdCardLib(JSCallback callback, JSONObject object) {
        // Loads the ID card model with the license from the OCR SDK instance. On success it sends
        // 100101 and goes on to doOCR. On error it sends 100101 and then -1, and the camera is not
        // started. Both branches write into the shared result object.
        com.talvorix.uniplugin_bdocr.ui.camera.b.initModel(mContext, OCR.getInstance(mContext).getLicense(),
                new com.talvorix.uniplugin_bdocr.ui.camera.b.b_2() {
            @Override
            public void onError(int errorCode, Throwable e) {
                // 回调结果
                if (callback != null) {
                    // 反馈SDK加载情况
                    result.put("code", 100101);
                    // 100101 is sent even on failure, so a client that closes its waiting dialog
                    // on that code does so before the -1 failure message arrives.
                    result.put("msg", "SDK初始化完成，如果设置了弹窗等待，可以在此处关闭！");
                    callback.invokeAndKeepAlive(result);
                }
                // 反馈可能出现的问题
                SystemClock.sleep(5);
                if (callback != null) {
                    result.put("code", -1);
                    result.put("msg", "身份证模型so加载失败，请稍后重试！");
                    callback.invokeAndKeepAlive(result);
                }
            }

            @Override
            public void onSuccess() {
                // 回调结果
                if (callback != null) {
                    // 反馈SDK加载情况
                    result.put("code", 100101);
                    result.put("msg", "SDK初始化成功，如果设置了弹窗等待，可以在此处关闭！");
                    callback.invokeAndKeepAlive(result);
                }
                // Only a loaded model leads to the camera, so an ID card capture never starts
                // without it.
                doOCR(callback, object);
            }
        });
    }

    /**
     * 身份证类型自动识别
     */
    private void recIDCard(String idCardSide, String filePath, String resultType, String base64) {
        // Runs ID card recognition on the saved photo, with side "front" or "back", direction
        // detection and image quality 60. Replies reach resultCallBack in the same order
        // callResult uses, but a success is labelled with the resultType passed in, not the
        // ocrType field.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像质量
        param.setImageQuality(60);
        // 设置识别回调
        OCR.getInstance(mContext).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // 回调结果
                resultCallBack.a("endResult", null, null);
                SystemClock.sleep(5);
                // A null result and a result with empty JSON both become the -3 "no text
                // recognised" message. Otherwise the raw JSON string is sent as ocrResult.
                if (result != null) {
                    String msg = result.getJsonRes();
                    if (TextUtils.isEmpty(msg)) {
                        // 仅仅反馈告知用户OCR服务不可用
                        resultCallBack.a("error", null, null);
                    } else {
                        resultCallBack.a(resultType, base64, msg);
                    }
                } else {
                    // 回调结果
                    resultCallBack.a("error", null, null);
                }
            }

            @Override
            public void onError(OCRError error) {
                // 回调结果
                resultCallBack.a("endResult", null, null);
                SystemClock.sleep(5);
                // SDK errors become -4, with the error's message as msg.
                resultCallBack.a("ocrError", null, error.getMessage());
            }
        });
    }

    /**
     * 权限申请
     */
    private void requestPermissions(JSCallback callback, JSONObject object) {
        // Anything other than an Activity fails at once with code -1, because both the permission
        // request and startActivityForResult need one.
        if (mContext instanceof Activity) {
            XXPermissions.with((Activity) mContext)
                    .permission(PERMISSIONS)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // The flow goes on only when every requested permission is granted.
                            if (all) {
                                // 回调结果
                                if (callback != null) {
                                    // 反馈SDK加载情况
                                    result.put("code", 100100);
                                    result.put("msg", "开始初始化SDK，此处会耗时，特别在网络不好的时候格外耗时，为了更好的用户体验，建议您设置弹窗等待！");
                                    callback.invokeAndKeepAlive(result);
                                }
                                // 获取AccessToken，Activity结束时释放Access Token
                                OCR.getInstance(mContext).initAccessToken(new OnResultListener<AccessToken>() {
                                    @Override
                                    public void onResult(AccessToken token) {
                                        // 判定是否是二代证正反面并调用SDK自带初始化
                                        if (ocrType.equals("idCardFront")
                                                || ocrType.equals("idCardBack")) {
                                            initIdCardLib(callback, object);
                                        } else {
                                            // 回调结果
                                            if (callback != null) {
                                                // 反馈SDK加载情况
                                                result.put("code", 100101);
                                                result.put("msg", "SDK初始化完成，如果设置了弹窗等待，可以在此处关闭！");
                                                callback.invokeAndKeepAlive(result);
                                            }
                                            // 启动OCR识别操作
                                            doOCR(callback, object);
                                        }

                                    }

                                    @Override
                                    public void onError(OCRError error) {
                                        // A token failure sends 100101, so a waiting dialog can
                                        // close, and then -1 with a message listing checks for
                                        // network, license file and package name. The camera is
                                        // not started.
                                        error.printStackTrace();
                                        // 回调结果
                                        if (callback != null) {
                                            // 反馈SDK加载情况
                                            result.put("code", 100101);
                                            result.put("msg", "SDK初始化完成，如果设置了弹窗等待，可以在此处关闭！");
                                            callback.invokeAndKeepAlive(result);
                                        }
                                        // 反馈可能出现的问题
                                        SystemClock.sleep(5);
                                        if (callback != null) {
                                            result.put("code", -1);
                                            result.put("msg", "SDK初始化失败！1、请检查网络是否正常。2、请确认aip.license文件已替换为您的。3、请确认您打包时填写的包名与您创建aip.license文件时填写的包名一致。");
                                            callback.invokeAndKeepAlive(result);
                                        }
                                    }
                                }, mContext);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Sends -5. The never flag is passed on from the permission library so
                            // the page can tell a permanent denial from a single refusal.
                            SystemClock.sleep(5);
                            result.put("code", -5);
                            result.put("msg", "权限申请被拒绝");
                            result.put("never", never);
                            callback.invokeAndKeepAlive(result);
                        }
                    });
        } else {
            SystemClock.sleep(5);
            result.put("code", -1);
            result.put("msg", "上下文类型转换错误，插件初始化失败！");
            callback.invokeAndKeepAlive(result);
        }
    }

    /**
     * base64字符串转文件
     * @param object json字符串对象，必须的元素包括base64。
     * @param callback 回调
     */
    @UniJSMethod(uiThread = false)
    public void base64ToFile(JSONObject object, UniJSCallback callback) {
        // A fresh result: no stale keys are returned and no callback on another thread shares it.
        JSONObject result = new JSONObject();
        // The context is refreshed here because this method can be called without ocr() ever
        // having run.
        if(mWXSDKInstance != null){
            mContext = mWXSDKInstance.getContext();
        }
        // A missing object and an empty base64 give the same -1 message before any conversion is
        // tried.
        if (object == null) {
            result.put("code", -1);
            result.put("msg", "请配置需转换的base64数据源");
            callback.invokeAndKeepAlive(result);
            return;
        }
        String base64 = object.getString("base64");
        if (TextUtils.isEmpty(base64)) {
            result.put("code", -1);
            result.put("msg", "请配置需转换的base64数据源");
            callback.invokeAndKeepAlive(result);
            return;
        }
        // Whatever b.base64ToFile returns is passed back unchanged under "result", with code 1.
        String filePath = b.base64ToFile(mContext, base64);
        result.put("code", 1);
        result.put("result", filePath);
        result.put("msg", "转换成功");
        callback.invokeAndKeepAlive(result);
    }

    /**
     * base64图像压缩
     * @param object json字符串对象，必须的元素包括base64。
     *               其中base64为必须参数，compressSize选填，默认150
     * @param callback 回调
     */
    @UniJSMethod(uiThread = false)
    public void compressBase64Image(JSONObject object, UniJSCallback callback) {
        JSONObject result = new JSONObject();
        if (object == null) {
            result.put("code", -1);
            result.put("msg", "请配置需压缩的base64数据源");
            callback.invokeAndKeepAlive(result);
            return;
        }
        String base64 = object.getString("base64");
        // A missing key reads as 0; any value of 0 or less becomes 150. For example, -10 gives 150
        // and 300 stays 300.
        int compressSize = object.getIntValue("compressSize");
        if (compressSize <= 0) {
            compressSize = 150;
        }
        if (TextUtils.isEmpty(base64)) {
            result.put("code", -1);
            result.put("msg", "请配置需压缩的base64数据源");
            callback.invokeAndKeepAlive(result);
        } else {
            // The three values go back as a nested map under "result", with both sizes turned into
            // strings by String.valueOf.
            a compressed = b.compressBase64(base64, compressSize);
            Map<String, String> res = new HashMap<>();
            res.put("base64", compressed.getBase64());
            res.put("originalSize", String.valueOf(compressed.getOriginalSize()));
            res.put("compressedSize", String.valueOf(compressed.getCompressedSize()));
            result.put("code", 1);
            result.put("result", res);
            result.put("msg", "压缩成功");
            callback.invokeAndKeepAlive(result);
        }
    }

    /**
     * OCR主函数
     *
     * @param object 引擎管理所需参数
     */
    @JSMethod(uiThread = true)
    public void ocr(JSONObject object, JSCallback callback) {
        // Clears the shared result, so a new run does not carry keys from an earlier one, such as
        // "never" left by a denied permission request.
        if (result.size() > 0) {
            result.clear();
        }
        //判定调用方法时是否传递配置参数
        if (object == null) {
            result.put("code", -1);
            result.put("msg", "请填写参数，参数类型为Object");
            callback.invokeAndKeepAlive(result);
            return;
        }
        // 获取上下文
        if(mWXSDKInstance != null){
            mContext = mWXSDKInstance.getContext();
        }
        // 获取OCR类型与是否开启文字识别
        ocrType = object.getString("ocrType");
        isOCR = object.getBoolean("ocr");
        // A missing or empty ocrType means an ID card front capture, which also loads the ID card
        // model.
        if (TextUtils.isEmpty(ocrType)){
            ocrType = "idCardFront";
        }
        // 权限申请
        requestPermissions(callback, object);
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // 释放OCR资源
        OCR.getInstance(mContext).release();
    }

    /**
     * 结果处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result and a result that arrives before doOCR has installed the listener are
        // both dropped without a message.
        if (resultCode != Activity.RESULT_OK || resultCallBack == null) {
            return;
        }
        // 处理OCR识别结果
        if (requestCode == REQUEST_CODE_OCR && data != null) {
            // 返回标识
            boolean isBack = data.getBooleanExtra("isBack", false);
            // The camera sets isBack when the user leaves it; this becomes the -2 message, and no
            // recognition is run.
            if (isBack) {
                // 回调结果
                resultCallBack.a("userBack", null, null);
            } else {
                // 回调结果
                resultCallBack.a("startResult", null, null);
                // 获取临时文件位置
                String filePath = b.getPhotoFile(mContext).getAbsolutePath();
                // 尝试获取base64编码
                String base64Image = b.imageToBase64(filePath);
                // 获取OCR类型
                String resultType = data.getStringExtra("ocrType");
                // 开启OCR插件时进行图像后续处理，否则只返回图片
                if (isOCR != null) {
                    // With recognition turned off, the image is returned as a success (code 1)
                    // whose ocrResult is a note that only image capture was used. A 50 ms pause
                    // comes after the 100103 message.
                    if (!isOCR) {
                        // 回调结果
                        resultCallBack.a("endResult", null, null);
                        SystemClock.sleep(50);
                        resultCallBack.a(resultType, base64Image,
                                "用户关闭OCR功能，仅使用图片采集功能！");
                        return;
                    }
                }
                // Each type in this switch is sent to its own recognizer. ID card types go to
                // recIDCard, and any unlisted type returns only the image, the same way as the
                // isOCR false path.
                switch (resultType) {
                    case "ocrBase":
                        // Each recognizer gets the file path and a listener that passes
                        // (resultCode, message) to callResult, together with the base64Image
                        // captured before the switch. The cases below follow the same pattern.
                        e.recognizeGeneralBasic(mContext, filePath, new e.y() {
                            @Override
                            public void a(int resultCode, String message) {
                                callResult(resultCode, base64Image, message);
                            }
                        });
                        break;
                    case "ocrBase-height":
                        e.recognizeAccurateBasic(mContext, filePath, new e.y() {
                            @Override
                            public void a(int resultCode, String message) {
                                callResult(resultCode, base64Image, message);
                            }
                        });
                        break;
                    case "ocrBase-location":
                        e.recognizeGeneral(mContext, filePath, new e.y() {
                            @Override
                            public void a(int resultCode, String message) {
                                callResult(resultCode, base64Image, message);
                            }
                        });
                        break;
                    case "ocrBase-height-location":
                        e.recognizeAccurate(mContext, filePath, new e.y() {
                            @Override
                            public void a(int resultCode, String message) {
                                callResult(resultCode, base64Image, message);
                            }
                        });
                        break;
                    case "ocrBase-enhance":
                        e.recognizeGeneralEnhanced(mContext, filePath, new e.y() {
                            @Override
                            public void a(int resultCode, String message) {
                                callResult(resultCode, base64Image, message);
                            }
                        });
                        break;
                    case "ocrBase-web":
                        e.recognizeWebImage(mContext, filePath, new e.y() {
                            @Override
                            public void a(int resultCode, String message) {
                                callResult(resultCode, base64Image, message);
                            }
                        });
                        break;
                    case "bankCard":
                        e.recognizeBankCard(mContext, filePath, new e.y() {
                            @Override
                            public void a(int resultCode, String message) {
                                callResult(resultCode, base64Image, message);
                            }
                        });
                        break;
                    case "passport":
                        e.recognizePassport(mContext, filePath, new e.y() {
                            @Override
                            public void a(int resultCode, String message) {
                                callResult(resultCode, base64Image, message);
                            }
                        });
                        break;
                    case "idCardFront":
                    case "idCardBack":
                        // The side comes from the contentType extra of the returned Intent:
                        // IDCardFront is read as front and IDCardBack as back.
                        String contentType = data.getStringExtra("contentType");
                        if (!TextUtils.isEmpty(contentType)) {
                            if ("IDCardFront".equals(contentType)) {
                                recIDCard("front", filePath, resultType, base64Image);
                            } else if ("IDCardBack".equals(contentType)) {
                                recIDCard("back", filePath, resultType, base64Image);
                            }
                        }
                        break;
                    case "drivingLicense":
                        e.recognizeVehicleLicense(mContext, filePath, new e.y() {
                            @Override
                            public void a(int resultCode, String message) {
                                callResult(resultCode, base64Image, message);
                            }
                        });
                        break;
                    case "driverLicense":
                        e.recognizeDrivingLicense(mContext, filePath, new e.y() {
                            @Override
                            public void a(int resultCode, String message) {
                                callResult(resultCode, base64Image, message);
                            }
                        });
                        break;
                    case "carId":
                        e.recognizeLicensePlate(mContext, filePath, new e.y() {
                            @Override
                            public void a(int resultCode, String message) {
                                callResult(resultCode, base64Image, message);
                            }
                        });
                        break;
                    case "businessLicense":
                        e.recognizeBusinessLicense(mContext, filePath, new e.y() {
                            @Override
                            public void a(int resultCode, String message) {
                                callResult(resultCode, base64Image, message);
                            }
                        });
                        break;
                    case "receipt":
                        e.recognizeReceipt(mContext, filePath, new e.y() {
                            @Override
                            public void a(int resultCode, String message) {
                                callResult(resultCode, base64Image, message);
                            }
                        });
                        break;
                    case "qrcode":
                        e.recognizeQrcode(mContext, filePath, new e.y() {
                            @Override
                            public void a(int resultCode, String message) {
                                callResult(resultCode, base64Image, message);
                            }
                        });
                        break;
                    case "numbers":
                        e.recognizeNumbers(mContext, filePath, new e.y() {
                            @Override
                            public void a(int resultCode, String message) {
                                callResult(resultCode, base64Image, message);
                            }
                        });
                        break;
                    case "businessCard":
                        e.recognizeBusinessCard(mContext, filePath, new e.y() {
                            @Override
                            public void a(int resultCode, String message) {
                                callResult(resultCode, base64Image, message);
                            }
                        });
                        break;
                    case "vatInvoice":
                        e.recognizeVatInvoice(mContext, filePath, new e.y() {
                            @Override
                            public void a(int resultCode, String message) {
                                callResult(resultCode, base64Image, message);
                            }
                        });
                        break;
                    case "lottery":
                        e.recognizeLottery(mContext, filePath, new e.y() {
                            @Override
                            public void a(int resultCode, String message) {
                                callResult(resultCode, base64Image, message);
                            }
                        });
                        break;
                    case "handWriting":
                        e.recognizeHandwriting(mContext, filePath, new e.y() {
                            @Override
                            public void a(int resultCode, String message) {
                                callResult(resultCode, base64Image, message);
                            }
                        });
                        break;
                    case "custom":
                        // Only this recognizer takes templateId, which doOCR set from the caller's
                        // parameters or to an empty string.
                        e.recognizeCustom(mContext, filePath, templateId, new e.y() {
                            @Override
                            public void a(int resultCode, String message) {
                                callResult(resultCode, base64Image, message);
                            }
                        });
                        break;
                    case "householdRegister":
                        e.recognizeHouseholdRegister(mContext, filePath, new e.y() {
                            @Override
                            public void a(int resultCode, String message) {
                                callResult(resultCode, base64Image, message);
                            }
                        });
                        break;
                    case "taxiReceipt":
                        e.recognizeTaxiReceipt(mContext, filePath, new e.y() {
                            @Override
                            public void a(int resultCode, String message) {
                                callResult(resultCode, base64Image, message);
                            }
                        });
                        break;
                    case "vinCode":
                        e.recognizeVinCode(mContext, filePath, new e.y() {
                            @Override
                            public void a(int resultCode, String message) {
                                callResult(resultCode, base64Image, message);
                            }
                        });
                        break;
                    case "trainTicket":
                        e.recognizeTrainTicket(mContext, filePath, new e.y() {
                            @Override
                            public void a(int resultCode, String message) {
                                callResult(resultCode, base64Image, message);
                            }
                        });
                        break;
                    // Reached by any type without a recognizer. For example, an ocrType of
                    // "general" opens the general camera, and here gives code 1 with the image and
                    // the image-only note.
                    default:
                        // 回调结果
                        resultCallBack.a("endResult", null, null);
                        SystemClock.sleep(50);
                        resultCallBack.a(resultType, base64Image,
                                "用户关闭OCR功能，仅使用图片采集功能！");
                        break;
                }
            }
        }
    }
}
