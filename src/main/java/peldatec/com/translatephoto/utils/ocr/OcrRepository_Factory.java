/*
 * Builds OcrRepository instances from three dependencies: a DatabaseUtils, a LanguagesRepository
 * and a BillingRepository. Each is held behind its own provider, and get resolves all three and
 * passes them to the constructor, returning a new repository every time. newInstance accepts the
 * three objects directly.
 */
package peldatec.com.translatephoto.utils.ocr;

import com.peldatec.languageslist.database.DatabaseUtils;

import dagger.internal.Factory;

import peldatec.com.translatephoto.billing.BillingRepository;
import peldatec.com.translatephoto.utils.language.LanguagesRepository;

import javax.inject.Provider;

public final class OcrRepository_Factory implements Factory<OcrRepository> {
  private final Provider<DatabaseUtils> databaseUtilsProvider;

  private final Provider<LanguagesRepository> languagesRepositoryProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  public OcrRepository_Factory(Provider<DatabaseUtils> databaseUtilsProvider,
      Provider<LanguagesRepository> languagesRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    this.databaseUtilsProvider = databaseUtilsProvider;
    this.languagesRepositoryProvider = languagesRepositoryProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  @Override
  public OcrRepository get() {
    // Providers are resolved in database, languages, billing order; if one throws, the remaining
    // providers are not queried and no repository is created, so a failure while obtaining
    // DatabaseUtils also prevents the billing lookup.
    return newInstance(databaseUtilsProvider.get(), languagesRepositoryProvider.get(), billingRepositoryProvider.get());
  }

  public static OcrRepository_Factory create(Provider<DatabaseUtils> databaseUtilsProvider,
      Provider<LanguagesRepository> languagesRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider) {
    return new OcrRepository_Factory(databaseUtilsProvider, languagesRepositoryProvider, billingRepositoryProvider);
  }

  public static OcrRepository newInstance(DatabaseUtils databaseUtils,
      LanguagesRepository languagesRepository, BillingRepository billingRepository) {
    return new OcrRepository(databaseUtils, languagesRepository, billingRepository);
  }
}
