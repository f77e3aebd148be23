// Declaration of a Glide request-manager interface under an obfuscated name (not in glide 4.12.0);
// it names no member.
package com.bumptech.glide.manager;

public interface n_2 {
}
