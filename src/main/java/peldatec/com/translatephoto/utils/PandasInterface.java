/*
 * Is reached through the single instance the application object holds, via getPandasInterface.
 * That instance has one callback slot, so the screen that set its callback last receives every
 * bonus and reset result. The slot never holds null.
 */
package peldatec.com.translatephoto.utils;

import com.attribute.udbclient.ClientEventResponder;
import com.attribute.udbclient.ClientMainResponder;
import com.attribute.udbclient.errors.ClientError;

import peldatec.com.translatephoto.ApplicationClass;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStatesListPerformer;

import android.content.Context;

/**
 * The scan-credit service's responder for the whole app: consume results go to the main screen,
 * bonus and reset results to the callback of the screen that asked (the subscription banner).
 */
public class PandasInterface implements ClientMainResponder, ClientEventResponder {

    /** What a screen overrides to hear of bonus and reset results. */
    public static class PandasMethodsCallback {
        /**
         * Each default does nothing, so a screen overrides only the events it needs and the others
         * are dropped.
         */
        public void ClientDidFailToUseBonus(ClientError clientError) {
        }

        public void ClientDidResetAmount(int amount) {
        }

        public void ClientDidUseBonus(int amount) {
        }
    }

    private final ApplicationClass applicationClass;
    /**
     * Starts as a no-op callback, so results that arrive before any screen registers one are
     * ignored instead of failing.
     */
    private PandasMethodsCallback pandasMethods = new PandasMethodsCallback();

    public PandasInterface(ApplicationClass applicationClass) {
        this.applicationClass = applicationClass;
    }

    public static PandasInterface getPandasInterface(Context context) {
        return ApplicationClass.getInstance(context).pandasInterface;
    }

    public void setPandasMethods(PandasMethodsCallback pandasMethods) {
        // Passing null restores the no-op default, so the three forwarders below never call
        // through null.
        this.pandasMethods = pandasMethods != null ? pandasMethods : new PandasMethodsCallback();
    }

    @Override
    public void ClientDidConsumeAmount(int amount) {
        MainStatesListPerformer performer = applicationClass.getMainStatesListPerformer();
        // If the application holds no performer at that moment, the consumed amount is dropped.
        if (performer != null) performer.clientDidConsumeAmount(amount);
    }

    @Override
    public void ClientDidFailToConsumeAmount(ClientError clientError) {
        MainStatesListPerformer performer = applicationClass.getMainStatesListPerformer();
        // The ClientError is not passed on; the performer only learns that consuming failed.
        if (performer != null) performer.clientDidFailToConsumeAmount();
    }

    @Override
    public void ClientDidUseBonus(int amount) {
        pandasMethods.ClientDidUseBonus(amount);
    }

    @Override
    public void ClientDidFailToUseBonus(ClientError clientError) {
        pandasMethods.ClientDidFailToUseBonus(clientError);
    }

    @Override
    public void ClientDidResetAmount(int amount) {
        pandasMethods.ClientDidResetAmount(amount);
    }
}
