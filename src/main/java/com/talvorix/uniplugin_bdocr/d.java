/*
 * Process-wide mutable settings held in one eagerly created instance: setters change it in place,
 * and readers see the new value on their next get. CameraActivity reads the colors, hint and album
 * flags in onCreate, so a change applies from the next camera screen. b.imageToBase64 reads the
 * scale factors and JPEG quality on every encode. Nothing in this class resets the values, so they
 * persist across calls for the life of the process.
 */
package com.talvorix.uniplugin_bdocr;

/**
 * 拍照配置，全局唯一实例：拍照界面与图片base64编码时读取
 */
public class d {
    private static final d INSTANCE = new d();
    /**
     * Color strings are passed to Color.parseColor, which throws IllegalArgumentException for text
     * it cannot parse; the #AARRGGBB form carries alpha, as the hint background default shows.
     */
    private String hintTextColor = "#FFFFFF";
    private String hintTextBackgroundColor = "#99000000";
    private String backgroundColor = "#000000";
    /**
     * CameraActivity reads both album flags when it decides whether the album button shows; both
     * default to false.
     */
    private boolean albumDisabled;
    private boolean idCardAlbumEnabled;
    /**
     * These multiply each bitmap side, so 0.2 turns a 1000×500 image into 200×100.
     */
    private double scaleWidth = 0.2;
    private double scaleHeight = 0.2;
    /**
     * This is the JPEG quality given to Bitmap.compress, which takes values from 0 to 100.
     */
    private int base64Quality = 40;
    private boolean hintTextEnabled = true;
    private String hintText = "";

    public static d getInstance() {
        return INSTANCE;
    }

    public void setHintTextColor(String hintTextColor) {
        this.hintTextColor = hintTextColor;
    }

    public void setHintTextBackgroundColor(String hintTextBackgroundColor) {
        this.hintTextBackgroundColor = hintTextBackgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setAlbumDisabled(boolean albumDisabled) {
        this.albumDisabled = albumDisabled;
    }

    public void setIdCardAlbumEnabled(boolean idCardAlbumEnabled) {
        this.idCardAlbumEnabled = idCardAlbumEnabled;
    }

    public void setScaleWidth(double scaleWidth) {
        this.scaleWidth = scaleWidth;
    }

    public void setScaleHeight(double scaleHeight) {
        this.scaleHeight = scaleHeight;
    }

    public void setBase64Quality(int base64Quality) {
        this.base64Quality = base64Quality;
    }

    public void setHintTextEnabled(boolean hintTextEnabled) {
        this.hintTextEnabled = hintTextEnabled;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public String getHintTextColor() {
        return hintTextColor;
    }

    public String getHintTextBackgroundColor() {
        return hintTextBackgroundColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isAlbumDisabled() {
        return albumDisabled;
    }

    public boolean isIdCardAlbumEnabled() {
        return idCardAlbumEnabled;
    }

    public double getScaleWidth() {
        return scaleWidth;
    }

    public double getScaleHeight() {
        return scaleHeight;
    }

    public int getBase64Quality() {
        return base64Quality;
    }

    public boolean isHintTextEnabled() {
        return hintTextEnabled;
    }

    public String getHintText() {
        return hintText;
    }
}
