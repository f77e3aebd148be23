/*
 * Handles an image picked from CodeScan's gallery. The URI is opened through the content resolver,
 * decoded to a bitmap and given to the same barcode scanner the camera frames use, with rotation
 * 0. A non-empty barcode list is handed to a BarcodeResultListener of kind 19. Every failure after
 * a URI exists ends in the same toast, whether the failure is an exception, a scanner error or an
 * empty result.
 */
package com.dravevel.converter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.mlkit.vision.common.InputImage;

import java.io.InputStream;

import app.support.BarcodeResultListener;

/**
 * Result of CodeScan's gallery picker (role 23): decodes the picked image and scans it for a code.
 * A found code goes on to the scan result callback; no code, or an image that cannot be read,
 * shows a toast.
 */
public final class GalleryScanCallback implements ActivityResultCallback<ActivityResult> {
    public final CodeScan scan;
    public final int role;

    public GalleryScanCallback(CodeScan scan, int role) {
        this.scan = scan;
        this.role = role;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (role) {
            case 23:
                // A cancelled pick, or a result without data or URI, returns quietly without a
                // toast.
                if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null
                        || result.getData().getData() == null)
                    return;
                Uri uri = result.getData().getData();
                // try-with-resources closes the stream once decoding has ended, so the scanner
                // gets only the bitmap.
                try (InputStream in = scan.getContentResolver().openInputStream(uri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // Errors thrown while opening, decoding or wrapping the image reach the catch
                    // below and show the same toast.
                    scan.barcodeScanner.process(InputImage.fromBitmap(bitmap, 0))
                            .addOnSuccessListener(barcodes -> {
                                // An empty list means the scan ran but found nothing; the user
                                // gets the same message as for a failure.
                                if (barcodes.isEmpty())
                                    Toast.makeText(scan, "No Code Found", Toast.LENGTH_SHORT).show();
                                else
                                    new BarcodeResultListener(scan, 19).onSuccess(barcodes);
                            })
                            .addOnFailureListener(e -> Toast.makeText(scan, "No Code Found", Toast.LENGTH_SHORT).show());
                } catch (Exception e) {
                    Toast.makeText(scan, "No Code Found", Toast.LENGTH_SHORT).show();
                }
                return;
            // Roles other than 23 ignore the result.
            default:
                return;
        }
    }
}
