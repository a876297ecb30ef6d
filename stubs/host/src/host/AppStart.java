// The host's part, not the app's: the device stand-in that starts the app under Robolectric as Android would.
// Run: mvn -q test -Dtest=AppStart   (its name is outside surefire's default includes, so `mvn test` skips it)
// It starts the backend stand-in, points the app's hosts at it (app.backend.url), lets Robolectric create
// CaltanorApplication and open the manifest's launcher activity, then keeps the app's back stack as Android does
// (a started screen on top, a finished one gone with its result handed to its caller, the one below resumed),
// printing each screen (activity, dialogs, toast and visible texts) and saving a PNG of it (-Dstart.screens, default
// target/screens). Options: -Dstart.version=600[,mandatory] the version the stand-in announces; -Dstart.crm=propz|
// mercafacil|izio the brand's club; -Dstart.auth=none|firebase the sign-in provider; -Dstart.link=<url> opens a link
// instead of the launcher; -Dstart.taps="CEP=60000000;Receber em casa;..." a user's steps, in order (see tap()):
// back presses back, push:{json} delivers a push (data: type, title, body, opened), allow grants the permission the app
// asked for, scan:<barcode> is what the camera reads on the scanner, say:<words> what the speech recognizer hears,
// wait:N lets N seconds of the device's clock pass (a banner carousel moves on).
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import androidx.test.platform.app.InstrumentationRegistry;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import app.StandIn;
import backend.Backend;

@RunWith(AppStart.Host.class)
public class AppStart {

    /**
     * Robolectric's runner, with native graphics (the screens' PNGs) where Robolectric ships its native runtime for this
     * machine (x86-64 Linux); elsewhere, as on Arm Linux, the screens are printed as text only.
     */
    public static class Host extends RobolectricTestRunner {
        static {
            String arch = System.getProperty("os.arch").replace("amd64", "x86_64");
            if (Host.class.getResource("/native/linux/" + arch + "/librobolectric-nativeruntime.so") != null) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        public Host(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    /** One screen of the back stack: its controller, the request code it was started with, and its caller. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        final Activity caller;
        boolean resumed = true;

        Screen(ActivityController<? extends Activity> controller, int requestCode, Activity caller) {
            this.controller = controller;
            this.requestCode = requestCode;
            this.caller = caller;
        }
    }

    /** The app's back stack, top last. */
    private static final List<Screen> stack = new ArrayList<>();
    private final File screens = new File(System.getProperty("start.screens", "target/screens"));
    private int shown, toasts;

    @Test
    public void start() throws Exception {
        Backend backend = StandIn.start();
        String[] version = System.getProperty("start.version", "").split(",");
        if (!version[0].isEmpty()) {
            backend.setAppVersion(Integer.parseInt(version[0]), version.length > 1 && version[1].equals("mandatory"));
        }
        if (System.getProperty("start.crm") != null) {
            backend.setCrmCompany(System.getProperty("start.crm"));
        }
        if (System.getProperty("start.auth") != null) {
            backend.setAuthProvider(System.getProperty("start.auth"));
        }
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("backend stand-in " + backend.url() + ", application " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String link = System.getProperty("start.link");
        if (link != null) {
            launch.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link)).removeCategory(Intent.CATEGORY_LAUNCHER);
        }
        List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("start.taps", "").split(";")));
        taps.removeIf(String::isEmpty);
        Activity activity = open(launch);
        while (activity != null) {
            // Until the screen on top stays the same through a settled step (a resumed screen reloads too).
            for (Activity before = null; activity != null && activity != before; activity = follow()) {
                before = activity;
                settle(backend);
            }
            if (activity == null) {
                System.out.println("\n== the app closed");
            } else {
                show(activity);
            }
            if (activity == null || taps.isEmpty()) {
                break;
            }
            step(activity, taps.remove(0));
        }
        StandIn.stop(backend);
    }

    /** A user's step on the screen (see the options above): a device's part, or else a tap (see tap()). */
    public static void step(Activity activity, String step) {
        if (step.equals("back")) {
            back(activity);
        } else if (step.startsWith("push:")) {
            push(step.substring(5));
        } else if (step.equals("allow")) {
            allow(activity);
        } else if (step.startsWith("scan:")) {
            scan(activity, step.substring(5));
        } else if (step.startsWith("say:")) {
            say(step.substring(4));
        } else if (step.startsWith("wait:")) {
            System.out.println("\n>> " + step);
            later(Long.parseLong(step.substring(5)) * 1000);
        } else {
            tap(activity, step);
        }
    }

    /** Forgets the back stack (each test's application is a new one). */
    public static void reset() {
        stack.clear();
    }

    /** Opens a screen on top of the stack from the intent it is started with, as the launcher or the app starts it. */
    public static Activity open(Intent intent) {
        return open(intent, requestCode(intent));
    }

    private static Activity open(Intent intent, int requestCode) {
        Screen top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (top != null && top.resumed) {
            top.controller.pause();
            top.resumed = false;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        stack.add(new Screen(Robolectric.buildActivity(type, intent).setup(), requestCode, top == null ? null : top.controller.get()));
        if (top != null) {
            top.controller.stop();
        }
        return stack.get(stack.size() - 1).controller.get();
    }

    /**
     * What Android does after a step: opens each screen the app started (the flags NEW_TASK with CLEAR_TASK and
     * CLEAR_TOP close the screens they clear), closes the finished screens, hands each one's result to its caller,
     * and resumes the screen left on top, which it returns (null once every screen is closed: the app closed).
     */
    public static Activity follow() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            int requestCode = requestCode(next);
            if (next.getComponent() == null) {
                ResolveInfo found = app.getPackageManager().resolveActivity(next, 0);
                if (found == null || !found.activityInfo.packageName.equals(app.getPackageName())) {
                    System.out.println("   [outside the app] " + next);
                    continue;
                }
                next = new Intent(next).setClassName(app, found.activityInfo.name);
            } else if (app.getPackageManager().resolveActivity(next, 0) == null) {
                // A library's screen the app's manifest does not declare (the PayPal drop-in, whose resources are left out).
                System.out.println("   [outside the app] " + next);
                continue;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    stack.get(i).controller.get().finish();
                } else if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                        && stack.get(i).controller.get().getClass().getName().equals(next.getComponent().getClassName())) {
                    for (Screen cleared : stack.subList(i, stack.size())) {
                        cleared.controller.get().finish();
                    }
                    break;
                }
            }
            open(next, requestCode);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            Activity activity = screen.controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            stack.remove(i);
            if (screen.resumed) {
                screen.controller.pause();
            }
            screen.controller.stop().destroy();
            if (screen.requestCode >= 0 && stack.stream().anyMatch(s -> s.controller.get() == screen.caller)) {
                shadowOf(screen.caller).callOnActivityResult(screen.requestCode, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
        }
        if (stack.isEmpty()) {
            return null;
        }
        Screen top = stack.get(stack.size() - 1);
        if (!top.resumed) {
            top.controller.restart().resume();
            top.resumed = true;
        }
        return top.controller.get();
    }

    /** Time passes on the device: its clock runs on and each frame is drawn (a drawer slides, a carousel moves on). */
    public static void later(long millis) {
        for (long ms = 0; ms < millis; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            draw();
        }
    }

    /** A frame as the phone's renderer draws it: each window that changed is drawn (scrollers and drawers move on in draw). */
    public static void draw() {
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window.isShown() && window.isDirty()) {
                Picture frame = new Picture();
                window.draw(frame.beginRecording(Math.max(window.getWidth(), 1), Math.max(window.getHeight(), 1)));
                frame.endRecording();
            }
        }
    }

    /** The back key: it cancels the top dialog when one shows, else goes to the screen. */
    public static void back(Activity activity) {
        System.out.println("\n>> back");
        List<View> roots = roots(activity);
        if (roots.size() > 1) {
            roots.get(0).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            roots.get(0).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        } else {
            activity.onBackPressed();
        }
    }

    /** The request code the app started this intent with (-1 for a plain start, or one the app did not start). */
    private static int requestCode(Intent intent) {
        try {
            Object instrumentation = Shadow.extract(InstrumentationRegistry.getInstrumentation());
            Method find = ShadowInstrumentation.class.getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
            find.setAccessible(true);
            Object found = find.invoke(instrumentation, intent);
            Field code = found.getClass().getDeclaredField("requestCode");
            code.setAccessible(true);
            return code.getInt(found);
        } catch (java.lang.reflect.InvocationTargetException e) {
            return -1;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The user allows what the app's last permission request asked for (the system's dialog, which draws no window here). */
    public static void allow(Activity activity) {
        System.out.println("\n>> allow");
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
    }

    /** The camera reads a barcode on the scanner screen. */
    public static void scan(Activity activity, String barcode) {
        System.out.println("\n>> scan " + barcode);
        ((ZXingScannerView.ResultHandler) activity).handleResult(new Result(barcode, null, null, BarcodeFormat.EAN_13));
    }

    /** The speech recognizer hears the words (its best match first). */
    public static void say(String words) {
        System.out.println("\n>> say " + words);
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList(words)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }

    /** A push as the push service hands it over: {"type": .., "title": .., "body": .., "opened": true for a tap on it, ..}. */
    public static void push(String json) {
        System.out.println("\n>> push " + json);
        JSONObject data;
        try {
            data = new JSONObject(json);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        OSNotification notification = new OSNotification(new OSNotificationPayload(data.optString("title", "Vasconcelos"),
                data.optString("body", data.optString("type")), data), !data.optBoolean("opened"));
        if (data.optBoolean("opened")) {
            OneSignal.deliverOpened(new OSNotificationOpenResult(notification));
        } else {
            OneSignal.deliverReceived(notification);
        }
    }

    /**
     * A user's touch: "hint=text" types into the field with that hint (on the field or on its TextInputLayout),
     * "#id name" taps the view with that id, "#id name=value" types into it or sets its rating, and any other label
     * taps what shows it (as text or as its description, e.g. "Abrir menu"): a view, a list row or a popup menu's
     * item. A list or a scroll view is scrolled to find it.
     */
    public static void tap(Activity activity, String label) {
        System.out.println("\n>> " + label);
        String[] typed = label.split("=", 2);
        MenuItem item = popupItem(label);
        if (item != null) {
            ShadowPopupMenu.getLatestPopupMenu().dismiss();
            shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(item);
            return;
        }
        for (int scrolls = 0; scrolls < 30; scrolls++) {
            List<View> views = views(activity);
            View view = find(views, label);
            if (view == null && scroll(views)) {
                continue;
            } else if (view == null) {
                break;
            } else if (typed.length == 1) {
                click(view);
            } else if (view instanceof RatingBar) {
                ((RatingBar) view).setRating(Float.parseFloat(typed[1]));
            } else {
                view.requestFocus(); // typing goes to the field the user touched, which takes the focus
                ((TextView) view).setText(typed[1]);
            }
            return;
        }
        throw new AssertionError("nothing on screen shows " + label);
    }

    /** Whether the step's target shows now, without scrolling. */
    public static boolean shows(Activity activity, String label) {
        return popupItem(label) != null || find(views(activity), label) != null;
    }

    /** The item with that title of the showing framework popup menu (it draws no window here), or null. */
    private static MenuItem popupItem(String label) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; popup != null && ((ShadowPopupMenu) Shadow.extract(popup)).isShowing() && i < popup.getMenu().size(); i++) {
            if (popup.getMenu().getItem(i).getTitle().toString().contains(label)) {
                return popup.getMenu().getItem(i);
            }
        }
        return null;
    }

    /** The view a step names: by id, by a field's hint ("hint=text"), or by its text or description. */
    private static View find(List<View> views, String label) {
        String[] typed = label.split("=", 2);
        // A text equal to the label wins over one that only contains it ("Feijão" over "Arroz e Feijão").
        for (View view : views) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(label) && takesTap(view)) {
                return view;
            }
        }
        for (View view : views) {
            if (label.startsWith("#")) {
                // A generated id (View.generateViewId, below 0x01000000) names no resource.
                if (view.getId() >= 0x01000000 && view.getResources().getResourceEntryName(view.getId()).equals(typed[0].substring(1))) {
                    return view;
                }
                continue;
            }
            TextView text = view instanceof TextView ? (TextView) view : null;
            if (typed.length == 2 && text != null && hint(text) != null && hint(text).toString().contains(typed[0])
                    || typed.length == 1 && takesTap(view) && (text != null && text.getText().toString().contains(label)
                    || view.getContentDescription() != null && view.getContentDescription().toString().contains(label))) {
                return view;
            }
        }
        return null;
    }

    private static List<View> views(Activity activity) {
        List<View> views = new ArrayList<>();
        for (View root : roots(activity)) {
            collect(root, views);
        }
        return views;
    }

    /**
     * A tap on the view: a field not yet focused takes the focus (as a touch gives it), a list row is the list's item
     * click, otherwise the nearest clickable view takes it (a check box or radio button toggles).
     */
    private static void click(View view) {
        if (view.isFocusableInTouchMode() && !view.isFocused() && view.requestFocus()) {
            return;
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                list.performItemClick(v, list.getPositionForView(v), list.getItemIdAtPosition(list.getPositionForView(v)));
                return;
            } else if (v.isClickable()) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("nothing takes a tap on " + view);
    }

    /**
     * Whether the view, or a view around it, takes a tap (a list row, or a clickable view that is enabled): a label that
     * does not, such as a closed delivery window, is passed over.
     */
    private static boolean takesTap(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView || v.isClickable()) {
                return v.isEnabled();
            }
        }
        return false;
    }

    /** Scrolls each list or scroll view that can go further down by its height; false when none could. */
    private static boolean scroll(List<View> views) {
        boolean moved = false;
        for (View view : views) {
            if (view.canScrollVertically(1)) {
                if (view instanceof AbsListView) {
                    ((AbsListView) view).scrollListBy(view.getHeight());
                } else {
                    view.scrollBy(0, view.getHeight());
                }
                moved = true;
            }
        }
        if (moved) {
            StandIn.waitFor(() -> true);
        }
        return moved;
    }

    /** The field's hint, or its TextInputLayout's, which takes it over. */
    private static CharSequence hint(TextView field) {
        for (View v = field; v != null && field instanceof EditText; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof TextInputLayout && ((TextInputLayout) v).getHint() != null) {
                return ((TextInputLayout) v).getHint();
            }
        }
        return field.getHint();
    }

    /** Steps the main looper until the stand-in has had no new request for a second (answers delivered). */
    private static void settle(Backend backend) {
        int[] seen = {-1};
        long[] since = {0};
        StandIn.waitFor(() -> {
            int now = backend.calls().size();
            if (now != seen[0]) {
                seen[0] = now;
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 1000;
        });
    }

    private void show(Activity activity) {
        Intent intent = activity.getIntent();
        System.out.println("\n== " + activity.getClass().getSimpleName() + (intent != null && intent.getData() != null ? " " + intent.getData() : ""));
        System.out.print(screen(activity));
        for (View root : roots(activity)) {
            save(root, activity.getClass().getSimpleName() + (root == activity.getWindow().getDecorView() ? "" : "-dialog"));
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("   [toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * The visible texts of the activity and of its showing dialogs, one a line (a field's hint in parentheses, the description
     * of a control without text in brackets; no-break spaces as spaces).
     */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        for (View root : roots(activity)) {
            out.append(root == activity.getWindow().getDecorView() ? "" : "   [dialog]\n");
            List<View> views = new ArrayList<>();
            collect(root, views);
            for (View v : views) {
                if (!(v instanceof TextView)) {
                    if (!(v instanceof ViewGroup) && v.getContentDescription() != null) {
                        out.append("   ").append(v.getClass().getSimpleName()).append(": [").append(v.getContentDescription()).append("]\n");
                    }
                    continue;
                }
                CharSequence text = ((TextView) v).getText();
                CharSequence hint = hint((TextView) v);
                if (text.length() > 0 || hint != null) {
                    out.append("   ").append(v.getClass().getSimpleName()).append(": ").append(text.toString().replace('\n', ' ').replace('\u00a0', ' '))
                            .append(hint == null ? "" : (text.length() > 0 ? " (" : "(") + hint + ")").append('\n');
                }
            }
        }
        return out.toString();
    }

    /** The windows over the activity (its dialogs and popups, topmost first), then the activity's own. */
    private static List<View> roots(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        List<View> roots = new ArrayList<>();
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            Object token = ((WindowManager.LayoutParams) window.getLayoutParams()).token;
            if (window != decor && window.isShown() && token != null
                    && (token == activity.getWindow().getAttributes().token || token == decor.getWindowToken())) {
                roots.add(window);
            }
        }
        Collections.reverse(roots);
        roots.add(decor);
        return roots;
    }

    private static void collect(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A PNG of the window; skipped where native graphics are not available. */
    private void save(View view, String name) {
        if (!ShadowView.useRealGraphics()) {
            return;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            screens.mkdirs();
            File file = new File(screens, String.format("%02d-%s.png", ++shown, name));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (saved " + file + ")");
        } catch (Throwable e) {
            // no native graphics here: text only
        }
    }
}
