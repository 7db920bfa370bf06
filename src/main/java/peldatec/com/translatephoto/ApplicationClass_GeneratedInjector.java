/*
 * Lets the root component inject ApplicationClass; SingletonC implements this interface.
 */
package peldatec.com.translatephoto;

public interface ApplicationClass_GeneratedInjector {
  void injectApplicationClass(ApplicationClass applicationClass);
}
