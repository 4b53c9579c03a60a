/*
 * Status and message strings with no constructor or accessors.
 */
package io.jalrivik.pos.data.model;

public class ClientAppStatus {
    private String status;
    private String message;
}
