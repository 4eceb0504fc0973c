package com.dorraren;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorraren.Activity.LoginTelActivity;
import com.dorraren.Activity.MainActivity;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.server.BackendServer;
import com.dorraren.server.Store;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import org.apache.http.Header;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests and the start: the backend, waiting on its answers, reading and filling a screen, the gallery. */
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

    /** The backend's data. */
    static Store store() {
        return backend().store();
    }

    /** The backend's user with this phone. */
    static Store.User user(String mobile) {
        return store().userByMobile(mobile);
    }

    private static final AtomicInteger MOBILES = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 10000000));

    /** Registers a new user with the backend (SendCode, then Reg with the code it printed); returns the phone. */
    static String newUser(String pwd) throws Exception {
        backend();
        String mobile = String.format("137%08d", MOBILES.incrementAndGet());
        fetch(Configer.SendCode + "?send_type=0&mobile=" + mobile);
        fetch(Configer.Reg + "?mobile=" + mobile + "&pwd=" + URLEncoder.encode(pwd, "UTF-8")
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

    /** With the backend stopped, failedLoad's screen shows the refresh panel; with it back and a new user logged in, 刷新 hides it. */
    static void refreshesAfterAFailure(Supplier<Activity> failedLoad) throws Exception {
        backend().stop();
        final Activity screen = failedLoad.get();
        waitShown(screen, R.id.refresh_linear);
        loginAsNewUser();   // 重启的后端没有先前的会话
        screen.findViewById(R.id.refresh_btn).performClick();
        waitFor("the reload", () -> !screen.findViewById(R.id.refresh_linear).isShown());
    }

    /** Fetches url (a GET) and returns the body of the answer. */
    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** Posts kv (name, value, ...; a File value goes as an upload) to url; returns the backend's answer. */
    static JsonObject call(String url, Object... kv) {
        RequestParams params = new RequestParams();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof File) {
                try {
                    params.put((String) kv[i], (File) kv[i + 1]);
                } catch (FileNotFoundException e) {
                    throw new AssertionError(e);
                }
            } else {
                params.put((String) kv[i], (String) kv[i + 1]);
            }
        }
        final String[] body = new String[1];
        new SyncHttpClient().post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, byte[] bytes) {
                body[0] = new String(bytes, StandardCharsets.UTF_8);
            }

            @Override
            public void onFailure(int status, Header[] headers, byte[] bytes, Throwable error) {
                body[0] = String.valueOf(error);
            }
        });
        return JsonParser.parseString(body[0]).getAsJsonObject();
    }

    /** Posts kv to url as the logged-in user; the answer must be status 1, and is returned. */
    static JsonObject post(String url, Object... kv) {
        return postAs(MyApplication.getSession_id(RuntimeEnvironment.getApplication()), url, kv);
    }

    /** Posts kv to url with the session session_id; the answer must be status 1, and is returned. */
    static JsonObject postAs(String sessionId, String url, Object... kv) {
        Object[] all = new Object[kv.length + 2];
        all[0] = "session_id";
        all[1] = sessionId;
        System.arraycopy(kv, 0, all, 2, kv.length);
        JsonObject reply = call(url, all);
        assertEquals(reply.toString(), 1, reply.get("status").getAsInt());
        return reply;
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

    /** Waits until the activity is finishing. */
    static void waitForFinish(final Activity activity) {
        waitFor(activity.getClass().getSimpleName() + " to close", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return activity.isFinishing();
            }
        });
    }

    /** Waits until the latest toast says text. */
    static void waitForToast(final String text) {
        waitFor("the toast " + text, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits until the view id of the activity is VISIBLE. */
    static void waitShown(final Activity activity, final int id) {
        waitFor("view " + activity.getResources().getResourceEntryName(id), new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return activity.findViewById(id).getVisibility() == View.VISIBLE;
            }
        });
    }

    /** Waits until the TextView id of the activity shows exactly text. */
    static void waitForExactText(final Activity activity, final int id, final String text) {
        waitFor("\"" + text + "\"", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return text.equals(text(activity, id));
            }
        });
    }

    /** Waits until the activity's screen shows text somewhere. */
    static void waitForText(Activity activity, String text) {
        waitForText("\"" + text + "\"", activity.getWindow().getDecorView(), text);
    }

    /** Waits until the shown TextViews under root show text somewhere. */
    static void waitForText(String what, final View root, final String text) {
        waitFor(what, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return texts(root).contains(text);
            }
        });
    }

    /** Waits until the list id (ListView or RecyclerView) shows at least n rows; returns the shown rows. */
    static List<View> rows(Activity activity, int id, final int n) {
        final ViewGroup list = activity.findViewById(id);
        waitFor(n + " rows", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return list.getChildCount() >= n;
            }
        });
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Waits until the app starts the screen cls (the started intents are app-wide); returns its intent. */
    static Intent started(final Class<?> cls) {
        return started("the start of " + cls.getSimpleName(), new Predicate<Intent>() {
            @Override
            public boolean test(Intent intent) {
                return intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName());
            }
        });
    }

    /** Waits until the app starts an intent that matches (app-wide; the ones started before it are passed over); returns it. */
    static Intent started(String what, final Predicate<Intent> which) {
        final Intent[] found = new Intent[1];
        waitFor(what, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                Intent next;
                while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    if (which.test(next)) {
                        found[0] = next;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The activity's next started intent, which must open screen. */
    static Intent nextStarted(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the view id and checks that it started the screen; returns the intent. */
    static Intent starts(Class<?> screen, Activity activity, int id) {
        return starts(screen, activity, activity.findViewById(id));
    }

    /** Taps the view and checks that it started the screen; returns the intent. */
    static Intent starts(Class<?> screen, Activity activity, View view) {
        view.performClick();
        return nextStarted(activity, screen);
    }

    /** Sets up the screen of the type that the activity started next. */
    static <T extends Activity> T startNext(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, nextStarted(from, type)).setup().get();
    }

    /** Starts the backend and MainActivity; returns the home screen once the feed shows. */
    static MainActivity startAndWaitForFeed() {
        backend();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForFeed(home);
        return home;
    }

    /** Waits until the home screen shows the feed from the backend. */
    static void waitForFeed(final MainActivity home) {
        waitFor("the home feed", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return home.findViewById(R.id.framelayout_content).getVisibility() == View.VISIBLE;
            }
        });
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

    /** The texts of the shown TextViews under root, one a line (in a row that no window holds yet: the visible ones). */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        if (root.getParent() == null || root.isShown()) {
            collect(root, out);
        }
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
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

    /** The text of the activity's TextView id. */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types value into the activity's EditText id. */
    static void setText(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Registers the gallery that PhotoPickActivity and BGAPhotoPickerActivity read (MediaStore): the pictures at
     * paths, in this order, in the one column both ask for (MediaStore.Images.Media.DATA, the file's path).
     */
    static void registerGallery(String... paths) {
        final String[] pictures = paths.clone();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                for (String path : pictures) {
                    cursor.addRow(new Object[]{path});
                }
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return MediaStore.Images.Media.CONTENT_TYPE;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** A w x h picture in one steel blue. */
    static Bitmap bitmap(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(70, 130, 180));
        return b;
    }

    /** A w x h JPEG of bitmap(w, h), written as name in the app's cache folder. */
    static File jpeg(String name, int w, int h) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap(w, h).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** A 64 x 48 PNG in a new temporary file whose name starts with prefix (deleted when the JVM exits). */
    static File temporaryPng(String prefix) throws Exception {
        File f = File.createTempFile(prefix, ".png");
        f.deleteOnExit();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }
}
