// Declaration of ML Kit's ExecutorSelector (com.google.mlkit:common, not served); a type only.
package com.google.mlkit.common.sdkinternal;

public class ExecutorSelector {
}
