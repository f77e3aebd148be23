/*
 * Helpers for app-level strings: the installed version code as text, and a locale as a dash-joined
 * tag that also works before Lollipop.
 */
package app.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.util.PlatformVersion;

import java.util.Locale;

/**
 * 公共工具类
 */
public abstract class CommonUtils {
    public static final GmsLogger LOGGER = new GmsLogger("CommonUtils", "");

    /**
     * Returns versionCode for this package as decimal text; if the package lookup fails, the error
     * is logged and an empty string is returned instead of throwing.
     */
    public static String getAppVersion(Context context) {
        String str;
        try {
            str = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            LOGGER.e("CommonUtils", "Exception thrown when trying to get app version ".concat(e.toString()));
            str = "";
        }
        return str;
    }

    public static String localeToString(Locale locale) {
        if (PlatformVersion.isAtLeastLollipop()) {
            return locale.toLanguageTag();
        }
        // Before Lollipop the tag is built by hand, adding country and variant with a dash only
        // when non-empty, so en with US gives en-US.
        StringBuilder builder = new StringBuilder(locale.getLanguage());
        if (!TextUtils.isEmpty(locale.getCountry())) {
            builder.append("-");
            builder.append(locale.getCountry());
        }
        if (!TextUtils.isEmpty(locale.getVariant())) {
            builder.append("-");
            builder.append(locale.getVariant());
        }
        return builder.toString();
    }
}
