/*
 * Checks the head-photo flow from the account settings screen, for both the album and the camera.
 * `photo` writes a green, non-square picture where the screen expects it. `crop` confirms the crop
 * screen and hands its result back. `uploaded` then checks the stored URL, the image on the stub
 * server and the view on screen. Native graphics mode is set so pixel colours drawn and decoded
 * here are real.
 */
package com.garvebex.pangmaobao.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.library.cropimage.CropImage;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.ui.main.activity.MainActivity;
import com.garvebex.pangmaobao.ui.person.activity.AccountSettingActivity;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A new head photo from the album or the camera, cropped, uploaded and shown. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeadPhotoTest extends Steps {

    /**
     * Chosen to pass `green`: green 160 > 120, red 0 < 60, blue 60 < 100.
     */
    private static final int GREEN = Color.rgb(0, 160, 60);

    /**
     * Rebuilt in `open` for each test after logging in; `choose`, `crop` and `uploaded` all act on
     * this instance.
     */
    private AccountSettingActivity settings;

    @Before
    public void open() {
        login("13800000001");
        settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
    }

    /** Taps the head, then the dialog's button, and gives what the screen asked for. */
    private ShadowActivity.IntentForResult choose(int button) {
        click(settings, R.id.cimg_account_setting_head);
        // The head tap opens a dialog; the given button is clicked on the latest dialog, and the
        // looper is idled so the screen can start the next activity.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the next started-for-result intent, or null when nothing was started, as with the
        // refused camera permission.
        return shadowOf(settings).getNextStartedActivityForResult();
    }

    /** A green 400 x 300 photo, as the album or the camera leaves it. */
    private static void photo(File file) throws Exception {
        // 400 x 300 is not square, so the square image on the server shows the crop step really
        // ran.
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the colour exact, so the thresholds in `green` hold after decoding.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Plays the crop screen: 确定 on the frame as it opens; hands its answer back. */
    private void crop(ShadowActivity.IntentForResult asked) {
        assertEquals(CropImage.class.getName(), asked.intent.getComponent().getClassName());
        CropImage crop = Robolectric.buildActivity(CropImage.class, asked.intent).setup().get();
        // Reaches the confirm button by its position: the content root's first child, then its
        // second child group, then that group's second child. A change to the crop layout's order
        // breaks this path.
        ViewGroup root = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick();
        assertTrue(crop.isFinishing());
        // Hands the crop screen's own result code and intent back to settings, which then uploads.
        shadowOf(settings).receiveResult(asked.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    private static boolean showsGreen(ImageView view) {
        // Returns false while there is no image or no layout yet, so `Host.await` keeps polling.
        if (view.getDrawable() == null || view.getWidth() == 0) {
            return false;
        }
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        // Samples only the centre pixel, away from the edges of the view.
        return green(b.getPixel(view.getWidth() / 2, view.getHeight() / 2));
    }

    private static boolean green(int c) {
        // Example: `GREEN` (0, 160, 60) passes; white (255, 255, 255) fails on red.
        return Color.green(c) > 120 && Color.red(c) < 60 && Color.blue(c) < 100;
    }

    /** The server holds a square image of the photo and the app shows it. */
    private void uploaded() throws Exception {
        Host.awaitToast("上传成功");
        String url = PreferenceUtil.readString("userHeadUrl", null);
        // The stored URL must be the stub server base + "files/" + the file name the server
        // recorded for user 1.
        assertEquals(StubServer.start().base + "files/" + user("13800000001").headImg, url);
        try (InputStream in = new URL(url).openStream()) {
            Bitmap head = BitmapFactory.decodeStream(in);
            // Square width and height, with a green centre, show the cropped photo was what got
            // uploaded.
            assertEquals(head.getWidth(), head.getHeight());
            assertTrue(green(head.getPixel(head.getWidth() / 2, head.getHeight() / 2)));
        }
        final ImageView here = (ImageView) settings.findViewById(R.id.cimg_account_setting_head);
        // Image loading is asynchronous, so the test waits for the green centre instead of
        // checking once.
        Host.await(() -> showsGreen(here));
    }

    @Test
    public void albumPhotoIsCroppedUploadedAndShownHereAndInTheDrawer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult pick = choose(R.id.btn_camera_for_head_album);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File album = new File(settings.getCacheDir(), "album.png");
        photo(album);
        // Stands in for the album by returning a file URI to the picker request; settings then
        // asks for the crop.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        crop(shadowOf(settings).getNextStartedActivityForResult());
        uploaded();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ImageView drawer = (ImageView) main.findViewById(R.id.cimg_menu_head);
        Host.await(() -> showsGreen(drawer));
        // After the drawer shows the new head, the change flag reads false.
        assertFalse(PreferenceUtil.readBoolean("isChangePersonHead", true));
    }

    @Test
    public void cameraPhotoTakesTheSameWayAndARefusedPermissionIsTold() throws Exception {
        // Without CAMERA permission the refusal toast appears and no activity is started, so
        // `choose` returns null.
        ShadowActivity.IntentForResult refused = choose(R.id.btn_camera_for_head_camera);
        assertEquals("拒绝权限", ShadowToast.getTextOfLatestToast());
        assertNull(refused);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult capture = choose(R.id.btn_camera_for_head_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The screen names the output file in EXTRA_OUTPUT; the test writes the photo there and
        // returns null data, so the screen must read that file.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        photo(new File(output.getPath()));
        shadowOf(settings).receiveResult(capture.intent, Activity.RESULT_OK, null);
        crop(shadowOf(settings).getNextStartedActivityForResult());
        uploaded();
    }
}
