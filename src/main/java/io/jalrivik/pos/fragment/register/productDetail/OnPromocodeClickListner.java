/*
 * Reports which promo plan the user tapped in a list.
 */
package io.jalrivik.pos.fragment.register.productDetail;

import io.jalrivik.pos.data.model.PromoPlan;

public interface OnPromocodeClickListner {
    void onTextClick(PromoPlan selectedPromoCode);
}
