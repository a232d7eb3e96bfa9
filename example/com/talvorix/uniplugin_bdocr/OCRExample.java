/*
 * Builds a bare Activity under Robolectric, attaches it to a new OCRModule through a
 * WXSDKInstance, and calls the module method chosen by system properties, with print as the
 * callback. For base64ToFile and compressBase64Image, the image file is read into options as
 * base64 and the run ends after that one call. For ocr, the camera intent that the module started
 * on the page is run in a real CameraActivity and one button is pressed. The camera's result is
 * then handed back through onActivityResult, as the host page would do.
 */
package com.talvorix.uniplugin_bdocr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvorix.uniplugin_bdocr.ui.camera.CameraActivity;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/**
 * Does the uni-app host's part: a page under Robolectric calls one JS method of OCRModule and
 * prints every reply. Run it with the README's start command:
 * -Dmethod (ocr, base64ToFile, compressBase64Image), -Doptions (JSON), -Dimage (a file),
 * -Daction (shutter, album or back on the camera screen; album by default when it shows).
 */
@RunWith(RobolectricTestRunner.class)
public class OCRExample {

    @Test
    public void run() throws Exception {
        String method = System.getProperty("method", "ocr");
        // With no -Doptions, the text {} parses to an empty object that the branches below can
        // fill.
        JSONObject options = JSON.parseObject(System.getProperty("options", "{}"));
        String image = System.getProperty("image");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // These are the permissions the module checks; the test suite shows that denying CAMERA
        // ends an ocr call with a single -5 reply.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        OCRModule module = new OCRModule();
        // The module takes its page from this instance; the tests show that an instance built on
        // the Application instead of an Activity gets a -1 reply.
        module.mWXSDKInstance = new WXSDKInstance(page);
        // Both non-ocr methods read their input from options.base64, so -Dimage must name a
        // readable file here; NO_WRAP keeps the encoded text on one line.
        if (!"ocr".equals(method)) {
            options.put("base64", Base64.encodeToString(
                    Files.readAllBytes(new File(image).toPath()), Base64.NO_WRAP));
            if ("base64ToFile".equals(method)) {
                module.base64ToFile(options, OCRExample::print);
            } else {
                module.compressBase64Image(options, OCRExample::print);
            }
            return;
        }
        module.ocr(options, OCRExample::print);
        // The module launches the camera with startActivityForResult on the page, so it shows up
        // here; null means nothing was launched, for example after an early error reply.
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        if (started == null) {
            return;
        }
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, started.intent)
                .setup().get();
        View album = camera.findViewById(R.id.camera_album);
        // With no -Daction, album is used when an image is given and the album button is visible,
        // and shutter otherwise; for example, a run without -Dimage always uses shutter.
        String action = System.getProperty("action",
                image != null && album.getVisibility() == View.VISIBLE ? "album" : "shutter");
        System.out.println("camera screen: " + action);
        if ("back".equals(action)) {
            camera.onBackPressed();
        } else if ("album".equals(action)) {
            // The click only starts the picker; receiveResult then delivers RESULT_OK with the
            // image file's URI, and CameraActivity copies that file and finishes.
            album.performClick();
            shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(image))));
        } else {
            camera.findViewById(R.id.camera_shutter).performClick();
        }
        // Forwards the camera's result code and intent under the original request code, completing
        // the hand-back the host would perform.
        module.onActivityResult(started.requestCode, shadowOf(camera).getResultCode(),
                shadowOf(camera).getResultIntent());
    }

    /**
     * Each reply is serialized to JSON, so its fields print whatever object type the module
     * passes.
     */
    private static void print(Object reply) {
        System.out.println(JSON.toJSONString(reply));
    }
}
