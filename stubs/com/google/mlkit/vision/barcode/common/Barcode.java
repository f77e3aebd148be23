// Stand-in for ML Kit's com.google.mlkit.vision.barcode.common.Barcode (ML Kit is not served).
// One code found by the ZXing-backed BarcodeScanner stand-in.
package com.google.mlkit.vision.barcode.common;

public class Barcode {

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_ISBN = 3;
    public static final int TYPE_PRODUCT = 5;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;

    private final String rawValue;
    private final int valueType;
    private final UrlBookmark url;

    public Barcode(String rawValue, int valueType, UrlBookmark url) {
        this.rawValue = rawValue;
        this.valueType = valueType;
        this.url = url;
    }

    public String getRawValue() {
        return rawValue;
    }

    public int getValueType() {
        return valueType;
    }

    /** The link of a TYPE_URL code, else null. */
    public UrlBookmark getUrl() {
        return url;
    }

    public static class UrlBookmark {

        /**
         * Kept but never exposed; ML Kit's UrlBookmark also has getTitle.
         */
        private final String title;
        private final String url;

        public UrlBookmark(String title, String url) {
            this.title = title;
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
