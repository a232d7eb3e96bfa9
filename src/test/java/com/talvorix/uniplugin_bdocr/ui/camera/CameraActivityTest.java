/*
 * Robolectric tests that open CameraActivity with fixed intent extras and drive it through its
 * shutter, album and back buttons, or through the settings on d.getInstance(), checking the result
 * it sets, the file it writes and which views it shows. Every test starts through open, which
 * first deletes the shared output file. A finished capture is checked by assertAnswered. The
 * settings test changes settings between open calls and checks each newly opened activity.
 */
package com.talvorix.uniplugin_bdocr.ui.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.talvorix.uniplugin_bdocr.R;
import com.talvorix.uniplugin_bdocr.d;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    /**
     * One path shared by all tests; open deletes it first, so a file found later was written in
     * this run.
     */
    private final File output = new File(System.getProperty("java.io.tmpdir"), "camera-test.jpg");

    private CameraActivity open(boolean nativeEnable) {
        output.delete();
        // The nativeEnable argument sets both native extras, so open(true) is the ID-card mode the
        // settings test relies on; ocrType and contentType are the values assertAnswered expects
        // back.
        Intent intent = new Intent().putExtra("outputFilePath", output.getAbsolutePath())
                .putExtra("ocrType", "idCardBack").putExtra("contentType", "IDCardBack")
                .putExtra("nativeEnable", nativeEnable).putExtra("nativeEnableManual", nativeEnable);
        // setup() takes the activity through create, start and resume, so its views exist and a
        // click works at once.
        return Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
    }

    /**
     * A completed answer needs RESULT_OK, both extras echoed unchanged and the activity finishing.
     */
    private static void assertAnswered(Activity camera) {
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertEquals("idCardBack", shadowOf(camera).getResultIntent().getStringExtra("ocrType"));
        assertEquals("IDCardBack", shadowOf(camera).getResultIntent().getStringExtra("contentType"));
        assertTrue(camera.isFinishing());
    }

    @Test
    public void theShutterWritesThePhotoAndAnswers() {
        CameraActivity camera = open(false);
        camera.findViewById(R.id.camera_shutter).performClick();
        assertTrue(output.exists());
        assertAnswered(camera);
    }

    @Test
    public void theAlbumCopiesThePickedImage() throws IOException {
        // Sets the album setting here rather than relying on what another test left on
        // d.getInstance(), because the settings test disables it.
        d.getInstance().setAlbumDisabled(false);
        File picked = File.createTempFile("picked", ".jpg");
        // Three arbitrary bytes, compared at the end to show that the picked file is copied byte
        // for byte.
        Files.write(picked.toPath(), new byte[]{9, 8, 7});
        CameraActivity camera = open(false);
        camera.findViewById(R.id.camera_album).performClick();
        // The album click has to start an ACTION_PICK activity for result; receiveResult then
        // hands back a file Uri as if the user had chosen it.
        ShadowActivity.IntentForResult pick = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        assertArrayEquals(new byte[]{9, 8, 7}, Files.readAllBytes(output.toPath()));
        assertAnswered(camera);
    }

    @Test
    public void backAnswersIsBack() {
        CameraActivity camera = open(false);
        camera.findViewById(R.id.camera_back).performClick();
        // Back also answers RESULT_OK and is told apart by isBack, not by a cancel code.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertTrue(shadowOf(camera).getResultIntent().getBooleanExtra("isBack", false));
    }

    @Test
    public void theSettingsShapeTheScreen() {
        d config = d.getInstance();
        config.setHintText("请拍摄身份证");
        config.setHintTextColor("#FF0000");
        config.setHintTextBackgroundColor("#00FF00");
        config.setBackgroundColor("#0000FF");
        config.setHintTextEnabled(true);
        config.setAlbumDisabled(true);
        config.setIdCardAlbumEnabled(true);
        TextView hint = open(false).findViewById(R.id.camera_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("请拍摄身份证", hint.getText().toString());
        // With no alpha given, #FF0000, #00FF00 and #0000FF are expected to equal Color.RED, GREEN
        // and BLUE.
        assertEquals(Color.RED, hint.getCurrentTextColor());
        assertEquals(Color.GREEN, ((ColorDrawable) hint.getBackground()).getColor());
        View root = hint.getRootView().findViewById(R.id.camera_root);
        assertEquals(Color.BLUE, ((ColorDrawable) root.getBackground()).getColor());
        // The album is hidden when disabled, but in the ID-card mode only its own setting counts.
        assertEquals(View.GONE, root.findViewById(R.id.camera_album).getVisibility());
        assertEquals(View.VISIBLE, open(true).findViewById(R.id.camera_album).getVisibility());
        config.setIdCardAlbumEnabled(false);
        config.setHintTextEnabled(false);
        CameraActivity camera = open(true);
        assertEquals(View.GONE, camera.findViewById(R.id.camera_album).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.camera_hint).getVisibility());
    }
}
