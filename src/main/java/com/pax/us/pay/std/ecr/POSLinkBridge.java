/*
 * Defines a Binder interface with two string-returning calls, init and doTrans, plus the plumbing
 * to call it across processes. A service subclasses Stub and implements both methods. Clients turn
 * an IBinder into the interface with asInterface, which returns the Stub itself in-process or a
 * Proxy otherwise. The Proxy writes the descriptor token and arguments into a Parcel and transacts
 * with a fixed code. Stub.onTransact checks the token, dispatches on that code, and writes the
 * result back in the order the Proxy reads it.
 */
package com.pax.us.pay.std.ecr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * POSLink 的 Binder 桥接接口
 *
 */
public interface POSLinkBridge extends IInterface {
    abstract class Stub extends Binder implements POSLinkBridge {

        /**
         * Interface token written by the Proxy and checked by enforceInterface; both sides must
         * use the same string or the call is rejected.
         */
        private static final String DESCRIPTOR = "com.pax.us.pay.std.ecr.POSLinkBridge";

        /**
         * Transaction codes shared by the Proxy and onTransact. Changing one side without the
         * other routes calls to the wrong method or to the default case.
         */
        static final int TRANSACTION_init = 1;

        static final int TRANSACTION_doTrans = 2;


        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // return it directly to in-process callers.
            this.attachInterface(this, DESCRIPTOR);
        }

        private static class Proxy implements POSLinkBridge {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String init() {
                try {
                    // Both parcels come from the pool and are recycled in finally, after the reply
                    // string has been read.
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        this.remote.transact(TRANSACTION_init, _data, _reply, 0);
                        // Rethrows any exception the service wrote into the reply, before the
                        // result string is read.
                        _reply.readException();
                        return _reply.readString();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    // Any failure, including a RemoteException from transact, is rethrown
                    // unchanged. The RuntimeException return type only lets the call site use
                    // throw.
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public String doTrans(String request) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        // The request is the only argument and must be written after the token, to
                        // match the read order in onTransact.
                        _data.writeString(request);
                        this.remote.transact(TRANSACTION_doTrans, _data, _reply, 0);
                        _reply.readException();
                        return _reply.readString();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows checked exceptions (such as RemoteException) without declaring them
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

        }

        public static POSLinkBridge asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A same-process binder returns the local Stub and skips parceling; a null binder
            // yields null.
            if (iin != null && iin instanceof POSLinkBridge) {
                return (POSLinkBridge) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                                  int flags) {
            try {
                switch (code) {
                    // Answers the standard descriptor query with the token.
                    case INTERFACE_TRANSACTION: {
                        reply.writeString(DESCRIPTOR);
                        return true;
                    }
                    case TRANSACTION_init: {
                        // Throws if the caller's token is not DESCRIPTOR, so mismatched clients
                        // never reach init.
                        data.enforceInterface(DESCRIPTOR);
                        String _result = this.init();
                        // writeNoException must come before the result because the Proxy calls
                        // readException before readString.
                        reply.writeNoException();
                        reply.writeString(_result);
                        return true;
                    }
                    case TRANSACTION_doTrans: {
                        data.enforceInterface(DESCRIPTOR);
                        String _arg0 = data.readString();
                        String _result = this.doTrans(_arg0);
                        reply.writeNoException();
                        reply.writeString(_result);
                        return true;
                    }
                    default:
                        // Unknown codes go to Binder's default handling.
                        return super.onTransact(code, data, reply, flags);
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        // Rethrows checked exceptions (such as RemoteException) without declaring them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }

    String init();

    String doTrans(String request);

}
