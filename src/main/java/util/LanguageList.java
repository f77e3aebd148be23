/*
 * Holds the fixed list of recognition languages and a small animation helper. getLanguages builds
 * a fresh list on every call, so callers may change the result freely. The list order matches the
 * stored language index, with English at 0.
 */
package util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

import model.LanguageItem;

/**
 * The recognition languages, in the order of the stored "language" index (0 is the default),
 * each with its recognizer script and tesseract language,
 * and the small view animation helper the screens share.
 */
public final class LanguageList {

    public static ArrayList<LanguageItem> getLanguages() {
        ArrayList<LanguageItem> languages = new ArrayList<>();
        // The arguments are display name, code, script type and tesseract language. All
        // Latin-script languages share script 0, while Chinese, Japanese, Korean and Hindi get 1
        // to 4.
        languages.add(new LanguageItem("English", "en", 0, "eng"));
        languages.add(new LanguageItem("Spanish", "es", 0, "spa"));
        languages.add(new LanguageItem("French", "fr", 0, "fra"));
        languages.add(new LanguageItem("German", "de", 0, "deu"));
        languages.add(new LanguageItem("Italian", "it", 0, "ita"));
        languages.add(new LanguageItem("Portuguese", "pt", 0, "por"));
        languages.add(new LanguageItem("Chinese", "zh", 1, "chi_sim"));
        languages.add(new LanguageItem("Japanese", "ja", 2, "jpn"));
        languages.add(new LanguageItem("Korean", "ko", 3, "kor"));
        languages.add(new LanguageItem("Hindi", "hi", 4, "hin"));
        return languages;
    }

    /**
     * Loads the animation resource and delays its start by offsetMs. This lets screens stagger
     * several views, for example at 0, 100 and 200 ms.
     */
    public static void animateIn(Context context, View view, int anim, long offsetMs) {
        Animation animation = AnimationUtils.loadAnimation(context, anim);
        animation.setStartOffset(offsetMs);
        view.startAnimation(animation);
    }
}
