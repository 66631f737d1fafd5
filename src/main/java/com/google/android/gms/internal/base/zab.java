/*
 * Base Binder that registers itself under the interface descriptor it is given. onTransact sends
 * codes above 0x00FFFFFF to the standard Binder handling and passes user-range codes to
 * ParcelEnforcer.enforceInterface with that descriptor. Any call not marked handled ends in
 * dispatchTransaction, which subclasses override; here it handles nothing.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import wsr.ktv.ParcelEnforcer;

public class zab extends Binder implements IInterface {
    private static zad zac_2;

    protected boolean dispatchTransaction(int i, Parcel p, Parcel p2, int i2) throws RemoteException {
        return false;
    }

    protected zab(String str) {
        attachInterface(this, str);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int i, Parcel p, Parcel p2, int i2) throws RemoteException {
        boolean z;
        // Codes above the user transaction range go to the base Binder.
        if (i > 16777215) {
            z = super.onTransact(i, p, p2, i2);
        } else {
            // z stays false on this path, so every user-range code reaches dispatchTransaction.
            ParcelEnforcer.enforceInterface(p, getInterfaceDescriptor());
            z = false;
        }
        if (z) {
            return true;
        }
        return dispatchTransaction(i, p, p2, i2);
    }
}
