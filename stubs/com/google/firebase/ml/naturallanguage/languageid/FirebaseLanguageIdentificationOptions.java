/*
 * Stand-in for Firebase ML natural language (not served): the identifier's confidence threshold.
 */
package com.google.firebase.ml.naturallanguage.languageid;

public class FirebaseLanguageIdentificationOptions {

    private final float confidenceThreshold;

    private FirebaseLanguageIdentificationOptions(float confidenceThreshold) {
        this.confidenceThreshold = confidenceThreshold;
    }

    public float getConfidenceThreshold() {
        return confidenceThreshold;
    }

    public static class Builder {
        private float confidenceThreshold = 0.5f;

        public Builder setConfidenceThreshold(float confidenceThreshold) {
            this.confidenceThreshold = confidenceThreshold;
            return this;
        }

        public FirebaseLanguageIdentificationOptions build() {
            return new FirebaseLanguageIdentificationOptions(confidenceThreshold);
        }
    }
}
