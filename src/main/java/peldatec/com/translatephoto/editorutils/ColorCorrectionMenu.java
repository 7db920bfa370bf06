/*
 * Two seek bars for contrast and brightness that report user drags to the editor callback.
 * setInitialData maps values the other way so the bars start at the current settings.
 */
package peldatec.com.translatephoto.editorutils;

import android.content.Context;
import android.widget.SeekBar;

import peldatec.com.translatephoto.R;

public class ColorCorrectionMenu extends BottomSubmenuView implements SeekBar.OnSeekBarChangeListener {

    SeekBar contrastSeekBar;
    SeekBar brightnessSeekBar;

    public ColorCorrectionMenu(Context context) {
        super(context);
        inflate(context, R.layout.editor_color_correction_menu, this);
        contrastSeekBar = findViewById(R.id.contrastSeekBar);
        brightnessSeekBar = findViewById(R.id.brightnessSeekBar);
        contrastSeekBar.setOnSeekBarChangeListener(this);
        brightnessSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are forwarded, so the setProgress calls in setInitialData don't echo
        // back. Contrast is progress/100 (150 gives 1.5), and brightness is progress-200 (150
        // gives -50). The else pairs with the inner if, so any bar other than contrast counts as
        // brightness.
        if(editorMenuInterface != null && fromUser)
            if(seekBar.getId() == R.id.contrastSeekBar)
                editorMenuInterface.onContrastChange((float)progress/100);
            else editorMenuInterface.onBrightnessChange(progress-200);
        }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    /**
     * Inverse of the mapping above: contrast 1.5 becomes 150 and brightness -50 becomes 150. The
     * int cast truncates, so contrast 0.999 gives 99.
     */
    public void setInitialData(float contrast, int brightness) {
        contrastSeekBar.setProgress((int) (contrast*100));
        brightnessSeekBar.setProgress(brightness+200);
    }
}
