package com.lormevio.qygf.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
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
import org.robolectric.annotation.Config;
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
@Config(qualifiers = "w360dp-h800dp") // a phone's screen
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
    /** The frames' canvas, kept from round to round and grown when a window outgrows it. */
    private Bitmap frameBuffer;
    /** How many controls the native player's stand-in received per phone are printed. */
    private final java.util.Map<String, Integer> controls = new java.util.HashMap<>();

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
            if (stack.isEmpty()) return; // the app has left, so the run ends there
            System.out.println("> " + step);
            Activity top = stack.peek().controller.get();
            if (step.equals("back")) {
                // a key press down and up, as a phone sends it, to the window keys go to: the popup or dialog shown, else
                // the activity (the last of the windows; floating ones take no keys)
                List<View> windows = windows(top);
                View window = windows.get(windows.size() - 1);
                long now = SystemClock.uptimeMillis();
                window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
                window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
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
                View v = find(top, step.substring(4));
                tap(v, new float[]{v.getWidth() / 2f, v.getHeight() / 2f});
            } else if (step.startsWith("text:")) {
                String words = step.substring(5);
                View v = byText(top, words);
                tap(v, at(v, words));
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

    /**
     * A tap as a finger gives it: a touch down and up at that point of the view, through its window's root; where nothing
     * there takes the touch, a click on the view or its nearest clickable parent. A disabled view takes none.
     */
    private static void tap(View v, float[] point) {
        View clicked = v;
        while (!clicked.isClickable() && clicked.getParent() instanceof View) clicked = (View) clicked.getParent();
        if (!clicked.isEnabled()) {
            System.out.println("  (disabled: no tap)");
            return;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        long now = SystemClock.uptimeMillis();
        float x = at[0] + point[0], y = at[1] + point[1];
        if (root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        } else {
            clicked.performClick();
        }
    }

    /** Where a finger taps these words in the view: on them (a link in the text among them), else the view's centre. */
    private static float[] at(View v, String words) {
        android.text.Layout layout = v instanceof TextView ? ((TextView) v).getLayout() : null;
        int start = layout == null ? -1 : ((TextView) v).getText().toString().indexOf(words);
        if (start < 0) return new float[]{v.getWidth() / 2f, v.getHeight() / 2f};
        TextView t = (TextView) v;
        int middle = start + words.length() / 2, line = layout.getLineForOffset(middle);
        return new float[]{t.getTotalPaddingLeft() - t.getScrollX() + layout.getPrimaryHorizontal(middle),
                t.getTotalPaddingTop() - t.getScrollY() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f};
    }

    /** The popup shown over this activity, if any. */
    private static PopupWindow popup(Activity activity) {
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && over(popup.getContentView().getContext(), activity) ? popup : null;
    }

    /** The dialog shown last over this activity and still shown, if any (one over a screen below is hidden with it). */
    private static Dialog dialog(Activity activity) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && over(dialogs.get(i).getContext(), activity)) return dialogs.get(i);
        }
        return null;
    }

    /** Whether a window made with this context shows over this activity: it is the activity's, or no activity's. */
    private static boolean over(android.content.Context context, Activity activity) {
        while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) context = ((android.content.ContextWrapper) context).getBaseContext();
        return !(context instanceof Activity) || context == activity;
    }

    /** The activity's floating windows (EasyWindow: the play screen's ball), added to its window manager over it. */
    private static List<View> floating(Activity activity) {
        List<View> roots = new ArrayList<>();
        for (View v : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(activity.getSystemService(android.content.Context.WINDOW_SERVICE))).getViews()) {
            if (v.getContext() == activity && v.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                    && ((android.view.WindowManager.LayoutParams) v.getLayoutParams()).type == android.view.WindowManager.LayoutParams.TYPE_APPLICATION) roots.add(v);
        }
        return roots;
    }

    /**
     * The windows a step may reach, top first: the popup or dialog shown, alone, as it takes a finger's touches; else the
     * floating windows, then the activity.
     */
    private List<View> windows(Activity activity) {
        PopupWindow popup = popup(activity);
        if (popup != null) return List.of(popup.getContentView().getRootView());
        Dialog dialog = dialog(activity);
        if (dialog != null) return List.of(dialog.getWindow().getDecorView());
        List<View> roots = floating(activity);
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    /** ID or ID#N: the Nth (from 1) view on the screen with that id in the top window that has one; list items too. */
    private View find(Activity activity, String spec) {
        String[] child = spec.split("/", 2);
        String[] parts = child[0].split("#", 2);
        int id = activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName());
        int n = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
        for (View root : windows(activity)) {
            List<View> found = new ArrayList<>();
            collect(root, v -> v.getId() == id, found);
            if (found.size() >= n) return child.length > 1 ? child(found.get(n - 1), Integer.parseInt(child[1])) : found.get(n - 1);
            if (!found.isEmpty()) throw new IllegalStateException(found.size() + " views " + parts[0] + ", none #" + n);
        }
        throw new IllegalStateException("no view " + parts[0] + " on " + activity.getClass().getSimpleName());
    }

    /** The Nth (from 1) visible child of a view that takes a tap: views added in code with no id (the title bar's icons). */
    private static View child(View parent, int n) {
        ViewGroup g = (ViewGroup) parent;
        for (int i = 0, k = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v.getVisibility() == View.VISIBLE && v.isClickable() && ++k == n) return v;
        }
        throw new IllegalStateException("no child #" + n + " that takes a tap in " + parent.getClass().getSimpleName());
    }

    /** The text view on the screen showing these words (the whole text first, else a part), top window first. */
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
        // only a view on the screen, as a finger reaches it (not a pager's page off it)
        if (match.test(v) && v.getGlobalVisibleRect(new android.graphics.Rect())) found.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), match, found);
        }
    }

    /**
     * Opens an activity on top; the one below is paused and stopped, as on a device. A singleTask one (the manifest's
     * launchMode) already open comes to the top instead, those above it finishing, and gets the intent (onNewIntent).
     */
    private void open(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.peek().controller.pause();
        Screen task = null;
        if (RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (Screen s : stack) if (s.controller.get().getClass() == cls) task = s;
        }
        if (task != null) {
            List<Screen> above = new ArrayList<>();
            while (stack.peek() != task) above.add(stack.pop());
            if (!above.isEmpty()) task.controller.restart();
            task.controller.newIntent(intent).resume();
            for (Screen cleared : above) {
                cleared.controller.get().finish();
                if (cleared.controller == below) below.stop();
                cleared.controller.destroy();
            }
            return;
        }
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
        // Background requests post their results later, so the looper is idled until it stays quiet for a second; the clock
        // moves with real time (the 100 ms a quiet round sleeps), as on a device, so what the app times after a step runs.
        for (int round = 0, quiet = 0; round < 100 && quiet < 10; round++) {
            ShadowLooper.idleMainLooper(quiet > 0 ? 100 : 0, java.util.concurrent.TimeUnit.MILLISECONDS);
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
            if (next != null && next.getComponent() == null) {
                // for another app (the installer, a browser): printed, and the screen stays
                System.out.println("intent: " + next.getAction() + " " + next.getData());
            } else if (next != null) {
                open(next, started.requestCode);
                changed = true;
            }
            if (!stack.isEmpty()) frame(stack.peek().controller.get());
            quiet = changed ? 0 : quiet + 1;
            if (!changed) Thread.sleep(100);
        }
        // the controls a phone played over the native player's stand-in was sent, one line each
        for (java.util.Map.Entry<String, List<String>> phone : swplay.ShadowSWDataSource.sentTo.entrySet()) {
            List<String> sent = new ArrayList<>(phone.getValue());
            for (int i = controls.getOrDefault(phone.getKey(), 0); i < sent.size(); i++) System.out.println("phone: " + phone.getKey() + " " + sent.get(i));
            controls.put(phone.getKey(), sent.size());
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
        List<View> floating = floating(top);
        for (View window : floating) {
            System.out.println("window: " + (window instanceof ViewGroup && ((ViewGroup) window).getChildCount() > 0 ? ((ViewGroup) window).getChildAt(0) : window).getClass().getName());
            printTexts(window);
        }
        save(root, floating);
        Dialog dialog = dialog(top);
        if (dialog != null) {
            System.out.println("dialog: " + dialog.getClass().getName());
            printTexts(dialog.getWindow().getDecorView());
            save(dialog.getWindow().getDecorView(), List.of());
        }
        PopupWindow popup = popup(top);
        if (popup != null) {
            System.out.println("popup: " + popup.getContentView().getClass().getName());
            printTexts(popup.getContentView().getRootView());
            save(popup.getContentView().getRootView(), List.of());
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

    /**
     * Draws the windows shown, as a phone draws a frame of its screen: a drawable animates from its first frame drawn on
     * (a CheckBox's tick), as the host's windows draw nothing themselves.
     */
    private void frame(Activity activity) {
        List<View> roots = floating(activity);
        roots.add(activity.getWindow().getDecorView());
        Dialog dialog = dialog(activity);
        if (dialog != null) roots.add(dialog.getWindow().getDecorView());
        PopupWindow popup = popup(activity);
        if (popup != null) roots.add(popup.getContentView().getRootView());
        for (View root : roots) {
            if (root.getWidth() == 0 || root.getHeight() == 0) continue;
            if (frameBuffer == null || frameBuffer.getWidth() < root.getWidth() || frameBuffer.getHeight() < root.getHeight())
                frameBuffer = Bitmap.createBitmap(Math.max(root.getWidth(), frameBuffer == null ? 0 : frameBuffer.getWidth()),
                        Math.max(root.getHeight(), frameBuffer == null ? 0 : frameBuffer.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(frameBuffer));
        }
    }

    /** Draws the window with the floating windows over it, each where its window manager places it. */
    private void save(View root, List<View> floating) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (View window : floating) {
            android.view.WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) window.getLayoutParams();
            android.graphics.Rect at = new android.graphics.Rect();
            android.view.Gravity.apply(params.gravity, window.getWidth(), window.getHeight(), new android.graphics.Rect(0, 0, root.getWidth(), root.getHeight()), params.x, params.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            window.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/start-" + (shot++) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }
}
