package textrecognition;

/**
 * The  Detector wrapper.
 *
 */
public final class DetectorWrapper {
    /**
     * The Detector.
     */
    public final DialogShowListener detector;

    /**
     * Instantiates a new Detector wrapper.
     *
     * @param detector the detector
     */
    public DetectorWrapper(DialogShowListener detector) {
        // Holds a single DialogShowListener, fixed at construction.
        this.detector = detector;
    }
}
