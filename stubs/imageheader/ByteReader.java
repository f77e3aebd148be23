// Declaration of Glide's DefaultImageHeaderParser.Reader (package-private in glide 4.12.0).
package imageheader;

import java.io.IOException;

public interface ByteReader {
    short readShort() throws IOException;

    int readBytes(int length, byte[] target) throws IOException;

    int readUnsignedShort() throws IOException;

    long skip(long total) throws IOException;
}
