// Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScanning (ML Kit is not served).
// The client decodes with ZXing (com.google.zxing:core): one code per image, its value type taken
// from ZXing's result parser. An image without a code gives an empty list.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class BarcodeScanning {

    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        // A new ZXing-backed scanner on each call; ML Kit's getClient also takes
        // BarcodeScannerOptions to limit formats, and there is no such overload here.
        return new ZxingScanner();
    }

    private static final class ZxingScanner implements BarcodeScanner {

        @Override
        public Task<List<Barcode>> process(InputImage image) {
            List<Barcode> barcodes = new ArrayList<>();
            // Decoding runs on the caller's thread and the returned Task is already complete,
            // whereas ML Kit processes the image asynchronously.
            try {
                Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
                hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
                Result result = new MultiFormatReader().decode(
                        new BinaryBitmap(new HybridBinarizer(luminance(image))), hints);
                // At most one code is found per image here; ML Kit returns every code it detects.
                barcodes.add(toBarcode(result));
            } catch (ReaderException e) {
                // No code in the image.
            } catch (RuntimeException e) {
                return Tasks.forException(e);
            }
            return Tasks.forResult(barcodes);
        }

        private static LuminanceSource luminance(InputImage image) {
            Image media = image.getMediaImage();
            // The rotation is not applied to camera frames here, unlike ML Kit, which uses it for
            // both kinds of input.
            if (media != null) {
                // Luminance is the Y plane of the YUV frame.
                Image.Plane plane = media.getPlanes()[0];
                ByteBuffer buffer = plane.getBuffer().duplicate();
                int stride = plane.getRowStride();
                byte[] data = new byte[stride * media.getHeight()];
                buffer.get(data, 0, Math.min(buffer.remaining(), data.length));
                return new PlanarYUVLuminanceSource(data, stride, media.getHeight(), 0, 0,
                        media.getWidth(), media.getHeight(), false);
            }
            Bitmap bitmap = image.getBitmapInternal();
            if (image.getRotationDegrees() != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(image.getRotationDegrees());
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            return new RGBLuminanceSource(w, h, pixels);
        }

        private static Barcode toBarcode(Result result) {
            ParsedResult parsed = ResultParser.parseResult(result);
            switch (parsed.getType()) {
                case URI:
                    return new Barcode(result.getText(), Barcode.TYPE_URL,
                            new Barcode.UrlBookmark(null, ((URIParsedResult) parsed).getURI()));
                case PRODUCT:
                    return new Barcode(result.getText(), Barcode.TYPE_PRODUCT, null);
                case ISBN:
                    return new Barcode(result.getText(), Barcode.TYPE_ISBN, null);
                case TEXT:
                    return new Barcode(result.getText(), Barcode.TYPE_TEXT, null);
                default:
                    return new Barcode(result.getText(), Barcode.TYPE_UNKNOWN, null);
            }
        }
    }
}
