/*
 * Stand-in for ML Kit image labeling (not served): hands out labelers.
 */
package com.google.mlkit.vision.label;

public class ImageLabeling {

    public static ImageLabeler getClient(ImageLabelerOptionsBase options) {
        return new ImageLabeler(options.getConfidenceThreshold());
    }
}
