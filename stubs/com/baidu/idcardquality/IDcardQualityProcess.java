// Stand-in for Baidu's on-device ID-card model (native code): loading it needs the licence that
// the OCR sign-in hands out.
package com.baidu.idcardquality;

public class IDcardQualityProcess {
    /**
     * This stub loads no model and takes any non-empty licence.
     */
    public static int init(String license) {
        return license == null || license.isEmpty() ? -1 : 0;
    }
}
