/*
 * Immutable result of b.compressBase64: the JPEG as base64, plus its size after and before
 * compression, each in whole KB rounded down.
 */
package com.talvorix.uniplugin_bdocr;

/**
 * 图像压缩结果：压缩后的base64，以及压缩前后的大小（KB）
 */
public class a {
    private final String base64;
    private final long compressedSize;
    private final long originalSize;

    /**
     * The constructor is package-private, so code outside this package cannot create one.
     */
    a(String base64, long compressedSize, long originalSize) {
        this.base64 = base64;
        this.compressedSize = compressedSize;
        this.originalSize = originalSize;
    }

    public String getBase64() {
        return base64;
    }

    public long getCompressedSize() {
        return compressedSize;
    }

    public long getOriginalSize() {
        return originalSize;
    }
}
