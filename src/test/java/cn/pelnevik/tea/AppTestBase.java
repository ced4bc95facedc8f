package cn.pelnevik.tea;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.network.HttpResult;
import cn.pelnevik.tea.base.util.UserSPF;
import cn.pelnevik.tea.login.data.LoginUserInfo;
import cn.pelnevik.tea.login.data.UserInfo;
import stub.server.ShopServer;

/** Runs the app under Robolectric against one stand-in shop server for the whole test JVM. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final ShopServer SERVER = ShopServer.start(0);

    /** Points the app at this sandbox's server: a test with shadows of its own runs in a sandbox, with a server, of its own. */
    @org.junit.Before
    public void reachThisSandboxesServer() {
        serverReachable(true);
    }

    /** Points the app's Retrofit at the shop server, or at a port nobody listens on. */
    protected static void serverReachable(boolean reachable) {
        System.setProperty("tea.api.url", reachable ? SERVER.apiUrl() : "http://127.0.0.1:1/xapi/");
        try {
            java.lang.reflect.Field api = DataStore.class.getDeclaredField("sServerApi");
            api.setAccessible(true);
            api.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Puts a row of the ware into the account's cart on the server. */
    protected static void addCartRow(long cartId, long waresId, int num) {
        com.alibaba.fastjson.JSONObject row = new com.alibaba.fastjson.JSONObject();
        row.put("cartId", cartId);
        row.put("waresId", waresId);
        row.put("num", num);
        row.put("createtime", "2024-06-01 10:00:00");
        SERVER.user(PHONE).getJSONArray("cart").add(row);
    }

    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";

    /** Logs the shop's account in through the app's own DataStore and stores the session as LoginActivity does. */
    protected static void logIn() {
        HttpResult<UserInfo> result = new DataStore().login(new LoginUserInfo(PHONE, PASSWORD)).toBlocking().single();
        UserInfo.UserBean user = result.getData().getUser();
        UserSPF.getInstance().setLogin(true);
        UserSPF.getInstance().setUserNickame(user.getUserNickname());
        UserSPF.getInstance().setUserAvatar(user.getAvatar());
        UserSPF.getInstance().setAccessToken(user.getToken());
        UserSPF.getInstance().setPhone(PHONE);
        UserSPF.getInstance().setPassword(PASSWORD);
    }

    /** Puts the account's live state back to a copy taken with SERVER.user(PHONE).toJSONString(). */
    protected static void restoreAccount(String copy) {
        synchronized (SERVER) {
            com.alibaba.fastjson.JSONObject user = SERVER.user(PHONE);
            user.clear();
            user.putAll(com.alibaba.fastjson.JSON.parseObject(copy));
        }
    }

    /** Runs main-looper work (fake clock) and lets network threads (real time) answer, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        LAUNCHED.add(controller);
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    protected static final List<ActivityController<?>> LAUNCHED = new ArrayList<>();

    private static final String ACCOUNT = SERVER.user(PHONE).toJSONString();

    /** Destroys the test's activities (their timers and EventBus subscriptions must not reach the next test), then puts the account back as the server began. */
    @After
    public void destroyLaunchedActivities() {
        for (ActivityController<?> controller : LAUNCHED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        LAUNCHED.clear();
        restoreAccount(ACCOUNT);
    }

    /** Waits for the next activity the app starts and launches it. */
    protected static Activity follow() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        try {
            return launch(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the app to start this activity (passing over other started intents, e.g. MainActivity's permission request) and launches it. */
    protected static <T extends Activity> T follow(Class<T> type) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(type.getName()));
        return launch(type, next[0]);
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Whether the view tree shows the text in a visible TextView. */
    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Taps until the condition holds: the app drops taps that come within 500 ms of the last one (CommonUtil.isFastClick). */
    protected static void tapUntil(View view, BooleanSupplier done) {
        waitUntil(() -> {
            view.performClick();
            return done.getAsBoolean();
        });
    }

    /** Taps (again while fast taps are dropped) until the tap starts an activity; returns that activity's Intent. */
    protected static Intent tapToStart(View view) {
        Intent[] started = new Intent[1];
        tapUntil(view, () -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /** The main screen on home; the user closes the permission dialog it opens at start. */
    protected static cn.pelnevik.tea.main.ui.activity.MainActivity launchMain() {
        cn.pelnevik.tea.main.ui.activity.MainActivity main = launch(cn.pelnevik.tea.main.ui.activity.MainActivity.class);
        for (Intent started = nextStarted(); started != null; started = nextStarted()) {
            assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, started.getAction());
            shadowOf(main).receiveResult(started, Activity.RESULT_CANCELED, null);
        }
        return main;
    }

    /** The intent starts this activity with this extra. */
    protected static void assertOpens(Class<? extends Activity> type, String extra, Object value, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getExtras().get(extra));
    }

    /** The row at this adapter position, scrolled into view and laid out. */
    protected static View rowAt(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The visible TextView under root whose whole text is the given text, or null. */
    protected static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the main screen's Mine tab and returns the tab's view. */
    protected static View openMineTab(cn.pelnevik.tea.main.ui.activity.MainActivity main) {
        ViewGroup tabs = main.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        tabs.getChildAt(cn.pelnevik.tea.main.ui.activity.MainActivity.MINE).performClick();
        shadowOf(getMainLooper()).idle();
        for (androidx.fragment.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof cn.pelnevik.tea.main.ui.fragment.MineFragment) return tab.getView();
        }
        throw new AssertionError("no Mine tab");
    }

    /** Whether the latest image Glide was asked to put into the view is the one at url. */
    protected static boolean loadsImage(View view, String url) {
        return String.valueOf(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).contains("[model=" + url + ",");
    }

    protected static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and runs what the click posts (ButterKnife ignores clicks until the main looper has run). */
    protected static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(getMainLooper()).idle();
    }
}
