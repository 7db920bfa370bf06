/*
 * Lets the activity's component fill a SplashActivity's fields; Hilt_SplashActivity calls it.
 */
package peldatec.com.translatephoto.activities;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
