package peldatec.com.translatephoto.utils;

/**
 * Remote settings. The app holds no remote values yet, so an update keeps the built-in ones.
 */
public class RemoteConfig {

    public static void update() {
    }
}
