/*
 * A RecyclerView that lists languages through two adapters, a full list and a search list, showing
 * one at a time. It holds the chosen first and second language ids, starting from stored
 * preferences. It passes the id for the active side to both adapters when the list or mode
 * changes. switchAdapter swaps adapters and carries the selected id across. trySwitchLanguages
 * swaps the pair. setSearchEditText must be called before switchAdapter(true), which reads that
 * field's text.
 */
package peldatec.com.translatephoto.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import peldatec.com.translatephoto.adapters.LanguageListAdapter;
import peldatec.com.translatephoto.adapters.LanguageListSearchAdapter;
import peldatec.com.translatephoto.utils.AllLanguagesList;
import peldatec.com.translatephoto.utils.SharedPreferencesUtils;

public class LanguageListView extends RecyclerView {

    /**
     * Both adapters are created once in init. Only the full list is attached at first; the search
     * adapter is attached through switchAdapter(true).
     */
    LanguageListAdapter languageListAdapter;
    LanguageListSearchAdapter languageListSearchAdapter;
    CustomEditText searchEditText;

    /**
     * Read from the first_language_key and second_language_key preferences, defaulting to 0 when
     * absent.
     */
    int initialFirstLanguageId;
    int initialSecondLanguageId;

    /**
     * -1 marks an unset id. init overwrites it during construction, so the -1 case in changeList
     * is reached only after a setter passes -1.
     */
    int currentFirstLanguageId = -1;
    int currentSecondLanguageId = -1;

    public LanguageListView(Context context) {
        super(context);
        init(context);
    }

    public LanguageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LanguageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    /**
     * The stored current id wins over the argument unless it is -1. For example, with
     * currentFirstLanguageId 5 and languageId 9, both adapters get (true, 5).
     */
    public void changeList(boolean isFirstLanguage, int languageId) {

        if (isFirstLanguage) {
            if (currentFirstLanguageId == -1) {
                languageListAdapter.changeList(true, languageId);
                languageListSearchAdapter.changeList(true, languageId);
            } else {
                languageListAdapter.changeList(true, currentFirstLanguageId);
                languageListSearchAdapter.changeList(true, currentFirstLanguageId);
            }
        } else {
            if (currentSecondLanguageId == -1) {
                languageListAdapter.changeList(false, languageId);
                languageListSearchAdapter.changeList(false, languageId);
            } else {
                languageListAdapter.changeList(false, currentSecondLanguageId);
                languageListSearchAdapter.changeList(false, currentSecondLanguageId);
            }
        }
    }


    /**
     * The full list is always shown first. Both adapters then get the current id of the chosen
     * side.
     */
    public void changeMode(boolean isFirstLanguage) {
        switchAdapter(false);
        languageListSearchAdapter.changeList(isFirstLanguage, isFirstLanguage ? currentFirstLanguageId : currentSecondLanguageId);
        languageListAdapter.changeList(isFirstLanguage, isFirstLanguage ? currentFirstLanguageId : currentSecondLanguageId);
    }

    public int getCurrentFirstLanguageId() {
        return currentFirstLanguageId;
    }

    public int getCurrentSecondLanguageId() {
        return currentSecondLanguageId;
    }

    public LanguageListAdapter getLanguageListAdapter() {
        return languageListAdapter;
    }

    public LanguageListSearchAdapter getLanguageListSearchAdapter() {
        return languageListSearchAdapter;
    }

    /**
     * Public and safe to call again: a repeat call keeps the existing adapters but sets a new
     * layout manager. It also resets both current ids to the stored values, reloads the list and
     * scrolls to the top.
     */
    public void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));

        if (languageListAdapter == null) {
            languageListAdapter = new LanguageListAdapter(context);
            setAdapter(languageListAdapter);
        }


        if (languageListSearchAdapter == null) {
            languageListSearchAdapter = new LanguageListSearchAdapter(context);
        }

        SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance(context);
        initialFirstLanguageId = sharedPreferencesUtils.getInt("first_language_key", 0);
        initialSecondLanguageId = sharedPreferencesUtils.getInt("second_language_key", 0);

        currentFirstLanguageId = initialFirstLanguageId;
        currentSecondLanguageId = initialSecondLanguageId;

        languageListAdapter.updateAdapter();
        languageListAdapter.notifyDataSetChanged();
        scrollToPosition(0);
    }

    public void setCurrentFirstLanguageId(int currentFirstLanguageId) {
        this.currentFirstLanguageId = currentFirstLanguageId;
    }

    public void setCurrentSecondLanguageId(int currentSecondLanguageId) {
        this.currentSecondLanguageId = currentSecondLanguageId;
    }

    public void setSearchEditText(CustomEditText searchEditText) {
        this.searchEditText = searchEditText;
    }

    public void switchAdapter(boolean isHandwritingShow) {

        // init always attaches an adapter, so this is reached only if the adapter was set to null
        // from outside.
        if (getAdapter() == null)
            throw new RuntimeException("Error switch adapter");

        if (isHandwritingShow) {
            if (getAdapter().equals(languageListAdapter)) {
                // The selected id is copied before swapping, so the selection carries over to the
                // search list.
                languageListSearchAdapter.setCurrentSelectedLanguageID(languageListAdapter.getCurrentSelectedLanguageID());
                setAdapter(languageListSearchAdapter);
            }
            // The search runs again with the current text each time, even when the search adapter
            // was already shown.
            if (searchEditText.getText() != null)
                languageListSearchAdapter.search(searchEditText.getText().toString());
        } else {
            if (getAdapter().equals(languageListSearchAdapter)) {
                languageListAdapter.setCurrentSelectedLanguageID(languageListSearchAdapter.getCurrentSelectedLanguageID());
                setAdapter(languageListAdapter);
            }
        }

        // Notifies whichever adapter is attached after the swap.
        getAdapter().notifyDataSetChanged();
    }

    public void trySwitchLanguages(boolean isFirstLanguage, SwitchLanguagesCallback selectLanguageFlagsCallback) {
        // The pair is swapped only when isGoogleOCR() is true for the second language. For
        // example, first 3 and second 7 become first 7 and second 3, and the callback gets
        // onSwitchSuccess(7, 3). Otherwise onSwitchError(7) is called and nothing changes.
        if (AllLanguagesList.getLanguageInfo(currentSecondLanguageId).isGoogleOCR()) {
            int saveFirstLanguage = currentFirstLanguageId;
            currentFirstLanguageId = currentSecondLanguageId;
            currentSecondLanguageId = saveFirstLanguage;

            changeMode(isFirstLanguage);
            selectLanguageFlagsCallback.onSwitchSuccess(currentFirstLanguageId, currentSecondLanguageId);

        } else
            selectLanguageFlagsCallback.onSwitchError(currentSecondLanguageId);
    }


    public static abstract class SwitchLanguagesCallback {
        public abstract void onSwitchSuccess(int newFirstLanguageId, int newSecondLanguageId);

        public abstract void onSwitchError(int targetLanguageId);
    }
}
