/*
 * Robolectric tests that drive OCRModule the way a uni-app page would. Each test gets a fresh bare
 * Activity page and a module attached to it through a WXSDKInstance, and every callback reply is
 * collected. ocr flows run end to end: the camera intent the module started is run in a real
 * CameraActivity and a button is pressed. An album pick is faked with a generated JPEG, and the
 * camera's result is fed back to onActivityResult. The assertions check the order of reply codes,
 * the routing from ocrType to SDK recognizer, the scaled base64 image, and the base64 file and
 * compression helpers.
 */
package com.talvorix.uniplugin_bdocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.OCR;
import com.talvorix.uniplugin_bdocr.ui.camera.CameraActivity;
import com.taobao.weex.WXSDKInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class OCRModuleTest {
    /**
     * Holds each reply in call order, normalized to a JSONObject so assertions read fields the
     * same way whatever type the module passed.
     */
    private final List<JSONObject> replies = new ArrayList<>();
    private Activity page;
    private OCRModule module;

    @Before
    public void setUp() {
        page = Robolectric.buildActivity(Activity.class).setup().get();
        module = new OCRModule();
        module.mWXSDKInstance = new WXSDKInstance(page);
        // Granted after the module is built; deniedPermissionsStopTheFlow revokes CAMERA again
        // inside its own test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    private void reply(Object data) {
        // A round trip through JSON text turns any reply object into a JSONObject.
        replies.add(JSON.parseObject(JSON.toJSONString(data)));
    }

    private List<Integer> codes() {
        List<Integer> codes = new ArrayList<>();
        // A reply without a code adds null, which makes the list comparison fail.
        replies.forEach(r -> codes.add(r.getInteger("code")));
        return codes;
    }

    /** Calls ocr and returns the intent of the camera screen that it started. */
    private ShadowActivity.IntentForResult ocr(String options) {
        module.ocr(JSON.parseObject(options), this::reply);
        // Returns null when the module started nothing, as in the denied-permission test.
        return shadowOf(page).getNextStartedActivityForResult();
    }

    /** Runs the camera screen as a user would (a button pressed) and hands its result back. */
    private void camera(ShadowActivity.IntentForResult started, int button, File picked) {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, started.intent)
                .setup().get();
        // performClick calls the listener directly, whatever visibility CameraActivity gave the
        // button.
        camera.findViewById(button).performClick();
        // With a picked file, the album click has only started the picker, so its result is
        // delivered here; CameraActivity then copies the file and finishes.
        if (picked != null) {
            shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        }
        // The camera's result goes back under the original request code, which completes the flow.
        module.onActivityResult(started.requestCode, shadowOf(camera).getResultCode(),
                shadowOf(camera).getResultIntent());
    }

    static File jpeg(int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A fixed seed gives the same noise image on every run, and random pixels keep the JPEG
        // large for its dimensions.
        Random random = new Random(1);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
            }
        }
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    @Test
    public void bankCardSignsInShowsCameraAndRecognizesThePhoto() throws IOException {
        ShadowActivity.IntentForResult started = ocr("{\"ocrType\":\"bankCard\",\"albumEnable\":1}");
        // Two replies, 100100 and then 100101, arrive before the camera screen is used.
        assertEquals(List.of(100100, 100101), codes());
        assertEquals(CameraActivity.class.getName(), started.intent.getComponent().getClassName());
        // Here ocrType and contentType share the value bankCard, unlike the idCardFront case
        // below.
        assertEquals("bankCard", started.intent.getStringExtra("contentType"));

        camera(started, R.id.camera_album, jpeg(200, 100));
        // The album pick adds 100102 and 100103, then the final reply with code 1 at index 4.
        assertEquals(List.of(100100, 100101, 100102, 100103, 1), codes());
        JSONObject done = replies.get(4);
        assertEquals("bankCard", done.getString("ocrType"));
        JSONObject result = JSON.parseObject(done.getString("ocrResult"));
        assertEquals("recognizeBankCard", result.getString("recognizer"));
        assertEquals(200, result.getIntValue("image_width"));
        byte[] photo = Base64.decode(done.getString("base64Image"), Base64.DEFAULT);
        // 40 pixels is the 200-pixel width times d's default scaleWidth of 0.2.
        assertEquals(40, BitmapFactory.decodeByteArray(photo, 0, photo.length).getWidth());
    }

    @Test
    public void idCardFrontLoadsTheModelAndRecognizesTheFrontSide() throws IOException {
        ShadowActivity.IntentForResult started = ocr("{\"ocrType\":\"idCardFront\"}");
        assertEquals(List.of(100100, 100101), codes());
        // The ID-card launch sets both native extras, so CameraActivity shows the shutter;
        // contentType is IDCardFront while ocrType stays idCardFront.
        assertTrue(started.intent.getBooleanExtra("nativeEnable", false));
        assertTrue(started.intent.getBooleanExtra("nativeEnableManual", false));
        assertEquals("IDCardFront", started.intent.getStringExtra("contentType"));

        camera(started, R.id.camera_album, jpeg(100, 60));
        JSONObject done = replies.get(4);
        assertEquals(1, done.getIntValue("code"));
        assertEquals("idCardFront", done.getString("ocrType"));
        JSONObject result = JSON.parseObject(done.getString("ocrResult"));
        assertEquals("recognizeIDCard", result.getString("recognizer"));
        assertEquals("front", result.getString("id_card_side"));
    }

    @Test
    public void eachTypeIsRoutedToItsRecognizer() throws IOException {
        // Holds pairs: an ocrType at each even index and, at the next index, the recognizer its
        // result should name. Note that drivingLicense maps to the vehicle-license recognizer and
        // driverLicense to the driving-license one.
        String[] routes = {"ocrBase", "recognizeGeneralBasic", "ocrBase-height", "recognizeAccurateBasic",
                "ocrBase-location", "recognizeGeneral", "ocrBase-height-location", "recognizeAccurate",
                "ocrBase-enhance", "recognizeGeneralEnhanced", "ocrBase-web", "recognizeWebimage",
                "passport", "recognizePassport", "idCardBack", "recognizeIDCard",
                "drivingLicense", "recognizeVehicleLicense", "driverLicense", "recognizeDrivingLicense",
                "carId", "recognizeLicensePlate", "businessLicense", "recognizeBusinessLicense",
                "receipt", "recognizeReceipt", "qrcode", "recognizeQrcode", "numbers", "recognizeNumbers",
                "businessCard", "recognizeBusinessCard", "vatInvoice", "recognizeVatInvoice",
                "lottery", "recognizeLottery", "handWriting", "recognizeHandwriting",
                "householdRegister", "recognizeHouseholdRegister",
                "taxiReceipt", "recognizeTaxireceipt", "vinCode", "recognizeVincode",
                "trainTicket", "recognizeTrainticket", "custom", "recognizeCustom"};
        for (int i = 0; i < routes.length; i += 2) {
            // Cleared on each round so that index 4 is this type's final reply.
            replies.clear();
            camera(ocr("{\"templateId\":\"t1\",\"ocrType\":\"" + routes[i] + "\"}"),
                    R.id.camera_album, jpeg(20, 20));
            JSONObject result = JSON.parseObject(replies.get(4).getString("ocrResult"));
            // The type is used as the assertion message, so a failure names the route that broke.
            assertEquals(routes[i], routes[i + 1], result.getString("recognizer"));
        }
        // custom is the last pair, so the replies left after the loop are its own; the templateId
        // t1 sent with every call must come back as templateSign.
        assertEquals("t1",
                JSON.parseObject(replies.get(4).getString("ocrResult")).getString("templateSign"));
    }

    @Test
    public void withoutRecognitionThePhotoAloneIsReturned() throws IOException {
        // Covers two ways to get only the photo: ocr set to false on a recognizable type, and the
        // general type.
        for (String options : new String[]{"{\"ocrType\":\"bankCard\",\"ocr\":false,\"albumEnable\":1}",
                "{\"ocrType\":\"general\",\"albumEnable\":1}"}) {
            replies.clear();
            camera(ocr(options), R.id.camera_album, jpeg(50, 50));
            assertEquals(List.of(100100, 100101, 100102, 100103, 1), codes());
            // The final reply carries a fixed message in place of a result, together with a
            // non-empty base64 image.
            assertEquals("用户关闭OCR功能，仅使用图片采集功能！", replies.get(4).getString("ocrResult"));
            assertFalse(replies.get(4).getString("base64Image").isEmpty());
        }
    }

    @Test
    public void anEmptyPhotoFromTheShutterIsARecognitionError() {
        // Robolectric's camera hands the shutter an empty picture.
        camera(ocr("{\"ocrType\":\"ocrBase\"}"), R.id.camera_shutter, null);
        // save writes a zero-byte file and still reports success, so the error comes from the
        // module as -4, after the four earlier codes.
        assertEquals(List.of(100100, 100101, 100102, 100103, -4), codes());
        assertEquals("empty image", replies.get(4).getString("msg"));
    }

    @Test
    public void goingBackFromTheCameraIsUserBack() {
        camera(ocr("{\"ocrType\":\"passport\"}"), R.id.camera_back, null);
        // Back skips the two later codes and ends with -2.
        assertEquals(List.of(100100, 100101, -2), codes());
    }

    @Test
    public void deniedPermissionsStopTheFlow() {
        // Revokes the CAMERA grant made in setUp.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.CAMERA");
        // The camera never starts, and a single -5 reply has never set to true.
        assertNull(ocr("{\"ocrType\":\"bankCard\"}"));
        assertEquals(List.of(-5), codes());
        assertTrue(replies.get(0).getBooleanValue("never"));
    }

    @Test
    public void missingOptionsOrAPageThatIsNoActivityFail() {
        // Null options give -1, and so does a page whose context is the Application rather than an
        // Activity.
        module.ocr(null, this::reply);
        // Replaced after the first call, so that call still uses the Activity page.
        module.mWXSDKInstance = new WXSDKInstance(RuntimeEnvironment.getApplication());
        module.ocr(JSON.parseObject("{\"ocrType\":\"bankCard\"}"), this::reply);
        assertEquals(List.of(-1, -1), codes());
    }

    @Test
    public void destroyingThePageReleasesTheSdk() {
        ocr("{\"ocrType\":\"bankCard\"}");
        // The license is non-null once ocr has run and is cleared again by onActivityDestroy.
        assertNotNull(OCR.getInstance(page).getLicense());
        module.onActivityDestroy();
        assertNull(OCR.getInstance(page).getLicense());
    }

    @Test
    public void base64ToFileWritesTheDecodedBytes() throws IOException {
        // 0xFF checks that a byte with the high bit set survives the round trip.
        byte[] bytes = {1, 2, 3, (byte) 0xFF};
        module.base64ToFile(JSON.parseObject("{\"base64\":\"" + Base64.encodeToString(bytes,
                Base64.NO_WRAP) + "\"}"), this::reply);
        // An empty base64 string gets a -1 reply.
        module.base64ToFile(JSON.parseObject("{\"base64\":\"\"}"), this::reply);
        assertEquals(List.of(1, -1), codes());
        assertTrue(Arrays.equals(bytes,
                Files.readAllBytes(new File(replies.get(0).getString("result")).toPath())));
    }

    @Test
    public void compressBase64ImageBringsALargeImageUnderTheSize() throws IOException {
        // 600×600 noise saved at quality 95 serves as the oversized input for a 30 KB limit.
        byte[] original = Files.readAllBytes(jpeg(600, 600).toPath());
        module.compressBase64Image(JSON.parseObject("{\"compressSize\":30,\"base64\":\""
                + Base64.encodeToString(original, Base64.NO_WRAP) + "\"}"), this::reply);
        // Options without base64 get -1.
        module.compressBase64Image(new JSONObject(), this::reply);
        assertEquals(List.of(1, -1), codes());
        JSONObject result = replies.get(0).getJSONObject("result");
        byte[] compressed = Base64.decode(result.getString("base64"), Base64.DEFAULT);
        assertTrue(compressed.length <= 30 * 1024);
        // The reported sizes are whole KB rounded down, matching the fields of a.
        assertEquals(compressed.length / 1024, result.getIntValue("compressedSize"));
        assertEquals(original.length / 1024, result.getIntValue("originalSize"));
    }
}
