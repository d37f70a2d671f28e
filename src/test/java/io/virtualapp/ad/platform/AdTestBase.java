/*
 * Base for the ad tests under Robolectric: each test gets a local HTTP server that records stat
 * report queries, a config whose five placements share one ad (id 3, advId 7), a started
 * HostActivity, and helpers that record callbacks, poll the main looper and check opened urls.
 */
package io.virtualapp.ad.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import io.virtualapp.AppState;
import io.virtualapp.base.ui.HostActivity;
import io.virtualapp.bean.AdConfigRet;

@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {

    static final String JUMP = "https://example.com/ad";
    static final String PACKAGE = "com.example.game";

    final List<String> events = new ArrayList<>();
    /**
     * Filled on the server's thread and read by the test thread, hence a thread-safe queue.
     */
    private final BlockingQueue<String> reports = new LinkedBlockingQueue<>();
    private HttpServer server;
    HostActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when statUrl is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/stat", exchange -> {
            reports.add(exchange.getRequestURI().getQuery());
            // A length of -1 means no response body, so the reporter gets its 200 with nothing to
            // read.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        AppState.Config.statUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/stat";
        // Static state carries over between tests, so the last clicked ad is cleared.
        AppState.lastAd = null;
        setConfig("\"splash\":" + ad("") + ",\"interstitial\":" + ad("") + ",\"lockscreen\":" + ad("")
                + ",\"noticebar\":" + ad("") + ",\"updatepop\":" + ad(""));
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** One ad entry; fields given in extra come last and win. */
    static String ad(String extra) {
        // The image url is the test resource /ad.png as a URL string, which ImageLoader can open.
        return "{\"id\":3,\"advId\":7,\"timeType\":0,\"imgUrl\":\"" + AdTestBase.class.getResource("/ad.png")
                + "\",\"jumpUrl\":\"" + JUMP + "\",\"parent\":{\"packageName\":\"" + PACKAGE + "\"}" + extra + "}";
    }

    static void setConfig(String result) {
        AppState.adConfig = new Gson().fromJson("{\"result\":{" + result + "}}", AdConfigRet.DataBean.class);
    }

    @SuppressWarnings("unchecked")
    <T> T record(Class<T> type) {
        // A proxy that records each called method name and returns null, which suits interfaces
        // whose methods are all void.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            events.add(method.getName());
            return null;
        });
    }

    FrameLayout frame() {
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        return frame;
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Background work posts to the main looper, which Robolectric runs only when idled, so the
        // loop idles it between checks until the 5 second limit.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    void awaitEvent(String event) throws InterruptedException {
        await(() -> events.contains(event));
    }

    String nextReport() throws InterruptedException {
        await(() -> !reports.isEmpty());
        return reports.poll();
    }

    /**
     * Takes the next started activity from the application's record and expects a VIEW intent on
     * url.
     */
    static void assertOpened(String url) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }
}
