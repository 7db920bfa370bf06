/*
 * Data-access contract for TranslateDB rows: insert returning a long, three list queries, lookups
 * by name and id, delete and update.
 */
package peldatec.com.translatephoto.utils.DButils;

import java.util.List;

public interface TranslateDAO {

    long insert(TranslateDB translate);

    List<TranslateDB> getAll();

    List<TranslateDB> getAllFirst();

    List<TranslateDB> getAllSecond();

    List<TranslateDB> getTranslateByName(String name);

    TranslateDB getById(long id);

    void delete(TranslateDB translate);

    void update(TranslateDB translate);
}
