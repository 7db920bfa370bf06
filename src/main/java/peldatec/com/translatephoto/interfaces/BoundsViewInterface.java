/*
 * Callback pair through which a bounds selector reports either a bounding rectangle with its
 * polygon or an error.
 */
package peldatec.com.translatephoto.interfaces;

import android.graphics.Point;
import android.graphics.Rect;

public interface BoundsViewInterface {
    void onBounds(Rect rect, Point[] polygon);
    void onBoundsError(boolean coreError);
}
