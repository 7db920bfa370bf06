/*
 * Callback that receives an interstitial result code, one of the three constants below.
 */
package peldatec.com.translatephoto.ads.legacy.interfaces;

public interface InterstitialInterface {
    int RESPONSE_OK = 0;
    int RESPONSE_ERROR = 1;
    int RESPONSE_NO_INTERNET = 2;

    void interstitialResponse(int resultCode);
}
