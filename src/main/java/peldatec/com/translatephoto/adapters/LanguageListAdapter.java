/*
 * Shows languages in a RecyclerView as a header, the recently used languages, a second header,
 * then every language in AllLanguagesList order. isOCR picks which set of recent-language
 * preference keys is read, and when true it collapses rows for languages whose info does not
 * report Google OCR support. getLanguagePosition, which a subclass can override, turns adapter
 * positions into AllLanguagesList positions. A tap makes that row's language id the selection,
 * redraws every row and reports the id and mode to the listener.
 */
package peldatec.com.translatephoto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.interfaces.LanguagesClickListener;
import peldatec.com.translatephoto.utils.AllLanguagesList;
import peldatec.com.translatephoto.utils.LanguageItem;
import peldatec.com.translatephoto.utils.SharedPreferencesUtils;

import java.util.ArrayList;

public class LanguageListAdapter extends RecyclerView.Adapter<LanguageListAdapter.LanguagesHolder> {

    private LanguagesClickListener languagesClickListener;
    protected Context context;
    /**
     * Language id, not list position, whose row shows the select arrow.
     */
    private int currentSelectedLanguageID;

    private boolean isOCR;

    /**
     * AllLanguagesList positions of the recent languages, in preference-key order.
     */
    private ArrayList<Integer> listOfLastLanguage = new ArrayList<>();

    private int viewCount;

    /**
     * The first header is always at position 0, so this view type also serves as its position in
     * getItemViewType.
     */
    private static final int HEADER_LAST_LANGUAGES = 0;
    static final int HEADER_ALL_LANGUAGES = 1;
    static final int LANGUAGE = 2;

    public LanguageListAdapter(Context context) {
        this.context = context;
        updateAdapter();
    }

    /**
     * The selection is always stored, but the recent list is rebuilt only when the mode flips,
     * since each mode reads different preference keys.
     */
    public void changeList(boolean isOCR, int currentSelectedLanguageID) {
        this.currentSelectedLanguageID = currentSelectedLanguageID;
        if (this.isOCR != isOCR) {
            this.isOCR = isOCR;
            updateAdapter();
            notifyDataSetChanged();
        }
    }

    public int getCurrentSelectedLanguageID() {
        return currentSelectedLanguageID;
    }


    @Override
    public int getItemCount() {
        return viewCount;
    }


    /**
     * With 3 recent languages, position 0 is the first header, 1 to 3 are recent rows, 4 is the
     * second header and 5 onward are all languages.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == HEADER_LAST_LANGUAGES) {
            return HEADER_LAST_LANGUAGES;
        }
        if (position == listOfLastLanguage.size() + 1) {
            return HEADER_ALL_LANGUAGES;
        } else {
            return LANGUAGE;
        }
    }

    /**
     * With n recent languages, positions 1 to n index the recent list at position - 1, and later
     * positions drop n + 2. With n = 3, position 5 gives 0 and position 7 gives 2. Not meant for
     * header positions: 0 would ask for index -1.
     */
    protected int getLanguagePosition(int position) {
        if (position <= listOfLastLanguage.size()) {
            return listOfLastLanguage.get(position - 1);
        } else {
            return (position) - listOfLastLanguage.size() - 2;
        }
    }

    @Override
    public void onBindViewHolder(LanguagesHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HEADER_LAST_LANGUAGES:
                holder.textView.setText(R.string.lastLanguages);
                break;
            case HEADER_ALL_LANGUAGES:
                holder.textView.setText(R.string.languages);
                break;
            case LANGUAGE:
                // A binding failure is only logged, so the row keeps whatever it showed before.
                LanguageItem languageItem = AllLanguagesList.getInstance(context).getLanguageItem(getLanguagePosition(position));
                try {
                    holder.bindLanguage(languageItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public LanguagesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = -1;
        switch (viewType) {
            case HEADER_LAST_LANGUAGES:
            case HEADER_ALL_LANGUAGES:
                layout = R.layout.adapter_item_header;
                break;
            case LANGUAGE:
                layout = R.layout.language_item_title;
                break;
        }

        return new LanguagesHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false), viewType);
    }

    public void setCurrentSelectedLanguageID(int currentSelectedLanguageID) {
        this.currentSelectedLanguageID = currentSelectedLanguageID;
    }

    public void setLanguagesClickListener(LanguagesClickListener languagesClickListener) {
        this.languagesClickListener = languagesClickListener;
    }

    /**
     * Keys are read in order and reading stops at the first unset one (-1), so every key after a
     * gap is ignored. Each stored id becomes an AllLanguagesList position. The count adds two
     * headers: with 2 recent languages and N languages in all it is N + 4.
     */
    public void updateAdapter() {
        listOfLastLanguage.clear();
        AllLanguagesList allLanguagesList = AllLanguagesList.getInstance(context);
        String[] keys;
        if (isOCR) {
            keys = SharedPreferencesUtils.LAST_INPUT_LANGUAGES_KEYS;
        } else {
            keys = SharedPreferencesUtils.LAST_OUTPUT_LANGUAGES_KEYS;
        }

        for (String key : keys) {
            int lastLanguageId = SharedPreferencesUtils.getInstance(context).getInt(key, -1);
            if (lastLanguageId == -1)
                break;
            listOfLastLanguage.add(allLanguagesList.getLanguagePosition(lastLanguageId));
        }
        viewCount = listOfLastLanguage.size() + AllLanguagesList.getLanguageCount() + 2;
        notifyDataSetChanged();
    }

    /**
     * Header holders find only textView. Language holders also find the icon, arrow and line
     * views, keep the row in their own itemView field, which hides the inherited one, and listen
     * for taps.
     */
    class LanguagesHolder extends RecyclerView.ViewHolder {

        TextView textView;
        ImageView icon;
        ImageView selectArrow;
        View bottomLine;

        View itemView;

        LanguagesHolder(View itemView, int viewType) {
            super(itemView);
            switch (viewType) {
                case HEADER_LAST_LANGUAGES:
                case HEADER_ALL_LANGUAGES:
                    textView = itemView.findViewById(R.id.settings_fragment_adapter_text);
                    break;
                case LANGUAGE:
                    textView = itemView.findViewById(R.id.languageTitle);
                    icon = itemView.findViewById(R.id.languageIcon);
                    bottomLine = itemView.findViewById(R.id.bottomLine);
                    selectArrow = itemView.findViewById(R.id.selectArrow);
                    this.itemView = itemView;
                    itemView.setOnClickListener(this::onClick);
                    break;
            }

        }

        /**
         * Hidden rows get GONE and 0x0 layout params so they take no space; shown rows get their
         * full size back. A recycled holder hidden for one language may be reused for another, so
         * both branches reset visibility. The visibility checks avoid setting params again on
         * every bind.
         */
        void bindLanguage(LanguageItem item) {
           if(getAdapterPosition() != RecyclerView.NO_POSITION) {
               if (isOCR && !AllLanguagesList.getLanguageInfo(item.getLanguageID()).isGoogleOCR()) {
                   if (itemView.getVisibility() != View.GONE) {
                       itemView.setVisibility(View.GONE);
                       itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                   }
               } else {
                   textView.setText(item.getLanguageName());
                   icon.setImageResource(item.getLanguageIcon());
                   selectArrow.setVisibility(item.getLanguageID() == currentSelectedLanguageID ? View.VISIBLE : View.GONE);
                   if (itemView.getVisibility() != View.VISIBLE) {
                       itemView.setVisibility(View.VISIBLE);
                       itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                   }
               }
           }
        }

        /**
         * Maps the tapped position through getLanguagePosition, so a subclass's override decides
         * which language is picked. The listener must be set before the first tap.
         */
        void onClick(View view) {
            if (view != null) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    int languagePosition = getLanguagePosition(position);
                    currentSelectedLanguageID = AllLanguagesList.getInstance(context).getLanguageItem(languagePosition).getLanguageID();
                    notifyDataSetChanged();
                    languagesClickListener.click(currentSelectedLanguageID, isOCR);
                }
            }
        }
    }
}
