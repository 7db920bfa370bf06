/*
 * Base class for main-screen states that own a VHView: close and show hide or show it and do
 * nothing while the view is null, and showAd passes the first-opening flag on to it.
 */
package peldatec.com.translatephoto.mainActivityStates.abstractStructures;

import android.view.View;

import peldatec.com.translatephoto.customviews.VHView;
import peldatec.com.translatephoto.interfaces.OnBackPressedInterface;

public abstract class MainVHViewState extends MainState implements View.OnClickListener, OnBackPressedInterface {
    protected VHView vhView;

    protected MainVHViewState(MainState.MainMethodsInterface mainMethodsInterface) {
        super(mainMethodsInterface);
    }

    public void close() {
        if (vhView != null) {
            vhView.hide();
        }
    }
    public VHView getVhView() {
        return vhView;
    }

    public void show() {
        if (vhView != null) {
            vhView.show();
        }
    }

    /**
     * Unlike close and show, this has no null check.
     */
    void showAd(boolean isFirstOpening) {
        vhView.showAd(isFirstOpening);
    }

}
