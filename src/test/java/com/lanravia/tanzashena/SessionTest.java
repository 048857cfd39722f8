package com.lanravia.tanzashena;

import android.os.Looper;

import com.lanravia.nargeel.sword.RequestCallback;
import com.lanravia.nargeel.sword.ResponseCallback;
import com.lanravia.tanzashena.tanzutil.sword.AccessTokenRequest;
import com.lanravia.tanzashena.tanzutil.sword.ApiUrl;
import com.lanravia.tanzashena.view.list.GlobalList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestTanzApp.class)
public class SessionTest {

    @Test
    public void tokenIsFetchedAndKeptDeviceRegisteredAndForbiddenSessionLoggedOut() throws Exception {
        // 420: a token is fetched and the call repeated; that repeat meets 421: the device
        // registers itself and the call is repeated once more
        assertFalse(((GlobalList) call("tanz", GlobalList.class)).getElements().isEmpty());
        String token = AccessTokenRequest.getAccessToken();
        assertNotNull(token);
        assertTrue(TestTanzApp.api.device(token).contains("\"udk\""));

        // 403: the app logs out, then the call goes through
        TanzApp.prefs.edit().putBoolean("NOT_SUBSCRIBE", true).commit();
        TestTanzApp.api.expire(token);
        assertTrue(call("tanz", GlobalList.class) instanceof GlobalList);
        assertFalse(TanzApp.prefs.getBoolean("NOT_SUBSCRIBE", true));
        assertEquals(token, AccessTokenRequest.getAccessToken());
    }

    /** One call through Sword, as the app's screens make them: its result or its error. */
    static Object call(String point, Class<?> type) throws InterruptedException {
        final Object[] answer = new Object[1];
        new RequestCallback<>(ApiUrl.getRequest(ApiUrl.getFullUrl(point)), (Class<Object>) type, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                answer[0] = result;
            }

            @Override
            public void onError(Exception e) {
                answer[0] = e;
            }
        }).execute();
        for (int i = 0; i < 250 && answer[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }
}
