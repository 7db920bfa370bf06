package peldatec.com.translatephoto.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.otaliastudios.cameraview.CameraView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import peldatec.com.translatephoto.AppTestBase;
import peldatec.com.translatephoto.MainScreen;
import peldatec.com.translatephoto.activities.SplashActivity;

/**
 * The start command (see the README): runs the app in its host as a phone would, from the
 * launcher activity, with the local stand-in server, then carries out the steps of the file named
 * by -Dsteps, one a line, and prints what each did.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner extends AppTestBase {

    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    /** Requests for other apps (the gallery, share choosers), answered by steps. */
    private final List<ShadowActivity.IntentForResult> pending = new ArrayList<>();

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("steps");
        startProviders();
        activities.push(Robolectric.buildActivity(SplashActivity.class).setup());
        MainScreen.network(true);
        follow();
        System.out.println("started: " + current().getClass().getSimpleName());
        if (steps == null) return;
        for (String line : Files.readAllLines(new File(steps).toPath())) {
            if (line.isBlank() || line.startsWith("#")) continue;
            try {
                System.out.println("> " + line + "\n" + step(line.trim().split("\\s+", 3)));
            } catch (Exception e) {
                System.out.println("> " + line + "\nerror: " + e + (e.getCause() != null ? " (" + e.getCause() + ")" : ""));
                if (System.getProperty("trace") != null) e.printStackTrace(System.out);
            }
            follow();
        }
    }

    private String step(String[] words) throws Exception {
        switch (words[0]) {
            case "click": return view(words[1]).performClick() ? "clicked " + words[1] : "nothing happened";
            case "longclick": return view(words[1]).performLongClick() ? "long-clicked " + words[1] : "nothing happened";
            case "text": {
                EditText field = (EditText) view(words[1]);
                field.setText(words.length > 2 ? words[2] : "");
                field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                return "typed into " + words[1];
            }
            case "swipe": return swipe(view(words[1]), words[2]);
            case "back": current().onBackPressed(); return "back";
            case "grant": {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
                ShadowActivity.PermissionsRequest request = shadowOf(current()).getLastRequestedPermission();
                if (request == null) return "no permission was asked for";
                int[] granted = new int[request.requestedPermissions.length];
                current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                return "granted " + String.join(", ", request.requestedPermissions);
            }
            case "camera": System.setProperty(CameraView.SETTING, new File(words[1]).getAbsolutePath()); return "the camera sees " + words[1];
            case "signin": System.setProperty(GoogleSignInClient.SETTING, words.length > 1 ? words[1] : ""); return "sign-in account " + (words.length > 1 ? words[1] : "(none)");
            case "pick": {
                ShadowActivity.IntentForResult request = pending.stream()
                        .filter(r -> Intent.ACTION_GET_CONTENT.equals(r.intent.getAction())).findFirst().orElse(null);
                if (request == null) return "error: no gallery request is open";
                pending.remove(request);
                shadowOf(current()).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(words[1]))));
                return "picked " + words[1];
            }
            case "wait": MainScreen.idleFor(Long.parseLong(words[1])); return "waited " + words[1] + " ms";
            case "shot": return shot(new File(words[1]));
            case "dump": return dump();
            default: return "error: unknown step " + words[0];
        }
    }

    private Activity current() {
        return activities.peek().get();
    }

    /** Starts the activities that the current one started, answers sign-in, and drops finished ones. */
    private void follow() {
        for (int round = 0; round < 10; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Activity activity = current();
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; )
                started.add(0, next);
            while (shadowOf(activity).getNextStartedActivity() != null) {
                // the same starts, as the plain list records them
            }
            boolean changed = false;
            for (ShadowActivity.IntentForResult next : started) {
                if (GoogleSignInClient.ACTION_SIGN_IN.equals(next.intent.getAction())) {
                    boolean hasAccount = next.intent.hasExtra("account");
                    shadowOf(activity).receiveResult(next.intent, hasAccount ? Activity.RESULT_OK : Activity.RESULT_CANCELED, next.intent);
                    changed = true;
                } else if (isOurs(next.intent)) {
                    activities.push(Robolectric.buildActivity(activityClass(next.intent), next.intent).setup());
                    changed = true;
                } else {
                    pending.add(next);
                }
            }
            if (!changed && current().isFinishing() && activities.size() > 1) {
                ActivityController<? extends Activity> finished = activities.pop();
                int resultCode = shadowOf(finished.get()).getResultCode();
                Intent resultData = shadowOf(finished.get()).getResultIntent();
                finished.pause().stop().destroy();
                shadowOf(current()).receiveResult(finished.getIntent(), resultCode, resultData);
                activities.peek().resume();
                changed = true;
            }
            if (!changed) return;
        }
    }

    private static boolean isOurs(Intent intent) {
        return intent.getComponent() != null && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private View view(String name) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = visible(roots.get(i), id);
            if (found != null) return found;
        }
        throw new IllegalArgumentException("no visible view " + name);
    }

    private static View visible(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup)
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = visible(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        return null;
    }

    /** The windows' root views, oldest first: the activities, then dialogs and pop-ups. */
    private static List<View> roots() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) roots.add(windows.getRootView(name));
        return roots;
    }

    private String swipe(View view, String direction) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        float dx = direction.equals("left") ? -view.getWidth() * 0.6f : direction.equals("right") ? view.getWidth() * 0.6f : 0;
        float dy = direction.equals("up") ? -view.getRootView().getHeight() * 0.6f : direction.equals("down") ? view.getRootView().getHeight() * 0.6f : 0;
        MainScreen.drag(view.getRootView(), x, y, x + dx, y + dy, () -> { });
        MainScreen.idleFor(500);
        return "swiped " + direction;
    }

    private String shot(File file) throws Exception {
        List<View> roots = roots();
        View top = roots.get(roots.size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, top.getWidth()), Math.max(1, top.getHeight()), Bitmap.Config.ARGB_8888);
        top.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "saved " + file;
    }

    private String dump() {
        StringBuilder out = new StringBuilder("activity: " + current().getClass().getSimpleName() + "\n");
        List<View> roots = roots();
        int from = Math.max(0, roots.indexOf(current().getWindow().getDecorView()));
        for (View root : roots.subList(from, roots.size())) texts(root, out);
        if (ShadowToast.getTextOfLatestToast() != null) out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        return out.toString().trim();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
            out.append(id).append(": ").append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }
}
