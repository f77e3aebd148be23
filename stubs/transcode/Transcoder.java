// Declaration of Glide's ResourceTranscoder (not under this name); a type only.
package transcode;

public interface Transcoder {
}
