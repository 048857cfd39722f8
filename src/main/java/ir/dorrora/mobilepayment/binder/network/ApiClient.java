package ir.dorrora.mobilepayment.binder.network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import ir.dorrora.mobilepayment.binder.SepPaymentService;
import ir.dorrora.mobilepayment.binder.format.CardUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Posts the SDK's JSON requests to the payment server and answers on the main thread. The
 * server's address is the string zz_sep_seppay_addr_alt, or the system property sep.server.
 */
public class ApiClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static ApiClient instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ResponseCallback {
        void onResponse(JSONObject response);

        void onError(String errorMessage);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public void requestToken(JSONObject request, ResponseCallback callback) {
        post("token", request, callback);
    }

    public void sendPayment(JSONObject request, ResponseCallback callback) {
        post("payment", request, callback);
    }

    private void post(String path, JSONObject body, final ResponseCallback callback) {
        String base = System.getProperty("sep.server", CardUtils.getSepAddress(SepPaymentService.getInstance()));
        Request request = new Request.Builder().url(base + path).post(RequestBody.create(JSON, body.toString())).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliver(callback, null, "HTTP " + response.code());
                    } else {
                        deliver(callback, new JSONObject(response.body().string()), null);
                    }
                } catch (Exception e) {
                    deliver(callback, null, e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final ResponseCallback callback, final JSONObject response, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (response != null) {
                    callback.onResponse(response);
                } else {
                    callback.onError(error);
                }
            }
        });
    }
}
