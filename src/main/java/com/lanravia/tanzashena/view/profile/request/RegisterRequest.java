/*
 * Registers a phone number, with an optional purchase token, through the register endpoint. This
 * request opens the loading screen in submit and closes it itself in both outcomes, using the
 * stored context. Failures are shown in an alert dialog rather than passed to a callback. The
 * callback is optional and only hears of success; whether one exists also decides if the error
 * dialog gets a confirm control.
 */
package com.lanravia.tanzashena.view.profile.request;

import android.content.Context;

import com.lanravia.nargeel.sword.RequestCallback;
import com.lanravia.nargeel.sword.SwordException;
import com.lanravia.tanzashena.tanzutil.AppUtils;
import com.lanravia.tanzashena.tanzutil.cache.RequestCacheItem;
import com.lanravia.tanzashena.tanzutil.sword.ApiUrl;
import com.lanravia.tanzashena.tanzutil.sword.RequestHelper;
import com.lanravia.tanzashena.universe.ElementTarget;
import com.lanravia.tanzashena.view.dialog.AlertDialogView;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.target.common.UrlTarget;

import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class RegisterRequest extends RequestCacheItem<RegisterRequest.RegisterResponse> {

    private static final String requestTag = UUID.randomUUID().toString();

    private RegisterCallback callback;
    /**
     * Held for closing the loading fragment and building the error dialog, so it must still be
     * usable when the response arrives.
     */
    private Context context;
    private String cellNumber;

    private String purchaseToken;
    private UrlTarget target;

    protected RegisterRequest(String cellNumber, String purchaseToken, Context context, UrlTarget target, RegisterCallback callback) {
        super(requestTag);
        this.cellNumber = cellNumber;
        this.purchaseToken = purchaseToken;
        this.context = context;
        this.callback = callback;
        this.target = target;
    }

    public static RegisterRequest getRunning() {
        return get(requestTag);
    }

    public static void submit(String cellNumber, String purchaseToken, Context context, UrlTarget target, RegisterCallback callback) {
        // Only a request that starts opens the loading screen, since onSuccess and onError each
        // close the top fragment once.
        if (getRunning() == null) {
            AppUtils.openDefaultTarget();
            RegisterRequest request = put(requestTag, new RegisterRequest(cellNumber, purchaseToken, context, target, callback));
            request.refresh();
        }
    }

    public String getCellNumber() {
        return cellNumber;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    private boolean hasCallback() {
        return callback != null;
    }

    @Override
    protected RequestCallback<RegisterResponse> createRequest() {
        HttpUrl.Builder url = ApiUrl.newUrlBuilder("register");

        url.addQueryParameter("cell_number", getCellNumber());
        // A null token, as PhoneNumberView passes, is added as a bare purchase_token key.
        url.addQueryParameter("purchase_token", getPurchaseToken());

        Request request = ApiUrl.newRequestBuilder().url(url.build()).get().build();
        return new RequestCallback<>(request, RegisterResponse.class, this);
    }

    @Override
    public void onSuccess(RegisterResponse response) {
        // The entry is removed before the fragment closes, so a new submit from within the
        // callback can start.
        remove();
        AppUtils.closeTopFragment(context);
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    @Override
    public void onError(Exception e) {
        remove();
        AppUtils.closeTopFragment(context);
        if (e instanceof SwordException) {
            ((SwordException) e).getBody();
        }


        AlertDialogView.Alert alert;
        // The dialog text is the helper's message for this error when it has one; when
        // getErrorMessage returns null, e.getMessage() is shown instead. Both branches otherwise
        // build the same dialog: no title, no cancel button, and a confirm control only when a
        // callback exists.
        if (RequestHelper.getErrorMessage(e) == null)
            alert = AlertDialogView.Alert.builder()
                    .setTitle((Text) null)
                    .setDescription(Text.builder()
                            .setContent(e.getMessage())
                            .setColor("#004968")
                            .build())
                    .setHasCancelButton(false)
                    .setHasConfirmControl(Boolean.valueOf(hasCallback()))
                    .build();
        else
            alert = AlertDialogView.Alert.builder()
                    .setTitle((Text) null)
                    .setDescription(Text.builder()
                            .setContent(RequestHelper.getErrorMessage(e))
                            .setColor("#004968")
                            .build())
                    .setHasCancelButton(false)
                    .setHasConfirmControl(Boolean.valueOf(hasCallback()))
                    .build();

        // The dialog is dispatched through an ElementTarget built on the request's stored context.
        ElementTarget target = new ElementTarget(context, alert);
        target.dispatch(alert);
    }


    /**
     * Has no fields, so whatever the body holds is ignored and success alone matters.
     */
    public static class RegisterResponse {

    }


    /**
     * Has no error method, because onError shows failures as a dialog.
     */
    public interface RegisterCallback {
        void onSuccess(RegisterResponse response);
    }

}
