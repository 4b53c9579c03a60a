/*
 * Defines a Binder interface for showing or hiding the home, back and recent-apps buttons, with a
 * Stub for the service side and a Proxy for callers in another process. A caller gets an instance
 * through Stub.asInterface, which returns the local object when the binder lives in the same
 * process and otherwise wraps it in a Proxy. Each Proxy method writes the interface token and a 0
 * or 1 flag into a Parcel and sends it under its transaction code. Stub.onTransact checks the
 * token, reads the flag back and calls the matching abstract method, so both sides must agree on
 * the descriptor and the codes.
 */
package com.telbelia.systembar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Public interface for client apps to access, since stub is not visible to clients
 *
 * @deprecated As of API 21 onwards any client app should suppress navigationBar and notify the user.
 */
public interface ISystemBarService extends IInterface {

    /**
     * Allow clients to enable or disable the home button
     *
     * @param isVisible must the home button be visible or not?
     * @throws RemoteException
     */
    void setHomeButtonVisibility(boolean isVisible) throws RemoteException;

    /**
     * Allow clients to enable or disable the back button
     *
     * @param isVisible must the back button be visible or not?
     * @throws RemoteException
     */
    void setBackButtonVisibility(boolean isVisible) throws RemoteException;

    /**
     * Allow clients to enable or disable the recent apps button
     *
     * @param isVisible must the recent apps button be visible or not?
     * @throws RemoteException
     */
    void setRecentAppsButtonVisibility(boolean isVisible) throws RemoteException;

    abstract class Stub extends Binder implements ISystemBarService {

        /**
         * Written as the interface token by the Proxy and checked by onTransact; attachInterface
         * also registers the Stub under it so queryLocalInterface can find it.
         */
        private static final String DESCRIPTOR = "com.telbelia.systembar.ISystemBarService";

        /**
         * Transaction codes shared by Proxy and Stub; changing one without the other routes a call
         * to the wrong method or to the superclass.
         */
        static final int TRANSACTION_setHomeButtonVisibility = 1;
        static final int TRANSACTION_setBackButtonVisibility = 2;
        static final int TRANSACTION_setRecentAppsButtonVisibility = 3;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the Stub itself when it is in this process, and
         * otherwise a Proxy that marshals every call.
         */
        public static ISystemBarService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
                return (iInterface != null && iInterface instanceof ISystemBarService) ? (ISystemBarService) iInterface : new Proxy(binder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_setHomeButtonVisibility:
                    // Declared in the first case but visible in the later ones, since the whole
                    // switch body is one scope.
                    boolean isVisible;
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean travels as an int, so any non-zero value reads as visible,
                    // matching the 1 or 0 the Proxy writes.
                    isVisible = data.readInt() != 0;
                    setHomeButtonVisibility(isVisible);
                    // Marks the reply as successful so the caller's readException returns
                    // normally.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setBackButtonVisibility:
                    data.enforceInterface(DESCRIPTOR);
                    isVisible = data.readInt() != 0;
                    setBackButtonVisibility(isVisible);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setRecentAppsButtonVisibility:
                    data.enforceInterface(DESCRIPTOR);
                    isVisible = data.readInt() != 0;
                    setRecentAppsButtonVisibility(isVisible);
                    reply.writeNoException();
                    return true;
                // Answers the framework's descriptor query with the same token the Proxy writes.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Unknown codes go to Binder's default handling rather than being treated as
                    // one of these calls.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side implementation used when the service lives in another process; it holds only
         * the remote binder.
         */
        private static class Proxy implements ISystemBarService {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void setHomeButtonVisibility(boolean isVisible) throws RemoteException {
                // Parcels come from the shared pool and are handed back in the finally block even
                // when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(isVisible ? 1 : 0);
                    // Flags of 0 make this a blocking call that waits for the service's reply.
                    mRemote.transact(TRANSACTION_setHomeButtonVisibility, data, reply, 0);
                    // Rethrows on the client side any exception the service wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setBackButtonVisibility(boolean isVisible) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(isVisible ? 1 : 0);
                    mRemote.transact(TRANSACTION_setBackButtonVisibility, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setRecentAppsButtonVisibility(boolean isVisible) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(isVisible ? 1 : 0);
                    mRemote.transact(TRANSACTION_setRecentAppsButtonVisibility, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns the same descriptor the Stub registers and checks.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
