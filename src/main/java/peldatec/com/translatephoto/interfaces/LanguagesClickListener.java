/*
 * Single-method callback for a language list click that flags whether the click came from the
 * source adapter.
 */
package peldatec.com.translatephoto.interfaces;

@FunctionalInterface
public interface LanguagesClickListener {
    void click(int position, boolean isSourceAdapter);
}
