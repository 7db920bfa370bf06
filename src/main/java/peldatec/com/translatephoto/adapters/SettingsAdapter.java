/*
 * Renders the settings screen from a SettingsList that is built and filled at construction from
 * the billing and ads repositories. Each item's class picks one of nine view types. The type picks
 * the layout and which views the holder looks up, and onBindViewHolder fills those views from the
 * item, with extra handling by item id for frame colour, font size and email. Holders only forward
 * row taps and slider moves, with their adapter position, to the SettingsClickListener. The
 * adapter changes no setting itself.
 */
package peldatec.com.translatephoto.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import peldatec.com.darthkilerslider.DarthkilerSlider;
import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.adapterutils.SettingsItem;
import peldatec.com.translatephoto.ads.AdsRepository;
import peldatec.com.translatephoto.billing.BillingRepository;
import peldatec.com.translatephoto.interfaces.SettingsClickListener;
import peldatec.com.translatephoto.signin.UserStatus;
import peldatec.com.translatephoto.utils.SettingsList;

import java.util.Locale;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.SettingsHolder> {

    /**
     * View type codes; only their distinctness matters, since they index no array.
     */
    private final static int SLIDER = 0;
    private final static int PREMIUM = 1;
    private final static int HEADER = 2;
    private final static int SWITCH = 3;
    private final static int TEXT = 4;
    private final static int TEXT_ICON = 5;
    private final static int TEXT_TEXT = 6;
    private final static int VERSION = 7;
    private final static int PURCHASED = 8;

    private final SettingsClickListener settingsClickListener;
    private final Context context;
    /**
     * Public, and the list that both getItemCount and every bind read.
     */
    public SettingsList settingsList;

    public SettingsAdapter(Context context, SettingsClickListener settingsClickListener, BillingRepository billingRepository, AdsRepository adsRepository) {
        this.context = context;
        this.settingsClickListener = settingsClickListener;
        settingsList = new SettingsList(billingRepository, adsRepository);
        // Must fill settingsItems before RecyclerView asks for a count or binds a row.
        settingsList.initializeList(context);
    }


    @Override
    public int getItemCount() {
        return settingsList.settingsItems.size();
    }


    /**
     * The first matching class check wins, and an item of none of these classes gets -1.
     */
    @Override
    public int getItemViewType(int position) {
        SettingsItem settingsItem = settingsList.settingsItems.get(position);


        if (settingsItem instanceof SettingsItem.SettingsItemSlider) {
            return SLIDER;
        } else if (settingsItem instanceof SettingsItem.SettingsItemPremium) {
            return PREMIUM;

        } else if (settingsItem instanceof SettingsItem.SettingsItemHeader) {
            return HEADER;

        } else if (settingsItem instanceof SettingsItem.SettingsItemSwitch) {
            return SWITCH;

        } else if (settingsItem instanceof SettingsItem.SettingsItemText) {
            return TEXT;

        } else if (settingsItem instanceof SettingsItem.SettingsItemTextIcon) {
            return TEXT_ICON;

        } else if (settingsItem instanceof SettingsItem.SettingsItemTextNumber) {
            return TEXT_TEXT;

        } else if (settingsItem instanceof SettingsItem.SettingsItemVersion) {
            return VERSION;

        }else if(settingsItem instanceof SettingsItem.SettingsItemPurchased){
            return PURCHASED;
        }

        return -1;
    }


    @Override
    public void onBindViewHolder(SettingsHolder holder, int position) {
        SettingsItem settingsItem = settingsList.settingsItems.get(position);
        switch (getItemViewType(position)) {
            case SLIDER:
                // The item stores progress as a fraction, which setProgress multiplies by 100, so
                // 0.5 becomes 50.
                holder.setProgress(((SettingsItem.SettingsItemSlider) settingsItem).progress);
                break;

            case PREMIUM:
                holder.setIcon(((SettingsItem.SettingsItemPremium) settingsItem).icon);
                holder.bindText(settingsItem.text);
                break;
            case HEADER:
            case TEXT:
            case VERSION:
                holder.bindText(settingsItem.text);
                break;
            case SWITCH:
                holder.text.setText(settingsItem.text);
                holder.aSwitch.setChecked(((SettingsItem.SettingsItemSwitch) settingsItem).isOn);
                break;
            case TEXT_ICON:
                holder.bindText(settingsItem.text);
                // For the FRAME_COLOR item, icon holds a colour code (-1, -2 or -3) mapped to a
                // circle drawable. For other ids it is a drawable resource id.
                if (settingsItem.id == SettingsItem.FRAME_COLOR) {
                    holder.setFrameColor(((SettingsItem.SettingsItemTextIcon) settingsItem).icon);
                } else {
                    holder.setIcon(((SettingsItem.SettingsItemTextIcon) settingsItem).icon);
                }
                break;
            case TEXT_TEXT:
                holder.bindText(settingsItem.text);
                // FONT_SIZE shows its number formatted with an English locale, so digits stay
                // ASCII under any device locale. For other ids besides EMAIL the right text is left
                // as it was.
                if (settingsItem.id == SettingsItem.FONT_SIZE) {
                    holder.setRightText(String.format(Locale.ENGLISH, "%d", ((SettingsItem.SettingsItemTextNumber) settingsItem).secondText));
                    // A holder that showed the sign-in row had its colour changed: the row's own
                    // text colour, which the layout gives both, comes back.
                    holder.rightText.setTextColor(holder.text.getTextColors());
                } else if (settingsItem.id == SettingsItem.EMAIL) {
                    // For EMAIL, zero means signed out and shows the login prompt. Any other value
                    // shows the user's email and the log-out option.
                    if (((SettingsItem.SettingsItemTextNumber) settingsItem).secondText == 0) {
                        holder.rightText.setText(R.string.login);
                        holder.rightText.setTextColor(Color.parseColor("#FF7C7C7C"));
                    } else {
                        // Casts the context to Activity, so a signed-in email row binds only when
                        // the adapter was built with an Activity.
                        holder.text.setText(UserStatus.getInstance((Activity) context).getUserEmail());
                        holder.rightText.setText(R.string.log_out);
                        holder.rightText.setTextColor(Color.parseColor("#FFFF233F"));
                    }
                }
                break;
            case PURCHASED:
                holder.bindText(settingsItem.text);
                holder.setIcon(((SettingsItem.SettingsItemPurchased) settingsItem).icon);
                holder.setRightText(((SettingsItem.SettingsItemPurchased) settingsItem).secondText);

        }
    }

    @Override
    public SettingsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = -1;
        switch (viewType) {
            case SLIDER:
                layout = R.layout.settings_adapter_slider;
                break;
            case PREMIUM:
                layout = R.layout.settings_adapter_get_premium;
                break;
            case HEADER:
                layout = R.layout.settings_adapter_header;
                break;
            case SWITCH:
                layout = R.layout.settings_adapter_switch;
                break;
            case TEXT:
                layout = R.layout.settings_adapter_text;
                break;
            case TEXT_ICON:
                layout = R.layout.settings_adapter_text_icon;

                break;
            case TEXT_TEXT:
                layout = R.layout.settings_adapter_text_text;
                break;
            case VERSION:
                layout = R.layout.settings_adapter_version;
                break;

            case PURCHASED:
                layout = R.layout.settings_adapter_purchased;
                break;
        }

        // The view type is passed on so the holder looks up only the views that this layout has.
        return new SettingsHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false), viewType);
    }


    /**
     * Fields for views a layout lacks stay null. RecyclerView binds a holder only to positions of
     * the view type it was created for, so each bind branch touches only fields its type set.
     */
    public class SettingsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView text;
        private TextView rightText;
        private ImageView icon;

        private Switch aSwitch;

        private DarthkilerSlider seekBar;

        SettingsHolder(View itemView, int viewType) {
            super(itemView);
            switch (viewType) {
                case SLIDER:
                    seekBar = itemView.findViewById(R.id.seekBar);
                    // The listener is set once, but the row's position is read each time it fires,
                    // so the position stays current after the row moves.
                    seekBar.setDarthkilerSliderListener(this::changeProgress);
                    break;

                case PREMIUM:
                    icon = itemView.findViewById(R.id.settings_adapter_icon);
                    text = itemView.findViewById(R.id.settings_adapter_text);
                    break;

                case HEADER:
                case TEXT:
                case VERSION:
                    text = itemView.findViewById(R.id.settings_adapter_text);
                    break;

                case SWITCH:
                    text = itemView.findViewById(R.id.settings_adapter_text);
                    aSwitch = itemView.findViewById(R.id.switch1);
                    break;

                case TEXT_ICON:
                    text = itemView.findViewById(R.id.settings_adapter_text);
                    icon = itemView.findViewById(R.id.settings_adapter_icon);
                    break;

                case TEXT_TEXT:
                    text = itemView.findViewById(R.id.settings_adapter_text);
                    rightText = itemView.findViewById(R.id.settings_adapter_right_text);
                    break;
                case PURCHASED:
                    text = itemView.findViewById(R.id.settings_adapter_text);
                    icon = itemView.findViewById(R.id.settings_adapter_purchased_icon);
                    rightText = itemView.findViewById(R.id.settings_adapter_second_text);
                    break;
            }
            // Every row, headers and version included, reports taps, and the listener decides by
            // position which ones matter.
            itemView.setOnClickListener(this);
        }

        private void changeProgress(SeekBar seekBar) {

            // Progress goes back to a fraction, so 50 becomes 0.5. getAdapterPosition may be
            // RecyclerView.NO_POSITION if the row is no longer bound, and it is passed on as is.
            settingsClickListener.changeProgress(seekBar.getProgress() / 100f, getAdapterPosition());
        }

        void bindText(String text) {
            this.text.setText(text);
        }


        @Override
        public void onClick(View v) {
            // The position may be RecyclerView.NO_POSITION during a layout change, and it is
            // passed on unchecked.
            settingsClickListener.click(getAdapterPosition());
        }

        /**
         * Codes -1, -2 and -3 pick the red, white and blue circles. Any other value leaves the
         * image unchanged, which in a recycled holder is whatever it showed last.
         */
        void setFrameColor(int frameColor) {
            switch (frameColor) {
                case -2:
                    icon.setImageResource(R.drawable.settings_white_circle);
                    break;
                case -1:
                    icon.setImageResource(R.drawable.settings_red_circle);
                    break;
                case -3:
                    icon.setImageResource(R.drawable.settings_blue_circle);
                    break;
                default:
                    break;
            }
        }

        void setIcon(int id) {
            icon.setImageResource(id);
        }

        void setProgress(float progress) {
            // The cast truncates rather than rounds, so 0.356 becomes 35.
            seekBar.setProgress((int) (progress * 100));
        }

        void setRightText(String text){
            rightText.setText(text);
        }
    }
}
