// Stand-in for Baidu's OCR SDK (its cloud can't be reached): the answer of a sign-in or a
// recognition.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
