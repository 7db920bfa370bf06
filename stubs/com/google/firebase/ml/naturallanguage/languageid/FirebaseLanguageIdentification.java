/*
 * Stand-in for Firebase ML language identification (not served): hands the text on to the
 * language-detector library (com.optimaize.languagedetector); "und" when its best guess is below
 * the confidence threshold.
 */
package com.google.firebase.ml.naturallanguage.languageid;

import com.google.android.gms.tasks.Task;

import translatephoto.stubs.Background;
import com.optimaize.langdetect.DetectedLanguage;
import com.optimaize.langdetect.LanguageDetector;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.LanguageProfileReader;

import java.util.List;

public class FirebaseLanguageIdentification {

    public static final String UNDETERMINED_LANGUAGE_CODE = "und";

    private static LanguageDetector detector;

    private final float confidenceThreshold;

    public FirebaseLanguageIdentification(float confidenceThreshold) {
        this.confidenceThreshold = confidenceThreshold;
    }

    public Task<String> identifyLanguage(String text) {
        return Background.call(() -> {
            List<DetectedLanguage> languages = detector().getProbabilities(text);
            if (languages.isEmpty() || languages.get(0).getProbability() < confidenceThreshold)
                return UNDETERMINED_LANGUAGE_CODE;
            // Only the language subtag of the detector's locale comes back, whereas the Firebase
            // identifier can also return script-tagged codes such as ja-Latn.
            return languages.get(0).getLocale().getLanguage();
        });
    }

    private static synchronized LanguageDetector detector() throws java.io.IOException {
        if (detector == null)
            detector = LanguageDetectorBuilder.create(NgramExtractors.standard())
                    .withProfiles(new LanguageProfileReader().readAllBuiltIn())
                    .build();
        return detector;
    }
}
