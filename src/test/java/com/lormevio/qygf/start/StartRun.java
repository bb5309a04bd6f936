package com.lormevio.qygf.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.lormevio.qygf.HostRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Run by {@link Start}; not part of the test suite. */
@RunWith(HostRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    /** An activity shown, with the intent that started it and its request code (-1 when started for no result). */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    private final Deque<Screen> stack = new ArrayDeque<>();
    private int shot;
    private int toasts;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // The stream stand-in serves wss with a key of its own, trusted here as a device trusts its server's.
        com.google.gson.JsonObject stream = stub("stub/stream");
        System.setProperty("javax.net.ssl.trustStore", stream.get("trustStore").getAsString());
        System.setProperty("javax.net.ssl.trustStorePassword", stream.get("trustStorePassword").getAsString());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        open(new Intent(launcher).setClassName(app, info.activityInfo.name), -1);
        settle(app);
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty() || step.startsWith("${")) continue;
            System.out.println("> " + step);
            Activity top = stack.peek().controller.get();
            if (step.equals("back")) {
                top.onBackPressed();
            } else if (step.equals("grant")) {
                String[] requested = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
                shadowOf(app).grantPermissions(requested);
            } else if (step.startsWith("wait:")) {
                // the clock moves with real time, as on a device, so background work answers within it
                for (long left = Long.parseLong(step.substring(5)); left > 0; left -= 100) {
                    ShadowLooper.idleMainLooper(Math.min(left, 100), java.util.concurrent.TimeUnit.MILLISECONDS);
                    Thread.sleep(Math.min(left, 100));
                }
            } else if (step.startsWith("tap:")) {
                tap(find(top, step.substring(4)));
            } else if (step.startsWith("text:")) {
                View v = byText(top, step.substring(5));
                tap(v);
            } else if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                ((TextView) find(top, kv[0])).setText(kv.length > 1 ? kv[1] : "");
            } else if (step.startsWith("code:")) {
                String[] kv = step.substring(5).split("=", 2);
                ((TextView) find(top, kv[0])).setText(stub("stub/sms-code?phone=" + kv[1]).get("code").getAsString());
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            settle(app);
        }
    }

    /** The data of one of the backend stand-in's own answers. */
    private static com.google.gson.JsonObject stub(String path) throws Exception {
        java.net.URL url = new java.net.URL(System.getProperty("app.host") + path);
        String body = new String(url.openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        return new com.google.gson.Gson().fromJson(body, com.google.gson.JsonObject.class).getAsJsonObject("data");
    }

    /** A tap as a finger gives it: to the view or its nearest clickable parent; a disabled view takes none. */
    private static void tap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        if (v.isEnabled()) v.performClick();
        else System.out.println("  (disabled: no tap)");
    }

    /** The windows a tap may reach, top first: the popup shown, the dialog shown, floating windows, the activity. */
    private List<View> windows(Activity activity) {
        List<View> roots = new ArrayList<>();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) roots.add(popup.getContentView().getRootView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        View decor = activity.getWindow().getDecorView();
        for (View v : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(activity.getSystemService(android.content.Context.WINDOW_SERVICE))).getViews()) {
            if (!roots.contains(v) && v != decor && v.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                    && ((android.view.WindowManager.LayoutParams) v.getLayoutParams()).type != android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION) roots.add(v);
        }
        roots.add(decor);
        return roots;
    }

    /** ID or ID#N: the Nth (from 1) visible view with that id in the top window that has one; list items too. */
    private View find(Activity activity, String spec) {
        String[] parts = spec.split("#", 2);
        int id = activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName());
        int n = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
        for (View root : windows(activity)) {
            List<View> found = new ArrayList<>();
            collect(root, v -> v.getId() == id, found);
            if (found.size() >= n) return found.get(n - 1);
            if (!found.isEmpty()) throw new IllegalStateException(found.size() + " views " + parts[0] + ", none #" + n);
        }
        throw new IllegalStateException("no view " + parts[0] + " on " + activity.getClass().getSimpleName());
    }

    /** The visible text view showing these words (the whole text first, else a part), top window first. */
    private View byText(Activity activity, String words) {
        for (boolean whole : new boolean[]{true, false}) {
            for (View root : windows(activity)) {
                List<View> found = new ArrayList<>();
                collect(root, v -> v instanceof TextView && (whole ? ((TextView) v).getText().toString().trim().equals(words)
                        : ((TextView) v).getText().toString().contains(words)), found);
                if (!found.isEmpty()) return found.get(0);
            }
        }
        throw new IllegalStateException("no view shows " + words + " on " + activity.getClass().getSimpleName());
    }

    private void collect(View v, java.util.function.Predicate<View> match, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (match.test(v)) found.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), match, found);
        }
    }

    /** Opens an activity on top; the one below is paused and stopped, as on a device. */
    private void open(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.peek().controller.pause();
        stack.push(new Screen(Robolectric.buildActivity(cls, intent).setup(), intent, requestCode));
        if (below != null) below.stop();
        // A new task clears the screens below (FLAG_ACTIVITY_CLEAR_TASK), as on a device.
        while ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && stack.size() > 1) {
            Screen cleared = stack.removeLast();
            cleared.controller.get().finish();
            cleared.controller.destroy();
        }
    }

    /** Idles the looper, follows started and finished activities, then shows the top one. */
    private void settle(Application app) throws Exception {
        // Background requests post their results later, so the looper is idled until it stays quiet for a second.
        for (int round = 0, quiet = 0; round < 100 && quiet < 10; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            // Started activities are logged with their request codes in the same order.
            ShadowActivity.IntentForResult started = next == null ? null : shadowOf(stack.peek().controller.get()).getNextStartedActivityForResult();
            boolean changed = false;
            // A finished screen hands its result to the screen below, which is then resumed.
            List<Screen> finished = new ArrayList<>();
            while (!stack.isEmpty() && stack.peek().controller.get().isFinishing()) {
                Screen done = stack.pop();
                finished.add(done);
                ShadowActivity result = shadowOf(done.controller.pause().get());
                if (done.requestCode >= 0 && !stack.isEmpty()) {
                    shadowOf(stack.peek().controller.get()).receiveResult(done.intent, result.getResultCode(), result.getResultIntent());
                }
                changed = true;
            }
            if (!finished.isEmpty() && !stack.isEmpty()) stack.peek().controller.restart().resume();
            for (Screen done : finished) done.controller.stop().destroy();
            if (next != null) {
                open(next, started.requestCode);
                changed = true;
            }
            quiet = changed ? 0 : quiet + 1;
            if (!changed) Thread.sleep(100);
        }
        if (stack.isEmpty()) {
            System.out.println("no activity shown");
            return;
        }
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
        }
        Activity top = stack.peek().controller.get();
        System.out.println("activity: " + top.getClass().getName());
        View root = top.getWindow().getDecorView();
        printTexts(root);
        save(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + dialog.getClass().getName());
            printTexts(dialog.getWindow().getDecorView());
            save(dialog.getWindow().getDecorView());
        }
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("popup: " + popup.getContentView().getClass().getName());
            printTexts(popup.getContentView().getRootView());
            save(popup.getContentView().getRootView());
        }
    }

    private void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) System.out.println("  text: " + t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
        }
    }

    private void save(View root) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-" + (shot++) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }
}
