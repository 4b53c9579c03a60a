/*
 * Pairs each reason an earlier purchase cannot be edited with a short code and a localized
 * message, which callers read through getErrorCode and getErrorMessage.
 */
package io.jalrivik.pos.util.exceptions.codes;

import io.jalrivik.pos.Application;
import io.jalrivik.pos.R;

public enum BusinessManagerErrors {

    /**
     * Messages are looked up once, when the enum class initializes, so they keep the language the
     * resources gave then, and an exception from the lookup surfaces as
     * ExceptionInInitializerError.
     */
    PRODUCT_NOT_AVAILABLE_FOR_PURCHASE_TO_EDIT("ER001",
            Application.getInstance().getResources().getString(R.string.errors_products_unavailable_txt)), PRICE_CHANGED_FOR_PURCHASE_TO_EDIT("ER002",
            Application.getInstance().getResources().getString(R.string.errors_products_changed_txt)), DISCOUNT_FOUND_FOR_PURCHASE_TO_EDIT("ER003"
            , Application.getInstance().getResources().getString(R.string.errors_unable_to_edit_txt));

    private final String errorCode;
    private final String errorMessage;

    BusinessManagerErrors(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
