package com.lanravia.nargeel.sword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwordTest {

    static class Body {
        String message;
    }

    static class Recorder<T> implements ResponseCallback<T> {
        int calls;
        T result;
        Exception error;
        Thread thread;

        @Override
        public void onSuccess(T result) {
            calls++;
            this.result = result;
            thread = Thread.currentThread();
        }

        @Override
        public void onError(Exception e) {
            calls++;
            error = e;
            thread = Thread.currentThread();
        }
    }

    /** A handler like the app's: its own request asks the server at /token. */
    class TokenHandler extends PendingRequests<Body> {
        boolean disable;

        @Override
        public RequestCallback<Body> parseResponse(Response response) {
            RequestCallback<Body> request = new RequestCallback<>(get("/token"), Body.class, this);
            request.setDisabled(disable);
            return request;
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final Sword sword = Sword.getInstance();

    @Before
    public void setUp() throws IOException {
        server.start();
        sword.setClient(sword.createClient());
        sword.setGson(new Gson());
        sword.setType(Body.class);
        sword.setInterceptor(null);
        sword.pending.clear();
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    @Test
    public void getArrivesParsedOnMainThreadWithInterceptorHeaders() throws Exception {
        final int[] seen = {0};
        sword.setInterceptor(new SwordInterceptor() {
            @Override
            public void onCompleted(Request request, Response response) {
                seen[0] = response.code();
            }

            @Override
            public Headers getHeaders() {
                return Headers.of("access-token", "t1");
            }
        });
        server.enqueue(new MockResponse().setBody("{\"message\":\"hi\"}"));

        Recorder<Body> callback = run(get("/a"), false);

        assertEquals("hi", callback.result.message);
        assertSame(Looper.getMainLooper().getThread(), callback.thread);
        assertEquals("t1", server.takeRequest().getHeader("access-token"));
        assertEquals(200, seen[0]);
    }

    @Test
    public void serverAndConnectionErrorsArriveAsErrors() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"message\":\"broken\"}"));
        Exception error = run(get("/a"), false).error;
        assertEquals("broken", ((Body) ((SwordException) error).getBody()).message);
        assertEquals("broken", SwordErrors.getErrorMessage(error));
        assertEquals(Integer.valueOf(500), SwordErrors.getErrorCode(error));

        Request request = get("/a");
        server.shutdown();
        error = run(request, false).error;
        assertTrue(error instanceof IOException);
        assertNull(SwordErrors.getErrorCode(error));
        assertNull(SwordErrors.getErrorMessage(error));
    }

    @Test
    public void pendingStatusRunsHandlerThenOriginalOnce() throws Exception {
        sword.putPending(420, new TokenHandler());
        server.enqueue(new MockResponse().setResponseCode(420));
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{\"message\":\"again\"}"));

        Recorder<Body> callback = run(get("/a"), false);

        assertEquals("again", callback.result.message);
        assertEquals(1, callback.calls);
        assertEquals("/a", server.takeRequest().getPath());
        assertEquals("/token", server.takeRequest().getPath());
        assertEquals("/a", server.takeRequest().getPath());
    }

    @Test
    public void disabledCallAndStatusWithoutHandlerFailDirectly() throws Exception {
        sword.putPending(420, new TokenHandler());
        server.enqueue(new MockResponse().setResponseCode(420));
        server.enqueue(new MockResponse().setResponseCode(404));

        assertEquals(Integer.valueOf(420), SwordErrors.getErrorCode(run(get("/a"), true).error));
        assertEquals(Integer.valueOf(404),
                SwordErrors.getErrorCode(run(get("/b"), false).error));
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void failingHandlerRequestFailsTheWaitingCall() throws Exception {
        // The handler's own request gets the handler's status too: it must not wait on itself.
        sword.putPending(420, new TokenHandler());
        server.enqueue(new MockResponse().setResponseCode(420));
        server.enqueue(new MockResponse().setResponseCode(420).setBody("{\"message\":\"no token\"}"));

        Recorder<Body> callback = run(get("/a"), false);

        assertEquals("no token", SwordErrors.getErrorMessage(callback.error));
        assertEquals(1, callback.calls);
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void emptyBodiesGiveNull() throws Exception {
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse().setResponseCode(500));

        Recorder<Body> ok = run(get("/a"), false);
        assertEquals(1, ok.calls);
        assertNull(ok.result);
        assertNull(ok.error);
        Exception error = run(get("/a"), false).error;
        assertNull(((SwordException) error).getBody());
        assertNull(SwordErrors.getErrorMessage(error));
    }

    private Request get(String path) {
        return new Request.Builder().url(server.url(path)).get().build();
    }

    /** Executes the call and runs the main looper until its callback is answered. */
    private Recorder<Body> run(Request request, boolean disabled) throws InterruptedException {
        Recorder<Body> callback = new Recorder<>();
        RequestCallback<Body> call = new RequestCallback<>(request, Body.class, callback);
        call.setDisabled(disabled);
        call.execute();
        for (int i = 0; i < 500 && callback.calls == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return callback;
    }
}
