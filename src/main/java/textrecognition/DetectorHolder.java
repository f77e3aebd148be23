package textrecognition;

import app.support.ConfigHolder;

/**
 * The  Detector holder.
 *
 */
public final class DetectorHolder {
    /**
     * The Detector.
     */
    public final DetectorFactory detector;
    /**
     * The Options.
     */
    public final ConfigHolder options;

    /**
     * Instantiates a new Detector holder.
     *
     * @param detector the detector
     * @param options the options
     */
    public DetectorHolder(DetectorFactory detector, ConfigHolder options) {
       // Pairs the detector factory with its ConfigHolder. Neither reference changes after
       // construction.
       this.detector = detector;
        this.options = options;
    }
}
