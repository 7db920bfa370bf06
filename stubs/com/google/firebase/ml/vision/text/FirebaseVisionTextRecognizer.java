/*
 * Stand-in for Firebase ML Vision's cloud text recognizer (not served): reads the text for real by
 * handing the picture to Tesseract (tess4j on Debian's tesseract-ocr), in the hinted language when
 * its data is installed, else in English. The cloud recognizer needs the network: without one it
 * fails, as the real one does; the on-device one does not.
 */
package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;

import translatephoto.stubs.Background;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import translatephoto.stubs.TextReader;

public class FirebaseVisionTextRecognizer {

    private final FirebaseVisionCloudTextRecognizerOptions options;
    private final boolean cloud;

    public FirebaseVisionTextRecognizer(FirebaseVisionCloudTextRecognizerOptions options, boolean cloud) {
        this.options = options;
        this.cloud = cloud;
    }

    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        String hint = options.getLanguageHints().isEmpty() ? "en" : options.getLanguageHints().get(0);
        return Background.call(() -> {
            if (cloud && !TextReader.networkConnected()) throw new java.io.IOException("no network");
            return new FirebaseVisionText(TextReader.read(image.getBitmap(), hint));
        });
    }
}
