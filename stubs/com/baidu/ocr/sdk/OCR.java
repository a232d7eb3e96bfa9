// Stand-in for Baidu's OCR SDK: its cloud can't be reached and no served package does its
// recognizers. Sign-in hands out a token and the licence for the on-device model; each recognizer
// answers from the image file that it is sent: the recognizer, the request's options and the
// image's size, or an OCRError when the file is missing or empty.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.*;

import java.io.File;
import java.util.UUID;

public class OCR {
    private static OCR instance;
    private String license;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /**
     * Ignores the context and always succeeds at once, with an empty AccessToken and a random UUID
     * as licence, unlike the real SDK, which signs in with Baidu's service and can answer onError
     * when that fails.
     */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        license = UUID.randomUUID().toString();
        listener.onResult(new AccessToken());
    }

    public String getLicense() {
        return license;
    }

    public void release() {
        license = null;
    }

    private <T extends ResponseResult> void recognize(String recognizer, OcrRequestParams params,
            T result, OnResultListener<T> listener) {
        File file = params.getImageFile();
        if (file == null || file.length() == 0) {
            listener.onError(new OCRError(216200, "empty image"));
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        JSONObject json = new JSONObject(params.getParams());
        json.put("recognizer", recognizer);
        json.put("image_width", options.outWidth);
        json.put("image_height", options.outHeight);
        json.put("image_bytes", file.length());
        result.setJsonRes(json.toJSONString());
        listener.onResult(result);
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        recognize("recognizeGeneralBasic", params, new GeneralResult(), listener);
    }

    public void recognizeAccurateBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        recognize("recognizeAccurateBasic", params, new GeneralResult(), listener);
    }

    public void recognizeGeneral(GeneralParams params, OnResultListener<GeneralResult> listener) {
        recognize("recognizeGeneral", params, new GeneralResult(), listener);
    }

    public void recognizeAccurate(GeneralParams params, OnResultListener<GeneralResult> listener) {
        recognize("recognizeAccurate", params, new GeneralResult(), listener);
    }

    public void recognizeGeneralEnhanced(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        recognize("recognizeGeneralEnhanced", params, new GeneralResult(), listener);
    }

    public void recognizeWebimage(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        recognize("recognizeWebimage", params, new GeneralResult(), listener);
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        recognize("recognizeBankCard", params, new BankCardResult(), listener);
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        recognize("recognizeIDCard", params, new IDCardResult(), listener);
    }

    public void recognizePassport(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("recognizePassport", params, new OcrResponseResult(), listener);
    }

    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("recognizeVehicleLicense", params, new OcrResponseResult(), listener);
    }

    public void recognizeDrivingLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("recognizeDrivingLicense", params, new OcrResponseResult(), listener);
    }

    public void recognizeLicensePlate(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("recognizeLicensePlate", params, new OcrResponseResult(), listener);
    }

    public void recognizeBusinessLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("recognizeBusinessLicense", params, new OcrResponseResult(), listener);
    }

    public void recognizeReceipt(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("recognizeReceipt", params, new OcrResponseResult(), listener);
    }

    public void recognizeQrcode(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("recognizeQrcode", params, new OcrResponseResult(), listener);
    }

    public void recognizeNumbers(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("recognizeNumbers", params, new OcrResponseResult(), listener);
    }

    public void recognizeBusinessCard(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("recognizeBusinessCard", params, new OcrResponseResult(), listener);
    }

    public void recognizeVatInvoice(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("recognizeVatInvoice", params, new OcrResponseResult(), listener);
    }

    public void recognizeLottery(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("recognizeLottery", params, new OcrResponseResult(), listener);
    }

    public void recognizeHandwriting(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("recognizeHandwriting", params, new OcrResponseResult(), listener);
    }

    public void recognizeCustom(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("recognizeCustom", params, new OcrResponseResult(), listener);
    }

    public void recognizeHouseholdRegister(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("recognizeHouseholdRegister", params, new OcrResponseResult(), listener);
    }

    public void recognizeTaxireceipt(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("recognizeTaxireceipt", params, new OcrResponseResult(), listener);
    }

    public void recognizeVincode(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("recognizeVincode", params, new OcrResponseResult(), listener);
    }

    public void recognizeTrainticket(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("recognizeTrainticket", params, new OcrResponseResult(), listener);
    }
}
