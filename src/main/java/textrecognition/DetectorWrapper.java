package textrecognition;

/**
 * The  Detector wrapper.
 *
 */
public final class DetectorWrapper {
    /**
     * The Detector.
     */
    public final DetectorTask detector;

    /**
     * Instantiates a new Detector wrapper.
     *
     * @param detector the detector
     */
    public DetectorWrapper(DetectorTask detector) {
        // Holds a single DetectorTask, fixed at construction.
        this.detector = detector;
    }
}
