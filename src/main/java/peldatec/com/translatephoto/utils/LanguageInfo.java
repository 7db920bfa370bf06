/*
 * Immutable value holder describing one language: two ISO 639 codes, a full code, an icon int and
 * a Google OCR flag. All fields are final and set once by the package-private constructor; the
 * code getters are package-private, while the icon and flag getters are public.
 */
package peldatec.com.translatephoto.utils;

public class LanguageInfo {
    private final String languageISO_639_1;
    private final String languageISO_639_2;
    private final String languageFullCode;
    private final int languageIcon;
    private final boolean isGoogleOCR;


    LanguageInfo(String languageISO_639_1, String languageISO_639_2, String languageFullCode, int languageIcon, boolean isGoogleOCR) {
        this.languageISO_639_1 = languageISO_639_1;
        this.languageISO_639_2 = languageISO_639_2;
        this.languageFullCode = languageFullCode;
        this.languageIcon = languageIcon;
        this.isGoogleOCR = isGoogleOCR;
    }

    String getLanguageFullCode() {
        return languageFullCode;
    }

    String getLanguageISO_639_1() {
        return languageISO_639_1;
    }

    String getLanguageISO_639_2() {
        return languageISO_639_2;
    }

    public int getLanguageIcon() {
        return languageIcon;
    }

    public boolean isGoogleOCR() {
        return isGoogleOCR;
    }
}
