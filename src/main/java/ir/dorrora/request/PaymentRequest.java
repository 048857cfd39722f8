/*
 * Binder interface through which a client app sends a payment request bundle and a ResponseHandler
 * callback. Stub is the service side: onTransact checks the descriptor, rebuilds the bundle and
 * the callback, and calls requestPayment. Proxy is the client side and writes the same fields in
 * the same order as a one-way call. asInterface chooses between them: the local object when caller
 * and service share a process, otherwise a Proxy over the remote binder.
 */
package ir.dorrora.request;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ir.dorrora.response.ResponseHandler;

public interface PaymentRequest extends IInterface
{
    void requestPayment(Bundle parameters, ResponseHandler callback);

    abstract static class Stub extends Binder implements PaymentRequest
    {
        public Stub()
        {
            // Registering the descriptor lets queryLocalInterface return this object to callers in
            // the same process.
            attachInterface(this, "ir.dorrora.paymentservices.req.IPaymentRequest");
        }

        public static PaymentRequest asInterface(IBinder obj)
        {
            if (obj == null) {
                return null;
            }

            // A local object is returned directly, so in-process calls skip parceling; a binder
            // from another process gives null here and is wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface("ir.dorrora.paymentservices.req.IPaymentRequest");
            if (iin != null && iin instanceof PaymentRequest) {
                return (PaymentRequest) iin;
            }

            return new PaymentRequest.Stub.Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            // 1598968902 is IBinder.INTERFACE_TRANSACTION
            switch (code) { default:
                return super.onTransact(code, data, reply, flags);
                case 1598968902:
                    reply.writeString("ir.dorrora.paymentservices.req.IPaymentRequest");
                    return true;
                // Code 1 has no statements inside the switch, so it falls out of it and goes on to
                // the unmarshalling below; every other unknown code has already returned through
                // default.
                case 1:
            }data.enforceInterface("ir.dorrora.paymentservices.req.IPaymentRequest");
            Bundle _arg0;
            // The int written before the bundle says whether a bundle follows: 0 means null, and
            // any other value means a bundle is parceled right after it.
            if (data.readInt() != 0) {
                _arg0 = (Bundle)Bundle.CREATOR.createFromParcel(data);
            }
            else {
                _arg0 = null;
            }
            // The callback arrives as a raw binder and is wrapped as a ResponseHandler; a null
            // binder gives a null callback.
            ResponseHandler _arg1 = ResponseHandler.Stub.asInterface(data.readStrongBinder());
            // No reply is written, which matches the proxy's one-way transact with a null reply
            // parcel.
            requestPayment(_arg0, _arg1);
            return true;
        }

        private static class Proxy
                implements PaymentRequest
        {
            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void requestPayment(Bundle parameters, ResponseHandler callback) {
                try {
                    Parcel _data = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("ir.dorrora.paymentservices.req.IPaymentRequest");
                        if (parameters != null) {
                            _data.writeInt(1);
                            parameters.writeToParcel(_data, 0);
                        }
                        else {
                            _data.writeInt(0);
                        }
                        // The order here is token, presence flag, bundle, then callback binder,
                        // and it has to match what Stub.onTransact reads.
                        _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                        // one-way call, no reply parcel
                        this.mRemote.transact(1, _data, null, 1);
                    }
                    finally {
                        // The parcel is recycled in finally, so it goes back to the pool even if
                        // writing or transact throws.
                        _data.recycle();
                    }
                }
                catch (Throwable thrown) {
                    // requestPayment declares no exceptions, so any failure, including a
                    // RemoteException from transact, is rethrown unchanged instead of being
                    // wrapped.
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows the given throwable unchanged without declaring it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // T is inferred as RuntimeException at the call site, so the compiler accepts a
                // checked exception thrown here; the return type lets callers write throw
                // sneakyThrow(...).
                throw (T) thrown;
            }
        }
    }
}
