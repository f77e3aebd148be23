package textrecognition;

import com.google.android.gms.internal.mlkit_vision_text_common.zzv;

/**
 * Text Constants utility.
 *
 */
public  abstract  class TextConstants {
  /**
   * Built on the newline character.
   */
  public static final zzv NEWLINE = zzv.zza("\n");
    /**
     * Orders map entries by their integer value.
     */
    public static final ScoreComparator SCORE_ORDER = ScoreComparator.INSTANCE;
}
