// Declaration of Glide's UnitTranscoder (not under this name): the pass-through transcoder.
package transcoders;

import transcode.Transcoder;

public final class DefaultTranscoders {
    public static final Transcoder PASS_THROUGH = new Transcoder() {
    };
}
