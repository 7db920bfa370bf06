/*
 * Base view for the editor's bottom submenus: show() records the callback and swaps this view in
 * as the only child of the given container.
 */
package peldatec.com.translatephoto.editorutils;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import peldatec.com.translatephoto.interfaces.EditorMenuInterface;

public class BottomSubmenuView extends LinearLayout {

    /**
     * Null until show() runs, so subclasses check it before calling back.
     */
    EditorMenuInterface editorMenuInterface;

    public BottomSubmenuView(Context context) {
        super(context);
    }

    public void show(EditorMenuInterface editorMenuInterface, FrameLayout menuContainer) {
        this.editorMenuInterface = editorMenuInterface;
        menuContainer.removeAllViews();
        menuContainer.addView(this);
    }
}
