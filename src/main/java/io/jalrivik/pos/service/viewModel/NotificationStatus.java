package io.jalrivik.pos.service.viewModel;

/**
 * How the pending order polling service notification is decorated.
 */
public enum NotificationStatus {
    SUCCESS, WARNING, ERROR
}
