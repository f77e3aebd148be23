// Declaration of the int-enum helpers of decompiled code (CameraX states, tokenizer types): a
// 1-based enum value and its 0-based ordinal.
package capture;

public final class IntEnums {
    public static int ordinal(int value) {
        return value - 1;
    }

    public static String label(int value) {
        return Integer.toString(value);
    }
}
