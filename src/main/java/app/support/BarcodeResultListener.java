/*
 * Turns ML Kit barcode results into a history entry and a result dialog on CodeScan. Only role 19
 * acts; any other role returns at once.
 */
package app.support;

import com.dravevel.converter.CodeScan;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.List;

import model.HistoryData;

/**
 * CodeScan's scan result callback (role 19). While no result dialog is showing, the first code
 * found is saved to history and shown in the dialog for its type: URL, product (also ISBN) or
 * text for everything else.
 */
public final class BarcodeResultListener implements OnSuccessListener<List<Barcode>> {
    public final CodeScan scan;
    public final int role;

    public BarcodeResultListener(CodeScan scan, int role) {
        this.scan = scan;
        this.role = role;
    }

    @Override
    public void onSuccess(List<Barcode> barcodes) {
        switch (role) {
            case 19:
                // If any of the three dialogs is open, the whole result is dropped, so results
                // that arrive meanwhile neither open another dialog nor add history rows.
                if (barcodes.isEmpty() || scan.urlDialog.isShowing() || scan.productDialog.isShowing()
                        || scan.textDialog.isShowing())
                    return;
                // Only the first detected code is used; any other codes in the same result are
                // ignored.
                Barcode barcode = barcodes.get(0);
                scan.vibrate(scan);
                // The timestamp, in epoch milliseconds as a string, becomes the entry's first
                // field.
                String now = String.valueOf(System.currentTimeMillis());
                switch (barcode.getValueType()) {
                    case Barcode.TYPE_URL:
                        // URL entries store the parsed URL value, while the other types store the
                        // raw encoded string.
                        scan.scanData = new HistoryData(now, "URL", barcode.getUrl().getUrl());
                        scan.showUrlDialog(barcode);
                        break;
                    case Barcode.TYPE_PRODUCT:
                    case Barcode.TYPE_ISBN:
                        scan.scanData = new HistoryData(now, "Product", barcode.getRawValue());
                        scan.showProductDialog(barcode);
                        break;
                    default:
                        scan.scanData = new HistoryData(now, "Text", barcode.getRawValue());
                        scan.showTextDialog(barcode);
                        break;
                }
                // Every branch sets scanData before this insert, so the saved entry always matches
                // the dialog just shown.
                scan.historyStore.insert(scan.scanData);
                return;
            default:
                return;
        }
    }
}
