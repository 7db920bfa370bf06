/*
 * Stand-in for ML Kit's on-device translator (not served): translates word by word through the
 * shared glossary; words it does not know stay as they are.
 */
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;

import translatephoto.stubs.Background;

import translatephoto.stubs.Glossary;

public class Translator {

    private final TranslatorOptions options;

    Translator(TranslatorOptions options) {
        this.options = options;
    }

    public Task<String> translate(String text) {
        return Background.call(() -> Glossary.translate(text, options.source, options.target));
    }

    public void close() {
    }
}
