/*
 * Drives the language-picker panel: two slots, first and second language, each shown as a code
 * text and a flag above a searchable LanguageListView. bind reads the state that setParams stores,
 * so setParams comes first: it loads both selected ids and the slot being edited into the list
 * view. bind then paints the slots from those ids and registers for the host lifecycle. A pick in
 * either the full or the search adapter updates both the bar and the list view's current ids, a
 * tap on a slot changes which slot is edited, and the swap button asks the list view to exchange
 * the two. Closing either sends the second id to details translation or saves both ids, then
 * refreshes the main language bar and unbinds.
 */
package peldatec.com.translatephoto.mainActivityStates;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.customviews.CustomEditText;
import peldatec.com.translatephoto.customviews.FlagImageView;
import peldatec.com.translatephoto.customviews.LanguageListView;
import peldatec.com.translatephoto.customviews.VHView;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainState;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStatesListPerformer;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainVHViewState;
import peldatec.com.translatephoto.utils.AllLanguagesList;
import peldatec.com.translatephoto.utils.FirebaseEventsUtils;
import peldatec.com.translatephoto.utils.SharedPreferencesUtils;

import java.util.Locale;

public class MainLanguagesVHViewState extends MainVHViewState implements LifecycleObserver {

    private final CustomEditText search;
    private final TextView firstText;
    private final TextView secondText;
    private final FlagImageView firstIcon;
    private final FlagImageView secondIcon;
    private final ImageView swapImageView;
    private final ImageView noSwapImageView;

    private final LanguageListView languageListView;

    private boolean fromDetails = false;
    private boolean isFirst;

    private Lifecycle mLifecycle;

    public MainLanguagesVHViewState(MainState.MainMethodsInterface mainMethodsInterface) {
        super(mainMethodsInterface);
        vhView = findViewById(R.id.languages);
        languageListView = findViewById(R.id.language_list);

        firstIcon = findViewById(R.id.main_languages_first_image);
        secondIcon = findViewById(R.id.main_languages_second_image);

        firstText = findViewById(R.id.textView17);
        secondText = findViewById(R.id.textView16);

        swapImageView = findViewById(R.id.main_languages_swap_lang);
        // This class is the click listener for the swap button, the search cancel button and both
        // slot layouts, and onClick tells them apart by view id.
        swapImageView.setOnClickListener(this);
        noSwapImageView = findViewById(R.id.main_languages_no_swap_lang);

        search = findViewById(R.id.languages_search);
        search.clearFocus();
        languageListView.setSearchEditText(search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text switches the list to its search adapter and shows the cancel
                // button; empty text switches back and hides the button.
                languageListView.switchAdapter(s.length() != 0);
                findViewById(R.id.languages_search_cancel).setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
        // Both adapters share this handler: the picked id updates the bar for the slot the pick
        // came from and becomes that slot's current id in the list view, which close() later
        // reads.
        languageListView.getLanguageListAdapter().setLanguagesClickListener((language, fromFirst) -> {
            refreshLanguagesBar(fromFirst, language);
            if (fromFirst) {
                languageListView.setCurrentFirstLanguageId(language);
            } else {
                languageListView.setCurrentSecondLanguageId(language);
            }
        });
        languageListView.getLanguageListSearchAdapter().setLanguagesClickListener((language, fromFirst) -> {
            refreshLanguagesBar(fromFirst, language);
            if (fromFirst) {
                languageListView.setCurrentFirstLanguageId(language);
            } else {
                languageListView.setCurrentSecondLanguageId(language);
            }
        });
        ImageView cancelSearch = findViewById(R.id.languages_search_cancel);
        // Hidden at the start to match the empty search field; afterwards afterTextChanged toggles
        // it.
        cancelSearch.setVisibility(View.GONE);
        cancelSearch.setOnClickListener(MainLanguagesVHViewState.this);
        findViewById(R.id.main_languages_second_layout).setOnClickListener(this);
        findViewById(R.id.main_languages_first_layout).setOnClickListener(this);
        vhView.setOpenClose(new VHView.OpenClose() {
            @Override
            public void open() {
                super.open();
                MainStatesListPerformer.getMainStateList(getContext()).closeCameraAndRemoveLifecycle();
            }

            @Override
            public void close() {
                super.close();
                SharedPreferencesUtils preferencesUtils = SharedPreferencesUtils.getInstance(getContext());
                // When the picker was opened from details, only the second id is used and it goes
                // to detailsTranslate without being saved; otherwise both ids are stored under the
                // two preference keys. In both cases the search is reset, the lifecycle is
                // re-added and the state is unbound.
                if (fromDetails) {
                    MainStatesListPerformer.getMainStateList(getContext()).detailsTranslate(languageListView.getCurrentSecondLanguageId());
                } else {
                    preferencesUtils.putInt("first_language_key", languageListView.getCurrentFirstLanguageId());
                    preferencesUtils.putInt("second_language_key", languageListView.getCurrentSecondLanguageId());
                    preferencesUtils.apply();
                }
                MainStatesListPerformer.getMainStateList(getContext()).refreshLanguagesBar();
                search.setText("");
                search.clearFocus();
                MainStatesListPerformer.getMainStateList(getContext()).addLifecycle();
                unbind();
            }
        });
    }

    /**
     * Registered with the owner's lifecycle in bind, this clears the search field's focus on each
     * ON_PAUSE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void hideKey() {
        search.clearFocus();
    }

    /**
     * Repaints one slot. Example: a pick with id n from the second list puts
     * getLanguageISO_639_2(n) into secondText and getLanguageIcon(n) into secondIcon.
     */
    private void refreshLanguagesBar(boolean fromFirstList, int newLanguage) {
        if (fromFirstList) {
            firstText.setText(String.format(Locale.ENGLISH, "%s", AllLanguagesList.getLanguageISO_639_2(newLanguage)));
            firstIcon.setImageResource(AllLanguagesList.getLanguageIcon(newLanguage));
        } else {
            secondText.setText(String.format(Locale.ENGLISH, "%s", AllLanguagesList.getLanguageISO_639_2(newLanguage)));
            secondIcon.setImageResource(AllLanguagesList.getLanguageIcon(newLanguage));
        }
    }

    private void setFlagsAlpha() {
        // Enables the views of the slot being edited and disables the other pair; isFirst true
        // enables the first pair.
        firstIcon.setEnabled(isFirst);
        firstText.setEnabled(isFirst);

        secondIcon.setEnabled(!isFirst);
        secondText.setEnabled(!isFirst);
    }

    @Override
    public MainState bind() {
        setFlagsAlpha();
        // If a lifecycle is still remembered from an earlier bind, this observer is removed from
        // it before being added to the current owner's lifecycle.
        if (mLifecycle != null) mLifecycle.removeObserver(this);
        mLifecycle = getLifecycleOwner().getLifecycle();
        mLifecycle.addObserver(this);
        final int firstLanguage = languageListView.getCurrentFirstLanguageId();
        final int secondLanguage = languageListView.getCurrentSecondLanguageId();
        firstText.setText(String.format(Locale.ENGLISH, "%s", AllLanguagesList.getLanguageISO_639_2(firstLanguage)));
        secondText.setText(String.format(Locale.ENGLISH, "%s", AllLanguagesList.getLanguageISO_639_2(secondLanguage)));
        firstIcon.setImageResource(AllLanguagesList.getLanguageIcon(firstLanguage));
        secondIcon.setImageResource(AllLanguagesList.getLanguageIcon(secondLanguage));
        // From details, the swap button is replaced by noSwapImageView, which has no listener
        // here, and onClick also ignores slot taps.
        swapImageView.setVisibility(fromDetails ? View.INVISIBLE : View.VISIBLE);
        noSwapImageView.setVisibility(fromDetails ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    @Override
    public MainState setParams(MainState.MainParams mainParams) {
        // The cast accepts only LanguagesParams; any other MainParams throws ClassCastException.
        LanguagesParams languagesParams = (LanguagesParams) mainParams;
        isFirst = languagesParams.isFirst;
        // The list view is initialised before the current ids are applied, and changeList then
        // opens the list for the slot being edited, positioned on that slot's id.
        languageListView.init(getContext());
        languageListView.setCurrentFirstLanguageId(languagesParams.currentFirstSelectedId);
        languageListView.setCurrentSecondLanguageId(languagesParams.currentSecondSelectedId);
        languageListView.changeList(isFirst, isFirst ? languagesParams.currentFirstSelectedId :
                languagesParams.currentSecondSelectedId);
        fromDetails = languagesParams.fromDetails;
        return this;
    }

    @Override
    public void unbind() {
        mLifecycle = null;
    }

    @Override
    public void performBack(int count) {
        // The count is ignored, and back only empties the search field.
        search.setText("");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.languages_search_cancel) {
            search.setText("");
            search.clearFocus();
        } else if (id == R.id.main_languages_first_layout) {
            // From details the slots are fixed, so taps on them are ignored.
            if (!fromDetails) {
                search.setText("");
                search.clearFocus();
                isFirst = true;
                languageListView.changeMode(true);
                setFlagsAlpha();
            }
        } else if (id == R.id.main_languages_second_layout) {
            if (!fromDetails) {
                search.setText("");
                search.clearFocus();
                isFirst = false;
                languageListView.changeMode(false);
                setFlagsAlpha();
            }
        } else if (id == R.id.main_languages_swap_lang) {
            // The event is logged before the attempt, so it is recorded even when the swap fails.
            FirebaseEventsUtils.swipeLanguagesEvent(getContext());
            languageListView.trySwitchLanguages(isFirst, new LanguageListView.SwitchLanguagesCallback() {
                @Override
                public void onSwitchError(int currentSecondLanguage) {
                    // The failing second language id is turned into a list position, then into an
                    // item whose name fills the is_not_support string.
                    String toast = String.format(getContext().getString(R.string.is_not_support), AllLanguagesList.getInstance(getContext()).getLanguageItem(AllLanguagesList.getInstance(getContext()).getLanguagePosition(currentSecondLanguage)).getLanguageName());
                    Toast.makeText(getContext(), toast, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSwitchSuccess(int newFirst, int newSecond) {
                    // On success both slots are repainted with the exchanged ids.
                    refreshLanguagesBar(true, newFirst);
                    refreshLanguagesBar(false, newSecond);
                }
            });

        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public int onBack() {
        // Returns 2 while the search field holds text, 0 when the panel is fully shown and 1
        // otherwise.
        if (search.getText() != null && search.getText().length() != 0) {
            return 2;
        }
        if (vhView.isShow()) {
            return 0;
        }
        return 1;
    }

    /**
     * Carries the slot to edit, both selected ids and whether the picker was opened from details;
     * the three-argument constructor leaves fromDetails false.
     */
    public static class LanguagesParams extends MainState.MainParams {
        boolean isFirst;
        int currentFirstSelectedId;
        int currentSecondSelectedId;
        boolean fromDetails = false;

        public LanguagesParams(boolean isFirst, int currentFirstSelectedId, int currentSecondSelectedId) {
            this.isFirst = isFirst;
            this.currentFirstSelectedId = currentFirstSelectedId;
            this.currentSecondSelectedId = currentSecondSelectedId;
        }

        public LanguagesParams(boolean isFirst, int currentFirstSelectedId, int currentSecondSelectedId, boolean fromDetails) {
            this(isFirst, currentFirstSelectedId, currentSecondSelectedId);
            this.fromDetails = fromDetails;
        }
    }

}
