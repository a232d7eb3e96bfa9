// Stand-in for Baidu's OCR SDK (its cloud can't be reached).
package com.baidu.ocr.sdk.model;

public class IDCardResult extends ResponseResult {
}
