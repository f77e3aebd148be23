/* Stand-in for the app's native library "a", which MyApplication loads at start.
   The Java code calls nothing in it, so it exports nothing. */
