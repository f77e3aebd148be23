// Declaration of iText's RandomAccessFileOrArray as the tokenizer reads it (not under this name).
package pdf;

/**
 * Declares no IOException here, while iText's read() throws it.
 */
public interface ByteSource {
    int read();
}
