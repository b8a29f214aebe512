/*
 * Sends real requests through UserApi and ToolApi to the local test server and checks what comes
 * back. One shared response handler stores the body, the calling thread or the error in atomic
 * references, and each test polls them with waitFor. The tests check that answers arrive on the
 * main looper, that the server stored a mobile code or refused a bad number, and that a dead
 * address reaches onFailure. resetUrl puts the base URL back after every test.
 */
package com.ixmevik.clip.api;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.ixmevik.clip.bean.VercodeResponse;
import com.ixmevik.clip.bean.VersionResponse;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import cz.msebera.android.httpclient.Header;

import static com.ixmevik.clip.TestSupport.server;
import static com.ixmevik.clip.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AtomicReference<String> body = new AtomicReference<>();
    private final AtomicReference<Thread> thread = new AtomicReference<>();
    private final AtomicReference<Throwable> failure = new AtomicReference<>();
    /**
     * One handler shared by every request in a test; success stores its thread so the delivery
     * thread can be asserted.
     */
    private final AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            thread.set(Thread.currentThread());
            body.set(new String(bytes));
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable error) {
            failure.set(error);
        }
    };

    @After
    public void resetUrl() {
        // Restores the configured base URL because the unreachable-server test points Api at a
        // dead port.
        Api.setApiURL(context.getString(com.ixmevik.clip.R.string.api_base_url));
    }

    @Test
    public void mobileCodeRequestReachesServerAndAnswersOnMainLooper() throws Exception {
        // server() is called for its effect before the request, so the test server exists when the
        // request is sent.
        server();
        new UserApi(context, handler).getMobileCode("13800000001", "login");
        // The wait also ends on failure, so a failed request fails the asserts instead of hanging.
        waitFor(() -> body.get() != null || failure.get() != null);
        assertSame(Looper.getMainLooper().getThread(), thread.get());
        VercodeResponse response = new Gson().fromJson(body.get(), VercodeResponse.class);
        assertEquals(0, response.code);
        // The server keys stored codes by purpose and number, here "login:13800000001".
        assertNotNull(server().store.mobileCodes.get("login:13800000001"));
    }

    @Test
    public void badPhoneNumberIsRefused() throws Exception {
        server();
        new UserApi(context, handler).getMobileCode("123", "login");
        waitFor(() -> body.get() != null);
        // A three-digit number is refused with code 1.
        assertEquals(1, new Gson().fromJson(body.get(), VercodeResponse.class).code);
    }

    @Test
    public void versionCheckComparesWithServerVersion() throws Exception {
        server();
        new ToolApi(context, handler).checkUpdate();
        waitFor(() -> body.get() != null);
        VersionResponse response = new Gson().fromJson(body.get(), VersionResponse.class);
        assertEquals(0, response.level);
        assertEquals("1.0", response.info.vs);
    }

    @Test
    public void unreachableServerReachesOnFailure() throws Exception {
        // Nothing listens on local port 9, so the connection fails.
        Api.setApiURL("http://127.0.0.1:9");
        new UserApi(context, handler).getMobileCode("13800000001", "login");
        // A body also ends the wait, so an unexpected success fails the assert rather than the
        // wait.
        waitFor(() -> failure.get() != null || body.get() != null);
        assertTrue(failure.get() != null);
    }
}
