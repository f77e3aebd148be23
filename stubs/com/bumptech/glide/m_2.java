// Declaration of ML Kit's ExecutorSelector under an obfuscated name (not served); a type only.
package com.bumptech.glide;

public class m_2 {
}
