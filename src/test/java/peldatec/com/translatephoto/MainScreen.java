package peldatec.com.translatephoto;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;

import java.time.Duration;

import peldatec.com.translatephoto.activities.MainActivity;
import peldatec.com.translatephoto.activities.SplashActivity;

/**
 * The main screen as the app opens it: from the launcher, with the camera permission granted
 * (unless a test asks otherwise).
 */
public final class MainScreen {

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    private MainScreen(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    public static MainScreen open(boolean cameraPermission) {
        if (cameraPermission) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = null;
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; )
            if (next.getComponent().getClassName().equals(MainActivity.class.getName())) main = next;
        MainScreen screen = new MainScreen(Robolectric.buildActivity(MainActivity.class, main).setup().visible());
        network(true);
        screen.idle(100);
        return screen;
    }

    /** The phone's network comes or goes, as the host tells the app's network callbacks. */
    public static void network(boolean available) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        Network network = ShadowNetwork.newInstance(1);
        shadowOf(manager).setActiveNetworkInfo(available ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED) : null);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            if (available) callback.onAvailable(network);
            else callback.onLost(network);
        }
    }

    /** See idleFor. */
    public void idle(long ms) {
        idleFor(ms);
    }

    /** Lets the main looper run for the given time, and the app's threads meanwhile. */
    public static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Idles until the condition holds, for at most the given time. */
    public boolean idleUntil(java.util.function.BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            idle(50);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    /** The title of the alert on screen, or null. */
    public static String alertTitle() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        TextView title = dialog.findViewById(R.id.alert_title);
        return title == null ? null : title.getText().toString();
    }

    /** The settings sheet's row of that SettingsItem id, scrolled into view (the sheet must be open). */
    public View settingsRow(int settingsItemId) {
        androidx.recyclerview.widget.RecyclerView settings = view(R.id.settings_recycler_view);
        java.util.List<peldatec.com.translatephoto.adapterutils.SettingsItem> rows =
                ((peldatec.com.translatephoto.adapters.SettingsAdapter) settings.getAdapter()).settingsList.settingsItems;
        int position = 0;
        while (rows.get(position).id != settingsItemId) position++;
        settings.scrollToPosition(position);
        idle(200);
        return settings.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the settings sheet from the history sheet's button. */
    public void openSettings() {
        view(R.id.history_open_settings).performClick();
        idle(300);
    }

    /** A finger goes down on the view, moves to the end point in ten steps and lifts; whileDown runs before it lifts. */
    public static void drag(View view, float fromX, float fromY, float toX, float toY, Runnable whileDown) {
        long time = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int step = 1; step <= 10; step++)
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + step * 10, android.view.MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * step / 10, fromY + (toY - fromY) * step / 10, 0));
        whileDown.run();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 110, android.view.MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** The window draws a frame, as the phone's screen does after each change. */
    public static void drawFrame(View window) {
        if (window.getWidth() > 0 && window.getHeight() > 0)
            window.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
    }

    /** In the open languages sheet: searches the name, picks the first match and closes the sheet with back. */
    public void chooseLanguage(String name) {
        this.<TextView>view(R.id.languages_search).setText(name);
        idle(300);
        androidx.recyclerview.widget.RecyclerView list = view(R.id.language_list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.onBackPressed();
        idle(300);
        activity.onBackPressed();
        idle(500);
    }

    /** Clicks the tab of the bottom bar with that label. */
    public void tab(String label) {
        ((View) withText(view(R.id.bottom_bar), label).getParent()).performClick();
        idle(300);
    }

    /** The first visible TextView under root that shows the text, or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
