/*
 * Severity of a polling notification: success, warning or error.
 */
package io.jalrivik.pos.service.viewModel;

public enum NotificationStatus {
    SUCCESS, WARNING, ERROR
}
