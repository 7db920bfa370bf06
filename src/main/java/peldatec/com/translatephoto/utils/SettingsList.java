/*
 * Rebuilds the settings rows on each initializeList call. The list is cleared, then filled in a
 * fixed order. The premium rows, the CCPA row and the account flag are chosen from the billing,
 * ads and sign-in state at the moment of the call. Each stored value is read with a default, so
 * unset keys show a speech rate of 0.5, a text size of 14, frame colour code -1, and magnifier and
 * delete confirmation both on.
 */
package peldatec.com.translatephoto.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import peldatec.com.translatephoto.BuildConfig;
import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.ads.AdsRepository;
import peldatec.com.translatephoto.ads.zonetype.model.UserZoneAdsType;
import peldatec.com.translatephoto.adapterutils.SettingsItem;
import peldatec.com.translatephoto.billing.BillingRepository;
import peldatec.com.translatephoto.signin.UserStatus;

/**
 * The rows of the settings sheet, with the values they show: premium (or its status and restore),
 * speech rate, text size, frame colour, magnifier, delete confirmation, help, feedback, rate,
 * tell a friend, the CCPA row in the CCPA zone, clear history, the account and the version.
 */
public class SettingsList {

    /**
     * One final list is refilled in place, so any holder of this reference sees the rebuilt rows
     * after each call.
     */
    public final List<SettingsItem> settingsItems = new ArrayList<>();

    private final BillingRepository billingRepository;
    private final AdsRepository adsRepository;

    public SettingsList(BillingRepository billingRepository, AdsRepository adsRepository) {
        this.billingRepository = billingRepository;
        this.adsRepository = adsRepository;
    }

    public void initializeList(Context context) {
        SharedPreferencesUtils preferences = SharedPreferencesUtils.getInstance(context);
        // Clearing first stops repeated calls from stacking duplicate rows.
        settingsItems.clear();
        // A premium user gets one status row carrying the premium status text. Anyone else gets
        // two rows, buy and restore, so every later row sits one position further down.
        if (billingRepository.isPremiumVersion()) {
            settingsItems.add(new SettingsItem.SettingsItemPurchased(SettingsItem.PURCHASED, context.getString(R.string.purchased),
                    R.drawable.ic_success, KotlinUtils.INSTANCE.getPremiumString(context, billingRepository.getPremiumStatus())));
        } else {
            settingsItems.add(new SettingsItem.SettingsItemPremium(SettingsItem.PREMIUM, context.getString(R.string.get_now), R.drawable.ic_bonus));
            settingsItems.add(new SettingsItem.SettingsItemText(SettingsItem.RESTORE, context.getString(R.string.restore_puschase)));
        }
        settingsItems.add(new SettingsItem.SettingsItemHeader(SettingsItem.SPEECH_RATE_HEADER, context.getString(R.string.speech_rate)));
        // The slider starts at the stored "speech rate", or 0.5 when it was never set.
        settingsItems.add(new SettingsItem.SettingsItemSlider(SettingsItem.SPEECH_RATE, context.getString(R.string.speech_rate),
                preferences.getFloat("speech rate", 0.5f)));
        settingsItems.add(new SettingsItem.SettingsItemHeader(SettingsItem.ADDITIONAL_HEADER, context.getString(R.string.additional)));
        settingsItems.add(new SettingsItem.SettingsItemTextNumber(SettingsItem.FONT_SIZE, context.getString(R.string.select_text_size),
                preferences.getInt("text size", 14)));
        // -1 is the stored code that SharedPreferencesUtils.getColor maps to red; the row receives
        // the raw code, not a colour.
        settingsItems.add(new SettingsItem.SettingsItemTextIcon(SettingsItem.FRAME_COLOR, context.getString(R.string.frame_color),
                preferences.getInt("frame color", -1)));
        settingsItems.add(new SettingsItem.SettingsItemSwitch(SettingsItem.MAGNIFIER, context.getString(R.string.magnifier),
                preferences.getBoolean("magnifier", true)));
        settingsItems.add(new SettingsItem.SettingsItemSwitch(SettingsItem.DELETE_ALERT, context.getString(R.string.delete_confirmation),
                preferences.getBoolean("confirm deletion", true)));
        settingsItems.add(new SettingsItem.SettingsItemHeader(SettingsItem.OTHER_HEADER, context.getString(R.string.general)));
        settingsItems.add(new SettingsItem.SettingsItemTextIcon(SettingsItem.HELP, context.getString(R.string.help), R.drawable.ic_recognition_ic));
        settingsItems.add(new SettingsItem.SettingsItemTextIcon(SettingsItem.FEEDBACK, context.getString(R.string.bug_report), R.drawable.ic_internet_ic));
        settingsItems.add(new SettingsItem.SettingsItemTextIcon(SettingsItem.RATE, context.getString(R.string.rate_in_store), R.drawable.ic_rate_ic));
        settingsItems.add(new SettingsItem.SettingsItemTextIcon(SettingsItem.TELL, context.getString(R.string.tell_friend_title), R.drawable.ic_share_ic));
        // The privacy row appears only in the CCPA ads zone, so the rows after it shift by one
        // between zones.
        if (adsRepository.getCurrentUserAdsZoneType() == UserZoneAdsType.CCPA)
            settingsItems.add(new SettingsItem.SettingsItemText(SettingsItem.PDS, context.getString(R.string.privacy_policy)));
        settingsItems.add(new SettingsItem.SettingsItemHeader(SettingsItem.STORAGE_HEADER, context.getString(R.string.storage)));
        settingsItems.add(new SettingsItem.SettingsItemTextIcon(SettingsItem.CLEAR, context.getString(R.string.clear_history), R.drawable.ic_delete_ic_alert));
        // The context must be an Activity here, because it is cast for UserStatus and any other
        // context throws ClassCastException. The account row carries 1 when the user is authorized
        // and 0 otherwise.
        settingsItems.add(new SettingsItem.SettingsItemTextNumber(SettingsItem.EMAIL, context.getString(R.string.account),
                UserStatus.getInstance((Activity) context).isUserAuthorized() ? 1 : 0));
        // The version text is the string resource followed directly by VERSION_NAME, with no
        // separator added here.
        settingsItems.add(new SettingsItem.SettingsItemVersion(SettingsItem.VERSION,
                context.getString(R.string.version) + BuildConfig.VERSION_NAME));
    }
}
