/*
 * Empty event hooks for OCR and translation start, result, no-internet and error; subclasses
 * override only the events they handle.
 */
package peldatec.com.translatephoto.utils.translateUtils;

@SuppressWarnings({"EmptyMethod", "unused"})
public class OcrTranslateCallback {

    public void startOcr() {

    }

    public void endOcr(String text) {

    }

    public void noInternetOcr() {

    }

    public void errorOcr() {

    }

    public void startTranslate() {

    }

    public void endTranslate(String text) {

    }

    public void noInternetTranslate() {

    }

    public void errorTranslate() {

    }
}
