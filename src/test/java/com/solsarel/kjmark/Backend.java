package com.solsarel.kjmark;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.solsarel.util.GlobalStatic;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import stubs.server.BackendStub;

/**
 * Test support: the backend stand-in for each test, a stored session of a data-file user, and
 * waiting for the app's replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Backend {

    protected BackendStub stub;

    @Before
    public void startBackend() throws Exception {
        // A fresh stub for each test, so data a test removes or changes does not reach the next
        // one.
        stub = BackendStub.start();
    }

    @After
    public void stopBackend() {
        stub.stop();
    }

    /** Stores the session of a user of the backend's data, with a live token, as a login does. */
    public static void login(BackendStub stub, Context context, String userName) {
        // The first user whose userName matches wins. No match throws IllegalArgumentException
        // carrying the name.
        for (Object o : stub.data().getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            if (u.getString("userName").equals(userName)) {
                // The token comes from the stub, so the stub accepts the requests made with it.
                GlobalStatic.savaLoginUserConfig(context, userName, stub.tokenFor(userName), u.getString("fullName"),
                        u.getString("loginName"), u.getString("loginType"), u.getString("usercode"));
                return;
            }
        }
        throw new IllegalArgumentException(userName);
    }

    /** A loopback port where nothing listens: a proxy port set to it makes the server unreachable. */
    public static String deadPort() throws IOException {
        // Port 0 picks a free port. The socket closes on return, so nothing listens there
        // afterwards.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return String.valueOf(s.getLocalPort());
        }
    }

    /** Runs the main looper until the condition holds: the app answers on it from okhttp's threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten seconds of wall-clock time, then the wait fails.
        long end = System.currentTimeMillis() + 10000;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The sleep gives okhttp's threads time to answer; the idle runs the callbacks they
            // posted. The condition is checked before each round.
            Thread.sleep(20);
            main.idle();
        }
    }
}
