// Stand-in for Baidu's OCR SDK (its cloud can't be reached): an ID-card recognition request.
package com.baidu.ocr.sdk.model;

public class IDCardParams extends OcrRequestParams {
    public void setIdCardSide(String idCardSide) {
        putParam("id_card_side", idCardSide);
    }

    public void setDetectDirection(boolean detectDirection) {
        putParam("detect_direction", detectDirection);
    }

    public void setImageQuality(int imageQuality) {
        putParam("image_quality", imageQuality);
    }
}
