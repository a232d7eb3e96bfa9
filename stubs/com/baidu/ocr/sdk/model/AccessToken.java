// Stand-in for Baidu's OCR SDK (its cloud can't be reached): what a sign-in answers.
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
