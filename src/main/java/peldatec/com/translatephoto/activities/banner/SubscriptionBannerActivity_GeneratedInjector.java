/*
 * Implemented by the activity's component; fills a SubscriptionBannerActivity's injected fields.
 */
package peldatec.com.translatephoto.activities.banner;

public interface SubscriptionBannerActivity_GeneratedInjector {
  void injectSubscriptionBannerActivity(SubscriptionBannerActivity subscriptionBannerActivity);
}
