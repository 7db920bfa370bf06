/*
 * Offers two crop buttons that forward taps to the editor callback: one resets the crop bounds and
 * the other restores the last bounds.
 */
package peldatec.com.translatephoto.editorutils;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import peldatec.com.translatephoto.R;

public class CropMenu extends BottomSubmenuView implements View.OnClickListener {

    ImageButton resetBounds;
    ImageButton restoreBounds;

    public CropMenu(Context context) {
        super(context);
        inflate(context, R.layout.editor_crop_menu, this);
        resetBounds = findViewById(R.id.resetBounds);
        restoreBounds = findViewById(R.id.restoreBounds);
        resetBounds.setOnClickListener(this);
        restoreBounds.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps made before show() sets the callback are dropped. Any view other than resetBounds
        // is treated as the restore button.
        if(editorMenuInterface != null)
            if(v.getId() == R.id.resetBounds)
                editorMenuInterface.onResetBoundsPosition();
            else editorMenuInterface.onRestoreLastBoundsPosition();
    }
}
