/*
 * Defines a Binder interface through which a client hands one transaction log entry, tagged with
 * an app id, to a service that may run in another process. Stub.asInterface gives the caller
 * either the local Stub or a Proxy around the remote binder. The Proxy writes the interface token
 * and the two strings in a fixed order and sends them under the single log code. Stub.onTransact
 * checks the token, reads the strings back in the same order and passes them to the abstract log
 * method.
 */
package com.telbelia.transactionlog;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Public interface for client apps to access, since stub is not visible to clients.
 */
public interface ITransactionLogService extends IInterface {

    /**
     * Sends a transaction log line to the service
     *
     * @param appId       the app id for which to send the transaction log
     * @param transaction the transaction that should be logged
     * @throws RemoteException
     */
    void log(String appId, String transaction) throws RemoteException;

    abstract class Stub extends Binder implements ITransactionLogService {

        /**
         * Token that Proxy writes and onTransact enforces; both sides must use the same value.
         */
        private static final String DESCRIPTOR = "com.telbelia.transactionlog.ITransactionLogService";

        static final int TRANSACTION_log = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITransactionLogService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
                // A binder from another process has no local interface under this descriptor, so
                // it is wrapped in a Proxy.
                return (iInterface != null && iInterface instanceof ITransactionLogService) ? (ITransactionLogService) iInterface : new Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_log:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must follow the Proxy's write order, appId before transaction, or the
                    // two values arrive swapped.
                    String appId = data.readString();
                    String transaction = data.readString();
                    log(appId, transaction);
                    // Signals success so the Proxy's readException returns without throwing.
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes other than log and the descriptor query fall back to Binder's own
                    // handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ITransactionLogService {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void log(String appId, String transaction) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appId);
                    data.writeString(transaction);
                    // A blocking call because flags is 0; the reply is read only after the service
                    // has run log.
                    mRemote.transact(TRANSACTION_log, data, reply, 0);
                    // Surfaces on the client any exception the service reported in the reply.
                    reply.readException();
                } finally {
                    // Both pooled parcels are returned whether or not the transaction succeeded.
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
