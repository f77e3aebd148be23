// Declaration of AppCompat's ActionBar under an obfuscated name, as the unreached drawer-toggle
// role uses it: b0 sets the home action's content description.
package com.bumptech.glide;

public abstract class d_2 {
    public abstract void b0(int descriptionRes);
}
