package textrecognition;

import errors.DetectorException;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;

/**
 * Text Detector.
 *
 */
public interface TextDetector {

    /**
     * Load.
     *
     * @throws DetectorException the detector exception
     */
    void load() throws DetectorException;

    /**
     * Detect detection result.
     *
     * @param image the image
     * @return the detection result
     * @throws DetectorException the detector exception
     */
    Text detect(InputImage image) throws DetectorException;

    /**
     * Release.
     */
    void release();

}
