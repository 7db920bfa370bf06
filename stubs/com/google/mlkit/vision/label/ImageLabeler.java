/*
 * Stand-in for ML Kit's image labeler (not served): its labels come from the picture itself, the
 * names of its main colours with their share of the picture as confidence, strongest first; those
 * below the threshold are left out.
 */
package com.google.mlkit.vision.label;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.tasks.Task;

import translatephoto.stubs.Background;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImageLabeler {

    private final float confidenceThreshold;

    ImageLabeler(float confidenceThreshold) {
        this.confidenceThreshold = confidenceThreshold;
    }

    public Task<List<ImageLabel>> process(InputImage image) {
        return Background.call(() -> labels(image.getBitmapInternal()));
    }

    /**
     * Does nothing in this stub, so the labeler still works after it; ML Kit's close releases the
     * labeler's resources.
     */
    public void close() {
    }

    private List<ImageLabel> labels(Bitmap bitmap) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        int step = Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 100);
        int total = 0;
        float[] hsv = new float[3];
        for (int y = 0; y < bitmap.getHeight(); y += step)
            for (int x = 0; x < bitmap.getWidth(); x += step) {
                Color.colorToHSV(bitmap.getPixel(x, y), hsv);
                counts.merge(colourName(hsv), 1, Integer::sum);
                total++;
            }
        List<ImageLabel> labels = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            float share = entry.getValue() / (float) total;
            if (share >= confidenceThreshold) labels.add(new ImageLabel(entry.getKey(), share));
        }
        labels.sort((a, b) -> Float.compare(b.getConfidence(), a.getConfidence()));
        return labels;
    }

    private static String colourName(float[] hsv) {
        float hue = hsv[0], saturation = hsv[1], value = hsv[2];
        if (value < 0.2f) return "black";
        if (saturation < 0.15f) return value > 0.85f ? "white" : "gray";
        if (hue < 15 || hue >= 345) return value < 0.5f ? "brown" : "red";
        if (hue < 45) return value < 0.6f ? "brown" : "orange";
        if (hue < 70) return "yellow";
        if (hue < 170) return "green";
        if (hue < 260) return "blue";
        if (hue < 300) return "purple";
        return "pink";
    }
}
