/*
 * Callback for a settings list that reports either a row click by position or a progress change
 * for the control with the given id.
 */
package peldatec.com.translatephoto.interfaces;

public interface SettingsClickListener {
    void click(int position);
    void changeProgress(float progress, int id);
}
