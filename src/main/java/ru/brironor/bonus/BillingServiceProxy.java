/*
 * Marshals a Bundle into a binder transaction and unmarshals the Bundle that comes back. An int
 * before each Bundle flags whether one follows, so null travels as 0 in both directions.
 */
package ru.brironor.bonus;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ru.brironor.app.BillingService;

/**
 * Caller side of the market billing interface: writes the request the way MarketBillingStub reads
 * it (transaction 1) and reads the reply back.
 */
class BillingServiceProxy implements BillingService {
    private final IBinder remote;

    BillingServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public Bundle sendRequest(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.android.vending.billing.IMarketBillingService");
            if (bundle != null) {
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // Flags 0 make the call synchronous, so reply holds the result when transact returns.
            remote.transact(1, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply before the result is
            // read.
            reply.readException();
            return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
        } finally {
            // Both parcels go back to the pool even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }
}
