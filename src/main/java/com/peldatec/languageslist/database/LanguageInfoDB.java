package com.peldatec.languageslist.database;

/**
 * One row of the `LanguageInfoDB` table that AppDatabase_Impl creates and SeedLanguagesCallback
 * seeds. nameRes and iconRes are resource names, resolved at run time.
 */
public class LanguageInfoDB {

    public long dbId;
    public String iso_639_2;
    public String iso_639_1;
    public boolean isGoogleOcr;
    public String offlineFirebaseCode;
    public String huaweiCode;
    public String fullCode;
    public String nameRes;
    public int id;
    public String iconRes;
    public boolean isOfflineOcr;
}
