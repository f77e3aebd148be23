// Declaration of an obfuscated AndroidX interface (not served) that MultiRoleAdapter implements;
// it names no member.
package androidx.appcompat.widget;

public interface q_2 {
}
