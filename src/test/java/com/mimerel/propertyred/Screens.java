package com.mimerel.propertyred;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimerel.propertyred.ui.home.HomeMainActivity;
import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app's screens under Robolectric as a device would: the main looper moves with real time,
 * every started activity is created and shown over the one before (which stops), finished ones are
 * destroyed and the one below comes back. Reads the visible texts of the top screen and its dialogs,
 * and taps a view by its text (or "@id").
 */
public final class Screens {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private ActivityController<? extends Activity> resumed;
    /** The windows of every activity opened so far. */
    private final List<View> activityWindows = new ArrayList<>();

    /** Opens the manifest's launcher activity. */
    public Screens launch() {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return this;
    }

    /** Opens the launcher on a device that accepted the agreement and picked 幸福小区 earlier; steps until Home shows. */
    public Screens launchToHome() throws Exception {
        MMKV.defaultMMKV().encode("secrecyturl_agree", true);
        Session session = Session.get(app);
        session.setCommunityId("1");
        session.setShopInfoId("11");
        session.setShopInfoOrCommunityName("幸福小区");
        launch();
        until(() -> top() instanceof HomeMainActivity);
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** About 20 ms of the app's life. */
    public void step() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // Robolectric gives the latest start first: the screens open in the order they were started.
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(0, next);
        }
        for (Intent next : started) {
            open(next);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                if (controller == resumed) {
                    controller.pause().stop();
                    resumed = null;
                }
                controller.destroy();
                stack.remove(i);
            }
        }
        if (resumed == null && !stack.isEmpty()) {
            resumed = stack.get(stack.size() - 1).resume();
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException | NullPointerException e) {
            System.out.println("[start] outside the app: " + intent);
            return;
        }
        if (resumed != null) {
            resumed.pause().stop();
        }
        resumed = Robolectric.buildActivity(type, intent).setup();
        stack.add(resumed);
        activityWindows.add(resumed.get().getWindow().getDecorView());
    }

    /** The windows shown: the top activity's, and every one that is not an activity's (dialogs, sheets). */
    @SuppressWarnings("unchecked")
    private List<View> roots() throws ReflectiveOperationException {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = new ArrayList<>();
        for (View root : (List<View>) views.get(global.getMethod("getInstance").invoke(null))) {
            if (!activityWindows.contains(root) || resumed != null && root == resumed.get().getWindow().getDecorView()) {
                roots.add(root);
            }
        }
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

    private List<View> visible() throws ReflectiveOperationException {
        List<View> out = new ArrayList<>();
        for (View root : roots()) {
            collect(root, out);
        }
        return out;
    }

    public List<String> texts() throws ReflectiveOperationException {
        List<String> texts = new ArrayList<>();
        for (View view : visible()) {
            if (view instanceof TextView && !TextUtils.isEmpty(((TextView) view).getText().toString().trim())) {
                texts.add(((TextView) view).getText().toString().trim());
            }
        }
        return texts;
    }

    /** "@id=text": puts the text into the visible field with that id. */
    public boolean type(String entry) throws ReflectiveOperationException {
        String[] idText = entry.substring(1).split("=", 2);
        int id = app.getResources().getIdentifier(idText[0], "id", app.getPackageName());
        for (View view : visible()) {
            if (id != 0 && view.getId() == id && view instanceof TextView) {
                ((TextView) view).setText(idText[1]);
                return true;
            }
        }
        return false;
    }

    /** Clicks the visible view with this text (or "@id"), or its nearest clickable parent. */
    public boolean tap(String target) throws ReflectiveOperationException {
        int id = target.startsWith("@") ? app.getResources().getIdentifier(target.substring(1), "id", app.getPackageName()) : 0;
        for (View view : visible()) {
            boolean match = id != 0 ? view.getId() == id
                    : view instanceof TextView && target.equals(((TextView) view).getText().toString().trim());
            for (View v = view; match && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    return v.performClick();
                }
            }
        }
        return false;
    }

    /** Runs the app until the condition holds; fails after 15 s, naming the top screen and its texts. */
    public void until(BooleanSupplier condition) throws Exception {
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out in " + top() + ": " + texts());
            }
            step();
        }
    }

    /** Whether the visible texts hold all these. */
    public boolean shows(String... wanted) {
        try {
            return texts().containsAll(Arrays.asList(wanted));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
