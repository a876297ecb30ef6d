// The host's part, not the app's: the device stand-in that starts the app under Robolectric as Android would.
// Run: mvn -q test -Dtest=AppStart   (its name is outside surefire's default includes, so `mvn test` skips it)
// It starts the backend stand-in, points the app's hosts at it (app.backend.url), lets Robolectric create
// CaltanorApplication and open the manifest's launcher activity, then follows every activity the app starts,
// printing each screen (activity, dialogs, toast and visible texts) and saving a PNG of it (-Dstart.screens, default
// target/screens). Options: -Dstart.version=600[,mandatory] the version the stand-in announces; -Dstart.link=<url> opens
// a link instead of the launcher; -Dstart.taps="CEP=60000000;Receber em casa;..." a user's steps, in order: hint=text
// types into a field, push:{json} delivers a push (data: type, title, body, opened), any other label taps what shows it.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import app.StandIn;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private final File screens = new File(System.getProperty("start.screens", "target/screens"));
    private int shown, toasts;

    @Test
    public void start() throws Exception {
        Backend backend = StandIn.start();
        String[] version = System.getProperty("start.version", "").split(",");
        if (!version[0].isEmpty()) {
            backend.setAppVersion(Integer.parseInt(version[0]), version.length > 1 && version[1].equals("mandatory"));
        }
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("backend stand-in " + backend.url() + ", application " + app.getClass().getName());
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String link = System.getProperty("start.link");
        if (link != null) {
            next.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link)).removeCategory(Intent.CATEGORY_LAUNCHER);
        }
        List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("start.taps", "").split(";")));
        taps.removeIf(String::isEmpty);
        Activity activity = null;
        for (int step = 0; step < 40; step++) {
            if (next != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            } else if (taps.isEmpty()) {
                break;
            } else if (taps.get(0).startsWith("push:")) {
                push(taps.remove(0).substring(5));
            } else {
                tap(activity, taps.remove(0));
            }
            settle(backend);
            show(activity, next);
            next = shadowOf(app).getNextStartedActivity();
        }
        StandIn.stop(backend);
    }

    /** A push as the push service hands it over: {"type": .., "title": .., "body": .., "opened": true for a tap on it, ..}. */
    public static void push(String json) throws Exception {
        System.out.println("\n>> push " + json);
        JSONObject data = new JSONObject(json);
        OSNotification notification = new OSNotification(new OSNotificationPayload(data.optString("title", "Vasconcelos"),
                data.optString("body", data.optString("type")), data), !data.optBoolean("opened"));
        if (data.optBoolean("opened")) {
            OneSignal.deliverOpened(new OSNotificationOpenResult(notification));
        } else {
            OneSignal.deliverReceived(notification);
        }
    }

    /** A user's touch: "hint=text" types into the field with that hint, any other label taps the view showing it. */
    public static void tap(Activity activity, String label) {
        System.out.println("\n>> " + label);
        String[] typed = label.split("=", 2);
        List<View> views = new ArrayList<>();
        for (View root : roots(activity)) {
            collect(root, views);
        }
        for (View view : views) {
            TextView text = (TextView) view;
            if (typed.length == 2 && text.getHint() != null && text.getHint().toString().contains(typed[0])) {
                text.setText(typed[1]);
                return;
            }
            if (typed.length == 1 && text.getText().toString().contains(label)) {
                for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                    if (v.getParent() instanceof AdapterView) {
                        AdapterView<?> list = (AdapterView<?>) v.getParent();
                        list.performItemClick(v, list.getPositionForView(v), 0);
                        return;
                    } else if (v.isClickable() && v.performClick()) {
                        return;
                    }
                }
            }
        }
        throw new AssertionError("nothing on screen shows " + label);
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

    private void show(Activity activity, Intent intent) {
        System.out.println("\n== " + activity.getClass().getSimpleName() + (intent != null && intent.getData() != null ? " " + intent.getData() : "")
                + (activity.isFinishing() ? " (finished)" : ""));
        System.out.print(screen(activity));
        for (View root : roots(activity)) {
            save(root, activity.getClass().getSimpleName() + (root == activity.getWindow().getDecorView() ? "" : "-dialog"));
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("   [toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The visible texts of the activity and of its showing dialogs, one a line (a field's hint in brackets; no-break spaces as spaces). */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        for (View root : roots(activity)) {
            out.append(root == activity.getWindow().getDecorView() ? "" : "   [dialog]\n");
            List<View> views = new ArrayList<>();
            collect(root, views);
            for (View v : views) {
                CharSequence text = ((TextView) v).getText();
                CharSequence hint = ((TextView) v).getHint();
                if (text.length() > 0 || hint != null) {
                    out.append("   ").append(v.getClass().getSimpleName()).append(": ").append(text.toString().replace('\n', ' ').replace('\u00a0', ' '))
                            .append(hint == null ? "" : (text.length() > 0 ? " (" : "(") + hint + ")").append('\n');
                }
            }
        }
        return out.toString();
    }

    /** The showing dialogs' windows, then the activity's. */
    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    private static void collect(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A PNG of the window; skipped quietly where native graphics are not available. */
    private void save(View view, String name) {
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
