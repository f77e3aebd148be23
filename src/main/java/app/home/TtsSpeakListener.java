/*
 * Starts up a TextToSpeech engine and immediately speaks the stored text, for a ResultActivity
 * (mode 0) or a ResultFragment (any other mode). Mode 0 picks the locale from the script of the
 * selected language, applies the remotely configured rate and pitch, and queues the text in
 * pieces. The fragment path uses English and speaks the whole text at once. A failed start or an
 * unusable language speaks nothing. The constructor takes mode before host, unlike
 * TtsInitListener.
 */
package app.home;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.dravevel.converter.ResultActivity;
import com.dravevel.converter.ui.result.ResultFragment;
import util.LanguageList;
import model.LanguageItem;

import java.util.Locale;

public final class TtsSpeakListener implements TextToSpeech.OnInitListener {
    public final int mode;
    public final Object host;
    public final String text;

    public TtsSpeakListener(int mode, Object host, String text) {
        this.mode = mode;
        this.host = host;
        this.text = text;
    }

    @Override
    public void onInit(int status) {
        switch (mode) {
            case 0: {
                if (status != TextToSpeech.SUCCESS) return;
                ResultActivity a = (ResultActivity) host;
                final String text = this.text;
                // result ends up holding the return value of the last setLanguage call, the
                // script-based one. That value alone decides whether speaking happens.
                int result = a.textToSpeech.setLanguage(Locale.ENGLISH);
                LanguageItem selected = LanguageList.getLanguages().get(a.helper.getLanguageIndex());
                // Pick the speech locale from the script of the selected recognition language
                switch (selected.scriptType) {
                    case 1: {
                        result = a.textToSpeech.setLanguage(Locale.CHINESE);
                        break;
                    }
                    case 2: {
                        result = a.textToSpeech.setLanguage(Locale.JAPANESE);
                        break;
                    }
                    case 3: {
                        result = a.textToSpeech.setLanguage(Locale.KOREAN);
                        break;
                    }
                    default: {
                        result = a.textToSpeech.setLanguage(Locale.ENGLISH);
                        break;
                    }
                }
                a.textToSpeech.setSpeechRate(Float.parseFloat(a.remoteConfig.remoteConfig.getString("SPEECH_RATE")));
                a.textToSpeech.setPitch(Float.parseFloat(a.remoteConfig.remoteConfig.getString("SPEECH_PITCH")));
                if (result != TextToSpeech.LANG_MISSING_DATA
                        && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                    // Queue the text line by line and sentence by sentence
                    String[] lines = text.split("\n");
                    Toast toast = Toast.makeText(a.getApplicationContext(), "Speaking...",
                            Toast.LENGTH_LONG);
                    toast.show();
                    // Splitting first on newlines and then on literal dots (the escaped regex)
                    // gives separate utterances. "Hi. Bye\nOk" queues "Hi", " Bye" and "Ok", and
                    // the dots themselves are dropped.
                    for (String line : lines) {
                        String[] sentences = line.split("\\.");
                        for (String sentence : sentences) {
                            // QUEUE_ADD appends each piece after whatever is already queued, and
                            // every piece shares the utterance id "TextSnap".
                            a.textToSpeech.speak(sentence, TextToSpeech.QUEUE_ADD, null, "TextSnap");
                        }
                    }
                }
                break;
            }
            default: {
                if (status != TextToSpeech.SUCCESS) return;
                ResultFragment f = (ResultFragment) host;
                int result = f.tts.setLanguage(Locale.ENGLISH);
                if (result != TextToSpeech.LANG_MISSING_DATA
                        && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                    f.speakButton.setEnabled(true);
                    // QUEUE_FLUSH drops anything still queued and speaks the full text. This uses
                    // the older speak overload, which takes no utterance id.
                    f.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                    Toast toast = Toast.makeText(f.getContext(), "Speaking...", Toast.LENGTH_LONG);
                    toast.show();
                }
                break;
            }
        }
    }
}
