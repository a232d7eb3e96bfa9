/*
 * Thin adapters over the Baidu OCR SDK. Each recognizer takes a context and an image path, builds
 * the request type that its SDK call needs, and forwards the call to the instance from
 * OCR.getInstance(context). No method returns the recognition result. Results come back through
 * the y callback, where the shared listener adapter turns SDK success into code 0 with the
 * response JSON, and an OCRError into its own code and message.
 */
package com.talvorix.uniplugin_bdocr;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.ResponseResult;

import java.io.File;

/**
 * 各类OCR识别：把图片文件交给百度OCR SDK对应的识别接口，结果通过y回调
 */
public class e {

    /**
     * 识别结果回调：code为0时message为识别结果JSON，否则为错误码与错误信息
     */
    public interface y {
        void a(int code, String message);
    }

    /**
     * Attaches the image file to any request type and returns it typed as the same subclass, so it
     * can go straight into SDK methods that want GeneralParams, BankCardParams and so on; the path
     * is wrapped exactly as given.
     */
    private static <T extends OcrRequestParams> T params(T params, String filePath) {
        params.setImageFile(new File(filePath));
        return params;
    }

    /**
     * A single adapter serves every recognizer: T is bound to ResponseResult, so getJsonRes is
     * available whatever concrete result type the SDK method produces.
     */
    private static <T extends ResponseResult> OnResultListener<T> listener(y listener) {
        return new OnResultListener<T>() {
            @Override
            public void onResult(T result) {
                // Success is signalled by code 0 with the raw response JSON text, not a parsed
                // object.
                listener.a(0, result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                // The SDK's error code and message are passed through unchanged.
                listener.a(error.getErrorCode(), error.getMessage());
            }
        };
    }

    /**
     * 通用文字识别
     */
    public static void recognizeGeneralBasic(Context context, String filePath, y listener) {
        // The plain-text variants (this one, high-accuracy, enhanced and web image) send
        // GeneralBasicParams.
        OCR.getInstance(context).recognizeGeneralBasic(params(new GeneralBasicParams(), filePath),
                listener(listener));
    }

    /**
     * 通用文字识别（高精度版）
     */
    public static void recognizeAccurateBasic(Context context, String filePath, y listener) {
        OCR.getInstance(context).recognizeAccurateBasic(params(new GeneralBasicParams(), filePath),
                listener(listener));
    }

    /**
     * 通用文字识别（含位置信息版）
     */
    public static void recognizeGeneral(Context context, String filePath, y listener) {
        // The position-returning variants, here and in recognizeAccurate, send GeneralParams.
        OCR.getInstance(context).recognizeGeneral(params(new GeneralParams(), filePath),
                listener(listener));
    }

    /**
     * 通用文字识别（高精度含位置版）
     */
    public static void recognizeAccurate(Context context, String filePath, y listener) {
        OCR.getInstance(context).recognizeAccurate(params(new GeneralParams(), filePath),
                listener(listener));
    }

    /**
     * 通用文字识别（含生僻字版）
     */
    public static void recognizeGeneralEnhanced(Context context, String filePath, y listener) {
        OCR.getInstance(context).recognizeGeneralEnhanced(params(new GeneralBasicParams(), filePath),
                listener(listener));
    }

    /**
     * 网络图片文字识别
     */
    public static void recognizeWebImage(Context context, String filePath, y listener) {
        // The SDK method is spelled recognizeWebimage, which differs from this wrapper's name; the
        // routing test expects that SDK spelling in the result.
        OCR.getInstance(context).recognizeWebimage(params(new GeneralBasicParams(), filePath),
                listener(listener));
    }

    /**
     * 银行卡识别
     */
    public static void recognizeBankCard(Context context, String filePath, y listener) {
        // Bank cards have their own request type, BankCardParams.
        OCR.getInstance(context).recognizeBankCard(params(new BankCardParams(), filePath),
                listener(listener));
    }

    /**
     * 护照识别
     */
    public static void recognizePassport(Context context, String filePath, y listener) {
        // From here on, each recognizer sends the base OcrRequestParams with only the image file
        // set.
        OCR.getInstance(context).recognizePassport(params(new OcrRequestParams(), filePath),
                listener(listener));
    }

    /**
     * 行驶证识别
     */
    public static void recognizeVehicleLicense(Context context, String filePath, y listener) {
        OCR.getInstance(context).recognizeVehicleLicense(params(new OcrRequestParams(), filePath),
                listener(listener));
    }

    /**
     * 驾驶证识别
     */
    public static void recognizeDrivingLicense(Context context, String filePath, y listener) {
        OCR.getInstance(context).recognizeDrivingLicense(params(new OcrRequestParams(), filePath),
                listener(listener));
    }

    /**
     * 车牌识别
     */
    public static void recognizeLicensePlate(Context context, String filePath, y listener) {
        OCR.getInstance(context).recognizeLicensePlate(params(new OcrRequestParams(), filePath),
                listener(listener));
    }

    /**
     * 营业执照识别
     */
    public static void recognizeBusinessLicense(Context context, String filePath, y listener) {
        OCR.getInstance(context).recognizeBusinessLicense(params(new OcrRequestParams(), filePath),
                listener(listener));
    }

    /**
     * 通用票据识别
     */
    public static void recognizeReceipt(Context context, String filePath, y listener) {
        OCR.getInstance(context).recognizeReceipt(params(new OcrRequestParams(), filePath),
                listener(listener));
    }

    /**
     * 二维码识别
     */
    public static void recognizeQrcode(Context context, String filePath, y listener) {
        OCR.getInstance(context).recognizeQrcode(params(new OcrRequestParams(), filePath),
                listener(listener));
    }

    /**
     * 数字识别
     */
    public static void recognizeNumbers(Context context, String filePath, y listener) {
        OCR.getInstance(context).recognizeNumbers(params(new OcrRequestParams(), filePath),
                listener(listener));
    }

    /**
     * 名片识别
     */
    public static void recognizeBusinessCard(Context context, String filePath, y listener) {
        OCR.getInstance(context).recognizeBusinessCard(params(new OcrRequestParams(), filePath),
                listener(listener));
    }

    /**
     * 增值税发票识别
     */
    public static void recognizeVatInvoice(Context context, String filePath, y listener) {
        OCR.getInstance(context).recognizeVatInvoice(params(new OcrRequestParams(), filePath),
                listener(listener));
    }

    /**
     * 彩票识别
     */
    public static void recognizeLottery(Context context, String filePath, y listener) {
        OCR.getInstance(context).recognizeLottery(params(new OcrRequestParams(), filePath),
                listener(listener));
    }

    /**
     * 手写文字识别
     */
    public static void recognizeHandwriting(Context context, String filePath, y listener) {
        OCR.getInstance(context).recognizeHandwriting(params(new OcrRequestParams(), filePath),
                listener(listener));
    }

    /**
     * 户口本识别
     */
    public static void recognizeHouseholdRegister(Context context, String filePath, y listener) {
        OCR.getInstance(context).recognizeHouseholdRegister(params(new OcrRequestParams(), filePath),
                listener(listener));
    }

    /**
     * 出租车票识别
     */
    public static void recognizeTaxiReceipt(Context context, String filePath, y listener) {
        // The SDK method names here and in the next two wrappers use lower case inside the name:
        // recognizeTaxireceipt, recognizeVincode and recognizeTrainticket.
        OCR.getInstance(context).recognizeTaxireceipt(params(new OcrRequestParams(), filePath),
                listener(listener));
    }

    /**
     * VIN码识别
     */
    public static void recognizeVinCode(Context context, String filePath, y listener) {
        OCR.getInstance(context).recognizeVincode(params(new OcrRequestParams(), filePath),
                listener(listener));
    }

    /**
     * 火车票识别
     */
    public static void recognizeTrainTicket(Context context, String filePath, y listener) {
        OCR.getInstance(context).recognizeTrainticket(params(new OcrRequestParams(), filePath),
                listener(listener));
    }

    /**
     * 自定义模板识别
     */
    public static void recognizeCustom(Context context, String filePath, String templateId,
            y listener) {
        // The custom-template recognizer also needs the template id, which is sent under the
        // templateSign key; the routing test reads it back from the result under that key.
        OcrRequestParams params = params(new OcrRequestParams(), filePath);
        params.putParam("templateSign", templateId);
        OCR.getInstance(context).recognizeCustom(params, listener(listener));
    }
}
