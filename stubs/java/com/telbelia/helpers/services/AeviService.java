/*
 * Stand-in for the AEVI platform helpers (com.telbelia, not served by any registry; the first commit holds only part of them):
 * marker of a platform service a client connects to.
 */
package com.telbelia.helpers.services;

public interface AeviService {
}
