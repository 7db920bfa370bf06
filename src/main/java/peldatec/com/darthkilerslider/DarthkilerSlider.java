/*
 * A seek bar with a range of 0 to 100 that passes only progress changes made by the user to a
 * single listener. Progress set from code is not reported.
 */
package peldatec.com.darthkilerslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A slider that tells its listener each progress change the user makes.
 */
public class DarthkilerSlider extends AppCompatSeekBar {

    public interface DarthkilerSliderListener {
        void onProgressChanged(SeekBar seekBar);
    }

    public DarthkilerSlider(Context context) {
        this(context, null);
    }

    public DarthkilerSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each constructor path fixes the range at 0 to 100, so a listener can read the progress
        // as a percentage.
        setMax(100);
    }

    public void setDarthkilerSliderListener(DarthkilerSliderListener listener) {
        // A SeekBar holds only one change listener, so this replaces any OnSeekBarChangeListener
        // that was set before.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is false for setProgress calls from code, so those never reach the
                // listener. A null listener leaves the bar silent.
                if (fromUser && listener != null) listener.onProgressChanged(seekBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
