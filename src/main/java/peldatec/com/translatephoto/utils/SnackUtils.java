/*
 * Shows a full-width share bar over a given view group, offering to share a saved translation's
 * image, recognised text or translated text through the system chooser. A single static instance
 * holds the current bar: the static share entry point replaces it, builds a new instance tied to a
 * lifecycle owner, and the private share(boolean) inflates and shows the bar. Taps go through
 * click, which either launches a chooser intent and logs an analytics event or closes the bar. The
 * bar also closes when the owner pauses, and dismiss or a new share call detaches the observer so
 * the old lifecycle no longer holds the instance.
 */
package peldatec.com.translatephoto.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.material.snackbar.Snackbar;

import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.ads.legacy.AdsUtils;
import peldatec.com.translatephoto.utils.DButils.TranslateDB;

import java.io.File;

public class SnackUtils implements LifecycleObserver {

    /**
     * Most recently created instance; the static dismiss and isShown act only on it.
     */
    private static SnackUtils snackUtils;
    /**
     * Type codes passed to the private share method to choose between an image stream and plain
     * text.
     */
    private static final int IMAGE = 0;
    private static final int TEXT = 1;

    /**
     * Chooses which analytics call a share logs: the details event when true, the history event
     * otherwise.
     */
    private boolean isDetails;

    private Snackbar snackbar;
    private TranslateDB translateDB;
    private Context context;

    private ViewGroup viewGroup;
    private Lifecycle mLifecycle;

    /**
     * Registers the new instance as a lifecycle observer at once, so a pause before the bar exists
     * still runs close, which does nothing while snackbar is null.
     */
    private SnackUtils(Context context, TranslateDB translateDB, LifecycleOwner lifecycleOwner, ViewGroup viewGroup, boolean isDetails) {
        this.context = context;
        this.translateDB = translateDB;
        this.viewGroup = viewGroup;
        this.isDetails = isDetails;
        setLifecycleOwner(lifecycleOwner);
    }

    private void click(View v) {
        // Taps are ignored while Utils.sharing is true, which the request-code
        // startActivityIfPossible sets when it launches a chooser.
        if (!Utils.sharing) {
            switch (v.getId()) {
                case R.id.share_snack_image:
                    share(context, "image", IMAGE, translateDB.getFilePath());
                    break;
                case R.id.share_snack_first_text:
                    share(context, "recognised", TEXT, translateDB.getInputText());
                    break;
                case R.id.share_snack_second_text:
                    share(context, "translated", TEXT, translateDB.getOutputText());
                    break;
                // The cancel button and the inflated bar's own background both land here, closing
                // the bar and detaching the observer.
                default:
                    close();
                    dismissLifeCycle();
                    break;
            }
        }
    }

    /**
     * Runs on the owner's ON_PAUSE as well as from click and dismiss; child 0 is the view inflated
     * in share(boolean), whose selected state onShown set, and nulling snackbar makes repeated
     * calls no-ops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void close() {
        if (snackbar != null) {
            ((ViewGroup) snackbar.getView()).getChildAt(0).setSelected(false);
            snackbar.dismiss();
            snackbar = null;
        }
    }

    /**
     * Does nothing when no bar exists; otherwise closes it and stops observing the lifecycle.
     */
    public static void dismiss() {
        if (snackUtils != null && snackUtils.snackbar != null) {
            snackUtils.close();
            snackUtils.dismissLifeCycle();
        }
    }

    private void dismissLifeCycle() {
        // The observer leaves the lifecycle with the reference.
        if (mLifecycle != null) mLifecycle.removeObserver(this);
        this.mLifecycle = null;
    }


    /**
     * True only while the current instance's bar exists and is visible.
     */
    public static boolean isShown() {
        return snackUtils != null && snackUtils.snackbar != null && snackUtils.snackbar.isShown();
    }

    /**
     * Drops any earlier registration before observing the new owner, so one instance never
     * observes two lifecycles.
     */
    private void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
        }
        this.mLifecycle = lifecycleOwner.getLifecycle();
        this.mLifecycle.addObserver(this);
    }

    /**
     * The context must be an AppCompatActivity, since the chooser is started for result with
     * request code 116. For IMAGE, shareString is a file path turned into a content URI through
     * the FileProvider whose authority is the package name, with read permission granted to the
     * receiver; for TEXT it is the text itself. Example: the second text button sends the output
     * text titled "translated" and logs "translated_text".
     */
    private void share(Context mContext, String dialogTitle, int type, String shareString) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TITLE, dialogTitle);
        if (type == IMAGE) {
            share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.setType("image/*");
            Uri imageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName(), new File(shareString));
            share.putExtra(Intent.EXTRA_STREAM, imageUri);
            if (isDetails) {
                FirebaseEventsUtils.shareDetailsEvent(mContext, "image");
            } else {
                FirebaseEventsUtils.shareHistoryEvent(mContext, "image");
            }
        }
        if (type == TEXT) {

            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, shareString);
            String event;
            if (dialogTitle.equals("translated")) {
                event = "translated_text";
            } else {
                event = "recog_text";
            }
            if (isDetails) {
                FirebaseEventsUtils.shareDetailsEvent(mContext, event);
            } else {
                FirebaseEventsUtils.shareHistoryEvent(mContext, event);
            }
        }
        // Launching also shows the activity's lock overlay and sets Utils.sharing; an interstitial
        // is then preloaded if ads are enabled.
        Utils.startActivityIfPossible((AppCompatActivity) mContext, Intent.createChooser(share, dialogTitle), 116);
        if (AdsUtils.isEnable()) {
            AdsUtils.getInstance().loadInterstitial(mContext);
        }
    }

    /**
     * hideText - hide the text share options in the layout
     */

    public static void share(ViewGroup viewGroup, Context context, TranslateDB translateDB, LifecycleOwner lifecycle, boolean isDetails, boolean hideText) {
        // The previous bar is dismissed, and its instance stops observing its own lifecycle.
        if ((snackUtils != null) && (snackUtils.snackbar != null)) snackUtils.snackbar.dismiss();
        if (snackUtils != null) snackUtils.dismissLifeCycle();
        // The constructor registers the new instance with the given lifecycle before the bar is
        // built and shown.
        snackUtils = new SnackUtils(context, translateDB, lifecycle, viewGroup, isDetails);
        snackUtils.share(hideText);

    }

    private void share(boolean hideText) {

        // A new instance always has no bar yet, so the branch builds one; a later call on the same
        // instance only shows the existing bar again.
        if (snackbar == null) {
            // LENGTH_INDEFINITE keeps the bar up until close dismisses it.
            snackbar = Snackbar.make(viewGroup, "", Snackbar.LENGTH_INDEFINITE);
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
            final View snackView = LayoutInflater.from(context).inflate(R.layout.share_snackbar, snackbarLayout, false);
            // The default padding and background are cleared and the layout stretched so only the
            // inflated share view shows; adding it at index 0 is what close relies on.
            snackbarLayout.setPadding(0, 0, 0, 0);
            snackbarLayout.setBackgroundColor(Color.TRANSPARENT);
            snackbarLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            snackbarLayout.addView(snackView, 0);

            // With hideText set, only the image and cancel buttons remain.
            if (hideText) {
                snackbarLayout.findViewById(R.id.share_snack_first_text).setVisibility(View.GONE);
                snackbarLayout.findViewById(R.id.share_snack_second_text).setVisibility(View.GONE);
            }

            // All five views route to click, which picks the action by view id.
            snackView.setOnClickListener(this::click);
            snackbarLayout.findViewById(R.id.share_snack_image).setOnClickListener(this::click);
            snackbarLayout.findViewById(R.id.share_snack_first_text).setOnClickListener(this::click);
            snackbarLayout.findViewById(R.id.share_snack_second_text).setOnClickListener(this::click);
            snackbarLayout.findViewById(R.id.share_snack_cancel).setOnClickListener(this::click);

            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onShown(Snackbar snackbar) {
                    super.onShown(snackbar);
                    // Marks the inflated view selected once the bar is on screen; close clears it
                    // again.
                    snackView.setSelected(true);
                }
            });
        }

        snackbar.show();
    }
}
