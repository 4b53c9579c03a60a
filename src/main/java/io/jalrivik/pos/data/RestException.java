/*
 * A checked exception for REST failures, built empty or wrapping a cause.
 */
package io.jalrivik.pos.data;

public class RestException extends Exception {

    public RestException() {
    }

    public RestException(Throwable cause){
        super(cause);
    }

}
