package util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

import model.LanguageItem;

/**
 * The recognition languages, in the order of the stored "language" index (0 is the default),
 * and the small view animation helper the screens share.
 */
public final class LanguageList {

    public static ArrayList<LanguageItem> getLanguages() {
        ArrayList<LanguageItem> languages = new ArrayList<>();
        languages.add(new LanguageItem("English", "en", 0));
        languages.add(new LanguageItem("Spanish", "es", 0));
        languages.add(new LanguageItem("French", "fr", 0));
        languages.add(new LanguageItem("German", "de", 0));
        languages.add(new LanguageItem("Italian", "it", 0));
        languages.add(new LanguageItem("Portuguese", "pt", 0));
        languages.add(new LanguageItem("Chinese", "zh", 1));
        languages.add(new LanguageItem("Japanese", "ja", 2));
        languages.add(new LanguageItem("Korean", "ko", 3));
        languages.add(new LanguageItem("Hindi", "hi", 4));
        return languages;
    }

    public static void animateIn(Context context, View view, int anim, long offsetMs) {
        Animation animation = AnimationUtils.loadAnimation(context, anim);
        animation.setStartOffset(offsetMs);
        view.startAnimation(animation);
    }
}
