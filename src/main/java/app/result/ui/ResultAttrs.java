/*
 * Exposes one public static two-element int array and nothing else.
 */
package app.result.ui;

public abstract class ResultAttrs {

    public static final int[] attrIds = {2130969452, 2130969457};

}
