/*
 * Polling service whose behaviour comes entirely from PendingOrderPollingServiceCommon.
 */
package io.jalrivik.pos.service;

public class PendingOrderPollingService extends PendingOrderPollingServiceCommon {

}
