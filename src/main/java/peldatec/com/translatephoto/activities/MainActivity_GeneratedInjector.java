/*
 * Lets the activity's component fill a MainActivity's fields; Hilt_MainActivity calls it.
 */
package peldatec.com.translatephoto.activities;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
