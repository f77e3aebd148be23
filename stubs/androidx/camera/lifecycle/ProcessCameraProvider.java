// Stand-in for CameraX's androidx.camera.lifecycle.ProcessCameraProvider (camera-lifecycle is not
// served). There is no camera device: binding gives a Camera whose flash unit is what the package
// manager reports (FEATURE_CAMERA_FLASH) and whose torch state follows enableTorch. No frames.
package androidx.camera.lifecycle;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.TorchState;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {

    private static ProcessCameraProvider instance;

    private final Context context;

    private ProcessCameraProvider(Context context) {
        this.context = context;
    }

    /** The one provider of the process, created on the first call. */
    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessCameraProvider(context.getApplicationContext());
        }
        // Completes at once, where CameraX completes after its initialization.
        return CallbackToFutureAdapter.getFuture(completer -> completer.set(instance));
    }

    /**
     * Owner, selector and use cases are ignored, and each call gives a new Camera whose torch
     * starts off.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        boolean flash = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        MutableLiveData<Integer> torchState = new MutableLiveData<>(TorchState.OFF);

        CameraInfo info = new CameraInfo() {
            @Override
            public boolean hasFlashUnit() {
                return flash;
            }

            @Override
            public LiveData<Integer> getTorchState() {
                return torchState;
            }
        };
        CameraControl control = torch -> {
            // Sets ON even without a flash unit, where CameraX fails the future.
            torchState.setValue(torch ? TorchState.ON : TorchState.OFF);
            return CallbackToFutureAdapter.getFuture(completer -> completer.set(null));
        };
        return new Camera() {
            @Override
            public CameraInfo getCameraInfo() {
                return info;
            }

            @Override
            public CameraControl getCameraControl() {
                return control;
            }
        };
    }
}
