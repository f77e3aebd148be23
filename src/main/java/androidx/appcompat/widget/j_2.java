package androidx.appcompat.widget;

import android.graphics.Bitmap;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.dravevel.converter.CodeScan;
import com.dravevel.converter.HomeActivity;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.text.TextRecognizer;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import ocr.ImageRequest;

/**
 * Merged runnable; the role picks the job. 22: runs the callable and puts its value, or its
 * exception, on the completion source (MlTaskRunner). 25: binds CodeScan's camera once the
 * provider future is done. 26: starts the batch recognition on HomeActivity's first page.
 */
public final class j_2 implements Runnable {
    public final int role;
    public final Object a;
    public final Object b;

    public j_2(int role, Object a, Object b) {
        this.role = role;
        this.a = a;
        this.b = b;
    }

    public j_2(Object a, Object b, int role) {
        this(role, a, b);
    }

    @Override
    public final void run() {
        switch (role) {
            case 22:
                TaskCompletionSource source = (TaskCompletionSource) b;
                try {
                    source.setResult(((Callable) a).call());
                } catch (Exception e) {
                    source.setException(e);
                }
                return;
            case 25:
                try {
                    ((CodeScan) a).bindCamera((ProcessCameraProvider) ((Future) b).get());
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
                return;
            default:
                HomeActivity home = (HomeActivity) a;
                home.extractingDialog.setCancelable(true);
                if (home.retryCount > 0) {
                    home.runOcr((Bitmap) home.resultList.get(home.offsetCount), (TextRecognizer) b);
                    return;
                }
                // Nothing to read (e.g. a PDF without pages): show the dialog's error state.
                ImageRequest.showError(home, "No pages found");
                return;
        }
    }
}
