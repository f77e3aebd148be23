// Declaration of an obfuscated AndroidX interface (no such class in appcompat 1.6.1); only the
// member that Holder's unreached roles override.
package androidx.appcompat.widget;

public interface s1_2 {
    void a(int i);
}
