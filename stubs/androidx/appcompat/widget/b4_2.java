// Declaration of an obfuscated AndroidX interface (not served) that Dispatcher implements; it
// names no member.
package androidx.appcompat.widget;

public interface b4_2 {
}
