/*
 * Listener for three user actions on a consent alert: closing, ad-free, OK.
 */
package peldatec.com.translatephoto.ads.legacy.interfaces;

public interface GDPRAlertInterface {
    void onCloseGDPR();
    void onClickAdFreeButton();
    void onClickOkButton();
}
