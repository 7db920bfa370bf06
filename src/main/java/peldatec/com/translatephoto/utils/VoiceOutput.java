/*
 * Wraps one app-wide TextToSpeech engine behind a lazily created singleton. The engine starts
 * asynchronously, and until its init callback succeeds say and setLocale do nothing. One static
 * TTSInterface receives ready, start and end events, and a static isSpeaking flag tracks whether
 * an utterance is playing. onDestroy shuts the engine down and clears the singleton, so the next
 * getInstance builds a new engine.
 */
package peldatec.com.translatephoto.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

public class VoiceOutput {

    public interface TTSInterface {
        void voiceOutputIsReady();

        void voiceOutputStartSpeech(int id);

        void voiceOutputEndSpeech();
    }

    private static VoiceOutput instance;

    private boolean isInitialized;
    private static boolean isSpeaking;
    private TextToSpeech mTextToSpeech;
    private float mSpeechRate;

    /**
     * Static, so the engine callbacks use whichever listener was set last, whether before or after
     * the instance existed.
     */
    private static TTSInterface mInitInterface;

    private VoiceOutput(Context context) {

        float rate = SharedPreferencesUtils.getInstance(context).getFloat("speech rate", 0.5f);
        // Maps the stored preference to an engine rate where 1.0 is normal: 0 gives 0.5, 0.5 gives
        // 1.0 and 0.75 gives 1.5, so both branches meet at 1.0.
        if (rate <= 0.5) {
            mSpeechRate = rate + 0.5f;
        } else {
            mSpeechRate = rate * 2;
        }

        // The application context keeps the engine independent of any activity; on success English
        // is set as the starting language.
        mTextToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                isInitialized = true;
                mTextToSpeech.setLanguage(Locale.ENGLISH);
                if (mInitInterface != null) mInitInterface.voiceOutputIsReady();
            }
        });

        mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                isSpeaking = true;
                // Utterance ids must be integer strings, as Utils.verifyVoiceOutput sends, or
                // parseInt throws.
                if (mInitInterface != null)
                    mInitInterface.voiceOutputStartSpeech(Integer.parseInt(utteranceId));

            }

            @Override
            public void onDone(String utteranceId) {
                isSpeaking = false;
                if (mInitInterface != null) mInitInterface.voiceOutputEndSpeech();
            }

            @Override
            public void onError(String utteranceId) {
                // Errors and stops end speech the same way as completion does.
                isSpeaking = false;
                if (mInitInterface != null) mInitInterface.voiceOutputEndSpeech();
            }

            @Override
            public void onStop(String utteranceId, boolean interrupted) {
                super.onStop(utteranceId, interrupted);
                isSpeaking = false;
                if (mInitInterface != null) mInitInterface.voiceOutputEndSpeech();
            }
        });

        mTextToSpeech.setPitch(1.0f);
        mTextToSpeech.setSpeechRate(mSpeechRate);
    }

    public static synchronized VoiceOutput getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceOutput(context);
        }
        return instance;
    }

    public static boolean isIsSpeaking() {
        return isSpeaking;
    }

    /**
     * Stops and shuts down the engine; instance is set to null even when it already was.
     */
    public static void onDestroy() {
        if (instance != null) {
            instance.mTextToSpeech.stop();
            instance.mTextToSpeech.shutdown();
        }
        instance = null;
    }

    public static void setInitInterface(TTSInterface ttsInterface) {
        mInitInterface = ttsInterface;
    }

    public static void setIsSpeaking(boolean isSpeaking) {
        VoiceOutput.isSpeaking = isSpeaking;
    }

    public static void stopTextToSpeech() {
        if (instance != null) {
            instance.mTextToSpeech.stop();
        }
    }

    public boolean isAvailableForLocale(Locale required) {
        // Codes at or above LANG_AVAILABLE mean supported; the missing-data and not-supported
        // codes are negative.
        int result = mTextToSpeech.isLanguageAvailable(required);
        return result >= TextToSpeech.LANG_AVAILABLE;
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    public void say(String text, String UtteranceId) {
        if (isInitialized) {
            // QUEUE_FLUSH drops any queued or playing utterance before this one.
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, UtteranceId);
        }
    }

    public void setLocale(Locale required) {
        if (isInitialized) {
            // Current speech is stopped before the language switches.
            mTextToSpeech.stop();
            mTextToSpeech.setLanguage(required);
        }
    }

    /**
     * Uses the same mapping as the constructor and applies it to the engine at once.
     */
    public void setRate(float rate) {
        if (rate <= 0.5) {
            mSpeechRate = rate + 0.5f;
        } else {
            mSpeechRate = rate * 2;
        }
        if (mTextToSpeech != null) {
            mTextToSpeech.setSpeechRate(mSpeechRate);
        }
    }
}
