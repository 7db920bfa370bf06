/*
 * Stand-in for the OCR library's result type (io.bezigon.ocrlibrary, not served): a plain holder
 * of a text and an error code (0 success, 1 no network, 2 other failure).
 */
package io.bezigon.ocrlibrary;

public class JNIResult {

    public String text;
    public int error;

    public static class ByValue extends JNIResult {
    }
}
