/*
 * Language list variant with one header followed only by the languages whose name contains a
 * search string, ignoring case. getList rescans AllLanguagesList in its order into languageItems
 * and redraws. Position 0 is the header, and position p shows languageItems[p - 1].
 * getLanguagePosition maps that item back to its AllLanguagesList position by id, so the inherited
 * tap handler picks the right language.
 */
package peldatec.com.translatephoto.adapters;

import android.content.Context;

import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.utils.AllLanguagesList;
import peldatec.com.translatephoto.utils.LanguageItem;

import java.util.ArrayList;

public class LanguageListSearchAdapter extends LanguageListAdapter {

    private ArrayList<LanguageItem> languageItems = new ArrayList<>();

    public LanguageListSearchAdapter(Context context) {
        super(context);
        getList("");
    }

    /**
     * An empty request matches every name, since every string contains the empty string; the
     * constructor relies on this to list all languages.
     */
    private void getList(String request) {
        languageItems = new ArrayList<>();
        for (int i = 0; i < AllLanguagesList.getLanguageCount(); i++) {
            if (AllLanguagesList.getInstance(context).getLanguageItem(i).getLanguageName().toLowerCase().contains(request.toLowerCase())) {
                languageItems.add(AllLanguagesList.getInstance(context).getLanguageItem(i));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return languageItems.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_ALL_LANGUAGES;
        } else {
            return LANGUAGE;
        }
    }

    @Override
    protected int getLanguagePosition(int position) {
        return AllLanguagesList.getInstance(context).getLanguagePosition(languageItems.get(position - 1).getLanguageID());
    }

    @Override
    public void onBindViewHolder(LanguagesHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HEADER_ALL_LANGUAGES:
                holder.textView.setText(R.string.languages);
                break;
            case LANGUAGE:
                holder.bindLanguage(languageItems.get(position - 1));
                break;
        }
    }

    public void search(String request) {
        getList(request);
    }

}
