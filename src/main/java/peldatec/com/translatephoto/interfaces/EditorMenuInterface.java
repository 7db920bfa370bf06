/*
 * Callbacks an editor menu uses to report filter, rotation, contrast and brightness changes and
 * requests to restore or reset the bounds.
 */
package peldatec.com.translatephoto.interfaces;

public interface EditorMenuInterface {
    void onFilterChange(int type);
    void onRotate(int rotate);
    void onContrastChange(float progress);
    void onBrightnessChange(int progress);
    void onRestoreLastBoundsPosition();
    void onResetBoundsPosition();
}
