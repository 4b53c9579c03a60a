/*
 * Names the promo plan to delete through one id, which is fixed at construction.
 */
package io.jalrivik.pos.data.request;

public class PromoDeleteRequest extends Request {
    private final String promoPlanId;

    public PromoDeleteRequest(String promoPlanId) {
        this.promoPlanId = promoPlanId;
    }
}
