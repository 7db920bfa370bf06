/*
 * Fills MainActivity's four injected fields from providers, calling get() on each provider once
 * per injectMembers call. The static inject methods each write a single field and need no instance
 * of this class.
 */
package peldatec.com.translatephoto.activities;

import dagger.MembersInjector;

import peldatec.com.translatephoto.ads.AdsRepository;
import peldatec.com.translatephoto.billing.BillingRepository;
import peldatec.com.translatephoto.utils.objectRecognition.ObjectRecognitionCoroutinesToInterfaceCallback;
import peldatec.com.translatephoto.utils.translate.TranslateRepository;

import javax.inject.Provider;

/**
 * Only the providers are held here. Values are fetched when injection runs, not when the injector
 * is built.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ObjectRecognitionCoroutinesToInterfaceCallback> objectRecognitionProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<AdsRepository> adsRepositoryProvider;

  private final Provider<TranslateRepository> translateRepositoryProvider;

  /**
   * The constructor stores the providers without calling any of them.
   */
  public MainActivity_MembersInjector(Provider<ObjectRecognitionCoroutinesToInterfaceCallback> objectRecognitionProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<AdsRepository> adsRepositoryProvider,
      Provider<TranslateRepository> translateRepositoryProvider) {
    this.objectRecognitionProvider = objectRecognitionProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.adsRepositoryProvider = adsRepositoryProvider;
    this.translateRepositoryProvider = translateRepositoryProvider;
  }

  /**
   * The static factory does the same as the constructor.
   */
  public static MembersInjector<MainActivity> create(Provider<ObjectRecognitionCoroutinesToInterfaceCallback> objectRecognitionProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<AdsRepository> adsRepositoryProvider,
      Provider<TranslateRepository> translateRepositoryProvider) {
    return new MainActivity_MembersInjector(objectRecognitionProvider, billingRepositoryProvider, adsRepositoryProvider, translateRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are set in a fixed order: object recognition, billing, ads, translate. Whether a
    // repeated injection gets the same objects depends on the providers.
    injectObjectRecognition(instance, objectRecognitionProvider.get());
    injectBillingRepository(instance, billingRepositoryProvider.get());
    injectAdsRepository(instance, adsRepositoryProvider.get());
    injectTranslateRepository(instance, translateRepositoryProvider.get());
  }

  public static void injectObjectRecognition(MainActivity instance, ObjectRecognitionCoroutinesToInterfaceCallback objectRecognition) {
    // Each setter writes the package-private field directly. That is why the injector sits in the
    // activity's package and the fields cannot be private.
    instance.objectRecognition = objectRecognition;
  }

  public static void injectBillingRepository(MainActivity instance, BillingRepository billingRepository) {
    instance.billingRepository = billingRepository;
  }

  public static void injectAdsRepository(MainActivity instance, AdsRepository adsRepository) {
    instance.adsRepository = adsRepository;
  }

  public static void injectTranslateRepository(MainActivity instance, TranslateRepository translateRepository) {
    instance.translateRepository = translateRepository;
  }
}
