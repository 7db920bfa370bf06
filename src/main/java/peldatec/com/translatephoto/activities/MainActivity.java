/*
 * Hosts the main screen and hands its work to MainStatesListPerformer, which is set up in onCreate
 * and destroyed in onDestroy. The states reach the injected repositories through the
 * MainMethodsInterface getters, and use the activity itself as context, lifecycle owner and
 * AppCompatActivity. Activity results are sorted by request code: share codes clear the sharing
 * lock, the editor, banner and login codes refresh the performer, and any other code goes to the
 * camera. A back press reaches the system only when the performer reports back type 1.
 */
package peldatec.com.translatephoto.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.ads.AdsRepository;
import peldatec.com.translatephoto.billing.BillingRepository;
import peldatec.com.translatephoto.customviews.SmallSubscriptionBanner;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainState;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStatesListPerformer;
import peldatec.com.translatephoto.signin.UserStatus;
import peldatec.com.translatephoto.utils.SharedPreferencesUtils;
import peldatec.com.translatephoto.utils.Utils;
import peldatec.com.translatephoto.utils.VoiceOutput;
import peldatec.com.translatephoto.utils.objectRecognition.ObjectRecognitionCoroutinesToInterfaceCallback;
import peldatec.com.translatephoto.utils.translate.TranslateRepository;

/**
 * The main screen: the camera with its modes, the language bar and the sheets, all driven by
 * MainStatesListPerformer. It hands the states their repositories and passes on permission and
 * activity results and back presses.
 */
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements MainState.MainMethodsInterface {

    /**
     * These request codes are handled here. Any other code goes to cameraActivityResult.
     */
    private static final int REQUEST_EDITOR = 297;
    private static final int REQUEST_BANNER = 555;
    private static final int REQUEST_LOGIN = 948;
    /**
     * A result with any of these codes is treated as a finished share, whatever its resultCode.
     */
    private static final int[] REQUESTS_SHARE = {666, 111, 116};

    @Inject
    ObjectRecognitionCoroutinesToInterfaceCallback objectRecognition;
    @Inject
    BillingRepository billingRepository;
    @Inject
    AdsRepository adsRepository;
    @Inject
    TranslateRepository translateRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // adsRepository is registered as an observer, so it receives this activity's lifecycle
        // events.
        getLifecycle().addObserver(adsRepository);
        // The state list is set up first. The mode choice, camera setup and addLifecycle below all
        // go to the performer fetched after it.
        MainStatesListPerformer.initialize(this);
        MainStatesListPerformer performer = MainStatesListPerformer.getMainStateList(this);
        // Opens on the camera mode the user last chose: text (the default) or document.
        if (SharedPreferencesUtils.getInstance(this).getBoolean("selected mode", true)) performer.activateFirstMode();
        else performer.activateSecondMode();
        performer.cameraPerformerInitialize(this, this, this);
        performer.addLifecycle();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is forwarded with its request code, whichever permission it
        // concerns.
        MainStatesListPerformer.getMainStateList(this).cameraPermission(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MainStatesListPerformer performer = MainStatesListPerformer.getMainStateList(this);
        // Share codes are checked first and return early, so they never reach the branches below.
        // For example, requestCode 111 clears Utils.sharing and hides lock_container.
        for (int shareRequest : REQUESTS_SHARE) {
            if (requestCode == shareRequest) {
                Utils.sharing = false;
                findViewById(R.id.lock_container).setVisibility(View.GONE);
                return;
            }
        }
        if (requestCode == REQUEST_EDITOR) {
            // A cancelled edit leaves the crop as it was.
            if (resultCode == RESULT_OK) performer.updateCropAndReset();
        } else if (requestCode == REQUEST_BANNER) {
            // On return from the banner, the UI follows the current premium flag, whether or not a
            // purchase was made.
            performer.updatePremiumUI(billingRepository.isPremiumVersion());
        } else if (requestCode == REQUEST_LOGIN) {
            // The login result is applied first, and then every state is refreshed for the new
            // user status.
            UserStatus.onActivityResult(this, requestCode, data, billingRepository, this);
            performer.refreshAll();
        } else {
            // Any other request code goes to the camera performer together with resultCode and
            // data.
            performer.cameraActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Only back type 1 lets the system handle the press. For any other type the press is
        // consumed here.
        if (MainStatesListPerformer.getMainStateList(this).getBackType() == 1) super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The static helpers are released first, then the performer, and only after that
        // super.onDestroy runs.
        SmallSubscriptionBanner.onDestroy();
        VoiceOutput.onDestroy();
        MainStatesListPerformer.destroy(this);
        super.onDestroy();
    }

    /**
     * These getters return fields that Hilt_MainActivity injects before super.onCreate. So they
     * are set by the time the states ask for them.
     */
    @NonNull
    @Override
    public AdsRepository getAdsRepository() {
        return adsRepository;
    }

    @NonNull
    @Override
    public ObjectRecognitionCoroutinesToInterfaceCallback getObjectRecognitionCoroutinesToInterfaceCallback() {
        return objectRecognition;
    }

    @NonNull
    @Override
    public BillingRepository getBillingRepository() {
        return billingRepository;
    }

    @NonNull
    @Override
    public TranslateRepository getTranslateRepository() {
        return translateRepository;
    }

    @NonNull
    @Override
    public AppCompatActivity getAppCompatActivity() {
        // The activity serves as the AppCompatActivity, the LifecycleOwner and the Context for the
        // states.
        return this;
    }

    @NonNull
    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @NonNull
    @Override
    public Context getContext() {
        return this;
    }
}
