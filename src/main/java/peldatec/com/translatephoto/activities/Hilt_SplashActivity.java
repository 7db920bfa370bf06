/*
 * Gives SplashActivity its dependency injection: createComponentManager makes the
 * ActivityComponentManager, componentManager keeps the first one made, and inject casts the
 * generated component to SplashActivity_GeneratedInjector to set the activity's fields. onCreate
 * injects before the parent's onCreate, so the billing repository is set when SplashActivity reads
 * it.
 */
package peldatec.com.translatephoto.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for SplashActivity. It builds the activity's component lazily and injects
 * fields once, before the activity's own onCreate work.
 */
public abstract class Hilt_SplashActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   Hilt_SplashActivity() {
   }

   Hilt_SplashActivity(int contentLayoutId) {
      super(contentLayoutId);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   @Override
   public final ActivityComponentManager componentManager() {
      // The volatile read skips the lock once a manager exists; the check inside the lock stops
      // two threads both creating one.
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // View models requested without their own factory come from Hilt's activity factory.
      return DefaultViewModelFactories.getActivityFactory(this);
   }

   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((SplashActivity_GeneratedInjector) this.generatedComponent()).injectSplashActivity(UnsafeCasts.<SplashActivity>unsafeCast(this));
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      this.inject();
      super.onCreate(savedInstanceState);
   }
}
