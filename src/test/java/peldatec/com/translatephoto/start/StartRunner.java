/*
 * Drives the app under Robolectric as a scripted session: run sets up the splash activity, then
 * feeds each line of the steps file to step and calls follow after every step. follow idles the
 * main looper, answers or starts whatever the top activity launched, pops finished activities and
 * redraws every window. The activities stack is the shared state: current always reads its top,
 * and view lookups search the window roots from the newest down. Gallery requests wait in pending
 * until a pick step answers them, and speech keeps the engine last initialised so that dump can
 * report what it spoke. Each step returns one line of text, which run prints under the step.
 */
package peldatec.com.translatephoto.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.Checkable;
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
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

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

    /**
     * Running activity controllers, top first; follow pushes those the app starts and pops
     * finished ones, but never the bottom one, so current always has an activity to read.
     */
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    /** Requests for the gallery, answered by the pick step. */
    private final List<ShadowActivity.IntentForResult> pending = new ArrayList<>();
    /** The speech engine that was last started, once it has initialised. */
    private TextToSpeech speech;

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("steps");
        startProviders();
        otherAppsOnThePhone();
        // the phone's speech engine has a voice for each language that the phone knows
        for (Locale locale : Locale.getAvailableLocales()) ShadowTextToSpeech.addLanguageAvailability(new Locale(locale.getLanguage()));
        // setup drives the splash activity through create, start, resume and visible, so anything
        // it starts is already recorded when follow runs.
        activities.push(Robolectric.buildActivity(SplashActivity.class).setup());
        MainScreen.network(true);
        follow();
        System.out.println("started: " + current().getClass().getSimpleName());
        // Without -Dsteps the run ends after start-up, having printed only the starting activity.
        if (steps == null) return;
        for (String line : Files.readAllLines(new File(steps).toPath())) {
            // Other lines are trimmed and split into at most three words, so the third keeps its
            // spaces: "text note some words" types "some words" into the note field.
            if (line.isBlank() || line.startsWith("#")) continue;
            try {
                System.out.println("> " + line + "\n" + step(line.trim().split("\\s+", 3)));
            } catch (Exception e) {
                // A failing step prints its exception and cause in place of a result, and the loop
                // goes on with the next line; -Dtrace adds the stack trace.
                System.out.println("> " + line + "\nerror: " + e + (e.getCause() != null ? " (" + e.getCause() + ")" : ""));
                if (System.getProperty("trace") != null) e.printStackTrace(System.out);
            }
            // follow also runs after a failed step, so activities started before the failure are
            // still taken up.
            follow();
        }
    }

    /**
     * Dispatches on the first word; a step missing its second word throws
     * ArrayIndexOutOfBoundsException, which run prints as an error.
     */
    private String step(String[] words) throws Exception {
        switch (words[0]) {
            case "click": return click(view(words[1]), words[1]);
            case "tap": {
                // The rest of the line is joined back with single spaces, so "tap Sign in" matches
                // a label that shows exactly "Sign in".
                String shown = String.join(" ", Arrays.copyOfRange(words, 1, words.length));
                return click(holder(shown), shown);
            }
            case "longclick": return view(words[1]).performLongClick() ? "long-clicked " + words[1] : "nothing happened";
            case "text": {
                EditText field = (EditText) view(words[1]);
                field.requestFocus();
                // The text is replaced whole, or cleared when there is no third word; a
                // single-line field then gets its own IME action, masked from imeOptions, as
                // pressing the keyboard's action key would.
                field.setText(words.length > 2 ? words[2] : "");
                // a multi-line field's keyboard has an enter key for new lines instead of an action
                if ((field.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) == 0)
                    field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                return "typed into " + words[1] + (field.hasFocus() ? "" : ", which a tap does not focus");
            }
            case "swipe": return swipe(view(words[1]), words[2]);
            case "back": {
                // As on a phone, back first closes the keyboard of a focused text field: a down
                // and up pair goes through dispatchKeyEventPreIme, and only with no focused field
                // does the activity get the back press.
                View field = focusedField();
                if (field == null) {
                    current().onBackPressed();
                    return "back";
                }
                for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP})
                    field.getRootView().dispatchKeyEventPreIme(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
                return "back: closed the keyboard";
            }
            // Any second word other than "on" turns the network off.
            case "network": MainScreen.network(words[1].equals("on")); return "network " + words[1];
            case "grant": {
                // Camera is granted to the application so later checks pass; the last request is
                // answered as fully granted, because the zero-filled array holds
                // PERMISSION_GRANTED (0) for every requested permission.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
                ShadowActivity.PermissionsRequest request = shadowOf(current()).getLastRequestedPermission();
                if (request == null) return "no permission was asked for";
                int[] granted = new int[request.requestedPermissions.length];
                current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                return "granted " + String.join(", ", request.requestedPermissions);
            }
            // The path is made absolute so that it does not depend on the working directory when
            // the property is read later.
            case "camera": System.setProperty(CameraView.SETTING, new File(words[1]).getAbsolutePath()); return "the camera sees " + words[1];
            // With no second word the property is set to the empty string, reported as "(none)".
            case "signin": System.setProperty(GoogleSignInClient.SETTING, words.length > 1 ? words[1] : ""); return "sign-in account " + (words.length > 1 ? words[1] : "(none)");
            case "pick": {
                // The first queued gallery request is answered; removing it from pending stops the
                // same request from being answered twice, and the picked file comes back as a file
                // Uri in the result data.
                ShadowActivity.IntentForResult request = pending.stream()
                        .filter(r -> Intent.ACTION_GET_CONTENT.equals(r.intent.getAction())).findFirst().orElse(null);
                if (request == null) return "error: no gallery request is open";
                pending.remove(request);
                shadowOf(current()).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(words[1]))));
                return "picked " + words[1];
            }
            // A word that is not a number throws NumberFormatException, which run prints as an
            // error.
            case "wait": MainScreen.idleFor(Long.parseLong(words[1])); return "waited " + words[1] + " ms";
            case "shot": return shot(new File(words[1]));
            case "dump": return dump();
            default: return "error: unknown step " + words[0];
        }
    }

    /**
     * For checkable views the result reports the state after the click instead of whether a
     * listener ran, so a toggle reads as checked or unchecked.
     */
    private static String click(View view, String name) {
        boolean clicked = view.performClick();
        if (view instanceof Checkable) return name + ": " + (((Checkable) view).isChecked() ? "checked" : "unchecked");
        return clicked ? "clicked " + name : "nothing happened";
    }

    private Activity current() {
        return activities.peek().get();
    }

    /**
     * Starts the activities that the current one started, answers sign-in and the other apps,
     * drops finished ones, starts the speech engine, then draws a frame of each window as the
     * phone's screen does.
     */
    private void follow() {
        // At most ten rounds; a round that handles nothing ends the loop early, so chains such as
        // an activity that starts another which finishes at once settle within the limit.
        for (int round = 0; round < 10; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
            // Comparing with speech gives each new engine exactly one successful onInit, not one
            // per round.
            if (engine != null && engine != speech) {
                speech = engine;
                shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            }
            Activity activity = current();
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            // Robolectric hands back the most recent start first, so inserting each at index 0
            // restores the order in which the activity made them.
            for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; )
                started.add(0, next);
            // Drained so that the plain list holds only starts made after this round.
            while (shadowOf(activity).getNextStartedActivity() != null) {
                // the same starts, as the plain list records them
            }
            boolean changed = false;
            for (ShadowActivity.IntentForResult next : started) {
                // Sign-in is answered on the spot without pushing anything: RESULT_OK, with the
                // request itself as data, when it carries an account extra, otherwise
                // RESULT_CANCELED.
                if (GoogleSignInClient.ACTION_SIGN_IN.equals(next.intent.getAction())) {
                    boolean hasAccount = next.intent.hasExtra("account");
                    shadowOf(activity).receiveResult(next.intent, hasAccount ? Activity.RESULT_OK : Activity.RESULT_CANCELED, next.intent);
                    changed = true;
                } else if (isOurs(next.intent)) {
                    // A start naming the app's own package becomes the new top, built from that
                    // same intent and set up.
                    activities.push(Robolectric.buildActivity(activityClass(next.intent), next.intent).setup());
                    changed = true;
                } else if (Intent.ACTION_GET_CONTENT.equals(next.intent.getAction())) {
                    // Gallery requests are only queued and count as no change, so the loop can end
                    // while they wait for a pick step.
                    pending.add(next);
                } else {
                    // Every other start goes to another app: its line is printed, the top is
                    // paused and resumed as leaving and coming back would do, and a request made
                    // for a result (requestCode 0 or more) gets RESULT_OK with no data.
                    System.out.println(otherApp(next.intent));
                    activities.peek().pause();
                    if (next.requestCode >= 0) shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, null);
                    activities.peek().resume();
                    changed = true;
                }
            }
            // A finishing top is popped only in a round that handled no start, and never the last
            // one; its result code and data are read before it is destroyed, then handed to the
            // activity below, which is resumed.
            if (!changed && current().isFinishing() && activities.size() > 1) {
                ActivityController<? extends Activity> finished = activities.pop();
                int resultCode = shadowOf(finished.get()).getResultCode();
                Intent resultData = shadowOf(finished.get()).getResultIntent();
                finished.pause().stop().destroy();
                // receiveResult finds the original request code through the finished activity's
                // intent.
                shadowOf(current()).receiveResult(finished.getIntent(), resultCode, resultData);
                activities.peek().resume();
                changed = true;
            }
            if (!changed) break;
        }
        // Every window, dialogs included, is drawn once after settling, however many rounds ran.
        for (View window : roots()) MainScreen.drawFrame(window);
    }

    /** The phone's other apps: a chooser, and an app that views every address (a browser, a store). */
    private static void otherAppsOnThePhone() {
        // One component in the android package takes both filters, so chooser and view intents
        // resolve to an activity when the package manager is asked.
        ComponentName apps = new ComponentName("android", "phone.OtherApps");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(apps);
        IntentFilter chooser = new IntentFilter(Intent.ACTION_CHOOSER);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        // Only http, https and market addresses match the view filter.
        for (String scheme : new String[]{"http", "https", "market"}) view.addDataScheme(scheme);
        for (IntentFilter filter : new IntentFilter[]{chooser, view}) {
            // Implicit intents passed to startActivity carry CATEGORY_DEFAULT, and a filter must
            // list that category to match them.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(apps, filter);
        }
    }

    /** One line for a request that another app answered: its action, its type and what it carries. */
    private static String otherApp(Intent intent) {
        // A chooser wraps the real request in EXTRA_INTENT, so that inner intent is described and
        // the line notes the chooser.
        Intent sent = intent.hasExtra(Intent.EXTRA_INTENT) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        StringBuilder line = new StringBuilder("other app: ").append(sent.getAction());
        if (sent != intent) line.append(" through the chooser");
        if (sent.getType() != null) line.append(", type ").append(sent.getType());
        if (sent.getData() != null) line.append(", address ").append(sent.getData());
        // Each known extra prints under a short label; array values such as several EXTRA_EMAIL
        // recipients join with commas, and newlines become spaces, keeping the report on one line.
        String[][] extras = {{Intent.EXTRA_EMAIL, "to"}, {Intent.EXTRA_SUBJECT, "subject"}, {Intent.EXTRA_TEXT, "text"}, {Intent.EXTRA_STREAM, "file"}};
        for (String[] extra : extras) {
            Object value = sent.getExtras() == null ? null : sent.getExtras().get(extra[0]);
            if (value instanceof String[]) value = String.join(", ", (String[]) value);
            if (value != null) line.append(", ").append(extra[1]).append(": ").append(value.toString().replace('\n', ' '));
        }
        return line.toString();
    }

    /**
     * Implicit intents have no component and so always count as another app's.
     */
    private static boolean isOurs(Intent intent) {
        return intent.getComponent() != null && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // A missing class is rethrown unchecked.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private View view(String name) {
        // getIdentifier returns 0 for an unknown id entry, so a wrong name fails before any
        // search.
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        // Newest window first, so a view in an open dialog wins over one with the same id in the
        // activity beneath.
        View found = topmost(root -> visible(root, id));
        if (found == null) throw new IllegalArgumentException("no visible view " + name);
        return found;
    }

    /** The first view that find gives, looking through the windows from the top one down, or null. */
    private static View topmost(java.util.function.Function<View, View> find) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find.apply(roots.get(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The nearest clickable holder of the first visible view that shows exactly these words, lines joined as dump prints them (text fields aside). */
    private static View holder(String words) {
        View found = topmost(root -> holder(root, words));
        if (found == null) throw new IllegalArgumentException("no visible view shows " + words);
        return found;
    }

    private static View holder(View view, String words) {
        // Hidden or off-screen subtrees are skipped whole.
        if (!shown(view)) return null;
        // Text fields never match, so typed text cannot be tapped; from a matching label the walk
        // climbs to the first clickable ancestor, such as the row around it, and with none the
        // search goes on elsewhere.
        if (view instanceof TextView && !(view instanceof EditText) && words.equals(((TextView) view).getText().toString().replace('\n', ' ')))
            for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null)
                if (at.isClickable()) return at;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = holder(((ViewGroup) view).getChildAt(i), words);
                if (found != null) return found;
            }
        return null;
    }

    /** The text field that has the focus, in the top window that has one, or null. */
    private static View focusedField() {
        // Only a focused EditText counts, so a focused button gives null and back goes to the
        // activity.
        return topmost(root -> root.findFocus() instanceof EditText ? root.findFocus() : null);
    }

    private static View visible(View view, int id) {
        // Unlike shown, only the visibility flag is checked, so a view clipped off screen can
        // still be found; children are searched last to first, finding the one drawn on top when
        // siblings share an id.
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
        // The drag starts at the view's centre; left and right move 60% of the view's width, up
        // and down 60% of the root's height, and any other word gives a zero-length drag. A 1000
        // px view at x 0 swiped left goes from 500 to -100.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        float dx = direction.equals("left") ? -view.getWidth() * 0.6f : direction.equals("right") ? view.getWidth() * 0.6f : 0;
        float dy = direction.equals("up") ? -view.getRootView().getHeight() * 0.6f : direction.equals("down") ? view.getRootView().getHeight() * 0.6f : 0;
        MainScreen.drag(view.getRootView(), x, y, x + dx, y + dy, () -> { });
        // Lets what the swipe started run for 500 ms before the result is returned.
        MainScreen.idleFor(500);
        return "swiped " + direction;
    }

    private String shot(File file) throws Exception {
        List<View> roots = roots();
        // Only the top window is drawn, so an open dialog's window is saved alone; sizes are kept
        // at least 1 because createBitmap rejects zero.
        View top = roots.get(roots.size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, top.getWidth()), Math.max(1, top.getHeight()), Bitmap.Config.ARGB_8888);
        top.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "saved " + file;
    }

    private String dump() {
        StringBuilder out = new StringBuilder("activity: " + current().getClass().getSimpleName() + "\n");
        List<View> roots = roots();
        // Windows below the current activity's decor view are left out; if it is not among the
        // roots, indexOf gives -1 and max turns that into 0, listing all windows.
        int from = Math.max(0, roots.indexOf(current().getWindow().getDecorView()));
        for (View root : roots.subList(from, roots.size())) texts(root, out);
        // The last spoken text and latest toast stay until replaced, so they can reappear in later
        // dumps.
        if (speech != null && shadowOf(speech).getLastSpokenText() != null) out.append("spoken: ").append(shadowOf(speech).getLastSpokenText().replace('\n', ' ')).append('\n');
        if (ShadowToast.getTextOfLatestToast() != null) out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        return out.toString().trim();
    }

    private static boolean shown(View view) {
        // isShown requires the view and every ancestor to be visible and attached;
        // getGlobalVisibleRect adds that some part of it lies on screen.
        return view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    private static void texts(View view, StringBuilder out) {
        if (!shown(view)) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Views without an id print as "-"; a view with empty text is not printed, but its
            // children are still walked.
            String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
            out.append(id).append(": ").append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }
}
