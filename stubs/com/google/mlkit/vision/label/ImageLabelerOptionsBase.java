/*
 * Stand-in for ML Kit image labeling (not served): the labeler's confidence threshold.
 */
package com.google.mlkit.vision.label;

public class ImageLabelerOptionsBase {

    private final float confidenceThreshold;

    protected ImageLabelerOptionsBase(float confidenceThreshold) {
        this.confidenceThreshold = confidenceThreshold;
    }

    public float getConfidenceThreshold() {
        return confidenceThreshold;
    }
}
