/*
 * Binder interface for returning a payment result bundle to the app that made the request. Stub
 * runs in the receiving app and turns transaction 1 into an onResponse call, while Proxy runs in
 * the sender and parcels the bundle. Unlike the request interface, this call is two-way: the proxy
 * waits for a reply and rethrows any exception the receiver recorded in it.
 */
package ir.dorrora.response;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResponseHandler extends IInterface
{
    void onResponse(Bundle bundle)
            throws RemoteException;
    abstract class Stub extends Binder implements ResponseHandler
    {
        public Stub()
        {
            attachInterface(this, "ir.dorrora.paymentservices.res.IPaymentResponseHandler");
        }

        /**
         * Returns null for a null binder, the object itself when it lives in this process, and
         * otherwise a Proxy wrapping the binder.
         */
        public static ResponseHandler asInterface(IBinder obj)
        {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("ir.dorrora.paymentservices.res.IPaymentResponseHandler");
            if ((iin != null) && ((iin instanceof ResponseHandler))) {
                return (ResponseHandler)iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder()
        {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            // 1598968902 is IBinder.INTERFACE_TRANSACTION
            switch (code)
            {
                default:
                    return super.onTransact(code, data, reply, flags);
                case 1598968902:
                    reply.writeString("ir.dorrora.paymentservices.res.IPaymentResponseHandler");
                    return true;
                case 1:
                    // Reads the layout that Proxy.onResponse writes: the descriptor token, a
                    // presence flag, then the bundle when the flag is non-zero.
                    data.enforceInterface("ir.dorrora.paymentservices.res.IPaymentResponseHandler");
                    Bundle _arg0;
                    if (data.readInt() != 0) {
                        _arg0 = (Bundle)Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onResponse(_arg0);
                    // writeNoException after the call tells the proxy's readException that the
                    // call finished normally.
                    reply.writeNoException();
                    return true;
            }
        }

        private static class Proxy implements ResponseHandler
        {
            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                mRemote = remote;
            }

            public IBinder asBinder()
            {
                return mRemote;
            }

            public void onResponse(Bundle data)
                    throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                // A reply parcel is needed because this transaction is two-way (flags 0), unlike
                // the one-way request.
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("ir.dorrora.paymentservices.res.IPaymentResponseHandler");
                    if (data != null) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // transact blocks until the receiver's onTransact returns; readException then
                    // rethrows an exception recorded in the reply.
                    mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    // Both parcels are recycled in finally, including when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
