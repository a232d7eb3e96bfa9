/*
 * A one-method callback interface; each call passes three strings.
 */
package com.talvorix.uniplugin_bdocr;

/**
 * OCR结果监听：resultType为结果类型或OCR类型，base64为图片，msg为识别结果或错误信息
 */
public interface c {
    void a(String resultType, String base64, String msg);
}
