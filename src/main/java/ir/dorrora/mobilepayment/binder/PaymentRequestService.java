/*
 * Receives payment requests over Binder, checks the request bundle, prepares the card and database
 * helpers, then opens a purchase screen whose result is sent back to the calling app through its
 * ResponseHandler. requestPayment is the entry point, and startPurchase runs only after validation
 * passes and both init calls have run. The listener handed to PurchaseActivity keeps the caller's
 * handler until the screen delivers a result bundle.
 */
package ir.dorrora.mobilepayment.binder;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import ir.dorrora.mobilepayment.binder.activity.PurchaseActivity;
import ir.dorrora.mobilepayment.binder.database.DatabaseHolder;
import ir.dorrora.mobilepayment.binder.format.AppLogger;
import ir.dorrora.mobilepayment.binder.format.CardUtils;
import ir.dorrora.mobilepayment.binder.format.RequestValidator;
import ir.dorrora.request.PaymentRequest;
import ir.dorrora.response.ResponseHandler;

public class PaymentRequestService extends PaymentRequest.Stub
{
    /**
     * Builds the purchase intent with the service instance as its context; the anonymous listener
     * keeps responseHandler so the outcome bundle reaches the remote caller.
     */
    private void startPurchase(final Bundle values, final ResponseHandler responseHandler)
    {
        final Intent purchaseActivityIntent =
            PurchaseActivity.newIntent(
                SepPaymentService.getInstance(),
                values,
                new PurchaseActivity.PaymentResultListener()
                {
                    @Override
                    public void deliverResult(Bundle bundle)
                    {
                        try
                        {
                            responseHandler.onResponse(bundle);
                        }
                        catch (RemoteException e)
                        {
                            AppLogger.log(e.getLocalizedMessage());
                        }
                    }
                });

        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
        // context rather than from an activity.
        purchaseActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        SepPaymentService.getInstance().startActivity(purchaseActivityIntent);
    }

    @Override
    public void requestPayment(Bundle values, ResponseHandler callback)
    {
        // An invalid request has already been answered through the callback (23001); here it is
        // only logged.
        if (RequestValidator.validate(values, callback))
        {
            AppLogger.log("bundle integrity ok");

            // Both helpers are initialised with the application context before startPurchase
            // launches the screen.
            CardUtils.init(SepPaymentService.getInstance().getApplicationContext());

            DatabaseHolder.init(SepPaymentService.getInstance().getApplicationContext());

            startPurchase(values, callback);
        }
        else
            AppLogger.log("bundle integrity corrupted");
    }
}
