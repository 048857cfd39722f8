package com.infinite8.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.v14.PlatformAlarmService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.pluginapi.config.GlobalConfigProvider;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ir.dorrora.mobilepayment.binder.SepPaymentService;

import com.lanravia.coffin.CoffinTestSupport;

import stubs.api.ApiServer;
import stubs.coffin.CoffinServer;
import stubs.monolytic.MonolyticServer;
import stubs.push.PushServer;
import stubs.sep.SepPaymentServer;
import stubs.store.StoreBillingService;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: plays the phone for the app inside Robolectric. main() starts the server
 * stand-ins on 127.0.0.1 and points the app at them; the app and its launcher activity come from
 * the manifest. Reads one action a line from stdin and prints the top screen after each.
 */
@RunWith(StartRunner.Phone.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    /**
     * Robolectric with the manifest's application as a phone starts it (Robolectric would otherwise
     * pick a test stand-in named after it).
     */
    public static class Phone extends RobolectricTestRunner {
        public Phone(Class<?> test) throws InitializationError {
            super(test, defaultInjector().bind(GlobalConfigProvider.class, (GlobalConfigProvider) Phone::manifestApplication).build());
        }

        private static Config manifestApplication() {
            try {
                Properties build = new Properties();
                build.load(StartRunner.class.getResourceAsStream("/com/android/tools/test_config.properties"));
                Element application = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new File(build.getProperty("android_merged_manifest"))).getElementsByTagName("application").item(0);
                return new Config.Builder().setApplication(Class.forName(application.getAttribute("android:name")).asSubclass(Application.class)).build();
            } catch (Exception e) {
                throw new IllegalStateException("no application in the manifest", e);
            }
        }
    }

    private static final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true);
    /** The SMS the Coffin server sends (from, to, text): the phone receives them. */
    public static final BlockingQueue<String[]> SMS = new LinkedBlockingQueue<>();
    private BlockingQueue<String[]> sent;

    public static void main(String[] args) throws Exception {
        ApiServer api = ApiServer.start(0);
        PushServer push = PushServer.start(0);
        MonolyticServer monolytic = new MonolyticServer(0);
        System.setProperty("tanz.api.url", api.baseUrl());
        System.setProperty("rtmq.host", "127.0.0.1");
        System.setProperty("rtmq.port", String.valueOf(push.getPort()));
        System.setProperty("monolytic.server", monolytic.url());
        CoffinServer coffin = CoffinServer.start();
        coffin.onSms((to, text) -> SMS.add(new String[]{CoffinServer.SMS_SENDER, to, text}));
        System.setProperty("coffin.url", coffin.base());
        System.setProperty("coffin.charkhoone.host", coffin.base());
        System.setProperty("coffin.header.url", coffin.base() + "/header/coffin.php");
        SepPaymentServer sep = new SepPaymentServer(0);
        System.setProperty("sep.server", "http://127.0.0.1:" + sep.getPort() + "/");
        out.println("servers: api " + api.baseUrl() + ", push 127.0.0.1:" + push.getPort() + ", monolytic " + monolytic.url()
                + ", coffin " + coffin.base() + ", sep " + System.getProperty("sep.server"));
        Result result = new JUnitCore().run(StartRunner.class);
        for (Failure failure : result.getFailures()) failure.getException().printStackTrace(out);
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<ShadowActivity.IntentForResult> started = new ArrayList<>();
    /** What was opened through an IntentSender (its result goes straight to the asking screen), and the last such request. */
    private final List<ShadowActivity.IntentForResult> senders = new ArrayList<>();
    private ShadowActivity.IntentSenderRequest sender;
    private int screens;
    /** While true, the Coffin server's SMS are printed and held, not delivered. */
    private boolean holdSms;
    private final List<String[]> held = new ArrayList<>();
    /** The text of the last SMS the Coffin server sent, delivered or held: `type` fills in its code for {code}. */
    private String lastSms = "";
    /** The pages the shown web views loaded, by URL (the phone's web engine fetches each once). */
    private final Map<String, String> pages = new HashMap<>();

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the Coffin server that main() started fills SMS of this class as loaded outside Robolectric's sandbox
        sent = (BlockingQueue<String[]>) ClassLoader.getSystemClassLoader().loadClass(getClass().getName()).getField("SMS").get(null);
        // installed as with `adb install -g`: the permissions the manifest asks for are granted
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // the store app's billing service and the SEP payment service, bound as a phone binds an installed app's service
        ComponentName store = new ComponentName(app, StoreBillingService.class);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store, new IntentFilter("stubs.store.BILLING"));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent("stubs.store.BILLING").setPackage(app.getPackageName()),
                store, Robolectric.setupService(StoreBillingService.class).onBind(null));
        ComponentName sep = new ComponentName(app, SepPaymentService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent("ir.dorrora.mobilepayment.action.paymentrequest")
                .setComponent(sep).setPackage(app.getPackageName()), sep, Robolectric.setupService(SepPaymentService.class).onBind(new Intent()));
        launch();
        clock(20);
        print();
        // stdin is read beside the main thread, so the clock keeps running between actions
        final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception ignored) {
            }
            lines.add("quit");
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            String line = lines.poll();
            if (line == null) {
                clock(50);
                continue;
            }
            String[] a = line.trim().split(" ", 3);
            if (a[0].isEmpty()) continue;
            out.println("> " + line.trim());
            try {
                if (a[0].equals("quit")) break;
                else if (a[0].equals("screen")) screen();
                else if (a[0].equals("launch")) launch();
                else if (a[0].equals("hold")) hold(a[1].equals("on"));
                else if (a[0].equals("sms")) sms(a[1], a.length > 2 ? a[2] : "");
                else if (a[0].equals("wait")) clock((long) (Double.parseDouble(a[1]) * 1000));
                else if (stack.isEmpty()) out.println("the app has no screen open: launch it");
                else if (a[0].equals("tap")) tap(line.trim().substring(4));
                else if (a[0].equals("type")) type((EditText) find(a[1], false, true), a[2].replace("{code}", code()));
                else if (a[0].equals("swipe")) swipe(a[1].equals("left") ? 1 : -1);
                else if (a[0].equals("scroll")) scroll(a[1].equals("down") ? 1 : -1);
                else if (a[0].equals("js")) js(line.trim().substring(3));
                else if (a[0].equals("pick")) pick(line.trim().substring(5));
                else if (a[0].equals("back")) top().onBackPressed();
                else out.println("unknown action: " + a[0]);
            } catch (Exception e) {
                out.println("failed: " + e);
            }
            clock(300);
            if (stack.isEmpty()) out.println("(the app has no screen open)");
            else print();
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper in step with the wall clock, launching and closing screens as asked. */
    private void clock(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (String[] m; (m = sent.poll()) != null; ) {
                out.println("sms from " + m[0] + " to " + m[1] + (holdSms ? " (held, not delivered): " : ": ") + m[2]);
                lastSms = m[2];
                if (holdSms) held.add(m); else sms(m[0], m[2]);
            }
            ShadowActivity.IntentForResult next;
            while (!stack.isEmpty() && (next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                ShadowActivity.IntentSenderRequest request = shadowOf(top()).getLastIntentSenderRequest();
                if (request != null && request != sender) {
                    // the screen an IntentSender opened, for the request code the asking screen gave
                    sender = request;
                    next = new ShadowActivity.IntentForResult(next.intent, request.requestCode);
                    senders.add(next);
                }
                launch(next);
            }
            closeFinished();
            if (System.currentTimeMillis() / 1000 != lastJobs) runDueJobs();
        } while (System.currentTimeMillis() < end);
    }

    private long lastJobs;

    /** Runs the app's scheduled background jobs that are due, as the phone's job service does. */
    private void runDueJobs() {
        lastJobs = System.currentTimeMillis() / 1000;
        try {
            for (JobRequest job : JobManager.instance().getAllJobRequests()) {
                long due = job.isPeriodic() ? Math.max(job.getLastRun(), job.getScheduledAt()) + job.getIntervalMs() : job.getScheduledAt() + job.getStartMs();
                if (due > System.currentTimeMillis()) continue;
                Method work = PlatformAlarmService.class.getDeclaredMethod("onHandleWork", Intent.class);
                work.setAccessible(true);
                work.invoke(Robolectric.setupService(PlatformAlarmService.class), new Intent().putExtra("EXTRA_JOB_ID", job.getJobId()));
            }
        } catch (IllegalStateException noJobManager) {
            // the app schedules no jobs
        } catch (Exception e) {
            out.println("job failed: " + e);
        }
    }

    /** Types into a field as a keyboard does: a key typed clears the field's error. */
    private static void type(EditText field, String text) {
        field.setError(null);
        field.setText(text);
    }

    /** The last number of four or more digits in the last SMS: the code a user reads off it. */
    private String code() {
        String code = "";
        for (Matcher digits = Pattern.compile("\\d{4,}").matcher(lastSms); digits.find(); ) code = digits.group();
        return code;
    }

    private ShadowActivity.IntentForResult picking;

    /** Answers what the top screen asked the phone to pick (e.g. a picture) with a file, as a gallery app does. */
    private void pick(String file) {
        if (picking == null) throw new IllegalStateException("nothing asks to pick");
        shadowOf(top()).receiveResult(picking.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(file).getAbsoluteFile())));
        picking = null;
    }

    /** Holds the Coffin server's SMS from now on, or delivers those held and stops holding. */
    private void hold(boolean on) {
        holdSms = on;
        if (on) return;
        for (String[] m : held) {
            out.println("sms from " + m[0] + " to " + m[1] + " (delivered now): " + m[2]);
            sms(m[0], m[2]);
        }
        held.clear();
    }

    /** Opens the app from the launcher; an open app is only brought to the front. */
    private void launch() {
        Application app = RuntimeEnvironment.getApplication();
        if (stack.isEmpty()) launch(new ShadowActivity.IntentForResult(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1));
    }

    private void launch(ShadowActivity.IntentForResult next) {
        if (next.intent.getComponent() == null && next.requestCode >= 0) {
            // no app of this phone is chosen for it (e.g. a chooser for a picture): the user answers with pick
            out.println("asks for " + next.intent + " (answer: pick <file>)");
            picking = next;
            return;
        }
        try {
            Class<? extends Activity> type = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
            out.println("opens " + type.getName());
            if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
            stack.add(Robolectric.buildActivity(type, next.intent).setup());
            started.add(next);
            if (stack.size() > 1) stack.get(stack.size() - 2).stop();
        } catch (Exception e) {
            out.println("cannot open " + next.intent + ": " + e);
        }
    }

    private void closeFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (!activity.isFinishing()) continue;
            boolean wasTop = i == stack.size() - 1;
            ActivityController<? extends Activity> closed = stack.remove(i);
            ShadowActivity.IntentForResult how = started.remove(i);
            if (wasTop) closed.pause();
            closed.stop().destroy();
            if (wasTop && !stack.isEmpty()) {
                if (senders.remove(how)) {
                    shadowOf(top()).callOnActivityResult(how.requestCode, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                } else if (how.requestCode >= 0) {
                    shadowOf(top()).receiveResult(how.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                stack.get(stack.size() - 1).restart().resume();
            }
        }
    }

    private int toasts;

    private void print() {
        Activity activity = top();
        out.println("screen: " + activity.getClass().getName());
        dump(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.println("dialog:");
            dump(dialog.getWindow().getDecorView(), "  ");
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (Notification n : notifications()) {
            out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private void dump(View view, String indent) {
        if (!visible(view)) return;
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        CharSequence error = view instanceof TextView ? ((TextView) view).getError() : null;
        if (id != null || (text != null && !text.isEmpty())) {
            out.println(indent + (id == null ? "-" : id) + " " + view.getClass().getSimpleName() + (text == null ? "" : " \"" + text + "\"")
                    + (error == null ? "" : " error \"" + error + "\""));
            indent += "  ";
        }
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
            Matcher button = BUTTON.matcher(page((WebView) view));
            while (button.find()) out.println(indent + "web button \"" + button.group(2) + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), indent);
        }
    }

    /** Shown and on the screen (a pager's other pages are laid out beside it). */
    private static boolean visible(View view) {
        return view.isShown() && (view.getWidth() == 0 || view.getGlobalVisibleRect(new Rect()));
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /** The shown views that pass the test, in drawing order. */
    private static void collect(View view, Predicate<View> test, List<View> found) {
        if (!visible(view)) return;
        if (test.test(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), test, found);
        }
    }

    private static final Pattern NTH = Pattern.compile("(.+)#(\\d+)");

    /**
     * The shown view of the dialog, else of the top screen, whose id name or text is the key: "key#n" is the n-th
     * (from 1) in drawing order; else the first, or with top the last drawn (the one on top).
     */
    private View find(String key, boolean byText, boolean top) {
        Matcher nth = NTH.matcher(key);
        int n = nth.matches() ? Integer.parseInt(nth.group(2)) : 0;
        String name = n > 0 ? nth.group(1) : key;
        Predicate<View> called = v -> name.equals(idName(v)) || (byText && v instanceof TextView && name.equals(((TextView) v).getText().toString()));
        List<View> found = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), called, found);
        if (found.isEmpty()) collect(top().getWindow().getDecorView(), called, found);
        if (found.size() < Math.max(n, 1)) return null;
        return found.get(n > 0 ? n - 1 : top ? found.size() - 1 : 0);
    }

    private static View clickable(View view) {
        if (view.isClickable()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a view (or, as a finger would, the nearest clickable one around it) or a notification. */
    private void tap(String key) throws Exception {
        View view = find(key, true, false);
        if (view == null) {
            for (Notification n : notifications()) {
                if (key.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                    n.contentIntent.send();
                    return;
                }
            }
            throw new IllegalArgumentException("nothing shown is called " + key);
        }
        for (View item = view; item.getParent() instanceof View; item = (View) item.getParent()) {
            if (item.getParent() instanceof AdapterView) {
                // an item of a list: the list takes the click
                AdapterView<?> list = (AdapterView<?>) item.getParent();
                int position = list.getPositionForView(item);
                if (list.performItemClick(item, position, list.getItemIdAtPosition(position))) return;
                break;
            }
        }
        if (touch(view)) return;
        View target = null;
        for (View v = view; target == null && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            target = clickable(v);
        }
        (target == null ? view : target).performClick();
    }

    /** A finger's press and release in the middle of the view; false when the view takes no touch. */
    private static boolean touch(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        boolean taken = view.dispatchTouchEvent(down);
        down.recycle();
        if (taken) {
            MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
            view.dispatchTouchEvent(up);
            up.recycle();
        }
        return taken;
    }

    private void swipe(int step) {
        List<View> pagers = new ArrayList<>();
        collect(top().getWindow().getDecorView(), v -> v instanceof ViewPager, pagers);
        if (pagers.isEmpty()) throw new IllegalStateException("nothing to swipe");
        ViewPager pager = (ViewPager) pagers.get(0);
        pager.setCurrentItem(pager.getCurrentItem() + step, false);
    }

    /** A finger's scroll by one screen of the shown list (the top one that can scroll that way). */
    private void scroll(int direction) {
        List<View> lists = new ArrayList<>();
        collect(top().getWindow().getDecorView(), v -> v.canScrollVertically(direction) && !(v instanceof TextView), lists);
        if (lists.isEmpty()) throw new IllegalStateException("nothing to scroll");
        View list = lists.get(lists.size() - 1);
        list.scrollBy(0, direction * list.getHeight());
    }

    private static final Pattern BUTTON = Pattern.compile("<button onclick=\"([^\"]*)\">([^<]*)</button>");
    private static final Pattern CALL = Pattern.compile("(\\w+)\\.(\\w+)\\((.*)\\)");
    private static final Pattern LOCATION = Pattern.compile("location\\.href='([^']*)'");
    private static final Pattern ONLOAD = Pattern.compile("<body onload=\"([^\"]*)\">");
    private static final Pattern STRING = Pattern.compile("'((?:[^'\\\\]|\\\\.)*)'");

    /** The page a web view loaded, as the phone's web engine fetched it (with the headers the app gave). */
    private String page(WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        return pages.computeIfAbsent(url, u -> {
            try {
                HttpURLConnection http = (HttpURLConnection) new URL(u).openConnection();
                Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
                if (headers != null) headers.forEach(http::setRequestProperty);
                try (InputStream in = http.getInputStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                    return body.toString("UTF-8");
                }
            } catch (Exception e) {
                return "";
            }
        });
    }

    /** An HTML attribute's value (a button's onclick, a body's onload) as the page's script reads it. */
    private static String attribute(String value) {
        return value.replace("&quot;", "\"").replace("&amp;", "&");
    }

    /**
     * Runs what a button of the shown web page runs (js <button text>), or a call of a JavaScript interface the app
     * gave the web view (js Name.method('argument', ...)), as the page's script would.
     */
    private void js(String call) throws Exception {
        List<View> webs = new ArrayList<>();
        collect(top().getWindow().getDecorView(), v -> v instanceof WebView, webs);
        if (webs.isEmpty()) throw new IllegalStateException("no web page shown");
        WebView web = (WebView) webs.get(webs.size() - 1);
        for (Matcher button = BUTTON.matcher(page(web)); button.find(); ) {
            if (button.group(2).equals(call)) call = attribute(button.group(1));
        }
        Matcher link = LOCATION.matcher(call);
        if (link.matches()) {
            // the page goes to another: the web engine asks the app's client first, then runs the new page's onload
            String url = link.group(1);
            pages.remove(url);
            WebViewClient client = shadowOf(web).getWebViewClient();
            if (client == null || !client.shouldOverrideUrlLoading(web, url)) web.loadUrl(url);
            Matcher load = ONLOAD.matcher(page(web));
            if (!load.find()) return;
            call = attribute(load.group(1));
        }
        Matcher m = CALL.matcher(call);
        if (!m.matches()) throw new IllegalArgumentException("no button or call: " + call);
        Object bridge = shadowOf(web).getJavascriptInterface(m.group(1));
        if (bridge == null) throw new IllegalArgumentException("the page has no " + m.group(1));
        List<String> args = new ArrayList<>();
        for (Matcher s = STRING.matcher(m.group(3)); s.find(); ) args.add(s.group(1).replaceAll("\\\\(.)", "$1"));
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(m.group(2)) && method.getParameterCount() == args.size() && method.isAnnotationPresent(JavascriptInterface.class)) {
                method.invoke(bridge, args.toArray());
                return;
            }
        }
        throw new IllegalArgumentException(m.group(1) + " has no " + m.group(2) + " of " + args.size() + " arguments");
    }


    private void screen() throws Exception {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        // drawn now, as the window draws a frame: animations (a fade-in) are at the time of this frame
        ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", String.format("%03d-%s.png", ++screens, top().getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        out.println("saved " + file);
    }

    /** An SMS arrives: a GSM SMS-DELIVER PDU (UCS-2 text) in an SMS_RECEIVED broadcast. */
    private void sms(String from, String text) {
        RuntimeEnvironment.getApplication().sendBroadcast(CoffinTestSupport.sms(from, text));
    }
}
