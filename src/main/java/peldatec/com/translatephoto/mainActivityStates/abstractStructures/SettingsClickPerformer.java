/*
 * Carries out the actions behind the rows of a settings list and the slider change on one row.
 * performClick reads the clicked row's id and dispatches to one private handler: toggles, dialogs,
 * share, mail and store intents, sign-in, the purchase screen, or clearing history. Each handler
 * that changes a setting follows the same order: update the in-memory SettingsItem, write
 * SharedPreferences, notify the adapter, then ask the main state list to refresh the screens that
 * depend on it. The context passed in must be the hosting activity, because several paths cast it
 * to Activity, AppCompatActivity or LifecycleOwner.
 */
package peldatec.com.translatephoto.mainActivityStates.abstractStructures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import darthkilersprojects.com.log.L;

import peldatec.com.iconview.IconView;
import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.adapters.SettingsAdapter;
import peldatec.com.translatephoto.adapterutils.SettingsItem;
import peldatec.com.translatephoto.signin.UserStatus;
import peldatec.com.translatephoto.utils.AlertUtils;
import peldatec.com.translatephoto.utils.DButils.DatabaseUtils;
import peldatec.com.translatephoto.utils.DButils.TranslateDB;
import peldatec.com.translatephoto.utils.FirebaseEventsUtils;
import peldatec.com.translatephoto.utils.SharedPreferencesUtils;
import peldatec.com.translatephoto.utils.Utils;
import peldatec.com.translatephoto.utils.VoiceOutput;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Static-only holder; no instance state is kept, and all shared state lives in the adapter's
 * settingsList, SharedPreferences and the singletons reached through the context.
 */
public abstract class SettingsClickPerformer {

    private static void tell(Context context){
        // Builds a plain-text share intent whose body is the market link string followed directly
        // by this app's package name.
        Intent intentTell = new Intent("android.intent.action.SEND");
        intentTell.setType("text/plain");
        intentTell.putExtra("android.intent.extra.SUBJECT", "Hey! Look what I found! It's \u0430 Great App!");
        intentTell.putExtra("android.intent.extra.TEXT", context.getString(R.string.market_link) + context.getPackageName());
        // Wrapped in a chooser so the user picks the sharing app; the context must be an
        // AppCompatActivity for this cast to succeed.
        Utils.startActivityIfPossible((AppCompatActivity)context, Intent.createChooser(intentTell, context.getString(R.string.tell_friend_title)), 666 );
    }

    private static void rate(Context context){
        FirebaseEventsUtils.rateAppEvent(context);
        Utils.openAppInPlayMarketOrBrowser(context, context.getPackageName());
    }

    private static void support(Context context){

        // The feedback event is logged before the mail intent is built, so it is recorded even if
        // no mail app can take the intent.
        FirebaseEventsUtils.sendFeedbackEvent(context);

        // ACTION_SENDTO with a mailto URI limits the chooser to mail apps rather than every app
        // that accepts text.
        Intent intentSupport = new Intent(Intent.ACTION_SENDTO, Uri.fromParts( "mailto","support@company.example", null));
        intentSupport.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.bug_report));
        String deviceModel = Build.MODEL; // str device model
        String systemVersion = Build.VERSION.RELEASE; // str system version

        String app_name = Utils.getApplicationName(context); // str app name

        // The body starts with the "describe your problem" prompt and eight blank lines for the
        // user to type in, then a dashed separator and a block of device model, OS release, app
        // name and app version.
        intentSupport.putExtra(
                Intent.EXTRA_TEXT, context.getString(R.string.describe_your_problem) + "\n\n\n\n\n\n\n\n" + "------------------------------------\n" +
                        context.getString(R.string.bug_report) + "\n" + context.getString(R.string.model) + deviceModel + "\n" +
                        context.getString(R.string.system_version) + systemVersion + "\n" +
                        context.getString(R.string.application) + app_name + "\n" +
                        context.getString(R.string.version) + "1.4.1" + "\n"
        );
        Utils.startActivityIfPossible((AppCompatActivity)context, Intent.createChooser(intentSupport, context.getString(R.string.send_bug_chooser_title)), 666 );
    }

    private static void loginLogout(Activity activity, SettingsAdapter settingsAdapter){
        // Branches on the current sign-in state: a signed-in user is logged out with a callback
        // that refreshes the EMAIL row; otherwise login is started with no callback here.
        if (UserStatus.getInstance(activity).isUserAuthorized()) // logout
            UserStatus.getInstance(activity).logout(activity, () -> updateUserLoginStatus(activity, settingsAdapter));
        else UserStatus.getInstance(activity).login(activity);
    }

    private static void updateUserLoginStatus(Activity activity, SettingsAdapter settingsAdapter){
        // The EMAIL row shows 1 when signed in and 0 when signed out. This runs only from the
        // logout callback, once logout has finished.
        for (SettingsItem item : settingsAdapter.settingsList.settingsItems)
            if (item.id == SettingsItem.EMAIL){
                ((SettingsItem.SettingsItemTextNumber)item).secondText = UserStatus.getInstance(activity).isUserAuthorized() ? 1 : 0;
            }
        // Refreshes the whole list, because the EMAIL row's position is found by scanning ids
        // rather than passed in.
        settingsAdapter.notifyDataSetChanged();
    }

    private static void help(Context context) {
        // Delegates to the main state list, which owns the help screen.
        MainStatesListPerformer.getMainStateList(context).openHelp();
    }

    private static void restore(AppCompatActivity activity){
        // Restore opens the same subscription screen as the premium row, so both rows lead to one
        // purchase flow.
        inApp(activity);
    }

    /**
     * Flips the switch row at itemPosition and persists the new value under "confirm deletion";
     * the row at that position must be a SettingsItemSwitch or the cast fails.
     */
    private static void confirmDeletion(Context context, int itemPosition, SettingsAdapter settingsAdapter){
        // update item layout
        ((SettingsItem.SettingsItemSwitch)settingsAdapter.settingsList.settingsItems.get(itemPosition)).isOn =
                !((SettingsItem.SettingsItemSwitch)settingsAdapter.settingsList.settingsItems.get(itemPosition)).isOn;
        // write to preferences
        SharedPreferencesUtils.getInstance(context).putBoolean("confirm deletion",
                ((SettingsItem.SettingsItemSwitch)settingsAdapter.settingsList.settingsItems.get(itemPosition)).isOn).apply();
        // update changes
        settingsAdapter.notifyItemChanged(itemPosition);
    }

    /**
     * Starts the subscription banner activity for a result with request code 555, tagged with
     * "_settings"; the result comes back to this activity's onActivityResult.
     */
    private static void inApp(AppCompatActivity activity){
        activity.startActivityForResult(Utils.generateIntentForSubscriptionBanner(activity, "_settings"),
                555);
    }

    private static void openCcpa(Context context){
        MainStatesListPerformer.getMainStateList(context).openCCPA();
    }

    private static void clear(Context context){
        // Nothing is deleted until the user confirms the alert; the lambda runs only from its
        // confirm action.
        AlertUtils.showAlertWithIcon(context, (LifecycleOwner)context, AlertUtils.ICON_ALERT_CLEAR, () -> {
            // Loads every saved translation; for an empty list only a toast is shown and the
            // history screen is not refreshed.
            ArrayList<TranslateDB> translateDBList = DatabaseUtils.getTranslateListOrderByDate(context);
            if (translateDBList.size() == 0){
                Toast.makeText(context, "History is empty", Toast.LENGTH_LONG).show();
            }
            else {
                // For each entry the stored image file is deleted first, then its database record,
                // so no record is left pointing at a file already removed.
                for (TranslateDB translateDB : translateDBList){
                    L.show(new File(translateDB.getFilePath()).delete());
                    DatabaseUtils.deleteTranslate(context, translateDB);
                }
                // History is refreshed once after the loop rather than per entry.
                MainStatesListPerformer.getMainStateList(context).historyRefresh();
                Toast.makeText(context, "History is clear!", Toast.LENGTH_LONG).show();
            }
        }, null, null);
    }

    /**
     * Toggles the magnifier switch row at itemPosition; that row must be a SettingsItemSwitch.
     */
    private static void setMagnifier(Context context, int itemPosition, SettingsAdapter settingsAdapter){
        // update item layout
        ((SettingsItem.SettingsItemSwitch)settingsAdapter.settingsList.settingsItems.get(itemPosition)).isOn =
                !((SettingsItem.SettingsItemSwitch)settingsAdapter.settingsList.settingsItems.get(itemPosition)).isOn;
        // Read back after the flip so that the event, the preference and the crop mode all get the
        // new state.
        boolean isOn = ((SettingsItem.SettingsItemSwitch)settingsAdapter.settingsList.settingsItems.get(itemPosition)).isOn;

        // Logs "on" or "off" from the new state, not the previous one.
        FirebaseEventsUtils.magnifierEvent(context, isOn ? "on" : "off");

        // write to SP
        SharedPreferencesUtils.getInstance(context).putBoolean("magnifier", isOn).apply();
        // update crop mode
        MainStatesListPerformer.getMainStateList(context).cropModeRefresh();
        // update changes
        settingsAdapter.notifyItemChanged(itemPosition);
    }

    /**
     * Shows a dialog with five sizes (10, 12, 14, 16, 18) and saves the pick only when OK is
     * pressed; Cancel leaves preferences and the list untouched.
     */
    private static void setTextSize(Context context, SettingsAdapter settingsAdapter){

        final View view = View.inflate(context, R.layout.alert_select_text_size, null);
        TextView header = view.findViewById(R.id.alert_select_text_layout_header);
        header.setText(R.string.select_text_size);

        RadioButton radio10 = view.findViewById(R.id.alert_select_text_10);
        RadioButton radio12 = view.findViewById(R.id.alert_select_text_12);
        RadioButton radio14 = view.findViewById(R.id.alert_select_text_14);
        RadioButton radio16 = view.findViewById(R.id.alert_select_text_16);
        RadioButton radio18 = view.findViewById(R.id.alert_select_text_18);

        // Makes the five radios act as one group by hand: every click clears all five, then checks
        // one.
        View.OnClickListener onTextSizeClicked = v -> {
            radio10.setChecked(false);
            radio12.setChecked(false);
            radio14.setChecked(false);
            radio16.setChecked(false);
            radio18.setChecked(false);

            // Clicks on a size's label row arrive here as its container, so that container must be
            // a ConstraintLayout whose first child is the matching RadioButton.
            if (v instanceof RadioButton) ((RadioButton)v).setChecked(true);
            else ((RadioButton)(((ConstraintLayout)v).getChildAt(0))).setChecked(true);
        };
        radio10.setOnClickListener(onTextSizeClicked);
        radio12.setOnClickListener(onTextSizeClicked);
        radio14.setOnClickListener(onTextSizeClicked);
        radio16.setOnClickListener(onTextSizeClicked);
        radio18.setOnClickListener(onTextSizeClicked);

        view.findViewById(R.id.alert_select_textview_10).setOnClickListener(onTextSizeClicked);
        view.findViewById(R.id.alert_select_textview_12).setOnClickListener(onTextSizeClicked);
        view.findViewById(R.id.alert_select_textview_14).setOnClickListener(onTextSizeClicked);
        view.findViewById(R.id.alert_select_textview_16).setOnClickListener(onTextSizeClicked);
        view.findViewById(R.id.alert_select_textview_18).setOnClickListener(onTextSizeClicked);

        // Defaults to 14 when no size has been saved; a stored value outside the five cases leaves
        // no radio checked.
        int fontSizePreferences = SharedPreferencesUtils.getInstance(context).getInt("text size", 14);
        switch (fontSizePreferences){
            case 10 : radio10.setChecked(true);
                break;
            case 12 : radio12.setChecked(true);
                break;
            case 14 : radio14.setChecked(true);
                break;
            case 16 : radio16.setChecked(true);
                break;
            case 18 : radio18.setChecked(true);
                break;
        }

        // Runs on OK and maps the checked radio to a size, testing 10 up to 16 in order.
        AlertUtils.Run onRun = new AlertUtils.Run(view) {
            @Override
            public void run() {
                // update text size in SP
                int newTextSize;
                // Any state with none of the first four checked yields 18; for example a stored 13
                // shows no radio checked, and pressing OK straight away saves 18.
                if (radio10.isChecked()) newTextSize = 10;
                else if (radio12.isChecked()) newTextSize = 12;
                else if (radio14.isChecked()) newTextSize = 14;
                else if (radio16.isChecked()) newTextSize = 16;
                else newTextSize = 18;

                // apply() writes asynchronously, but the in-memory value is updated at once, so
                // the read-back below already sees newTextSize.
                SharedPreferencesUtils.getInstance(context).putInt("text size", newTextSize).apply();

                // The event carries the chosen size, such as 16.
                FirebaseEventsUtils.fontSizeEvent(context, newTextSize);

                // update item
                for (SettingsItem item : settingsAdapter.settingsList.settingsItems){
                    // The FONT_SIZE row shows the size read back from preferences, so it matches
                    // exactly what was stored.
                    if (item.id == SettingsItem.FONT_SIZE){
                        ((SettingsItem.SettingsItemTextNumber)item).secondText =
                                SharedPreferencesUtils.getInstance(context).getInt("text size", 14);
                    }
                }
                // Whole-list refresh after the loop, since the FONT_SIZE row is found by id, not
                // by position.
                settingsAdapter.notifyDataSetChanged();
                // update live size of history TextViews
                MainStatesListPerformer.getMainStateList(context).historyRefresh();
            }
        };

        // Cancel has a null action, so only OK runs onRun.
        AlertUtils.showAlertWithCustomViewAndTwoButtons(context, view, context.getString(R.string.ok), onRun, context.getString(R.string.cancel), null);
    }

    /**
     * Shows a three-colour dialog for the crop frame and saves the choice only on OK, using the
     * codes described below.
     */
    private static void setBorderColor(Context context, SettingsAdapter settingsAdapter){

        final View view = View.inflate(context, R.layout.alert_select_color, null);
        TextView header = view.findViewById(R.id.alert_select_color_layout_header2);
        header.setText(R.string.frame_color);

        // Frame colour codes are -1 red (the default), -2 white and -3 blue. The check marks, the
        // saved value and the FRAME_COLOR row's icon all use these codes.
        int preferencesColor = SharedPreferencesUtils.getInstance(context).getInt("frame color", -1);

        // Red, blue and white swatches; each has a matching check-mark IconView below.
        View viewRed = view.findViewById(R.id.alert_select_color_red);
        View viewBlue = view.findViewById(R.id.alert_select_color_blue);
        View viewWhite = view.findViewById(R.id.alert_select_color_white);

        IconView doneRed = view.findViewById(R.id.alert_select_color_red_done);
        IconView doneBlue = view.findViewById(R.id.alert_select_color_blue_done);
        IconView doneWhite = view.findViewById(R.id.alert_select_color_white_done);

        // write color from preferences
        if (preferencesColor == -1) doneRed.setVisibility(View.VISIBLE);
        else if (preferencesColor == -2) doneWhite.setVisibility(View.VISIBLE);
        else if (preferencesColor == -3) doneBlue.setVisibility(View.VISIBLE);

        // Keeps at most one check mark visible by hiding the other two before showing the clicked
        // swatch's mark.
        View.OnClickListener onColorClicked = v -> {
            // show the check mark only on the selected color
            if (v.getId() == R.id.alert_select_color_red){
                doneBlue.setVisibility(View.GONE);
                doneWhite.setVisibility(View.GONE);
                doneRed.setVisibility(View.VISIBLE);
            }
            else if (v.getId() == R.id.alert_select_color_blue){
                doneRed.setVisibility(View.GONE);
                doneWhite.setVisibility(View.GONE);
                doneBlue.setVisibility(View.VISIBLE);
            }
            else if (v.getId() == R.id.alert_select_color_white){
                doneRed.setVisibility(View.GONE);
                doneBlue.setVisibility(View.GONE);
                doneWhite.setVisibility(View.VISIBLE);
            }
        };

        // Only the three swatch views are wired; the check marks themselves take no clicks.
        viewWhite.setOnClickListener(onColorClicked);
        viewBlue.setOnClickListener(onColorClicked);
        viewRed.setOnClickListener(onColorClicked);

        // Runs on OK and derives the code from which check mark is visible: red is tested first,
        // then blue.
        AlertUtils.Run run = new AlertUtils.Run(view) {
            @Override
            public void run() {
                // update color in preferences
                int newColorValue;
                // Red visible gives -1 and logs COLOR_RED.
                if (doneRed.getVisibility() == View.VISIBLE) {
                    newColorValue = -1;
                    FirebaseEventsUtils.cropFrameColorEvent(context, "COLOR_RED");
                }
                else if (doneBlue.getVisibility() == View.VISIBLE) {
                    // Blue gives -3, not -2; the codes do not follow the red, blue, white display
                    // order.
                    newColorValue = -3;
                    FirebaseEventsUtils.cropFrameColorEvent(context, "COLOR_BLUE");
                }
                else {
                    // Any other state falls to white, -2, including a state where neither red nor
                    // blue is visible.
                    newColorValue = -2;
                    FirebaseEventsUtils.cropFrameColorEvent(context, "COLOR_WHITE");
                }

                // The same code is stored in preferences and copied into the FRAME_COLOR row's
                // icon field.
                SharedPreferencesUtils.getInstance(context).putInt("frame color",
                        newColorValue).apply();
                // update item
                for (SettingsItem item : settingsAdapter.settingsList.settingsItems){
                    // Read back with the same -1 default, so the row shows exactly the stored
                    // code.
                    if (item.id == SettingsItem.FRAME_COLOR)
                        ((SettingsItem.SettingsItemTextIcon)item).icon = SharedPreferencesUtils.getInstance(context).getInt("frame color", -1);
                }
                // update changes
                settingsAdapter.notifyDataSetChanged();
                // update camera mode
                MainStatesListPerformer.getMainStateList(context).secondModeRefresh();
                // Both the second mode and the crop mode are refreshed after the write, so each
                // sees the new frame colour already in preferences.
                MainStatesListPerformer.getMainStateList(context).cropModeRefresh();
            }
        };

        // Cancel passes no action, leaving the saved colour unchanged.
        AlertUtils.showAlertWithCustomViewAndTwoButtons(context, view, context.getString(R.string.ok), run, context.getString(R.string.cancel), null);
    }

    /**
     * Dispatches on the id of the row at position, not on the position itself, so rows can be
     * reordered; an id matching no case is ignored.
     */
    public static void performClick(Context context, int position, SettingsAdapter settingsAdapter){
        switch (settingsAdapter.settingsList.settingsItems.get(position).id){
            // PREMIUM and RESTORE cast the context to AppCompatActivity, and EMAIL casts it to
            // Activity, so the context must be an activity.
            case SettingsItem.PREMIUM :
                inApp((AppCompatActivity)context);
                break;
            case SettingsItem.RESTORE :
                restore((AppCompatActivity)context);
                break;
            case SettingsItem.EMAIL :
                loginLogout((Activity)context, settingsAdapter);
                break;
            case SettingsItem.HELP :
                help(context);
                break;
            case SettingsItem.FEEDBACK :
                support(context);
                break;
            case SettingsItem.RATE :
                rate(context);
                break;
            case SettingsItem.TELL :
                tell(context);
                break;
            case SettingsItem.FRAME_COLOR :
                setBorderColor(context, settingsAdapter);
                break;
            case SettingsItem.FONT_SIZE :
                setTextSize(context, settingsAdapter);
                break;
            case SettingsItem.CLEAR :
                clear(context);
                break;
            case SettingsItem.MAGNIFIER :
                // Only the two switch rows receive the position, since they update that exact row.
                setMagnifier(context, position, settingsAdapter);
                break;
            case SettingsItem.DELETE_ALERT :
                confirmDeletion(context, position, settingsAdapter);
                break;
            case SettingsItem.PDS :
                openCcpa(context);
                break;
        }
    }

    /**
     * Public entry for slider moves; delegates directly to changeProgress.
     */
    public static void performProgressChanged(Context context, float progress, int position, SettingsAdapter settingsAdapter){
        changeProgress(context, progress, position, settingsAdapter);
    }

    /**
     * Each slider change saves the rate, updates the slider row in memory and speaks a sample, so
     * every move plays a new demo.
     */
    private static void changeProgress(Context context, float progress, int changedAdapterPosition, SettingsAdapter settingsAdapter){
        // Stored under "speech rate" as the raw float from the slider.
        SharedPreferencesUtils.getInstance(context).putFloat("speech rate", progress).apply();
        // set progress
        ((SettingsItem.SettingsItemSlider)settingsAdapter.settingsList.settingsItems.get(changedAdapterPosition)).progress = progress;
        // say demo text; utterance ids are parsed as the row that speaks, and -1 is none
        VoiceOutput.getInstance(context).setLocale(Locale.getDefault());
        // Locale and rate are set before say(), so the sample uses the new rate in the device's
        // default locale.
        VoiceOutput.getInstance(context).setRate(progress);
        // The spoken sample is the app's own name.
        VoiceOutput.getInstance(context).say(Utils.getApplicationName(context), "-1");
    }
}
