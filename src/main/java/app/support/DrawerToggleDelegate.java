/*
 * Three hooks a drawer toggle takes from its host: a context, the current up indicator, and a
 * level setter.
 */
package app.support;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * AppCompat's ActionBarDrawerToggle.Delegate as MultiRoleAdapter implements it.
 */
public interface DrawerToggleDelegate {
    Context getContext();

    Drawable getHomeAsUpIndicator();

    void setLevel(int level);
}
