/*
 * Click handler that leaves the current screen, clears the shared add-on/variant selection, and
 * then places the order, passing on whether an existing purchase is being edited.
 */
package io.jalrivik.pos.fragment.register.productDetail;

import android.view.View;

class ContinueWithoutDraftItemListener implements View.OnClickListener {

    final BillCalculationFragment fragment;
    final Boolean isPurchaseEditMode;

    ContinueWithoutDraftItemListener(BillCalculationFragment fragment, Boolean isPurchaseEditMode) {
        this.fragment = fragment;
        this.isPurchaseEditMode = isPurchaseEditMode;
    }

    @Override
    public void onClick(View view) {
        // Runs in this order: navigate back, reset the selection state in the shared cart model,
        // then place the order.
        fragment.navigateBack();
        fragment.sharedCartViewModel.clearAddonHybridTypes();
        fragment.placeOrder(isPurchaseEditMode);
    }

}
