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
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.lormevio.qygf.HostRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Run by {@link Start}; not part of the test suite. */
@RunWith(HostRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shot;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        open(new Intent(launcher).setClassName(app, info.activityInfo.name));
        settle(app);
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty() || step.startsWith("${")) continue;
            System.out.println("> " + step);
            Activity top = stack.peek().get();
            if (step.equals("back")) {
                top.onBackPressed();
            } else if (step.equals("grant")) {
                String[] requested = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
                shadowOf(app).grantPermissions(requested);
            } else if (step.startsWith("wait:")) {
                ShadowLooper.idleMainLooper(Long.parseLong(step.substring(5)), java.util.concurrent.TimeUnit.MILLISECONDS);
            } else if (step.startsWith("tap:")) {
                find(top, step.substring(4)).performClick();
            } else if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                ((TextView) find(top, kv[0])).setText(kv.length > 1 ? kv[1] : "");
            } else if (step.startsWith("code:")) {
                String[] kv = step.substring(5).split("=", 2);
                java.net.URL url = new java.net.URL(System.getProperty("app.host") + "stub/sms-code?phone=" + kv[1]);
                String body = new String(url.openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                String code = new com.google.gson.Gson().fromJson(body, com.google.gson.JsonObject.class).getAsJsonObject("data").get("code").getAsString();
                ((TextView) find(top, kv[0])).setText(code);
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            settle(app);
        }
    }

    /** Looks in the dialog shown on top first, then in the activity. */
    private View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (v == null) v = activity.findViewById(id);
        if (v == null) throw new IllegalStateException("no view " + idName + " on " + activity.getClass().getSimpleName());
        return v;
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Idles the looper, follows started and finished activities, then shows the top one. */
    private void settle(Application app) throws Exception {
        // Background requests post their results later, so the looper is idled until it stays quiet for a second.
        for (int round = 0, quiet = 0; round < 100 && quiet < 10; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            boolean changed = false;
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                changed = true;
            }
            if (next != null) {
                open(next);
                changed = true;
            }
            quiet = changed ? 0 : quiet + 1;
            if (!changed) Thread.sleep(100);
        }
        if (stack.isEmpty()) {
            System.out.println("no activity shown");
            return;
        }
        Activity top = stack.peek().get();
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
