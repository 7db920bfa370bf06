package peldatec.com.translatephoto.utils;

/**
 * One entry of the full language list: its id (the index of its LanguageInfo) and its display
 * name.
 */
public class LanguageItem {

    private final int languageID;
    private final String languageName;

    public LanguageItem(int languageID, String languageName) {
        this.languageID = languageID;
        this.languageName = languageName;
    }

    public int getLanguageID() {
        return languageID;
    }

    public String getLanguageName() {
        return languageName;
    }

    public int getLanguageIcon() {
        return AllLanguagesList.getLanguageIcon(languageID);
    }
}
