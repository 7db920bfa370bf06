/*
 * Single callback telling a listener whether an ad was initialized or removed.
 */
package peldatec.com.translatephoto.ads.legacy.interfaces;

public interface AdsInterface {
    void adWasInitializedOrRemoved(boolean adWasInitialized);
}
