// Declaration of Glide's DataFetcher under an obfuscated name (not in glide 4.12.0); a type only.
package com.bumptech.glide.load.data;

public interface e_2 {
}
