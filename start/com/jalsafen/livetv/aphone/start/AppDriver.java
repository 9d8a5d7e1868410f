/*
 * Drives the app under Robolectric as a phone would, keeping its own stack of activity
 * controllers. Each step of waitFor first calls follow. follow takes the intents the top activity
 * has started, builds and pushes those for this app and records the others in otherApps. It also
 * pops finished screens and hands their results down. The step then gives the backend real time
 * and advances the main-looper clock by 100 ms. tap, type and back act on a showing dialog or
 * popup before the activity beneath it, and each ends with waitFor so the app's reaction is
 * followed. launch must come first, because most methods use current() without checking for an
 * empty stack.
 */
package com.jalsafen.livetv.aphone.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsafen.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the app under Robolectric the way a phone would: activities started by the app are created
 * and shown in turn, finished ones give their results back, and a user's taps, typing and Back are
 * applied to the screen on top (or to its dialog). Used by the start command and by the tests.
 */
public class AppDriver {
    /**
     * One shown activity with the request code it was started with, or -1 when it was not started
     * for a result. When it finishes, follow hands its result down only if the code is 0 or more.
     */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    /**
     * Screens in the order the app opened them, newest on top; current() is the top screen's
     * activity.
     */
    private final Deque<Screen> stack = new ArrayDeque<>();
    /**
     * Starts taken from Robolectric but not yet shown, oldest first; follow shows one per pass.
     */
    private final Deque<Intent> started = new ArrayDeque<>();
    /**
     * Request codes of starts for a result, looked up by the Intent object itself. Each is removed
     * once its start is shown or answered.
     */
    private final Map<Intent, Integer> requestCodes = new IdentityHashMap<>();
    /** What the app asked other apps to do (browser, store, share), in order. */
    public final List<Intent> otherApps = new ArrayList<>();

    /** Starts the backend replacement on this machine and points the app at it. */
    public static String startBackend() {
        return BackendServer.start();
    }

    /** Installs an app that takes shared text, such as "com.twitter.android", on the device. */
    public static void installShareTarget(String packageName) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        // The activity is named after the package: a package p gets p.Composer.
        install(new ComponentName(packageName, packageName + ".Composer"), filter);
    }

    /** Installs a web browser that opens http and https links on the device. */
    public static void installBrowser(String packageName) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        install(new ComponentName(packageName, packageName + ".Browser"), filter);
    }

    /** Installs an app whose activity takes the intents that filter matches. */
    public static void install(ComponentName activity, IntentFilter filter) {
        // The activity is registered first, then the filter that makes package-manager queries
        // match it; an activity that is already present is not added again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    public AppDriver launch(Intent intent) {
        long now = System.currentTimeMillis();
        // Moves the device clock to the host's time when it lags by more than a day (86,400,000
        // ms). Once moved, a later launch finds it within a day and leaves it alone.
        if (ShadowSystem.currentTimeMillis() < now - 86_400_000L) {
            SystemClock.setCurrentTimeMillis(now); // the device's clock shows the date, as a phone's does
        }
        // The first screen was not started for a result, so nothing is handed back when it
        // finishes.
        stack.push(new Screen(build(intent), -1));
        return waitFor(0.5);
    }

    public Activity current() {
        // Returns null once the last screen has finished. back, screenText, screenshot and find
        // call methods on current() without a check, so they need a screen on the stack.
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    /** Lets the app run for the given seconds of its clock, giving network answers real time too. */
    public AppDriver waitFor(double seconds) {
        // Ten 100 ms steps per second, rounded, with at least one. For example, 0.5 gives 5 steps,
        // and 0.04 rounds to 0, which still gives 1 step, that is 100 ms of clock.
        long steps = Math.max(1, Math.round(seconds * 10));
        for (long i = 0; i < steps; i++) {
            follow();
            try {
                // Real time for the backend's threads; the app's clock does not move during it.
                Thread.sleep(20);
                // A slow machine's network answers must not fall behind the app's clock.
                for (long end = System.nanoTime() + 10_000_000_000L; BackendServer.busy() && System.nanoTime() < end; ) {
                    Thread.sleep(5);
                }
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and carries on with the step instead of throwing.
                Thread.currentThread().interrupt();
            }
            // Runs everything due in the next 100 ms of clock, including delayed posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (!stack.isEmpty()) {
                // Runs after the looper, so scrolls started during this step advance within it.
                computeScroll(current().getWindow().getDecorView());
            }
        }
        // Shows starts made during the last step before returning.
        follow();
        return this;
    }

    public AppDriver tap(String textOrId) {
        View view = find(textOrId);
        if (view == null) {
            throw new IllegalArgumentException("Nothing to tap called \"" + textOrId + "\" on\n" + screenText());
        }
        // A spanned text with no click listener of its own is tried first for a link whose text
        // equals textOrId. If none matches, the view is clicked as a whole below.
        if (view instanceof TextView && !view.hasOnClickListeners() && ((TextView) view).getText() instanceof Spanned
                && clickSpan((TextView) view, textOrId)) {
            return waitFor(1);
        }
        View clickable = view;
        // Climbs to the first clickable ancestor, stopping at a list row so the row can be clicked
        // as an item. If nothing is clickable, it ends at the root and performClick is called
        // there anyway.
        while (!clickable.isClickable() && clickable.getParent() instanceof View
                && !(clickable.getParent() instanceof AdapterView)) {
            clickable = (View) clickable.getParent();
        }
        // A row that is not clickable itself is clicked through its list, so the list's item-click
        // listener gets the row's position and id.
        if (clickable.getParent() instanceof AdapterView && !clickable.isClickable()) {
            AdapterView<?> list = (AdapterView<?>) clickable.getParent();
            int position = list.getPositionForView(clickable);
            list.performItemClick(clickable, position, list.getItemIdAtPosition(position));
        } else {
            clickable.performClick();
        }
        return waitFor(1);
    }

    public AppDriver type(String id, String text) {
        View view = find(id);
        if (view instanceof DatePicker) {
            // Expects yyyy-m-d. DatePicker months start at 0, so "1990-4-2" becomes
            // updateDate(1990, 3, 2); text without three parts fails with an index exception.
            String[] date = text.split("-");
            ((DatePicker) view).updateDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
            return waitFor(0.2);
        }
        // Also reached when find returned null.
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException("No text field \"" + id + "\" on\n" + screenText());
        }
        ((EditText) view).setText(text);
        return waitFor(0.2);
    }

    public AppDriver back() {
        Dialog dialog = dialog();
        // A showing dialog takes Back first; otherwise the top activity gets it.
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            current().onBackPressed();
        }
        return waitFor(1);
    }

    /** The texts the screen shows, one a line: [button], <field>, (tappable image). */
    public String screenText() {
        StringBuilder out = new StringBuilder("== ").append(current().getClass().getSimpleName()).append('\n');
        describe(current().getWindow().getDecorView(), out);
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("-- dialog --\n");
            describe(dialog.getWindow().getDecorView(), out);
        }
        // Only the latest popup, and only while it is showing, is listed.
        if (popup() != null) {
            out.append("-- popup --\n");
            describe(popup().getContentView(), out);
        }
        return out.toString();
    }

    public void screenshot(File png) throws IOException {
        // A showing dialog is drawn instead of the activity, not on top of it.
        View root = dialog() != null ? dialog().getWindow().getDecorView() : current().getWindow().getDecorView();
        // The size is at least 1 by 1, since Bitmap.createBitmap rejects a width or height of 0,
        // which a root that has not been laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // getParentFile is null for a bare file name; AppStart passes an absolute path, which
        // always has a parent.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static ActivityController<? extends Activity> build(Intent intent) {
        try {
            // The class comes from the intent's component, so only explicit intents can be built;
            // setup() then runs the activity through create, start and resume.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Shows what the app started and takes finished screens off the stack. */
    private void follow() {
        // Each pass handles one start or one finished screen. The loop stops when the top screen
        // has nothing new to show and is not finishing, or when the stack is empty.
        while (!stack.isEmpty()) {
            Activity top = current();
            ShadowActivity shadow = shadowOf(top);
            Intent next = nextStarted(shadow);
            if (next != null) {
                // An intent with no component, or with another package's component, is recorded in
                // otherApps, and nothing is built for it.
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(top.getPackageName())) {
                    otherApps.add(next);
                    Integer answered = requestCodes.remove(next);
                    if (answered != null) { // the other app gives its answer back when its user is done
                        // The other app's answer is given at once, as RESULT_OK with no data.
                        shadow.callOnActivityResult(answered, Activity.RESULT_OK, null);
                    }
                    continue; // another app (browser, market, share): nothing to show here
                }
                Integer code = requestCodes.remove(next);
                int requestCode = code == null ? -1 : code;
                // With CLEAR_TASK, every screen on the stack is finished and destroyed before the
                // new one is pushed, so the new screen is then alone.
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    while (!stack.isEmpty()) {
                        current().finish(); // the task's screens are finished, as the system does
                        stack.pop().controller.pause().stop().destroy();
                    }
                } else if (top.isFinishing()) {
                    stack.pop().controller.pause().stop().destroy();
                } else {
                    // The screen below is paused and stopped but kept, and it is started and
                    // resumed again when the new one finishes.
                    stack.peek().controller.pause().stop();
                }
                stack.push(new Screen(build(next), requestCode));
                continue;
            }
            if (!top.isFinishing()) {
                return;
            }
            // The top has finished with nothing left to show. For example, A starts B with code 7
            // and B finishes: B is destroyed, A gets onActivityResult(7, B's result code, B's
            // result intent), and A is started and resumed.
            Screen done = stack.pop();
            done.controller.pause().stop().destroy();
            if (stack.isEmpty()) {
                return;
            }
            if (done.requestCode >= 0) {
                // shadow still belongs to the finished activity, whose recorded result is what is
                // handed down.
                shadowOf(current()).callOnActivityResult(done.requestCode, shadow.getResultCode(), shadow.getResultIntent());
            }
            // A revealed screen that is finishing itself is not resumed; the next pass pops it as
            // well.
            if (!current().isFinishing()) {
                stack.peek().controller.start().resume();
            }
        }
    }

    /** The oldest start not shown yet: Robolectric hands out the newest first. Request codes are kept by intent. */
    private Intent nextStarted(ShadowActivity shadow) {
        // getNextStartedActivity gives the newest start first, and pushing each one onto fresh
        // reverses that. Taking N3, N2, N1 leaves fresh as N1, N2, N3, so poll returns N1.
        Deque<Intent> fresh = new ArrayDeque<>();
        for (Intent intent; (intent = shadow.getNextStartedActivity()) != null; ) {
            fresh.push(intent);
        }
        started.addAll(fresh);
        // This stores every request code, including codes for intents shown in later passes.
        for (ShadowActivity.IntentForResult forResult; (forResult = shadow.getNextStartedActivityForResult()) != null; ) {
            requestCodes.put(forResult.intent, forResult.requestCode);
        }
        // Only one start is shown per call. The rest wait in started, even after the screen that
        // made them has gone.
        return started.poll();
    }

    /** What a drawn frame does for scrolls and drawers in motion: nothing draws frames here. */
    private static void computeScroll(View view) {
        // Recurses into every child, hidden ones included.
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Only the latest popup counts, so an earlier one that is still showing is ignored;
        // dialog() below does the same for dialogs.
        return popup != null && popup.isShowing() ? popup : null;
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View find(String textOrId) {
        Dialog dialog = dialog();
        // Searches the dialog first, then the popup, then the activity, so a text present on both
        // a dialog and the screen behind it finds the dialog's view.
        View found = dialog == null ? null : find(dialog.getWindow().getDecorView(), textOrId);
        if (found == null && popup() != null) {
            found = find(popup().getContentView(), textOrId);
        }
        return found != null ? found : find(current().getWindow().getDecorView(), textOrId);
    }

    private static View find(View view, String textOrId) {
        // A hidden view is skipped together with everything under it.
        if (!view.isShown()) {
            return null;
        }
        // getId() > 0 leaves out views without an id.
        if (view.getId() > 0 && textOrId.equals(idName(view))) {
            return view;
        }
        // Exact text match, trimmed and ignoring case, is tested before any child is searched.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equalsIgnoreCase(textOrId)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), textOrId);
                if (found != null) {
                    return found;
                }
            }
        }
        // A spanned text also matches when it merely contains textOrId. This is checked after the
        // children, and it lets tap name a link inside a longer sentence.
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned
                && ((TextView) view).getText().toString().toLowerCase().contains(textOrId.toLowerCase())) {
            return view;
        }
        return null;
    }

    private static boolean clickSpan(TextView view, String text) {
        Spanned spanned = (Spanned) view.getText();
        // The first span whose own text equals the given text, trimmed and ignoring case, is
        // clicked. With no match, it returns false and tap clicks the whole view instead.
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            String spanText = spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString();
            if (spanText.trim().equalsIgnoreCase(text.trim())) {
                span.onClick(view);
                return true;
            }
        }
        return false;
    }

    private static String idName(View view) {
        if (view.getId() <= 0) {
            return "";
        }
        try {
            // getResourceEntryName throws for ids the resources do not name, such as generated
            // ones; such ids give an empty name.
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static void describe(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        // EditText is tested before TextView, which it extends. A field shows its id name and its
        // text, or its hint while empty, for example <email: Your email>.
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            out.append('<').append(idName(view)).append(": ")
                    .append(field.getText().length() > 0 ? field.getText() : field.getHint()).append(">\n");
        } else if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                // A clickable text is shown in brackets, for example [Sign in].
                out.append(view.isClickable() ? "[" + text + "]" : text).append('\n');
            }
        } else if (view instanceof WebView) {
            out.append("{web page ").append(((WebView) view).getUrl()).append("}\n");
        } else if (!(view instanceof ViewGroup) && view.isClickable() && view.getId() > 0) {
            out.append('(').append(idName(view)).append(")\n");
        }
        // Children are described after their parent, in layout order, whatever kind of view the
        // parent is.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }
}
