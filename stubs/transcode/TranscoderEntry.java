// Declaration of Glide's TranscoderRegistry.Entry (not public).
package transcode;

/**
 * Lacks Glide Entry's handles(from, to) check.
 */
public class TranscoderEntry {
    public final Class fromClass;
    public final Class toClass;
    public final Transcoder transcoder;

    public TranscoderEntry(Class fromClass, Class toClass, Transcoder transcoder) {
        this.fromClass = fromClass;
        this.toClass = toClass;
        this.transcoder = transcoder;
    }
}
