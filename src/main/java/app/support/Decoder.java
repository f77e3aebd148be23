/*
 * Abstract base for turning an InputImage into a result on BaseProcessor; decode may throw
 * DetectorException.
 */
package app.support;

public abstract class Decoder extends base.BaseProcessor {

  public Decoder(com.google.mlkit.common.sdkinternal.ExecutorSelector m_2) {
    super(m_2);
  }

  public Decoder() {
    super(4);
  }

  public abstract Object decode(com.google.mlkit.vision.common.InputImage inputImage) throws errors.DetectorException;

}
