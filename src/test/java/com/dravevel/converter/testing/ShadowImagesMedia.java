/*
 * Robolectric shadow for MediaStore.Images.Media.getBitmap that gives back real pixels, so image
 * code under test gets an actual bitmap.
 */
package com.dravevel.converter.testing;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/** Shared test shadow: MediaStore.Images.Media.getBitmap decodes the real pixels behind the Uri. */
@Implements(MediaStore.Images.Media.class)
public class ShadowImagesMedia {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        // The stream is opened through the ContentResolver and closed by try-with-resources. An
        // unreadable Uri throws IOException, and undecodable bytes make decodeStream return null.
        try (InputStream in = cr.openInputStream(url)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
