/*
 * A full-screen capture screen launched for a result. onCreate styles the layout from the shared d
 * settings, uses the launch extras to decide whether the shutter and album buttons show, and opens
 * the camera. The preview starts once the SurfaceView's surface exists. A shutter photo or an
 * album pick is copied by save to the outputFilePath extra. The screen then finishes with
 * RESULT_OK and echoes the ocrType and contentType extras; back also finishes with RESULT_OK, but
 * marked by an isBack extra instead.
 */
package com.talvorix.uniplugin_bdocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.talvorix.uniplugin_bdocr.R;
import com.talvorix.uniplugin_bdocr.d;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照界面：拍照或从相册选图，写入outputFilePath后带着ocrType与contentType返回；
 * 用户返回时带isBack返回
 */
public class CameraActivity extends Activity implements SurfaceHolder.Callback {
    private static final int REQUEST_CODE_ALBUM = 100;
    /**
     * Opened in onCreate and released in onDestroy; the shutter listener and the surface callbacks
     * use it in between.
     */
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        d config = d.getInstance();
        findViewById(R.id.camera_root).setBackgroundColor(Color.parseColor(config.getBackgroundColor()));
        TextView hint = findViewById(R.id.camera_hint);
        hint.setVisibility(config.isHintTextEnabled() ? View.VISIBLE : View.GONE);
        hint.setText(config.getHintText());
        hint.setTextColor(Color.parseColor(config.getHintTextColor()));
        hint.setBackgroundColor(Color.parseColor(config.getHintTextBackgroundColor()));
        // 身份证本地自动扫描未启用时，只能手动拍照
        Intent intent = getIntent();
        boolean nativeEnable = intent.getBooleanExtra("nativeEnable", false);
        // For example, nativeEnable=true with nativeEnableManual=false hides the shutter, while
        // any launch without nativeEnable shows it.
        boolean manual = !nativeEnable || intent.getBooleanExtra("nativeEnableManual", false);
        // With nativeEnable, the album button needs idCardAlbumEnabled; without it, the button
        // shows unless albumDisabled is set.
        boolean album = nativeEnable ? config.isIdCardAlbumEnabled() : !config.isAlbumDisabled();
        findViewById(R.id.camera_shutter).setVisibility(manual ? View.VISIBLE : View.GONE);
        findViewById(R.id.camera_album).setVisibility(album ? View.VISIBLE : View.GONE);
        findViewById(R.id.camera_back).setOnClickListener(v -> onBackPressed());
        // Only the JPEG callback is passed, so the captured bytes go straight to save; the camera
        // field is assigned later in this method, before any click can arrive.
        findViewById(R.id.camera_shutter).setOnClickListener(v -> camera.takePicture(null, null,
                (data, c) -> save(new ByteArrayInputStream(data))));
        // The picked image comes back through onActivityResult under REQUEST_CODE_ALBUM.
        findViewById(R.id.camera_album).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_CODE_ALBUM));
        ((SurfaceView) findViewById(R.id.camera_preview)).getHolder().addCallback(this);
        camera = Camera.open();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        camera.release();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // If attaching the preview fails, the exception is only printed and the screen stays
            // open without a preview.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        camera.stopPreview();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data does nothing and leaves the screen open for another
        // try.
        if (requestCode == REQUEST_CODE_ALBUM && resultCode == RESULT_OK && data != null) {
            try {
                save(getContentResolver().openInputStream(data.getData()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back still reports RESULT_OK, so a caller must check for the isBack extra, not the
        // result code, to tell it apart from a photo.
        setResult(RESULT_OK, new Intent().putExtra("isBack", true));
        finish();
    }

    /**
     * 图片写入outputFilePath，带着ocrType与contentType返回
     */
    private void save(InputStream in) {
        Intent intent = getIntent();
        // try-with-resources closes both the source stream and the output file.
        try (InputStream input = in;
             OutputStream out = new FileOutputStream(intent.getStringExtra("outputFilePath"))) {
            byte[] buffer = new byte[8192];
            // An empty source writes an empty file and still reports success; the tests show that
            // the module then replies with -4 and the message "empty image".
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // On a read or write failure, no result is set and the screen stays open.
            e.printStackTrace();
            return;
        }
        // ocrType and contentType are copied from the launch intent so the caller knows what the
        // saved file is for.
        setResult(RESULT_OK, new Intent()
                .putExtra("ocrType", intent.getStringExtra("ocrType"))
                .putExtra("contentType", intent.getStringExtra("contentType")));
        finish();
    }
}
