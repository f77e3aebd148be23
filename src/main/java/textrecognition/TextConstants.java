package textrecognition;

import com.google.common.base.Joiner;

/**
 * Text Constants utility.
 *
 */
public  abstract  class TextConstants {
  /**
   * Built on the newline character.
   */
  public static final Joiner NEWLINE = Joiner.on("\n");
    /**
     * Orders map entries by their integer value.
     */
    public static final ScoreComparator SCORE_ORDER = ScoreComparator.INSTANCE;
}
