/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * the entry point apps use to run one transaction (requests in, ProcessTrans, responses out).
 */
package com.pax.poslink;

import android.content.Context;

import com.pax.poslink.proxy.ProxyFactory;

public class PosLink extends AbstractPosLink {

    public PosLink() {
        this(new ProcessFactoryDefault(), new ProxyFactory());
    }

    public PosLink(Context context) {
        this(new ProcessFactoryDefault(context == null ? null : context.getApplicationContext()), new ProxyFactory());
    }

    public PosLink(ProcessFactoryDefault processFactory, ProxyFactory proxyFactory) {
        super(processFactory, proxyFactory);
    }

    @Override
    protected void beforeProcessTrans() {
    }

    @Override
    protected void afterProcessTrans() {
    }
}
