/*
 * Initializes the ID-card quality model with a license string and reports the outcome through the
 * callback exactly once per call, on the caller's thread.
 */
package com.talvorix.uniplugin_bdocr.ui.camera;

import android.content.Context;

import com.baidu.idcardquality.IDcardQualityProcess;

/**
 * 身份证本地识别模型加载
 */
public class b {

    /**
     * 模型加载回调：onSuccess()为加载成功，onError(errorCode, e)为加载失败
     */
    public interface b_2 {
        void onSuccess();

        void onError(int errorCode, Throwable e);
    }

    /**
     * 使用OCR授权加载身份证本地模型
     */
    public static void initModel(Context context, String license, b_2 callback) {
        int status;
        try {
            status = IDcardQualityProcess.init(license);
        } catch (Throwable e) {
            // Any Throwable, Errors included, is reported as code -1; otherwise any non-zero
            // status becomes the error code.
            callback.onError(-1, e);
            return;
        }
        if (status == 0) {
            callback.onSuccess();
        } else {
            callback.onError(status, new IllegalStateException("身份证模型加载失败：" + status));
        }
    }
}
