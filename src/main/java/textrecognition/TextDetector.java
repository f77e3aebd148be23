package textrecognition;

import errors.DetectorException;
import image.InputImage;
import textmodel.DetectionResult;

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
    DetectionResult detect(InputImage image) throws DetectorException;

    /**
     * Release.
     */
    void release();

}
