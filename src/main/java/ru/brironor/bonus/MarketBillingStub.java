/*
 * Receiving-side binder stub for the market billing service. asInterface gives callers either the
 * in-process implementation or a proxy, and onTransact unpacks incoming calls and hands them to
 * the subclass's sendRequest.
 */
package ru.brironor.bonus;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ru.brironor.app.BillingService;

/**
 * Binder stub for the market billing interface; subclasses implement sendRequest.
 */
public abstract class MarketBillingStub extends Binder implements BillingService {
    public static BillingService asInterface(IBinder binder) {
        // A null binder yields null instead of a proxy.
        if (binder == null)
            return null;
        // A local interface is found only when the service runs in the same process; otherwise
        // calls go through a BillingServiceProxy wrapping the binder.
        IInterface localInterface = binder.queryLocalInterface("com.android.vending.billing.IMarketBillingService");
        if ((localInterface != null) && ((localInterface instanceof BillingService)))
            return (BillingService) localInterface;
        return new BillingServiceProxy(binder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            default:
                return super.onTransact(code, data, reply, flags);
            // Answers the binder's interface-descriptor query by writing the service descriptor.
            case 1598968902:
                reply.writeString("com.android.vending.billing.IMarketBillingService");
                return true;
            case 1:
                data.enforceInterface("com.android.vending.billing.IMarketBillingService");
                Bundle request;
                // A leading int tells whether a bundle follows, and zero means a null request; the
                // reply uses the same scheme, writing 1 and then the bundle, or just 0.
                if (data.readInt() != 0) {
                    request = Bundle.CREATOR.createFromParcel(data);
                } else {
                    request = null;
                }
                Bundle response = sendRequest(request);
                reply.writeNoException();
                if (response != null) {
                    reply.writeInt(1);
                    response.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
        }
    }
}
