// Declaration of Glide's SupportRequestManagerFragment under an obfuscated name; a type only.
package com.bumptech.glide.manager;

public class u_2 {
}
