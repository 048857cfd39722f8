package ir.dorrora.mobilepayment.binder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Bound service of the payment SDK: its binder is a PaymentRequestService, which opens the
 * purchase screen from this service's context.
 */
public class SepPaymentService extends Service
{
    private static SepPaymentService instance;

    private final PaymentRequestService binder = new PaymentRequestService();

    public static SepPaymentService getInstance()
    {
        return instance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return binder;
    }
}
