package com.dorraren;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorraren.Activity.LoginTelActivity;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests and the start: the backend, waiting on its answers, and reading a screen. */
final class AppTestSupport {

    private AppTestSupport() {
    }

    /** The backend, started once per JVM; the coordinate conversion (Configer.convert) is pointed at it too. */
    static BackendServer backend() {
        if (System.getProperty("dorraren.convert") == null) {
            System.setProperty("dorraren.convert", Configer.BASE + "convert");
        }
        return BackendServer.start();
    }

    private static final AtomicInteger MOBILES = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 10000000));

    /** Registers a new user with the backend (SendCode, then Reg with the code it printed); returns the phone. */
    static String newUser(String pwd) throws Exception {
        backend();
        String mobile = String.format("137%08d", MOBILES.incrementAndGet());
        get(Configer.SendCode + "?send_type=0&mobile=" + mobile);
        get(Configer.Reg + "?mobile=" + mobile + "&pwd=" + URLEncoder.encode(pwd, "UTF-8")
                + "&code=" + BackendServer.lastCode(mobile));
        return mobile;
    }

    /** Logs in as the app does: fills LoginTelActivity and taps 登录; returns once the session is stored. */
    static void login(String mobile, String pwd) {
        backend();
        final Context app = RuntimeEnvironment.getApplication();
        // Switching users while logged in: wait for the new session, not the old one.
        final String before = MyApplication.getSession_id(app);
        LoginTelActivity login = Robolectric.buildActivity(LoginTelActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(pwd);
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the login", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return MyApplication.getIsLogin(app) && !MyApplication.getSession_id(app).equals(before);
            }
        });
    }

    /** A new ordinary user, logged in; returns the phone (password 123456). */
    static String loginAsNewUser() throws Exception {
        String mobile = newUser("123456");
        login(mobile, "123456");
        return mobile;
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** Idles the main looper until the condition holds: the app's HTTP answers arrive there. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Taps each first-run guide page in turn, as a user does; the last tap closes the guide. */
    static void tapThroughGuide(ViewPager guide) {
        for (int i = 0; i < guide.getAdapter().getCount(); i++) {
            currentPage(guide).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + pager.getCurrentItem() + " laid out");
    }

    /** The texts of the shown TextViews under root, one a line. */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
