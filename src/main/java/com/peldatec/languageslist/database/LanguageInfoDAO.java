package com.peldatec.languageslist.database;

import java.util.List;

/**
 * Reads of the seeded language table.
 */
public interface LanguageInfoDAO {

    List<LanguageInfoDB> getAll();

    LanguageInfoDB getById(int id);
}
