/*
 * Wires the app's objects together for Hilt. An application-wide component keeps one lazily built
 * instance each of the HTTP stack, the API interfaces and the billing, ads-zone, analytics and
 * network managers. Nested components add per-activity, per-fragment, per-view, per-service and
 * per-view-model layers that reach the outer state through their enclosing instances. Data flows
 * from Gson and the logging interceptor into an OkHttp client builder, then one shared Retrofit
 * builder, then each API interface, and on into the handlers and repositories injected into
 * MainActivity, SplashActivity and SubscriptionBannerActivity. Scoped objects live in volatile
 * fields that start as a MemoizedSentinel and are filled once by double-checked locking, while
 * most other bindings are rebuilt on every call. The only required input is an
 * ApplicationContextModule, given to Builder before build.
 */
package peldatec.com.translatephoto;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.peldatec.languageslist.database.Database;
import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import peldatec.com.translatephoto.activities.MainActivity;
import peldatec.com.translatephoto.activities.MainActivity_MembersInjector;
import peldatec.com.translatephoto.activities.SplashActivity;
import peldatec.com.translatephoto.activities.SplashActivity_MembersInjector;
import peldatec.com.translatephoto.activities.banner.SubscriptionBannerActivity;
import peldatec.com.translatephoto.activities.banner.SubscriptionBannerActivity_MembersInjector;
import peldatec.com.translatephoto.activities.banner.SubscriptionBannerViewModel;
import peldatec.com.translatephoto.activities.banner.SubscriptionBannerViewModel_HiltModules_KeyModule_ProvideFactory;
import peldatec.com.translatephoto.ads.AdsRepository;
import peldatec.com.translatephoto.ads.cache.AdsSharedPreferences;
import peldatec.com.translatephoto.ads.gdpr.GdprAlert;
import peldatec.com.translatephoto.ads.zonetype.AdsZoneTypeRepository;
import peldatec.com.translatephoto.ads.zonetype.backend.CcpaRequestHandler;
import peldatec.com.translatephoto.ads.zonetype.backend.api.UserAdsZoneTypeApi;
import peldatec.com.translatephoto.billing.BillingRepository;
import peldatec.com.translatephoto.billing.backend.BillingRequestsHandler;
import peldatec.com.translatephoto.billing.backend.api.BillingApi;
import peldatec.com.translatephoto.billing.cache.BillingCacheClient;
import peldatec.com.translatephoto.billing.client.GoogleBillingClient;
import peldatec.com.translatephoto.billing.security.HmacEncoder;
import peldatec.com.translatephoto.di.ActivityContextModule_ProvideContextFactory;
import peldatec.com.translatephoto.di.RetrofitModule;
import peldatec.com.translatephoto.di.RetrofitModule_ProvideBillingApiFactory;
import peldatec.com.translatephoto.di.RetrofitModule_ProvideClientFactory;
import peldatec.com.translatephoto.di.RetrofitModule_ProvideGoogleCloudTranslateApiFactory;
import peldatec.com.translatephoto.di.RetrofitModule_ProvideGsonBuilderFactory;
import peldatec.com.translatephoto.di.RetrofitModule_ProvideJniApiFactory;
import peldatec.com.translatephoto.di.RetrofitModule_ProvideLingvanexApiFactory;
import peldatec.com.translatephoto.di.RetrofitModule_ProvideRetrofitFactory;
import peldatec.com.translatephoto.di.RetrofitModule_ProvideUserAdsZoneTypeFactory;
import peldatec.com.translatephoto.network.NetworkConnexionManager;
import peldatec.com.translatephoto.network.ResponseHandler;
import peldatec.com.translatephoto.signin.SignInCache;
import peldatec.com.translatephoto.utils.FlurryEventUtils;
import peldatec.com.translatephoto.utils.language.LanguagesRepository;
import peldatec.com.translatephoto.utils.language.di.LingvanexTranslateHandlerModule_ProvideLingvanexTranslateHandlerFactory;
import peldatec.com.translatephoto.utils.language.ocr.OcrHandler;
import peldatec.com.translatephoto.utils.language.ocr.firebase.OfflineFirebaseOcrHandler;
import peldatec.com.translatephoto.utils.language.ocr.firebase.OnlineFirebaseOcrHandler;
import peldatec.com.translatephoto.utils.language.recognition.ObjectRecognitionHandler;
import peldatec.com.translatephoto.utils.language.recognition.firebase.OfflineFirebaseObjectRecognitionHandler;
import peldatec.com.translatephoto.utils.language.recognition.firebase.OnlineFirebaseObjectRecognitionHandler;
import peldatec.com.translatephoto.utils.language.translate.TranslateHandler;
import peldatec.com.translatephoto.utils.language.translate.googlecloud.GoogleCloudTranslateApi;
import peldatec.com.translatephoto.utils.language.translate.googlecloud.GoogleCloudTranslateHandler;
import peldatec.com.translatephoto.utils.language.translate.jni.JniTranslateApi;
import peldatec.com.translatephoto.utils.language.translate.jni.JniTranslateHandler;
import peldatec.com.translatephoto.utils.language.translate.lingvanex.LingvanexApi;
import peldatec.com.translatephoto.utils.language.translate.lingvanex.LingvanexTranslateHandler;
import peldatec.com.translatephoto.utils.language.translate.offline.OfflineTranslateHandler;
import peldatec.com.translatephoto.utils.objectRecognition.ObjectRecognitionCoroutinesToInterfaceCallback;
import peldatec.com.translatephoto.utils.objectRecognition.ObjectRecognitionRepository;
import peldatec.com.translatephoto.utils.translate.TranslateRepository;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Root component for the whole process. Every inner component is a non-static inner class, so each
 * activity, fragment, view-model, view and service component built from here shares these
 * singleton fields and the one ApplicationContextModule.
 */
public final class DaggerApplicationClass_HiltComponents_SingletonC extends ApplicationClass_HiltComponents.SingletonC {

    // 单例缓存
    private volatile Object gson = new MemoizedSentinel();
    /**
     * Each cached binding starts with its own MemoizedSentinel, and that sentinel is also the lock
     * for its first construction. Two different bindings therefore never block on the same
     * monitor. After construction the field holds the real object, still typed as Object and cast
     * on return.
     */
    private volatile Object httpLoggingInterceptor = new MemoizedSentinel();
    private volatile Object okHttpClientBuilder = new MemoizedSentinel();
    private volatile Object retrofitBuilder = new MemoizedSentinel();
    private volatile Object lingvanexApi = new MemoizedSentinel();
    private volatile Object jniTranslateApi = new MemoizedSentinel();
    private volatile Object googleCloudTranslateApi = new MemoizedSentinel();
    private volatile Object billingApi = new MemoizedSentinel();
    private volatile Object googleBillingClient = new MemoizedSentinel();
    private volatile Object flurryEventUtils = new MemoizedSentinel();
    private volatile Object networkConnexionManager = new MemoizedSentinel();
    private volatile Object billingRepository = new MemoizedSentinel();
    private volatile Object userAdsZoneTypeApi = new MemoizedSentinel();
    private volatile Object adsZoneTypeRepository = new MemoizedSentinel();
    /**
     * Supplies the application Context and Application to every binding here and in all nested
     * components. It is set only by the constructor and never reassigned.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Private so that instances come only from Builder.build, which has already rejected a missing
     * module.
     */
    private DaggerApplicationClass_HiltComponents_SingletonC(
            ApplicationContextModule applicationContextModuleParam) {
        this.applicationContextModule = applicationContextModuleParam;
    }

    /**
     * Nothing is injected into the application object itself, so this returns without touching its
     * argument.
     */
    @Override
    public void injectApplicationClass(ApplicationClass applicationClass) {
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // A new stateless builder each call; every build from it yields a separate
        // ActivityRetainedCImpl with its own lifecycle object.
        return new ActivityRetainedCBuilder();
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        // A new builder each call, so one service's builder state never leaks into another's.
        return new ServiceCBuilder();
    }

    /**
     * Unscoped: each call creates a new AdsSharedPreferences on the application Context.
     * AdsZoneTypeRepository and every AdsRepository therefore each hold a different instance.
     */
    private AdsSharedPreferences adsSharedPreferences() {
        return
                new AdsSharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Singleton. On the first call the CCPA handler pulls in userAdsZoneTypeApi, which in turn
     * creates the whole Gson, OkHttp and Retrofit chain if nothing has built it yet.
     */
    private AdsZoneTypeRepository adsZoneTypeRepository() {
        // The volatile field is read once into a local. After the first construction every call
        // takes this path with a single volatile read and no lock.
        Object instance = this.adsZoneTypeRepository;
        if (instance instanceof MemoizedSentinel) {
            // Locks on the sentinel, then re-reads the field. If another thread finished
            // construction while this one waited, the re-read sees the real object and the
            // existing instance is returned instead of a second one.
            synchronized (instance) {
                instance = this.adsZoneTypeRepository;
                if (instance instanceof MemoizedSentinel) {
                    instance =
                            new AdsZoneTypeRepository(ccpaRequestHandler(), adsSharedPreferences(),
                                    flurryEventUtils());
                    // reentrantCheck returns the new instance unless the field was already filled
                    // with a different object by a recursive call during construction, in which
                    // case it throws IllegalStateException. If the constructor throws instead, the
                    // field keeps its sentinel and the next call tries again.
                    this.adsZoneTypeRepository = DoubleCheck.reentrantCheck(this.adsZoneTypeRepository, instance);
                }
            }
        }
        return (AdsZoneTypeRepository) instance;
    }

    /**
     * Singleton Retrofit interface for billing calls, built from the shared Retrofit.Builder that
     * the other API interfaces also use.
     */
    private BillingApi billingApi() {
        Object instance = this.billingApi;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = this.billingApi;
                if (instance instanceof MemoizedSentinel) {
                    instance = RetrofitModule_ProvideBillingApiFactory.provideBillingApi(retrofitBuilder());
                    this.billingApi = DoubleCheck.reentrantCheck(this.billingApi, instance);
                }
            }
        }
        return (BillingApi) instance;
    }

    /**
     * Unscoped: BillingRepository and GoogleBillingClient each receive their own
     * BillingCacheClient, both on the application Context.
     */
    private BillingCacheClient billingCacheClient() {
        return new BillingCacheClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * One instance serves MainActivity, SplashActivity, every AdsRepository and every
     * SubscriptionBannerViewModel. Its first construction also creates the GoogleBillingClient,
     * FlurryEventUtils and NetworkConnexionManager singletons, and billingApi through the request
     * handler, while this binding's lock is held.
     */
    private BillingRepository billingRepository() {
        Object instance = this.billingRepository;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = this.billingRepository;
                if (instance instanceof MemoizedSentinel) {
                    instance =
                            new BillingRepository(
                                    ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule),
                                    billingRequestsHandler(),
                                    googleBillingClient(),
                                    billingCacheClient(),
                                    signInCache(),
                                    flurryEventUtils(),
                                    networkConnexionManager());
                    this.billingRepository = DoubleCheck.reentrantCheck(this.billingRepository, instance);
                }
            }
        }
        return (BillingRepository) instance;
    }

    private BillingRequestsHandler billingRequestsHandler() {
        // Built fresh per call with a new ResponseHandler and HmacEncoder. Only the billingApi
        // inside it is shared.
        return new BillingRequestsHandler(new ResponseHandler(), hmacEncoder(), billingApi());
    }

    /**
     * Entry point for creating the component; the caller must set applicationContextModule before
     * build.
     */
    public static Builder builder() {
        return new Builder();
    }

    private CcpaRequestHandler ccpaRequestHandler() {
        // Built fresh per call; only the UserAdsZoneTypeApi it wraps is shared.
        return new CcpaRequestHandler(userAdsZoneTypeApi(), new ResponseHandler());
    }

    /**
     * Singleton with no dependencies. The same instance reaches BillingRepository,
     * AdsZoneTypeRepository, AdsRepository, TranslateRepository and SubscriptionBannerViewModel.
     */
    private FlurryEventUtils flurryEventUtils() {
        Object instance = this.flurryEventUtils;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = this.flurryEventUtils;
                if (instance instanceof MemoizedSentinel) {
                    instance = new FlurryEventUtils();
                    this.flurryEventUtils = DoubleCheck.reentrantCheck(this.flurryEventUtils, instance);
                }
            }
        }
        return (FlurryEventUtils) instance;
    }

    /**
     * Singleton. It receives its own BillingCacheClient, HmacEncoder and SignInCache, distinct
     * from those that BillingRepository and its request handler get, because those three bindings
     * are unscoped.
     */
    private GoogleBillingClient googleBillingClient() {
        Object instance = this.googleBillingClient;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = this.googleBillingClient;
                if (instance instanceof MemoizedSentinel) {
                    instance =
                            new GoogleBillingClient(
                                    ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule),
                                    billingCacheClient(),
                                    new ResponseHandler(),
                                    hmacEncoder(),
                                    signInCache());
                    this.googleBillingClient = DoubleCheck.reentrantCheck(this.googleBillingClient, instance);
                }
            }
        }
        return (GoogleBillingClient) instance;
    }

    /**
     * Singleton translate API interface, created from the same Retrofit.Builder as the billing,
     * ads-zone, JNI and Lingvanex interfaces.
     */
    private GoogleCloudTranslateApi googleCloudTranslateApi() {
        Object instance = this.googleCloudTranslateApi;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = this.googleCloudTranslateApi;
                if (instance instanceof MemoizedSentinel) {
                    instance =
                            RetrofitModule_ProvideGoogleCloudTranslateApiFactory
                                    .provideGoogleCloudTranslateApi(retrofitBuilder());
                    this.googleCloudTranslateApi = DoubleCheck.reentrantCheck(this.googleCloudTranslateApi, instance);
                }
            }
        }
        return (GoogleCloudTranslateApi) instance;
    }

    /**
     * Singleton Gson. It is cached separately so that it is created at most once even though it
     * only feeds retrofitBuilder.
     */
    private Gson gson() {
        Object instance = this.gson;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = this.gson;
                if (instance instanceof MemoizedSentinel) {
                    instance = RetrofitModule_ProvideGsonBuilderFactory.provideGsonBuilder();
                    this.gson = DoubleCheck.reentrantCheck(this.gson, instance);
                }
            }
        }
        return (Gson) instance;
    }

    /**
     * Unscoped: each caller, such as the request handler and GoogleBillingClient, gets a new
     * encoder on the application Context.
     */
    private HmacEncoder hmacEncoder() {
        return new HmacEncoder(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Obtained by calling the RetrofitModule object's INSTANCE directly rather than through a
     * static factory method, and cached like the other singletons.
     */
    private HttpLoggingInterceptor httpLoggingInterceptor() {
        Object instance = this.httpLoggingInterceptor;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = this.httpLoggingInterceptor;
                if (instance instanceof MemoizedSentinel) {
                    instance = RetrofitModule.INSTANCE.provideLoggingInterceptor();
                    this.httpLoggingInterceptor = DoubleCheck.reentrantCheck(this.httpLoggingInterceptor, instance);
                }
            }
        }
        return (HttpLoggingInterceptor) instance;
    }

    /**
     * Singleton API interface that JniTranslateHandler wraps in every activity component.
     */
    private JniTranslateApi jniTranslateApi() {
        Object instance = this.jniTranslateApi;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = this.jniTranslateApi;
                if (instance instanceof MemoizedSentinel) {
                    instance = RetrofitModule_ProvideJniApiFactory.provideJniApi(retrofitBuilder());
                    this.jniTranslateApi = DoubleCheck.reentrantCheck(this.jniTranslateApi, instance);
                }
            }
        }
        return (JniTranslateApi) instance;
    }

    /**
     * Singleton API interface that the activity-scoped Lingvanex handler wraps.
     */
    private LingvanexApi lingvanexApi() {
        Object instance = this.lingvanexApi;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = this.lingvanexApi;
                if (instance instanceof MemoizedSentinel) {
                    instance = RetrofitModule_ProvideLingvanexApiFactory.provideLingvanexApi(retrofitBuilder());
                    this.lingvanexApi = DoubleCheck.reentrantCheck(this.lingvanexApi, instance);
                }
            }
        }
        return (LingvanexApi) instance;
    }

    /**
     * Singleton built on the application Context, so it outlives any activity. BillingRepository
     * and every AdsRepository share it.
     */
    private NetworkConnexionManager networkConnexionManager() {
        Object instance = this.networkConnexionManager;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = this.networkConnexionManager;
                if (instance instanceof MemoizedSentinel) {
                    instance =
                            new NetworkConnexionManager(ApplicationContextModule_ProvideContextFactory
                                    .provideContext(applicationContextModule));
                    this.networkConnexionManager = DoubleCheck.reentrantCheck(this.networkConnexionManager, instance);
                }
            }
        }
        return (NetworkConnexionManager) instance;
    }

    /**
     * What is cached is an OkHttpClient.Builder, not a built client. The same builder object is
     * handed to retrofitBuilder, which itself runs once.
     */
    private OkHttpClient.Builder okHttpClientBuilder() {
        Object instance = this.okHttpClientBuilder;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = this.okHttpClientBuilder;
                if (instance instanceof MemoizedSentinel) {
                    instance = RetrofitModule_ProvideClientFactory.provideClient(httpLoggingInterceptor());
                    this.okHttpClientBuilder = DoubleCheck.reentrantCheck(this.okHttpClientBuilder, instance);
                }
            }
        }
        return (OkHttpClient.Builder) instance;
    }

    /**
     * First use nests locks in one direction: this binding's sentinel, then Gson's, then the
     * OkHttp builder's and the interceptor's. No method here takes them in the reverse order.
     */
    private Retrofit.Builder retrofitBuilder() {
        Object instance = this.retrofitBuilder;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = this.retrofitBuilder;
                if (instance instanceof MemoizedSentinel) {
                    instance =
                            RetrofitModule_ProvideRetrofitFactory.provideRetrofit(gson(), okHttpClientBuilder());
                    this.retrofitBuilder = DoubleCheck.reentrantCheck(this.retrofitBuilder, instance);
                }
            }
        }
        return (Retrofit.Builder) instance;
    }

    /**
     * Unscoped: BillingRepository and GoogleBillingClient each get their own SignInCache on the
     * application Context.
     */
    private SignInCache signInCache() {
        return new SignInCache(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Singleton API interface behind the CCPA request handler and therefore behind
     * AdsZoneTypeRepository.
     */
    private UserAdsZoneTypeApi userAdsZoneTypeApi() {
        Object instance = this.userAdsZoneTypeApi;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                instance = this.userAdsZoneTypeApi;
                if (instance instanceof MemoizedSentinel) {
                    instance = RetrofitModule_ProvideUserAdsZoneTypeFactory.provideUserAdsZoneType(retrofitBuilder());
                    this.userAdsZoneTypeApi =
                            DoubleCheck.reentrantCheck(this.userAdsZoneTypeApi, instance);
                }
            }
        }
        return (UserAdsZoneTypeApi) instance;
    }

    /**
     * Takes no inputs, so build can never fail for a missing requirement.
     */
    private final class ActivityRetainedCBuilder
            implements ApplicationClass_HiltComponents.ActivityRetainedC.Builder {
        @Override
        public ApplicationClass_HiltComponents.ActivityRetainedC build() {
            return new ActivityRetainedCImpl();
        }
    }

    /**
     * One per retained activity scope. It holds only the lifecycle object and hands out activity
     * builders.
     */
    private final class ActivityRetainedCImpl
            extends ApplicationClass_HiltComponents.ActivityRetainedC {
        /**
         * Lazily holds the retained lifecycle, with the same sentinel-and-lock scheme as the
         * singletons, but per retained component.
         */
        private volatile Object lifecycle = new MemoizedSentinel();

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder();
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The cast is needed because lifecycle() returns Object. The object comes from the
            // lifecycle factory and is cached for this component.
            return (ActivityRetainedLifecycle) lifecycle();
        }

        private Object lifecycle() {
            Object instance = this.lifecycle;
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    instance = this.lifecycle;
                    if (instance instanceof MemoizedSentinel) {
                        instance = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                        this.lifecycle = DoubleCheck.reentrantCheck(this.lifecycle, instance);
                    }
                }
            }
            return instance;
        }
    }

    /**
     * activity must be set before build. A null argument fails at once in activity(), and an unset
     * one fails at build.
     */
    private final class ActivityCBuilder
            implements ApplicationClass_HiltComponents.ActivityC.Builder {
        private Activity activity;

        @Override
        public ActivityCBuilder activity(Activity activityParam) {
            // checkNotNull throws NullPointerException on a null Activity, so the builder never
            // stores null.
            this.activity = Preconditions.checkNotNull(activityParam);
            return this;
        }

        @Override
        public ApplicationClass_HiltComponents.ActivityC build() {
            // Throws IllegalStateException if activity() was never called.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(activity);
        }
    }

    /**
     * One per activity. The fields below cache objects for this activity only, while
     * application-wide objects come from the enclosing SingletonC through its this reference.
     */
    private final class ActivityCImpl extends ApplicationClass_HiltComponents.ActivityC {
        /**
         * Activity-derived Context given to the three online translate handlers. It is computed
         * once per activity component.
         */
        private volatile Object context = new MemoizedSentinel();
        private volatile Object lingvanexTranslateHandler = new MemoizedSentinel();
        private volatile Object jniTranslateHandler = new MemoizedSentinel();
        private volatile Object googleCloudTranslateHandler = new MemoizedSentinel();
        private volatile Object gdprAlert = new MemoizedSentinel();
        private volatile Object adsRepository = new MemoizedSentinel();
        /**
         * The activity this component serves. It is passed directly to GdprAlert, AdsRepository
         * and both view-model factory lookups.
         */
        private final Activity activity;

        private ActivityCImpl(Activity activityParam) {
            this.activity = activityParam;
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentCBuilder();
        }

        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            return new ViewCBuilder();
        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
            // Delegates to the private helper, which sets each injected member and returns the
            // same instance.
            injectMainActivity2(mainActivity);
        }

        @Override
        public void injectSplashActivity(SplashActivity splashActivity) {
            injectSplashActivity2(splashActivity);
        }

        @Override
        public void injectSubscriptionBannerActivity(SubscriptionBannerActivity subscriptionBannerActivityParam) {
            injectSubscriptionBannerActivity2(subscriptionBannerActivityParam);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Builds a new factory holder per call with a fresh ViewModelCBuilder. It passes an
            // empty set for fragment factories because this is the activity level, while
            // FragmentCImpl supplies its own set.
            return
                    DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                            ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                    DaggerApplicationClass_HiltComponents_SingletonC.this.applicationContextModule),
                            keySetSetOfString(),
                            new ViewModelCBuilder(),
                            defaultActivityViewModelFactorySetOfViewModelProviderFactory(),
                            Collections.emptySet());
        }

        /**
         * Injects only AdsRepository. It is the instance cached in this activity component, so
         * another activity gets a different one.
         */
        private SubscriptionBannerActivity injectSubscriptionBannerActivity2(
                SubscriptionBannerActivity instance) {
            SubscriptionBannerActivity_MembersInjector.injectAdsRepository(instance, adsRepository());
            return instance;
        }

        /**
         * The object-recognition path and translateRepository each build their own
         * LanguagesRepository, so MainActivity ends up with two. Both share this activity's cached
         * online translate handlers, but each has its own OCR, offline and recognition handlers.
         */
        private MainActivity injectMainActivity2(MainActivity instance) {
            MainActivity_MembersInjector.injectObjectRecognition(instance,
                    objectRecognitionCoroutinesToInterfaceCallback());

            MainActivity_MembersInjector.injectBillingRepository(instance,
                    DaggerApplicationClass_HiltComponents_SingletonC.this.billingRepository());

            MainActivity_MembersInjector.injectAdsRepository(instance, adsRepository());

            MainActivity_MembersInjector.injectTranslateRepository(instance, translateRepository());
            return instance;
        }

        /**
         * SplashActivity gets only the process-wide BillingRepository, the same instance
         * MainActivity receives.
         */
        private SplashActivity injectSplashActivity2(SplashActivity instance) {
            SplashActivity_MembersInjector.injectBillingRepository(instance,
                    DaggerApplicationClass_HiltComponents_SingletonC.this.billingRepository());
            return instance;
        }

        private Set<String> keySetSetOfString() {
            // A one-element set holding the SubscriptionBannerViewModel key, matching the single
            // entry that ViewModelCImpl's map provides.
            return Collections.<String>singleton(SubscriptionBannerViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        }

        /**
         * Default activity view-model factory built from the activity and Application, with an
         * empty map of extra defaults. It is rebuilt on each call.
         */
        private ViewModelProvider.Factory provideFactory() {
            return ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity,
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                            DaggerApplicationClass_HiltComponents_SingletonC.this.applicationContextModule), Collections.emptyMap());
        }

        private Set<ViewModelProvider.Factory> defaultActivityViewModelFactorySetOfViewModelProviderFactory() {
            // Wraps the single default factory in a one-element set. FragmentCImpl reuses it for
            // fragment-level lookups.
            return Collections.<ViewModelProvider.Factory>singleton(provideFactory());
        }

        private Context context() {
            Object instance = this.context;
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    instance = this.context;
                    if (instance instanceof MemoizedSentinel) {
                        // Derived from this component's activity, so each activity gets its own
                        // Context.
                        instance = ActivityContextModule_ProvideContextFactory.provideContext(activity);
                        this.context = DoubleCheck.reentrantCheck(this.context, instance);
                    }
                }
            }
            return (Context) instance;
        }

        /**
         * Activity-scoped: it combines the process-wide lingvanexApi with this activity's Context
         * and a new ResponseHandler, and is reused by every TranslateHandler built in this
         * activity.
         */
        private LingvanexTranslateHandler lingvanexTranslateHandler() {
            Object instance = this.lingvanexTranslateHandler;
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    instance = this.lingvanexTranslateHandler;
                    if (instance instanceof MemoizedSentinel) {
                        instance =
                                LingvanexTranslateHandlerModule_ProvideLingvanexTranslateHandlerFactory
                                        .provideLingvanexTranslateHandler(lingvanexApi(), new ResponseHandler(), context());
                        this.lingvanexTranslateHandler =
                                DoubleCheck.reentrantCheck(this.lingvanexTranslateHandler, instance);
                    }
                }
            }
            return (LingvanexTranslateHandler) instance;
        }

        private JniTranslateHandler jniTranslateHandler() {
            Object instance = this.jniTranslateHandler;
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    instance = this.jniTranslateHandler;
                    if (instance instanceof MemoizedSentinel) {
                        // Activity-scoped like the Lingvanex handler; the JNI API inside it is the
                        // process-wide singleton.
                        instance =
                                new JniTranslateHandler(jniTranslateApi(), new ResponseHandler(), context());
                        this.jniTranslateHandler =
                                DoubleCheck.reentrantCheck(this.jniTranslateHandler, instance);
                    }
                }
            }
            return (JniTranslateHandler) instance;
        }

        private GoogleCloudTranslateHandler googleCloudTranslateHandler() {
            Object instance = this.googleCloudTranslateHandler;
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    instance = this.googleCloudTranslateHandler;
                    if (instance instanceof MemoizedSentinel) {
                        // Activity-scoped. The first call may create the Google Cloud API
                        // singleton, and with it the Retrofit chain, while this binding's lock is
                        // held.
                        instance =
                                new GoogleCloudTranslateHandler(googleCloudTranslateApi(), new ResponseHandler(),
                                        context());
                        this.googleCloudTranslateHandler =
                                DoubleCheck.reentrantCheck(this.googleCloudTranslateHandler, instance);
                    }
                }
            }
            return (GoogleCloudTranslateHandler) instance;
        }

        private OfflineTranslateHandler offlineTranslateHandler() {
            // Unscoped: each TranslateHandler receives a new offline handler with its own
            // ResponseHandler.
            return new OfflineTranslateHandler(new ResponseHandler());
        }

        private OnlineFirebaseOcrHandler onlineFirebaseOcrHandler() {
            return new OnlineFirebaseOcrHandler(new ResponseHandler());
        }

        private OfflineFirebaseOcrHandler offlineFirebaseOcrHandler() {
            return new OfflineFirebaseOcrHandler(new ResponseHandler());
        }

        private OcrHandler ocrHandler() {
            // A new OcrHandler per call, pairing a fresh online and a fresh offline Firebase
            // handler.
            return new OcrHandler(onlineFirebaseOcrHandler(), offlineFirebaseOcrHandler());
        }

        private TranslateHandler translateHandler() {
            // Mixes three activity-cached online handlers with an offline handler that is new each
            // time, so two TranslateHandlers in one activity share only the online ones.
            return
                    new TranslateHandler(
                            lingvanexTranslateHandler(), jniTranslateHandler(), offlineTranslateHandler(),
                            googleCloudTranslateHandler());
        }

        private OnlineFirebaseObjectRecognitionHandler onlineFirebaseObjectRecognitionHandler() {
            return new OnlineFirebaseObjectRecognitionHandler(new ResponseHandler());
        }

        private OfflineFirebaseObjectRecognitionHandler offlineFirebaseObjectRecognitionHandler() {
            return new OfflineFirebaseObjectRecognitionHandler(new ResponseHandler());
        }

        private ObjectRecognitionHandler objectRecognitionHandler() {
            // A new pair of recognition handlers on each call; nothing here is cached.
            return
                    new ObjectRecognitionHandler(
                            onlineFirebaseObjectRecognitionHandler(), offlineFirebaseObjectRecognitionHandler());
        }

        private LanguagesRepository languagesRepository() {
            // Unscoped, so every call builds a new OcrHandler, TranslateHandler and
            // ObjectRecognitionHandler.
            return new LanguagesRepository(ocrHandler(), translateHandler(), objectRecognitionHandler());
        }

        private TranslateRepository translateRepository() {
            // Uses the application Context rather than this activity's Context, together with a
            // new LanguagesRepository and the shared analytics singleton.
            return
                    new TranslateRepository(
                            ApplicationContextModule_ProvideContextFactory.provideContext(
                                    DaggerApplicationClass_HiltComponents_SingletonC.this.applicationContextModule),
                            languagesRepository(),
                            DaggerApplicationClass_HiltComponents_SingletonC.this.flurryEventUtils());
        }

        private ObjectRecognitionRepository objectRecognitionRepository() {
            // Gets its own LanguagesRepository, separate from the one held by translateRepository.
            return new ObjectRecognitionRepository(languagesRepository());
        }

        private ObjectRecognitionCoroutinesToInterfaceCallback
        objectRecognitionCoroutinesToInterfaceCallback() {
            // Wraps a new ObjectRecognitionRepository; this is the object MainActivity receives as
            // its objectRecognition member.
            return new ObjectRecognitionCoroutinesToInterfaceCallback(objectRecognitionRepository());
        }

        /**
         * Activity-scoped and tied to the raw activity. Only AdsRepository uses it here.
         */
        private GdprAlert gdprAlert() {
            Object instance = this.gdprAlert;
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    instance = this.gdprAlert;
                    if (instance instanceof MemoizedSentinel) {
                        instance = new GdprAlert(activity);
                        this.gdprAlert = DoubleCheck.reentrantCheck(this.gdprAlert, instance);
                    }
                }
            }
            return (GdprAlert) instance;
        }

        /**
         * Activity-scoped but built mostly from process-wide singletons. Its first call can
         * trigger construction of BillingRepository and AdsZoneTypeRepository under this
         * activity's lock. adsSharedPreferences() adds one more new instance on each construction.
         */
        private AdsRepository adsRepository() {
            Object instance = this.adsRepository;
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    instance = this.adsRepository;
                    if (instance instanceof MemoizedSentinel) {
                        instance =
                                new AdsRepository(activity, billingRepository(),
                                        adsZoneTypeRepository(), adsSharedPreferences(),
                                        gdprAlert(), flurryEventUtils(), networkConnexionManager());
                        this.adsRepository = DoubleCheck.reentrantCheck(this.adsRepository, instance);
                    }
                }
            }
            return (AdsRepository) instance;
        }

        /**
         * savedStateHandle must be set before build, in the same way ActivityCBuilder requires its
         * Activity.
         */
        private final class ViewModelCBuilder
                implements ApplicationClass_HiltComponents.ViewModelC.Builder {
            private SavedStateHandle savedStateHandle;

            @Override
            public ApplicationClass_HiltComponents.ViewModelC build() {
                // Throws IllegalStateException when no SavedStateHandle was given.
                Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
                return new ViewModelCImpl(savedStateHandle);
            }

            @Override
            public ViewModelCBuilder savedStateHandle(SavedStateHandle savedStateHandleParam) {
                this.savedStateHandle = Preconditions.checkNotNull(savedStateHandleParam);
                return this;
            }
        }

        /**
         * One per view-model creation request, holding the SavedStateHandle passed to its builder.
         */
        private final class ViewModelCImpl extends ApplicationClass_HiltComponents.ViewModelC {
            /**
             * Null until subscriptionBannerViewModelProvider() first runs, and then reused for
             * this component.
             */
            private volatile Provider<SubscriptionBannerViewModel>
                    subscriptionBannerViewModelProvider;

            private final SavedStateHandle savedStateHandle;

            private ViewModelCImpl(SavedStateHandle savedStateHandleParam) {
                this.savedStateHandle = savedStateHandleParam;
            }

            @Override
            public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
                // A one-entry map keyed by the view model's fully qualified class name. The raw
                // cast lets the typed provider sit under Provider<ViewModel>.
                return Collections.<String, Provider<ViewModel>>singletonMap("peldatec.com.translatephoto.activities.banner.SubscriptionBannerViewModel", ((Provider) (subscriptionBannerViewModelProvider())));
            }

            private Provider<SubscriptionBannerViewModel> subscriptionBannerViewModelProvider() {
                // Lazy creation without a lock. Concurrent first calls may each create a
                // SwitchingProvider, and since every one of them builds view models the same way,
                // whichever is stored gives the same results.
                Provider provider = subscriptionBannerViewModelProvider;
                if (provider == null) {
                    provider = new SwitchingProvider<>(0);
                    subscriptionBannerViewModelProvider = ((Provider) (provider));
                }
                return ((Provider) (provider));
            }

            /**
             * A new view model on every call, combining the shared BillingRepository and analytics
             * singleton with this component's SavedStateHandle.
             */
            private SubscriptionBannerViewModel subscriptionBannerViewModel() {
                return
                        new SubscriptionBannerViewModel(DaggerApplicationClass_HiltComponents_SingletonC
                                .this.billingRepository(),
                                savedStateHandle, DaggerApplicationClass_HiltComponents_SingletonC
                                .this.flurryEventUtils());
            }

            /**
             * Dispatches on an integer id to a creation method. Only id 0 exists, mapping to
             * SubscriptionBannerViewModel.
             */
            private final class SwitchingProvider<T> implements Provider<T> {
                private final int id;

                SwitchingProvider(int id) {
                    this.id = id;
                }

                @SuppressWarnings("unchecked")
                @Override
                public T get() {
                    // Any id other than 0 throws AssertionError carrying that id, instead of
                    // returning null.
                    if (id != 0) {
                        throw new AssertionError(id);
                    }
                    // The unchecked cast holds because id 0 is created only as a Provider of
                    // SubscriptionBannerViewModel.
                    return (T) ViewModelCImpl.this.subscriptionBannerViewModel();
                }
            }
        }

        /**
         * fragment must be set before build. A null argument fails in fragment() and an unset one
         * fails in build.
         */
        private final class FragmentCBuilder
                implements ApplicationClass_HiltComponents.FragmentC.Builder {
            private Fragment fragment;

            @Override
            public ApplicationClass_HiltComponents.FragmentC build() {
                Preconditions.checkBuilderRequirement(fragment, Fragment.class);
                return new FragmentCImpl(fragment);
            }

            @Override
            public FragmentCBuilder fragment(Fragment fragmentParam) {
                this.fragment = Preconditions.checkNotNull(fragmentParam);
                return this;
            }
        }

        /**
         * Per-fragment component. It adds only its own default view-model factory and otherwise
         * reuses the enclosing activity component's bindings.
         */
        private final class FragmentCImpl extends ApplicationClass_HiltComponents.FragmentC {
            private final Fragment fragment;

            private FragmentCImpl(Fragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                // Like the activity version, but passes both the activity-level and the
                // fragment-level default factory sets. A new ViewModelCBuilder is created per
                // call.
                return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerApplicationClass_HiltComponents_SingletonC.this.applicationContextModule),
                        ActivityCImpl.this.keySetSetOfString(),
                        new ViewModelCBuilder(),
                        ActivityCImpl.this.defaultActivityViewModelFactorySetOfViewModelProviderFactory(),
                        defaultFragmentViewModelFactorySetOfViewModelProviderFactory());
            }

            @Override
            public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
                return new ViewWithFragmentCBuilder();
            }

            private ViewModelProvider.Factory provideFactory() {
                // Fragment-level default factory with an empty extra-defaults map, rebuilt on each
                // call.
                return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment,
                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerApplicationClass_HiltComponents_SingletonC.this.applicationContextModule), Collections.emptyMap());
            }

            private Set<ViewModelProvider.Factory> defaultFragmentViewModelFactorySetOfViewModelProviderFactory() {
                return Collections.<ViewModelProvider.Factory>singleton(provideFactory());
            }

            /**
             * view must be set before build; setting null throws NullPointerException at once.
             */
            private final class ViewWithFragmentCBuilder
                    implements ApplicationClass_HiltComponents.ViewWithFragmentC.Builder {
                private View view;

                @Override
                public ApplicationClass_HiltComponents.ViewWithFragmentC build() {
                    Preconditions.checkBuilderRequirement(view, View.class);
                    return new ViewWithFragmentCImpl(view);
                }

                @Override
                public ViewWithFragmentCBuilder view(View viewParam) {
                    this.view = Preconditions.checkNotNull(viewParam);
                    return this;
                }
            }

            /**
             * Keeps no reference to the view it receives and offers no bindings of its own.
             */
            private final class ViewWithFragmentCImpl
                    extends ApplicationClass_HiltComponents.ViewWithFragmentC {
                private ViewWithFragmentCImpl(View view) {
                }
            }
        }

        /**
         * Requires a non-null view before build, in the same way as the fragment-scoped view
         * builder.
         */
        private final class ViewCBuilder implements ApplicationClass_HiltComponents.ViewC.Builder {
            private View view;

            @Override
            public ApplicationClass_HiltComponents.ViewC build() {
                Preconditions.checkBuilderRequirement(view, View.class);
                return new ViewCImpl(view);
            }

            @Override
            public ViewCBuilder view(View viewParam) {
                this.view = Preconditions.checkNotNull(viewParam);
                return this;
            }
        }

        /**
         * The view argument is accepted and discarded, so the component has no bindings and no
         * state.
         */
        private final class ViewCImpl extends ApplicationClass_HiltComponents.ViewC {
            private ViewCImpl(View view) {
            }
        }
    }

    /**
     * service must be set before build; a null argument throws NullPointerException in service().
     */
    private final class ServiceCBuilder
            implements ApplicationClass_HiltComponents.ServiceC.Builder {
        private Service service;

        @Override
        public ApplicationClass_HiltComponents.ServiceC build() {
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceCImpl(service);
        }

        @Override
        public ServiceCBuilder service(Service serviceParam) {
            this.service = Preconditions.checkNotNull(serviceParam);
            return this;
        }
    }

    /**
     * Accepts the service but stores nothing, so the service component provides no bindings of its
     * own.
     */
    private final class ServiceCImpl extends ApplicationClass_HiltComponents.ServiceC {
        private ServiceCImpl(Service service) {

        }

    }

    /**
     * Collects the modules for the root component. Only applicationContextModule is kept; the
     * other setters merely check their argument.
     */
    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        public Builder applicationContextModule(
                ApplicationContextModule applicationContextModuleParam) {
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModuleParam);
            return this;
        }

        @Deprecated
        public Builder database(Database databaseParam) {
            Preconditions.checkNotNull(databaseParam);
            return this;
        }

        @Deprecated
        public Builder retrofitModule(RetrofitModule retrofitModuleParam) {
            Preconditions.checkNotNull(retrofitModuleParam);
            return this;
        }

        /**
         * Throws IllegalStateException if applicationContextModule was never set; otherwise
         * returns a new root component with every singleton still unbuilt.
         */
        public ApplicationClass_HiltComponents.SingletonC build() {
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new DaggerApplicationClass_HiltComponents_SingletonC(applicationContextModule);
        }
    }
}
