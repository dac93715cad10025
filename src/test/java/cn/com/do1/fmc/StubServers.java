package cn.com.do1.fmc;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import stubserver.BackendServer;
import stubserver.ImServer;

/** Starts the stand-in servers on loopback, points the app's setting at them, and waits on the app. */
public final class StubServers {

    public static BackendServer backend;
    /** The IM server, on the backend's state (users, friends, groups). */
    public static ImServer im;

    private StubServers() {
    }

    /**
     * A fresh backend server (seeded state) with the proxy setting pointing at it, and the IM server
     * on its state with im.host/im.port pointing at it; with the system property app.server=host:port
     * the app is pointed at that server instead and none is started (im.host/im.port as given).
     */
    public static BackendServer start() throws Exception {
        stop();
        String given = System.getProperty("app.server");
        if (given != null) {
            System.setProperty("http.proxyHost", given.substring(0, given.lastIndexOf(':')));
            System.setProperty("http.proxyPort", given.substring(given.lastIndexOf(':') + 1));
            return null;
        }
        backend = BackendServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        im = ImServer.start(backend);
        System.setProperty("im.host", "127.0.0.1");
        System.setProperty("im.port", String.valueOf(im.port()));
        return backend;
    }

    public static void stop() {
        if (backend != null) {
            settle();
        }
        if (im != null) {
            im.stop();
            im = null;
            System.clearProperty("im.host");
            System.clearProperty("im.port");
        }
        if (backend != null) {
            backend.stop();
            backend = null;
        }
    }

    /**
     * Runs the main looper until the requests that the test started (AsyncTask, AsyncHttpClient, the
     * app's own threads) have ended and their answers are delivered, seen twice in a row; else an
     * answer, failed against the stopped servers, would reach the next test's main looper.
     */
    private static void settle() {
        final int[] quiet = {0};
        try {
            waitFor(() -> (quiet[0] = busy() ? 0 : quiet[0] + 1) == 2);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Whether a request is queued or running: an AsyncTask, or a thread (not IM's own) in app or AsyncHttpClient code. */
    private static boolean busy() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        if (tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()) {
            return true;
        }
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() != Thread.currentThread() && !thread.getKey().getName().startsWith("im-")) {
                for (StackTraceElement frame : thread.getValue()) {
                    if (frame.getClassName().matches("(cn\\.com\\.do1|com\\.zy|com\\.loopj)\\..*")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }

    /** The texts a user sees on a screen, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<String>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            if (group instanceof AbsListView && ((AbsListView) group).getAdapter() != null) {
                AbsListView list = (AbsListView) group;
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    Object item = list.getAdapter().getView(i, null, list);
                    if (item instanceof View) {
                        collect((View) item, out);
                    }
                }
                return;
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
