/*
 * Runs real text recognition under Robolectric with native graphics, using images built from a
 * given text by image and served through the ShadowImagesMedia shadow. Images reach HomeActivity
 * through the gallery picker, a shared ACTION_SEND stream or the camera. pick and crop feed the
 * picker's or cropper's result back into Home. recognise then waits until Home either starts
 * ResultActivity or its extracting dialog shows the error animation, and the tests read the
 * results extra or check that no-text state. Waiting alternates looper runs with real sleeps under
 * a deadline, so work that finishes outside the main looper is also seen.
 */
package com.dravevel.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dravevel.converter.testing.TextImages.image;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravevel.converter.testing.ShadowImagesMedia;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Issue 4: gallery, camera and shared image to text, with the language choice. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowImagesMedia.class)
public class ImageToTextTest {


    /**
     * Each round checks the condition, runs 100 ms of looper time and sleeps 20 ms of real time;
     * it fails with timed out once 30 seconds of wall clock pass, and returns at once if the
     * condition already holds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Waits for recognition to end: a started result screen or the dialog's no-text state. */
    private static Intent recognise(HomeActivity home) throws InterruptedException {
        ShadowActivity shadow = shadowOf(home);
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // below can still return it.
        waitFor(() -> shadow.peekNextStartedActivity() != null
                || home.extractingDialog.findViewById(R.id.errorAnimate).getVisibility() == View.VISIBLE);
        // Null here means the wait ended on the no-text state.
        return shadow.getNextStartedActivity();
    }

    private static String resultText(Intent started) {
        assertNotNull("no result screen", started);
        assertEquals(ResultActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("results");
    }

    /**
     * Checks the whole failure view: no result screen, the error animation shown in place of the
     * extract animation, a message starting No text found, and the change-language and cancel
     * actions visible.
     */
    private static void assertNoTextState(HomeActivity home, Intent started) {
        assertNull("a result screen opened", started);
        assertTrue(home.extractingDialog.isShowing());
        assertEquals(View.VISIBLE, home.extractingDialog.findViewById(R.id.errorAnimate).getVisibility());
        assertEquals(View.INVISIBLE, home.extractingDialog.findViewById(R.id.extractAnimation).getVisibility());
        assertTrue(((TextView) home.extractingDialog.findViewById(R.id.extractText)).getText().toString().startsWith("No text found"));
        assertEquals(View.VISIBLE, home.extractingDialog.findViewById(R.id.changeLang).getVisibility());
        assertEquals(View.VISIBLE, home.extractingDialog.findViewById(R.id.cancel_text).getVisibility());
    }

    private static HomeActivity home(Intent intent) {
        // The intent passed in picks the start path: an empty one for the button flows,
        // ACTION_SEND for a shared image.
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** Clicks the gallery button and answers the picker with the image. */
    private static Intent pick(HomeActivity home, Uri uri) throws InterruptedException {
        home.findViewById(R.id.gallery_btn).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // The gallery button starts a chooser wrapping a GET_CONTENT request, whose inner intent
        // is read from EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Answers the chooser directly with RESULT_OK and the image Uri as data, as a picker app
        // would.
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        return recognise(home);
    }

    /** Runs the cropper on the started crop intent and hands its result back to Home. */
    private static Intent crop(HomeActivity home) throws InterruptedException {
        // Home must already have started the cropper; its intent is taken here and run in a real
        // CropImageActivity.
        Intent cropIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        // Only create is run; the asserts that follow require the cropper to have set its OK
        // result by then.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, cropIntent).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Intent data = shadowOf(cropper).getResultIntent();
        assertNotNull(data.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT));
        // The cropper's own result intent, with its crop result extra, is handed to Home as the
        // activity result.
        shadowOf(home).receiveResult(cropIntent, Activity.RESULT_OK, data);
        return recognise(home);
    }

    @Test
    public void galleryImageOpensResultWithItsText() throws Exception {
        HomeActivity home = home(new Intent());
        assertTrue(resultText(pick(home, image("HELLO WORLD"))).contains("HELLO WORLD"));
        // Once the result screen opens, the extracting dialog is closed.
        assertFalse(home.extractingDialog.isShowing());
    }

    @Test
    public void sharedImageGoesThroughCropperToResult() throws Exception {
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, image("SHARED TEXT"));
        // A shared image skips the picker: Home starts the cropper straight from the send intent.
        HomeActivity home = home(send);
        assertTrue(resultText(crop(home)).contains("SHARED TEXT"));
    }

    @Test
    public void cameraAsksPermissionThenPhotoIsCroppedAndRead() throws Exception {
        HomeActivity home = home(new Intent());
        home.findViewById(R.id.camera_btn).performClick();
        // The first click only requests the camera permission.
        assertEquals(Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Drops anything started so far, so the null check below sees only what the denial starts.
        shadowOf(home).clearNextStartedActivities();
        int code = shadowOf(home).getLastRequestedPermission().requestCode;
        // A denial must start nothing; the empty arrays passed next, as for an interrupted
        // request, must also be handled without throwing.
        home.onRequestPermissionsResult(code, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull("camera opened without permission", shadowOf(home).getNextStartedActivity());
        home.onRequestPermissionsResult(code, new String[0], new int[0]);

        // The permission is granted in the shadow as well, so a permission check at this point
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.onRequestPermissionsResult(code, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture intent points its output at a new entry under the external images MediaStore
        // Uri.
        assertTrue(output.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));

        // The camera writes its photo into the MediaStore entry.
        shadowOf(home.getContentResolver()).registerInputStream(output,
                RuntimeEnvironment.getApplication().getContentResolver().openInputStream(image("CAMERA SNAP")));
        // The result intent is null because the photo is read from the output Uri; it then goes
        // through the cropper like a shared image.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(resultText(crop(home)).contains("CAMERA SNAP"));
    }

    @Test
    public void chosenLanguageIsStoredShownAndUsed() throws Exception {
        HomeActivity home = home(new Intent());
        home.findViewById(R.id.languagePill).performClick();
        assertTrue(home.languageDialog.isShowing());
        RecyclerView list = home.languageDialog.findViewById(R.id.langList);
        // The language list is measured and laid out at 1000 by 2000 so that position 1 has a view
        // holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Done saves the choice; two seconds of looper time let the dialog finish dismissing
        // before the checks.
        home.languageDialog.findViewById(R.id.done_text).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(home.languageDialog.isShowing());
        // The chosen index, 1, is stored under language in the settings preferences and matches
        // the label now shown.
        assertEquals(1, home.getSharedPreferences("com.soulcloud.dravevel.settings", 0).getInt("language", 0));
        assertEquals(util.LanguageList.getLanguages().get(1).name, home.languageLabel.getText().toString());
        // Read in Spanish: the letter Ñ is the chosen language's own.
        assertTrue(resultText(pick(home, image("MAÑANA"))).contains("MAÑANA"));
    }

    @Test
    public void imageWithoutTextShowsNoTextStateThenChangeLanguage() throws Exception {
        HomeActivity home = home(new Intent());
        // A textless image stops at the dialog's no-text state instead of opening a result.
        assertNoTextState(home, pick(home, image("")));
        // Change language closes the extracting dialog and opens the language dialog in its place.
        home.extractingDialog.findViewById(R.id.changeLang).performClick();
        assertFalse(home.extractingDialog.isShowing());
        assertTrue(home.languageDialog.isShowing());
    }

    @Test
    public void cancelledPickOrUnreadableSharedImageReadsNothing() throws Exception {
        HomeActivity home = home(new Intent());
        home.findViewById(R.id.gallery_btn).performClick();
        // A cancelled picker with null data must not start reading, so the dialog never shows.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(home.extractingDialog.isShowing());

        // A shared Uri for a file that does not exist makes the cropper fail.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File("/nonexistent/missing.png")));
        home = home(send);
        Intent cropIntent = shadowOf(home).getNextStartedActivity();
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, cropIntent).create().get();
        // The cropper reports its error result code, which is handed back to Home unchanged along
        // with its intent.
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, shadowOf(cropper).getResultCode());
        shadowOf(home).receiveResult(cropIntent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Home answers the crop error with a toast and keeps the extracting dialog closed.
        assertEquals("Something went wrong. Make sure to use a clear image.", ShadowToast.getTextOfLatestToast());
        assertFalse(home.extractingDialog.isShowing());
    }
}
