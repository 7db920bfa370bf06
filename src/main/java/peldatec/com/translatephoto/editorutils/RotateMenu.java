/*
 * Two rotate buttons that forward quarter turns to the editor callback: -90 for rotateLeft and 90
 * for the other.
 */
package peldatec.com.translatephoto.editorutils;

import android.content.Context;
import android.view.View;

import peldatec.com.translatephoto.R;

public class RotateMenu extends BottomSubmenuView implements View.OnClickListener {

    public RotateMenu(Context context) {
        super(context);
        inflate(context, R.layout.editor_rotate_menu, this);
        findViewById(R.id.rotateLeft).setOnClickListener(this);
        findViewById(R.id.rotateRight).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(editorMenuInterface == null) return;
        // Any view other than rotateLeft rotates by 90, and taps before show() are ignored.
        if(v.getId() == R.id.rotateLeft)
            editorMenuInterface.onRotate(-90);
        else editorMenuInterface.onRotate(90);
    }
}
