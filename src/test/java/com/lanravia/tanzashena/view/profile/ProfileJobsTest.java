package com.lanravia.tanzashena.view.profile;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.AppPreferences;
import com.lanravia.tanzashena.TestTanzApp;
import com.lanravia.tanzashena.activity.MainActivity;
import com.lanravia.nargeel.sword.RequestCallback;
import com.lanravia.nargeel.sword.ResponseCallback;
import com.lanravia.nargeel.sword.Sword;
import com.lanravia.tanzashena.universe.ElementTarget;
import com.lanravia.tanzashena.view.dialog.AlertDialogView;
import com.lanravia.tanzashena.view.dialog.LoadingDialog;
import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.profile.login.Dialog;
import com.lanravia.tanzashena.view.profile.request.LogoutRequest;
import com.lanravia.tanzashena.view.profile.request.ProfileFetchRequest;
import com.lanravia.tanzashena.view.profile.request.ProfileUpdateRequest;
import com.lanravia.tanzashena.view.profile.subscription.SubscriptionDialogView;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.creator.intent.IntentCreator;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.target.common.UrlTarget;
import com.lanravia.universe.util.UniverseFactories;
import com.lanravia.tanzashena.tanzutil.AppUtils;
import com.lanravia.tanzashena.tanzutil.cache.KeyedCacheItem;
import com.lanravia.tanzashena.tanzutil.sword.AccessTokenRequest;
import com.lanravia.tanzashena.tanzutil.sword.ApiUrl;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.view.profile.coffin.CoffinActivity;
import com.lanravia.tanzashena.view.profile.coffin.CoffinElement;
import com.lanravia.tanzashena.view.profile.coffin.CoffinLoader;
import com.lanravia.tanzashena.view.profile.login.DialogShowTask;
import com.lanravia.tanzashena.view.profile.login.DialogView;
import com.lanravia.tanzashena.view.video.VideoItemView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.coffin.CoffinServer;

import static com.lanravia.coffin.CoffinTestSupport.sms;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestTanzApp.class)
public class ProfileJobsTest {

    static final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Clears the request cache earlier tests in this JVM left (a phone starts a new process). */
    @Before
    public void fresh() throws Exception {
        Field f = KeyedCacheItem.class.getDeclaredField("instances");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
        AppUtils.setLaunchPending(false);
    }

    /** Pauses what a test left open: the app dispatches to the resumed activity. */
    @After
    public void close() {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        controllers.clear();
    }

    /** The app's first call fetches a token (420) and registers the device (421); then a user logs in. */
    static String session(String user) throws Exception {
        boolean[] done = new boolean[1];
        new RequestCallback<>(ApiUrl.newRequestBuilder().url(ApiUrl.newUrlBuilder("videos").build()).get().build(), Object.class,
                new ResponseCallback<Object>() {
                    public void onSuccess(Object result) { done[0] = true; }
                    public void onError(Exception e) { }
                }).execute();
        waitFor(() -> done[0]);
        String token = AccessTokenRequest.getAccessToken();
        if (user != null) TestTanzApp.api.login(token, user);
        return token;
    }

    @Test
    public void loginPromptRunsCoffinLoginAndKeepsItsAnswer() throws Exception {
        System.setProperty("coffin.url", "http://127.0.0.1:9");
        session(null);
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        DialogShowTask.showWithTitle("KEY_TEST", "Sign in to watch", () -> { });
        waitFor(() -> find(main.getWindow().getDecorView(), DialogView.class) != null);
        find(main.getWindow().getDecorView(), DialogView.class).findViewById(R.id.iv_confirm).performClick();
        ShadowActivity.IntentForResult started = waitForStarted(main);
        assertEquals(CoffinActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(687, started.requestCode);
        CoffinElement element = started.intent.getParcelableExtra("Coffin");
        assertEquals("http://127.0.0.1:9/login/check", element.getUrl());

        // the Coffin flow answers OK with the token its server issued on sign-in: token, operator
        // and unsubscribe flag are kept, screens refresh
        CoffinServer.SIGN_INS.put("t-1", "989121234567");
        Activity host = start(started.intent);
        Intent flow = shadowOf(host).getNextStartedActivityForResult().intent;
        Refreshes refreshes = new Refreshes();
        EventBus.getDefault().register(refreshes);
        shadowOf(host).receiveResult(flow, Activity.RESULT_OK, new Intent().putExtra("ExtraAppResponse",
                "{\"token\":\"t-1\",\"operator\":\"mci\",\"user_status\":true,\"user_can_unsubscribe\":true}"));
        EventBus.getDefault().unregister(refreshes);
        assertEquals("t-1", AccessTokenRequest.getAccessToken());
        assertEquals("mci", AppPreferences.getInstance(host).getOperator());
        assertTrue(AppPreferences.getInstance(host).isUserCanUnsubscribe());
        assertEquals(1, refreshes.count);
        assertTrue(host.isFinishing());
        // the API server takes that token as the user's: the video that needs login loads
        boolean[] loaded = new boolean[1];
        new RequestCallback<>(ApiUrl.newRequestBuilder().url(ApiUrl.newUrlBuilder("video/2").build()).get().build(), Object.class,
                new ResponseCallback<Object>() {
                    public void onSuccess(Object result) { loaded[0] = true; }
                    public void onError(Exception e) { }
                }).execute();
        waitFor(() -> loaded[0]);
    }

    @Test
    public void phoneNumberScreenRegistersAValidNumberAndRefusesOthers() throws Exception {
        String token = session(null);
        Activity activity = open(UrlTarget.builder().withAtom(TaAtoms.LOGIN_VIEW).setUrl("").setTitle("Your number").build());
        PhoneNumberView view = find(activity.getWindow().getDecorView(), PhoneNumberView.class);
        EditText field = view.findViewById(R.id.v_edt).findViewById(R.id.et);
        field.setText("12345");
        view.findViewById(R.id.iv_register).performClick();
        assertEquals(activity.getString(R.string.numberIsWrong), String.valueOf(field.getError()));
        field.setText("09121234567");
        view.findViewById(R.id.iv_register).performClick();
        waitFor(() -> "09121234567".equals(TestTanzApp.api.phone(token)));
    }

    @Test
    public void registerShowsTheServersErrorForANumberItRefuses() throws Exception {
        session(null);
        Activity activity = open(UrlTarget.builder().withAtom(TaAtoms.LOGIN_VIEW).setUrl("").setTitle("Your number").build());
        PhoneNumberView view = find(activity.getWindow().getDecorView(), PhoneNumberView.class);
        ((EditText) view.findViewById(R.id.v_edt).findViewById(R.id.et)).setText("0912 123 4567");
        view.findViewById(R.id.iv_register).performClick();
        // A second tap while the request runs opens no second loading screen.
        view.findViewById(R.id.iv_register).performClick();
        waitFor(() -> find(activity.getWindow().getDecorView(), AlertDialogView.class) != null);
        AlertDialogView alert = find(activity.getWindow().getDecorView(), AlertDialogView.class);
        assertEquals("The number is not a valid mobile number", ((TextView) alert.findViewById(R.id.tv_description)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(activity.getWindow().getDecorView(), LoadingDialog.class));
    }

    static User user(String json) {
        return Sword.getInstance().getGson().fromJson(json, User.class);
    }

    static final String SARA = "{\"a\":\"19\",\"fn\":\"Sara\",\"ln\":\"Rad\",\"n\":\"09121234567\",\"c\":\"Tehran\",\"bd\":\"1370/05/04\",\"g\":2}";

    @Test
    public void profileShowsTheUserEditsRefetchesAndUnsubscribes() throws Exception {
        session("09121234567");
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setUserCanUnsubscribe(true);
        Activity activity = open(EditProfileView.Model.builder().setUser(user(SARA)).withAtom(TaAtoms.PROFILE_VIEW).withTitle("Profile").build());
        View root = activity.getWindow().getDecorView();
        ProfileView view = find(root, ProfileView.class);
        waitFor(() -> true);
        assertEquals("Sara Rad", ((TextView) view.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("09121234567", ((TextView) view.findViewById(R.id.tv_phone)).getText().toString());

        // edit opens the form with the user; once a submitted form closes, the profile is fetched again
        view.findViewById(R.id.iv_edit_profile).performClick();
        Activity form = next(activity);
        EditText name = form.findViewById(R.id.v_name).findViewById(R.id.et);
        assertEquals("Sara", name.getText().toString());
        name.setText("Mina");
        form.findViewById(R.id.iv_register).performClick();
        waitFor(() -> find(form.getWindow().getDecorView(), AlertDialogView.class) != null);
        back(form, activity);
        waitFor(() -> "Mina Rad".equals(((TextView) view.findViewById(R.id.tv_name)).getText().toString()));

        // unsubscribe shows the server's message; confirmed, it logs out
        view.findViewById(R.id.v_unregister).findViewById(R.id.tv_text).performClick();
        waitFor(() -> find(root, AlertDialogView.class) != null);
        AlertDialogView alert = find(root, AlertDialogView.class);
        assertTrue(((TextView) alert.findViewById(R.id.tv_description)).getText().toString().startsWith("To unsubscribe"));
        alert.findViewById(R.id.b_confirm).performClick();
        waitFor(activity::isFinishing);
    }

    @Test
    public void profileOpenedByTheServersTargetShowsTheFetchedUser() throws Exception {
        session("09121234567");
        Activity activity = open(UrlTarget.builder().withAtom(TaAtoms.PROFILE_VIEW).setUrl(TestTanzApp.api.baseUrl() + "profile").setTitle("Profile").build());
        waitFor(() -> "09121234567".equals(((TextView) activity.findViewById(R.id.tv_phone)).getText().toString()));
    }

    @Test
    public void confirmRegistersItsNumberAndReportsOk() throws Exception {
        String token = session(null);
        Activity activity = open(UrlTarget.builder().withAtom(TaAtoms.LIST_PAGE).setUrl(TestTanzApp.api.baseUrl() + "confirm").setTitle("Confirm").build());
        waitFor(() -> find(activity.getWindow().getDecorView(), ConfirmView.class) != null);
        find(activity.getWindow().getDecorView(), ConfirmView.class).findViewById(R.id.iv_register).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("09121234567", TestTanzApp.api.phone(token));
    }

    @Test
    public void avatarPickerShowsTheChosenImage() throws Exception {
        session("09121234567");
        Activity activity = open(EditProfileView.Model.builder().setUser(user(SARA)).withAtom(TaAtoms.PROFILE_VIEW).withTitle("Profile").build());
        activity.findViewById(R.id.fl_edit_pic).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        // the chosen image: a 24 px picture (the avatar placeholder is 48)
        Uri image = Uri.parse("android.resource://" + activity.getPackageName() + "/" + R.drawable.modal);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(image));
        Drawable shown = ((ImageView) activity.findViewById(R.id.iv_image)).getDrawable();
        assertEquals(24, shown.getIntrinsicHeight());
    }

    @Test
    public void logoutRefusedKeepsTheProfileOpen() throws Exception {
        session(null);
        Activity activity = open(EditProfileView.Model.builder().setUser(user(SARA)).withAtom(TaAtoms.PROFILE_VIEW).withTitle("Profile").build());
        EventBus.getDefault().post(new AlertDialogView.ConfirmEvent());
        assertTrue(LogoutRequest.getRunning() != null);
        waitFor(() -> LogoutRequest.getRunning() == null);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void editProfileIsPrefilledRefusesInvalidInputAndStoresTheForm() throws Exception {
        session("09121234567");
        Activity activity = open(EditProfileView.Model.builder().setUser(user(SARA)).withAtom(TaAtoms.PROFILE_REGISTER).withTitle("Edit").build());
        View root = activity.getWindow().getDecorView();
        EditText name = root.findViewById(R.id.v_name).findViewById(R.id.et);
        EditText month = root.findViewById(R.id.v_month).findViewById(R.id.et);
        assertEquals("Sara", name.getText().toString());
        assertEquals("05", month.getText().toString());
        assertEquals("Tehran", ((EditText) root.findViewById(R.id.v_city).findViewById(R.id.et)).getText().toString());
        assertEquals(EditProfileView.Gender.FEMALE, ((Spinner) root.findViewById(R.id.sp_gender)).getSelectedItem());

        name.setText("");
        root.findViewById(R.id.iv_register).performClick();
        assertEquals(activity.getString(R.string.invalid_field), String.valueOf(name.getError()));
        name.setText("Mina");
        month.setText("13");
        root.findViewById(R.id.iv_register).performClick();
        assertEquals(activity.getString(R.string.profile_date_error), String.valueOf(month.getError()));
        month.setText("6");
        root.findViewById(R.id.iv_register).performClick();
        waitFor(() -> find(root, AlertDialogView.class) != null);
        assertEquals("Your profile is saved", ((TextView) find(root, AlertDialogView.class).findViewById(R.id.tv_description)).getText().toString());
        User[] fetched = new User[1];
        ProfileFetchRequest.submit(new ProfileFetchRequest.ProfileFetchCallback() {
            public void onSuccess(User response) { fetched[0] = response; }
            public void onError(Exception e) { }
        });
        waitFor(() -> fetched[0] != null);
        assertEquals("Mina", fetched[0].getFirstName());
        assertEquals("1370/06/04", fetched[0].getBirthDate());
        assertEquals(2, fetched[0].getGender());
    }

    @Test
    public void subscriptionShowsTheOperatorAndStartsEachPaymentFlow() throws Exception {
        System.setProperty("coffin.url", "http://127.0.0.1:9");
        session("09121234567");
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setOperator("mci");
        // the prompt opens the subscription screen with the stored operator
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Dialog prompt = Dialog.builder().withAtom(TaAtoms.DIALOG_SUBSCRIPTION)
                .title(Text.builder().setContent("Subscribe to watch").setColor("#000000").build())
                .image(Image.builder().setUrl("").setBackColor("#00000000").build())
                .target(UrlTarget.builder().withAtom(TaAtoms.SUBSCRIPTION).setUrl("").setTitle("").build()).build();
        new ElementTarget(main, prompt).dispatch(prompt);
        waitFor(() -> find(main.getWindow().getDecorView(), SubscriptionDialogView.class) != null);
        find(main.getWindow().getDecorView(), SubscriptionDialogView.class).findViewById(R.id.iv_confirm).performClick();
        Activity activity = next(main);
        View root = activity.getWindow().getDecorView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_hamrah_aval).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.img_irancell).getVisibility());

        root.findViewById(R.id.img_gift_code).performClick();
        assertEquals("Subscription", ((TextView) next(activity).findViewById(R.id.tv_title)).getText().toString());
        root.findViewById(R.id.img_hamrah_aval).performClick();
        assertEquals("http://127.0.0.1:9/subscribe/check", ((CoffinElement) waitForStarted(activity).intent.getParcelableExtra("Coffin")).getUrl());
        root.findViewById(R.id.img_google).performClick();
        assertEquals("http://127.0.0.1:9/iab/check", ((CoffinElement) waitForStarted(activity).intent.getParcelableExtra("Coffin")).getUrl());
    }

    @Test
    public void subscribeElementWithReadHeaderFillsTheNumberFromTheCarrierHeader() throws Exception {
        CoffinServer coffin = CoffinServer.start();
        coffin.setHeader("mci", "989121000077");
        System.setProperty("coffin.url", coffin.base());
        System.setProperty("coffin.header.url", coffin.base() + "/header/coffin.php");
        try {
            session("09121000077");
            Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            CoffinLoader.start(main, "coffin-subscribe");
            Activity flow = start(waitForStarted(start(waitForStarted(main).intent)).intent);
            waitFor(() -> "9121000077".equals(((TextView) flow.findViewById(com.lanravia.coffin.AppResources.Id.input)).getText().toString()));
        } finally {
            System.clearProperty("coffin.header.url");
            coffin.stop();
        }
    }

    @Test
    public void smsCodeFromTheConfiguredSenderReachesWhoeverWaits() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("CONFIRM_NUMBERS", Context.MODE_PRIVATE).edit()
                .putStringSet("NUMBERS", Collections.singleton("3000"))
                .putString("REGEX", "Your code is ([0-9]{4})").putInt("GROUP", 1).commit();
        List<String> codes = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                codes.add(intent.getStringExtra("REGISTRATION_CODE"));
            }
        }, new IntentFilter("custom.action.SMSRECEVEDINFO"));
        app.sendBroadcast(sms("5555", "Your code is 1111"));
        waitFor(() -> true);
        assertTrue(codes.isEmpty());
        app.sendBroadcast(sms("3000", "Your code is 4821"));
        waitFor(() -> !codes.isEmpty());
        assertEquals(Collections.singletonList("4821"), codes);
    }

    static Activity open(Element element) {
        Intent intent = UniverseFactories.createIntent(new IntentCreator.IntentParams(RuntimeEnvironment.getApplication(), element));
        return start(intent);
    }

    /** Starts the activity that the given one started last, pausing the given one as a phone does. */
    static Activity next(Activity from) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == from) controller.pause();
        }
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Leaves the top activity for the one below it, as back does. */
    static void back(Activity top, Activity below) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == top) controller.pause().stop().destroy();
        }
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == below) controller.resume();
        }
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) {
        try {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
            controllers.add(controller);
            Activity activity = controller.setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static class Refreshes {
        int count;

        @Subscribe
        public void on(VideoItemView.Holder holder) {
            count++;
        }
    }

    static ShadowActivity.IntentForResult waitForStarted(Activity activity) throws Exception {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null && next.requestCode >= 0) started[0] = next;
            return started[0] != null;
        });
        return started[0];
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
