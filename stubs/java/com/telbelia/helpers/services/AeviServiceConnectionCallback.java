/*
 * Stand-in for the AEVI platform helpers (com.telbelia, not served by any registry; the first commit holds only part of them):
 * receives the connected service, or null when the service is not available.
 */
package com.telbelia.helpers.services;

public interface AeviServiceConnectionCallback<T extends AeviService> {

    void onConnect(T service);
}
