/*
 * Dagger factory that builds a TranslateRepository from three providers: an Android Context, a
 * LanguagesRepository and a FlurryEventUtils. create() only stores the providers, and nothing is
 * resolved until get() runs. get() asks each provider for a value and hands the three to
 * newInstance, the only place the constructor is called.
 */
package peldatec.com.translatephoto.utils.translate;

import android.content.Context;

import dagger.internal.Factory;

import peldatec.com.translatephoto.utils.FlurryEventUtils;
import peldatec.com.translatephoto.utils.language.LanguagesRepository;

import javax.inject.Provider;

public final class TranslateRepository_Factory implements Factory<TranslateRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<LanguagesRepository> languagesRepositoryProvider;

  private final Provider<FlurryEventUtils> eventsUtilsProvider;

  public TranslateRepository_Factory(Provider<Context> contextProvider,
      Provider<LanguagesRepository> languagesRepositoryProvider,
      Provider<FlurryEventUtils> eventsUtilsProvider) {
    this.contextProvider = contextProvider;
    this.languagesRepositoryProvider = languagesRepositoryProvider;
    this.eventsUtilsProvider = eventsUtilsProvider;
  }

  @Override
  public TranslateRepository get() {
    // Providers are queried in constructor argument order (context, languages, events) on every
    // call, so each get() builds a new repository even if the providers return cached values.
    return newInstance(contextProvider.get(), languagesRepositoryProvider.get(), eventsUtilsProvider.get());
  }

  public static TranslateRepository_Factory create(
      Provider<Context> contextProvider,
      Provider<LanguagesRepository> languagesRepositoryProvider,
      Provider<FlurryEventUtils> eventsUtilsProvider) {
    return new TranslateRepository_Factory(contextProvider, languagesRepositoryProvider, eventsUtilsProvider);
  }

  public static TranslateRepository newInstance(Context context,
      LanguagesRepository languagesRepository, FlurryEventUtils eventsUtils) {
    return new TranslateRepository(context, languagesRepository, eventsUtils);
  }
}
