// Stand-in for CameraX's androidx.camera.core.ImageProxy (camera-core is not served).
// A camera frame handed to an ImageAnalysis.Analyzer.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {

    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
