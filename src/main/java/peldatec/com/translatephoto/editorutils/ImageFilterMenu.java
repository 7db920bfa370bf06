/*
 * Shows four filter thumbnails that act as a single-choice group. A tap clears every selection,
 * marks the tapped one and reports the matching Effects type to the editor callback. The original
 * filter starts selected.
 */
package peldatec.com.translatephoto.editorutils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import peldatec.com.translatephoto.R;

public class ImageFilterMenu extends BottomSubmenuView implements View.OnClickListener {

    ImageView originalMode;
    ImageView grayScaleMode;
    ImageView sepiaMode;
    ImageView invertMode;

    public ImageFilterMenu(Context context) {
        super(context);
        inflate(context, R.layout.editor_image_filter_menu, this);
        originalMode = findViewById(R.id.originalMode);
        grayScaleMode = findViewById(R.id.grayScaleMode);
        sepiaMode = findViewById(R.id.sepiaMode);
        invertMode = findViewById(R.id.invertMode);
        originalMode.setOnClickListener(this);
        grayScaleMode.setOnClickListener(this);
        sepiaMode.setOnClickListener(this);
        invertMode.setOnClickListener(this);
        // Matches the default filter TYPE_ORIGINAL until the first tap.
        originalMode.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // Returning before the reset leaves the highlighted thumbnail unchanged while no callback
        // is set.
        if(editorMenuInterface == null) return;
        // Clearing all four first leaves exactly one selected after the switch.
        originalMode.setSelected(false);
        grayScaleMode.setSelected(false);
        sepiaMode.setSelected(false);
        invertMode.setSelected(false);
        switch (v.getId()){
        case R.id.originalMode:
            originalMode.setSelected(true);
            editorMenuInterface.onFilterChange(Effects.TYPE_ORIGINAL);
            break;
        case R.id.grayScaleMode:
            grayScaleMode.setSelected(true);
            editorMenuInterface.onFilterChange(Effects.TYPE_GRAY_SCALE);
            break;
        case R.id.sepiaMode:
            sepiaMode.setSelected(true);
            editorMenuInterface.onFilterChange(Effects.TYPE_SEPIA);
            break;
        // Covers invertMode and any other id, so an unexpected view reports TYPE_INVERT.
        default:
            invertMode.setSelected(true);
            editorMenuInterface.onFilterChange(Effects.TYPE_INVERT);
            break;
        }
    }
}
