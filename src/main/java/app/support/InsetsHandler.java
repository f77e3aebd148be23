/*
 * A single method that maps window insets, plus a second argument, to an int.
 */
package app.support;

import windowinsets.WindowInsetsData;

/**
 * Declaration of the top-inset adjuster that Dispatcher's unreached kind 1 asks.
 */
public interface InsetsHandler {
    int applyInsets(WindowInsetsData insets, Object unused);
}
