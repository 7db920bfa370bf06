/*
 * Back-press contract: onBack reports which of three int codes applies, and performBack then
 * receives a code to act on.
 */
package peldatec.com.translatephoto.interfaces;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface OnBackPressedInterface {
    int CLOSE_V_H_VIEW = 0;
    int CLOSE_ACTIVITY = 1;
    int PERFORM_BACK = 2;
    /**
     * Because retention is SOURCE, this IntDef only lets lint check that a BackType int is one of
     * the three constants and has no effect at runtime.
     */
    @IntDef({CLOSE_V_H_VIEW, CLOSE_ACTIVITY, PERFORM_BACK})
    @Retention(RetentionPolicy.SOURCE)
    @interface BackType{}

    /**
     *
     * @return  The {@link OnBackPressedInterface.BackType} to handle.
     */
    int onBack();
    /**
     *
     * @param backType  The {@link OnBackPressedInterface.BackType}
     */
    void performBack(int backType);
}
