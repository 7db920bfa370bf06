/*
 * Builds and shows the app's modal dialogs from static helpers: icon alerts chosen by an integer
 * type, plain message or custom-view alerts, a suggested-language alert, a login alert and a
 * rename dialog that writes a new name to the database. Each simple or icon alert is built by
 * createView, which first dismisses whatever is showing and then stores the new dialog in the
 * shared simpleAlertDialog field. The icon variants fill an AlertIconView and finish in
 * setAlertListeners, which wires the buttons and shows the dialog, while the rename dialog is kept
 * separately in renameAlertDialog. setLifecycleOwner registers an observer that calls
 * dismissAlerts when the owner reaches ON_PAUSE. Every show path casts its context to Activity and
 * skips showing while that activity is finishing.
 */
package peldatec.com.translatephoto.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.TextViewCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.customviews.CustomEditText;
import peldatec.com.translatephoto.utils.DButils.DatabaseUtils;
import peldatec.com.translatephoto.utils.DButils.TranslateDB;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AlertUtils implements LifecycleObserver {
    /**
     * Holds only the rename dialog; it is assigned only when that dialog is actually shown, and
     * dismissAlerts closes it together with the simple alert.
     */
    private static AlertDialog renameAlertDialog;
    /**
     * The single current simple or icon alert. Button and dismiss lambdas read this field at click
     * time rather than capturing a dialog, so it must hold the dialog those buttons belong to;
     * createView replaces it each time an alert is built.
     */
    private static AlertDialog simpleAlertDialog;
    /**
     * Source-only marker for int parameters that take the ICON_ALERT_* values below; it performs
     * no runtime check, so an unmatched value reaches the switch in showAlertWithIcon unchanged.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface IconAlertType {}
    //use for dialogs
    public static final int ICON_ALERT_SECOND_MODE_TYPE = 0;
    public static final int ICON_ALERT_CAMERA_PERMISSION_TYPE = 1;
    public static final int ICON_ALERT_RECOGNIZE_NO_INTERNET_TYPE = 2;
    public static final int ICON_ALERT_RECOGNITION_ERROR_TYPE = 3;
    public static final int ICON_ALERT_TRANSLATION_ERROR_TYPE = 4;
    public static final int ICON_ALERT_FEEDBACK_TYPE = 5;
    /**
     * Package-private, unlike its neighbours, so only classes in this package can request the
     * text-to-speech error alert.
     */
    static final int ICON_ALERT_TTS_ERROR_TYPE = 6;
    public static final int ICON_ALERT_NO_INTERNET_TYPE = 7;
    public static final int ICON_ALERT_SOMETHING_WENT_WRONG_TYPE = 8;
    public static final int ICON_ALERT_RESTORE_SUCCESSFULLY_TYPE = 9;
    public static final int ICON_ALERT_WAIT_TIMER_ERROR_TYPE = 10;
    public static final int ICON_ALERT_RATE = 11;
    public static final int ICON_ALERT_CLEAR = 12;
    public static final int ICON_ALERT_NO_OBJECTS = 13;

    /**
     * Prepares, but does not show, a dialog around the given layout. Calling dismissAlerts here
     * closes any alert still open and clears the tracked lifecycle, so only one simple alert
     * exists at a time; the caller must show the stored simpleAlertDialog itself.
     */
    private static View createView(Context context, Integer layoutId) {
        dismissAlerts();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null layoutId selects the generic alert_custom_body layout used by the message and
        // custom-view alerts.
        View view = View.inflate(context, layoutId != null ? layoutId : R.layout.alert_custom_body, null);
        builder.setView(view);
        simpleAlertDialog = builder.create();

        return view;
    }

    /**
     * The text runnable becomes the positive action and the speech runnable the negative one;
     * because this alert is cancelable, closing it without a button also runs the speech runnable.
     */
    public static void showSuggestedAlert(Context context, LifecycleOwner lifecycleOwner, String sourceLanguage, Runnable runnableText,
                                          Runnable runnableSpeech, Runnable cancelRunnable) {
        setLifecycleOwner(lifecycleOwner);
        AlertIconView alertIconView = new AlertIconView(context, runnableText, runnableSpeech, cancelRunnable);

        showSuggestedErrorAlert(context, alertIconView, sourceLanguage);
    }

    /**
     * Holds the views of the alert_icon layout plus the actions for its two buttons. Constructing
     * it builds the dialog through createView, so any alert already open is dismissed at that
     * moment, before the caller fills the views and calls setAlertListeners to show it.
     */
    public static class AlertIconView {

        Runnable positiveRunnable;
        Runnable negativeRunnable;
        Runnable cancelRunnable;
        String messageText;

        View container;
        TextView  positiveButton;
        TextView negativeButton;
        ImageView icon;
        TextView title;
        TextView message;

        AlertIconView(Context context, Runnable positiveRunnable, Runnable negativeRunnable, Runnable cancelRunnable) {
            container = createView(context, R.layout.alert_icon);
            positiveButton = container.findViewById(R.id.positiveButton);
            negativeButton = container.findViewById(R.id.negativeButton);
            icon = container.findViewById(R.id.alert_icon);
            title = container.findViewById(R.id.alert_title);
            message = container.findViewById(R.id.alert_message);
            this.negativeRunnable = negativeRunnable;
            this.positiveRunnable = positiveRunnable;
            this.cancelRunnable = cancelRunnable;
        }

        void setMessageText(String messageText) {
            this.messageText = messageText;
        }
    }

    /**
     * Fills the icon layout for a language mismatch; Change language is the positive action and
     * Cancel the negative one.
     */
    private static void showSuggestedErrorAlert(Context context, AlertIconView alertIconView, String sourceLanguage) {
        alertIconView.icon.setImageResource(R.drawable.ic_language_ic);
        alertIconView.title.setText(R.string.wrong_source_language);
        String messageExpProperty = String.format(context.getString(R.string.no_language_text_found), sourceLanguage);
        String messageMakeProperty = context.getString(R.string.make_sure);
        // The message has two lines: no_language_text_found formatted with sourceLanguage as its
        // only argument, then make_sure after a newline.
        String messageFinal = String.format("%s\n%s", messageExpProperty,  messageMakeProperty);
        alertIconView.message.setText(messageFinal);
        alertIconView.positiveButton.setText(R.string.change_language);
        alertIconView.negativeButton.setText(R.string.cancel);
        alertIconView.negativeButton.setVisibility(View.VISIBLE);

        setAlertListeners(alertIconView, true);
    }
    /**
     * Single-button alert; its negative runnable is null, so closing it by back or outside touch
     * runs nothing, while OK dismisses and then runs positiveRunnable.
     */
    public static void customLoginAlert(Context context, LifecycleOwner lifecycleOwner, String message, Runnable positiveRunnable) {
        setLifecycleOwner(lifecycleOwner);
        AlertIconView alertIconView = new AlertIconView(context, positiveRunnable, null, null);
        alertIconView.setMessageText(message);

        alertIconView.icon.setImageResource(R.drawable.ic_login);
        alertIconView.title.setText(context.getString(R.string.login));
        alertIconView.message.setText(alertIconView.messageText);
        alertIconView.positiveButton.setText(context.getString(R.string.ok));
        alertIconView.negativeButton.setVisibility(View.GONE);
        setAlertListeners(alertIconView, true);
    }

    public static void showAlertWithTwoButtons(Context context, String message, String positiveButtonText,
                                               Runnable okRunnable, String negativeButtonText, Runnable cancelRunnable){
        showAlertWithCustomViewAndTwoButtons(context, null, message, positiveButtonText, okRunnable, negativeButtonText, cancelRunnable);
    }

    /**
     * With no negative label the negative button becomes INVISIBLE, which keeps its layout space
     * unlike GONE; with no runnables, OK only dismisses.
     */
    public static void showInfoAlert(Context context, String message, String positiveButtonText){
        showAlertWithCustomViewAndTwoButtons(context, null, message, positiveButtonText, null, null, null);
    }

    public static void showAlertWithCustomViewAndTwoButtons(Context context, View customView,
                                                    String positiveButtonText, Runnable positiveRunnable,
                                                    String negativeButtonText, Runnable negativeRunnable){
        showAlertWithCustomViewAndTwoButtons(context, customView, null, positiveButtonText, positiveRunnable, negativeButtonText, negativeRunnable);
    }

    /**
     * @param customView custom view for dialog, may be null, if set null should set message
     * @param messageText in dialog, may be null, if set null should set customView
     * @param positiveButtonText should be set
     * @param positiveRunnable may be null
     * @param negativeButtonText may be null
     * @param negativeRunnable may be null
     */
    private static void showAlertWithCustomViewAndTwoButtons(Context context, View customView, String messageText,
                                                            String positiveButtonText, Runnable positiveRunnable,
                                                            String negativeButtonText, Runnable negativeRunnable){
        // customView is appended inside the ll container, so it appears in addition to any body
        // text rather than replacing it.
        View baseView = createView(context, null);
        if (customView != null) ((ViewGroup)baseView.findViewById(R.id.ll)).addView(customView);

        TextView positiveButton = baseView.findViewById(R.id.positiveButton);
        TextView negativeButton =baseView.findViewById(R.id.negativeButton);
        negativeButton.setVisibility(negativeButtonText != null ? View.VISIBLE : View.INVISIBLE);
        if (messageText != null) ((TextView)baseView.findViewById(R.id.body)).setText(messageText);

        positiveButton.setText(positiveButtonText);
        negativeButton.setText(negativeButtonText);

        // Each button dismisses before running its action, so a runnable that opens another alert
        // does so after this one has closed. No dismiss listener is set here, so back or outside
        // touch on this default-cancelable dialog runs neither runnable.
        positiveButton.setOnClickListener((View view) -> {
            simpleAlertDialog.dismiss();
            if (positiveRunnable != null) positiveRunnable.run();
        });
        negativeButton.setOnClickListener((View view) -> {
            simpleAlertDialog.dismiss();
            if (negativeRunnable != null) negativeRunnable.run();
        });

        // The context must be an Activity because of this cast; showing is skipped while that
        // activity is finishing.
        if (!((Activity)context).isFinishing()) simpleAlertDialog.show();
    }

    /**
     * All three runnables are null, so the buttons only dismiss and the cancel path runs nothing.
     */
    public static void showAlertWithIcon(Context context, LifecycleOwner lifecycleOwner,
                                         @IconAlertType int iconAlertType) {
        showAlertWithIcon(context, lifecycleOwner, iconAlertType, null, null, null);
    }

    /**
     *
     * @param context should be valid activity context
     * @param lifecycleOwner life cycle owner for dismissing alert (activity)
     * @param iconAlertType should be set one of {@link IconAlertType}
     */
    public static void showAlertWithIcon(Context context, LifecycleOwner lifecycleOwner, @IconAlertType int iconAlertType,
                                         Runnable runnableRestore, Runnable runnableSubscribe, Runnable cancelRunnable) {
        // The lifecycle is registered before AlertIconView is built; createView then clears the
        // mLifecycle reference, but the observer stays added to the owner's lifecycle and still
        // dismisses alerts on pause.
        setLifecycleOwner(lifecycleOwner);
        AlertIconView alertIconView = new AlertIconView(context, runnableRestore, runnableSubscribe, cancelRunnable);

        // Selects the content for the type. A value matching no case leaves the dialog built but
        // never shown, with the previous alert already dismissed. For example, type 2 shows Try
        // again and Cancel and cannot be closed by back or outside touch.
        switch (iconAlertType){
            case ICON_ALERT_SECOND_MODE_TYPE: showIconAlertSecondModeType(context, alertIconView); break;
            case ICON_ALERT_CAMERA_PERMISSION_TYPE: showIconAlertCameraPermissionType(context, alertIconView);break;
            case ICON_ALERT_RECOGNIZE_NO_INTERNET_TYPE: showIconAlertRecognizeNoInternetType(context, alertIconView);break;
            case ICON_ALERT_RECOGNITION_ERROR_TYPE: showIconAlertRecognitionErrorType(context, alertIconView);break;
            case ICON_ALERT_TRANSLATION_ERROR_TYPE: showIconAlertTranslationErrorType(context, alertIconView);break;
            case ICON_ALERT_FEEDBACK_TYPE: showIconAlertFeedbackType(context, alertIconView);break;
            case ICON_ALERT_TTS_ERROR_TYPE: showIconAlertTtsErrorType(context, alertIconView);break;
            case ICON_ALERT_NO_INTERNET_TYPE: showIconAlertNoInternetType(context, alertIconView);break;
            case ICON_ALERT_SOMETHING_WENT_WRONG_TYPE: showIconAlertSomethingWentWrongType(context, alertIconView);break;
            case ICON_ALERT_RESTORE_SUCCESSFULLY_TYPE: showIconAlertRestoreSuccessfullyType(context, alertIconView); break;
            case ICON_ALERT_WAIT_TIMER_ERROR_TYPE: showIconAlertWaitTimerErrorType(context, alertIconView);break;
            case ICON_ALERT_RATE: showRateAlert(context, alertIconView);break;
            case ICON_ALERT_CLEAR: showClearAlert(alertIconView);break;
            case ICON_ALERT_NO_OBJECTS: showIconAlertNoObjectsErrorType(context, alertIconView); break;
        }
    }

    /**
     * The app_name string is inserted into rate_us. Later is the negative action, and since the
     * alert is cancelable, closing it without a button also runs that action.
     */
    private static void showRateAlert(Context context, AlertIconView alertIconView) {

        alertIconView.icon.setImageResource(R.drawable.ic_rate_ic);
        alertIconView.title.setText(R.string.rate_in_store);
        alertIconView.message.setText(String.format(context.getResources().getString(R.string.rate_us),
                context.getResources().getString(R.string.app_name)));
        alertIconView.positiveButton.setText(R.string.rate_now);
        alertIconView.negativeButton.setText(R.string.later);
        alertIconView.negativeButton.setVisibility(View.VISIBLE);

        setAlertListeners(alertIconView, true);
    }

    /**
     * Takes no context because every text is set from a resource id directly.
     */
    private static void showClearAlert(AlertIconView alertIconView) {

        alertIconView.icon.setImageResource(R.drawable.ic_delete_ic_alert);
        alertIconView.title.setText(R.string.clear_history_aler);
        alertIconView.message.setText(R.string.are_you_shure);
        alertIconView.positiveButton.setText(R.string.delete);
        alertIconView.negativeButton.setText(R.string.cancel);
        alertIconView.negativeButton.setVisibility(View.VISIBLE);

        setAlertListeners(alertIconView, true);
    }

    /**
     * Not cancelable and with no negative button, so the dialog closes only through the positive
     * button or dismissAlerts.
     */
    private static void showIconAlertCameraPermissionType(Context context, AlertIconView alertIconView) {
        alertIconView.icon.setImageResource(R.drawable.ic_camera_ic_permission);
        alertIconView.title.setText(context.getString(R.string.camera_permission));
        alertIconView.message.setText(context.getString(R.string.allow_camera));
        alertIconView.positiveButton.setText(context.getString(R.string.allow));
        alertIconView.negativeButton.setVisibility(View.GONE);

        setAlertListeners(alertIconView, false);
    }
    /**
     * One-button hint alert; it is cancelable, but its negative runnable only runs on a close
     * without a button.
     */
    private static void showIconAlertSecondModeType(Context context, AlertIconView alertIconView) {
        alertIconView.icon.setImageResource(R.drawable.ic_icloud_ic);
        alertIconView.title.setText(context.getString(R.string.hey_there));
        alertIconView.message.setText(context.getString(R.string.doc_hint));
        alertIconView.positiveButton.setText(context.getString(R.string.got_it));
        alertIconView.negativeButton.setVisibility(View.GONE);

        setAlertListeners(alertIconView, true);
    }
    /**
     * Unlike the plain no-internet alert, this one offers Try again and Cancel and is not
     * cancelable, so back and outside touches do nothing.
     */
    private static void showIconAlertRecognizeNoInternetType(Context context, AlertIconView alertIconView) {
        alertIconView.icon.setImageResource(R.drawable.ic_internet_ic);
        alertIconView.title.setText(context.getString(R.string.no_internet_connection));
        alertIconView.message.setText(context.getString(R.string.verify_internet_connection));
        alertIconView.positiveButton.setText(context.getString(R.string.try_again));
        alertIconView.negativeButton.setText(context.getString(R.string.cancel));
        alertIconView.negativeButton.setVisibility(View.VISIBLE);

        setAlertListeners(alertIconView, false);
    }

    private static void showIconAlertNoInternetType(Context context, AlertIconView alertIconView) {
        alertIconView.icon.setImageResource(R.drawable.ic_internet_ic);
        alertIconView.title.setText(context.getString(R.string.no_internet_connection));
        alertIconView.message.setText(context.getString(R.string.verify_internet_connection));
        alertIconView.positiveButton.setText(context.getString(R.string.ok));
        alertIconView.negativeButton.setVisibility(View.GONE);

        setAlertListeners(alertIconView, true);
    }
    private static void showIconAlertRecognitionErrorType(Context context, AlertIconView alertIconView) {
        alertIconView.icon.setImageResource(R.drawable.ic_recognition_ic);
        alertIconView.title.setText(context.getString(R.string.error));
        alertIconView.message.setText(context.getString(R.string.text_not_found));
        alertIconView.positiveButton.setText(context.getString(R.string.i_understand));
        alertIconView.negativeButton.setVisibility(View.GONE);

        setAlertListeners(alertIconView, true);
    }
    /**
     * Cancelable with a visible negative button, so Cancel, back and outside touch each lead to
     * negativeRunnable, once per close.
     */
    private static void showIconAlertTranslationErrorType(Context context, AlertIconView alertIconView) {
        alertIconView.icon.setImageResource(R.drawable.ic_recognition_ic);
        alertIconView.title.setText(context.getString(R.string.error));
        alertIconView.message.setText(context.getString(R.string.translation_error_body));
        alertIconView.positiveButton.setText(context.getString(R.string.refresh));
        alertIconView.negativeButton.setText(context.getString(R.string.cancel));
        alertIconView.negativeButton.setVisibility(View.VISIBLE);

        setAlertListeners(alertIconView, true);
    }
    private static void showIconAlertWaitTimerErrorType(Context context, AlertIconView alertIconView) {
        alertIconView.icon.setImageResource(R.drawable.ic_bonus);
        alertIconView.title.setText(context.getString(R.string.ooops));
        alertIconView.message.setText(context.getString(R.string.alert_wait_timer_to_complete_text));
        alertIconView.positiveButton.setText(context.getString(R.string.i_understand));
        alertIconView.negativeButton.setVisibility(View.GONE);

        setAlertListeners(alertIconView, true);
    }
    private static void showIconAlertRestoreSuccessfullyType(Context context, AlertIconView alertIconView) {
        alertIconView.icon.setImageResource(R.drawable.ic_success);
        alertIconView.title.setText(context.getString(R.string.restore_puschase));
        alertIconView.message.setText(context.getString(R.string.alert_restore_successfully));
        alertIconView.positiveButton.setText(context.getString(R.string.got_it));
        alertIconView.negativeButton.setVisibility(View.GONE);

        setAlertListeners(alertIconView, true);
    }
    private static void showIconAlertFeedbackType(Context context, AlertIconView alertIconView) {
        alertIconView.icon.setImageResource(R.drawable.ic_heart_ic);
        alertIconView.title.setText(context.getString(R.string.you_are_the_best));
        alertIconView.message.setText(context.getString(R.string.thanks_for_your_feedback));
        alertIconView.positiveButton.setText(context.getString(R.string.got_it));
        alertIconView.negativeButton.setVisibility(View.GONE);

        setAlertListeners(alertIconView, true);
    }

    private static void showIconAlertSomethingWentWrongType(Context context, AlertIconView alertIconView) {
        alertIconView.icon.setImageResource(R.drawable.ic_error);
        alertIconView.title.setText(context.getString(R.string.ooops));
        alertIconView.message.setText(context.getString(R.string.alert_something_went_wrong_error_text));
        alertIconView.positiveButton.setText(context.getString(R.string.got_it));
        alertIconView.negativeButton.setVisibility(View.GONE);

        setAlertListeners(alertIconView, true);
    }

    private static void showIconAlertTtsErrorType(Context context, AlertIconView alertIconView) {
        alertIconView.icon.setImageResource(R.drawable.ic_recognition_ic);
        alertIconView.title.setText(context.getString(R.string.error));
        alertIconView.message.setText(context.getString(R.string.language_error_body));
        alertIconView.positiveButton.setText(context.getString(R.string.i_understand));
        alertIconView.negativeButton.setVisibility(View.GONE);

        setAlertListeners(alertIconView, true);
    }
    private static void showIconAlertNoObjectsErrorType(Context context, AlertIconView alertIconView) {
        alertIconView.icon.setImageResource(R.drawable.ic_recognition_ic);
        alertIconView.title.setText(context.getText(R.string.error));
        alertIconView.message.setText(R.string.no_object_message);
        alertIconView.positiveButton.setText(R.string.ok);
        alertIconView.negativeButton.setVisibility(View.GONE);

        setAlertListeners(alertIconView, true);
    }

    /**
     * Wires both buttons and shows the prepared dialog; it must run after AlertIconView is built,
     * since it acts on the current simpleAlertDialog. When cancelable, negativeRunnable runs for
     * the negative button and for any close not caused by a button, which covers back, outside
     * touch and dismissAlerts, including the one a newly built alert triggers.
     */
    private static void setAlertListeners(AlertIconView alertIconView, boolean cancelable) {
        // True until a button is pressed; despite its name, it means that no button closed the
        // dialog. An AtomicBoolean serves as a mutable holder the three lambdas can share, as
        // captured locals must be effectively final.
        AtomicBoolean negativeButtonClick = new AtomicBoolean(true);

        alertIconView.positiveButton.setOnClickListener(view -> {
            // Cleared before dismiss so the dismiss listener, which fires for this dismissal too,
            // does not also run negativeRunnable.
            negativeButtonClick.set(false);
            simpleAlertDialog.dismiss();
            if (alertIconView.positiveRunnable != null) alertIconView.positiveRunnable.run();
        });
        alertIconView.negativeButton.setOnClickListener(view -> {
            negativeButtonClick.set(false);
            simpleAlertDialog.dismiss();
            if (alertIconView.negativeRunnable != null) alertIconView.negativeRunnable.run();
        });
        // Only cancelable alerts map a close without a button to the negative action;
        // non-cancelable ones get no dismiss listener at all.
        if(cancelable) simpleAlertDialog.setOnDismissListener(dialogInterface -> {
            if (negativeButtonClick.get() && alertIconView.negativeRunnable != null){
                alertIconView.negativeRunnable.run();
            }

        });

        simpleAlertDialog.setCancelable(cancelable);
        // The container's context is the one passed to createView and must be an Activity for this
        // cast.
        if (!((Activity)alertIconView.container.getContext()).isFinishing()) simpleAlertDialog.show();
    }

    /**
     * The lifecycle whose observer was registered last; dismissAlerts clears this reference even
     * though the observer stays registered on that lifecycle.
     */
    private static Lifecycle mLifecycle;
    /**
     * Observer most recently added, kept so the next setLifecycleOwner call can remove it before
     * adding a fresh one.
     */
    private static LifecycleObserver lifecycleObserver;

    /**
     * Tracks at most one lifecycle: the previous observer is removed from the tracked lifecycle,
     * and from the new owner's, since createView forgets the tracked one, before a new one is
     * made. A null owner keeps whatever lifecycle is still tracked.
     */
    private static void setLifecycleOwner(LifecycleOwner lifecycleOwner){
        if (mLifecycle != null) mLifecycle.removeObserver(lifecycleObserver);
        if (lifecycleOwner != null) mLifecycle = lifecycleOwner.getLifecycle();
        if (mLifecycle != null) mLifecycle.removeObserver(lifecycleObserver);
        // On ON_PAUSE this calls dismissAlerts, which clears mLifecycle but does not remove this
        // observer from the lifecycle.
        lifecycleObserver = (LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_PAUSE) dismissAlerts();
        };
        if (mLifecycle != null) mLifecycle.addObserver(lifecycleObserver);
    }
    /**
     * Closes both dialogs, each inside its own try so an exception while closing one still lets
     * the other close, then forgets the tracked lifecycle. Dismissing a cancelable icon alert here
     * runs its negativeRunnable through the dismiss listener.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public static void dismissAlerts(){
        try {
            if (simpleAlertDialog != null && simpleAlertDialog.isShowing()) simpleAlertDialog.dismiss();
        } catch (Exception ignored){}
        try {
            if (renameAlertDialog != null && renameAlertDialog.isShowing()) renameAlertDialog.dismiss();
        } catch (Exception ignored){}
        dismissLifeCycle();
    }

    private static void dismissLifeCycle() {
        mLifecycle = null;
    }


    /**
     * Called with the new name after the database record has been updated and before the rename
     * dialog closes.
     */
    public interface FileRenamedInterface{
        void fileRenamed(String newName);
    }
    /**
     * Dismisses first and only then tracks the owner, so unlike the icon alerts, mLifecycle stays
     * set after this call.
     */
    public static void showRenameAlert(Context context, LifecycleOwner lifecycleOwner,
                                       boolean fromTranslate, long id, String title, FileRenamedInterface fileRenamedInterface) {
        dismissAlerts();
        setLifecycleOwner(lifecycleOwner);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View view = View.inflate(context, R.layout.alert_rename_layout, null);
        TextViewCompat. setAutoSizeTextTypeWithDefaults(view.findViewById(R.id.title), TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        final CustomEditText editText = view.findViewById(R.id.alert_rename_edit_text);
        final TextView errorTextView = view.findViewById(R.id.alert_rename_error);
        final TextView okButton = view.findViewById(R.id.positiveButton);

        // A title from a translation or from a stored record (id other than -1) is shown as is;
        // otherwise the title is treated as a file path and only its last component appears, e.g.
        // "/docs/scan.jpg" becomes "scan.jpg".
        if (fromTranslate || id != -1){
            editText.setText(title);
        } else {
            editText.setText(new File(title).getName());
        }

        // Cancel reads the static field at click time; it refers to this dialog only if the show
        // step at the end ran.
        view.findViewById(R.id.negativeButton).setOnClickListener(v -> renameAlertDialog.dismiss());
        // OK acts only for an id other than -1. If no record is found, the dialog stays open with
        // no message; a name that nameIsUnique rejects shows this_name_exist; an accepted name is
        // saved, passed to the callback, and the dialog closes.
        View.OnClickListener clickListener = v -> {
            final String itemName = Objects.requireNonNull(editText.getText()).toString();
            if (id != -1){
                TranslateDB translate = DatabaseUtils.getTranslate(context, id);
                if (translate != null) {
                    if (DatabaseUtils.nameIsUnique(context, itemName)) {
                        translate.setName(itemName);
                        DatabaseUtils.updateTranslate(context, translate);
                        if (fileRenamedInterface != null) fileRenamedInterface.fileRenamed(itemName);
                        renameAlertDialog.dismiss();
                    } else {
                        errorTextView.setText(context.getString(R.string.this_name_exist));
                        errorTextView.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        okButton.setOnClickListener(clickListener);

        // Added after the prefilled setText, so the initial name is not checked. After that, an
        // empty field detaches the OK listener and shows name_not_be_empty, and any non-empty text
        // reattaches it.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0){
                    okButton.setOnClickListener(null);
                    errorTextView.setText(context.getString(R.string.name_not_be_empty));
                    errorTextView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the error line's space, so the layout does not shift while
                    // the error comes and goes.
                    errorTextView.setVisibility(View.INVISIBLE);
                    okButton.setOnClickListener(clickListener);
                }
            }
        });
        builder.setView(view);
        // renameAlertDialog is assigned only when the dialog is shown; for a finishing activity
        // the field keeps its previous dialog.
        if (!((Activity)context).isFinishing()) renameAlertDialog = builder.show();
    }


    /**
     * Runnable that carries a View given at construction; subclasses supply run and can use that
     * view.
     */
    public static abstract class Run implements Runnable{

        View view;

        protected Run(View view) {
            this.view = view;
        }
    }
}
