/*
 * Binder interface with one call that sends a request Bundle and returns a reply Bundle.
 */
package ru.brironor.app;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BillingService extends IInterface {
    public Bundle sendRequest(Bundle bundle) throws RemoteException;
}
