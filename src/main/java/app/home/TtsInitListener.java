/*
 * Configures a TextToSpeech engine once it finishes starting up, for one of two hosts chosen by
 * mode. Mode 0 casts host to ResultActivity and sets language, rate and pitch. Any other mode
 * casts host to ResultFragment, sets English and enables its speak button when that language is
 * usable. In both modes nothing happens unless status is SUCCESS.
 */
package app.home;

import android.speech.tts.TextToSpeech;

import com.dravevel.converter.ResultActivity;
import com.dravevel.converter.ui.result.ResultFragment;
import util.LanguageList;
import model.LanguageItem;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final int mode;
    public final Object host;

    public TtsInitListener(Object host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onInit(int status) {
        switch (mode) {
            case 0: {
                if (status != TextToSpeech.SUCCESS) return;
                ResultActivity a = (ResultActivity) host;
                // English is set first and then replaced by the script-based choice below.
                // scriptType 1, 2 and 3 map to Chinese, Japanese and Korean, and anything else
                // maps to English.
                a.textToSpeech.setLanguage(Locale.ENGLISH);
                LanguageItem selected = LanguageList.getLanguages().get(a.helper.getLanguageIndex());
                // Pick the speech locale from the script of the selected recognition language
                switch (selected.scriptType) {
                    case 1: {
                        a.textToSpeech.setLanguage(Locale.CHINESE);
                        break;
                    }
                    case 2: {
                        a.textToSpeech.setLanguage(Locale.JAPANESE);
                        break;
                    }
                    case 3: {
                        a.textToSpeech.setLanguage(Locale.KOREAN);
                        break;
                    }
                    default: {
                        a.textToSpeech.setLanguage(Locale.ENGLISH);
                        break;
                    }
                }
                // Rate and pitch come from remote config strings. Float.parseFloat throws
                // NumberFormatException if a value is not a number.
                a.textToSpeech.setSpeechRate(Float.parseFloat(a.remoteConfig.remoteConfig.getString("SPEECH_RATE")));
                a.textToSpeech.setPitch(Float.parseFloat(a.remoteConfig.remoteConfig.getString("SPEECH_PITCH")));
                break;
            }
            default: {
                if (status != TextToSpeech.SUCCESS) return;
                ResultFragment f = (ResultFragment) host;
                int result = f.tts.setLanguage(Locale.ENGLISH);
                // The speak button keeps its current state when the engine reports missing data or
                // an unsupported language.
                if (result != TextToSpeech.LANG_MISSING_DATA
                        && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                    f.speakButton.setEnabled(true);
                }
                break;
            }
        }
    }
}
