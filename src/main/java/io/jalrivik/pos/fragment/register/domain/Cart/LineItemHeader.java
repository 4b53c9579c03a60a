/*
 * Renders the header row of a cart line item: the product name (with a variant suffix when
 * needed), the variant price and a draft note. It can also play a one-time background highlight.
 * The highlight is driven by a flag on the line item, which bind consumes, so the animation plays
 * once per request and not on every rebind.
 */
package io.jalrivik.pos.fragment.register.domain.Cart;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.xwray.groupie.databinding.BindableItem;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.domain.VariantTypeData;
import io.jalrivik.pos.data.model.register.Cart.LineItemData;
import io.jalrivik.pos.databinding.LineItemHeaderBinding;
import io.jalrivik.pos.util.Common;

public class LineItemHeader extends BindableItem<LineItemHeaderBinding> {
    private LineItemData lineItemData;
    private Context context;

    public LineItemHeader(Context context, LineItemData lineItemData) {
        this.context = context;
        this.lineItemData = lineItemData;
    }

    @Override
    public void bind(@NonNull LineItemHeaderBinding binding, int position) {

        VariantTypeData variantTypeData = lineItemData.getVariantType();
        // A non-base variant is appended, e.g. "Latte - Large"; with no variant, or a base
        // variant, only the product name is shown.
        if (variantTypeData != null && !Common.isBaseVariant(variantTypeData.getName())) {
            binding.lineItemName.setText(String.format("%s - %s", lineItemData.getProductName(), variantTypeData.getName()));
        } else {
            binding.lineItemName.setText(lineItemData.getProductName());
        }

        // The amount comes from the variant's price, but the currency comes from the line item's
        // unit price. A line item without a variant shows a zero amount in that currency.
        if (variantTypeData != null)
            binding.price.setText(Common.formatPriceWithCurrencyCode(variantTypeData.getPrice().getAmount(), lineItemData.getUnitPrice().getCurrency()));
        else
            binding.price.setText(Common.formatPriceWithCurrencyCode(0D, lineItemData.getUnitPrice().getCurrency()));

        // The flag is cleared before animating, so when the list rebinds this row again, for
        // example on scroll, the highlight does not replay.
        if (lineItemData.isAnimateBackground()) {
            lineItemData.setAnimateBackground(false);
            animateBackground(binding);
        }

        // The draft note is set both ways because views are recycled and may still carry a
        // previous item's visibility.
        if(lineItemData.getLineItemStatus() == LineItemData.LineItemStatusForCart.DRAFT) {
            binding.draftNote.setVisibility(View.VISIBLE);
        }else {
            binding.draftNote.setVisibility(View.GONE);
        }
    }


    /**
     * Fades the row from the 30%-opacity theme colour to transparent over one second, with
     * ArgbEvaluator interpolating each frame's colour.
     */
    private void animateBackground(LineItemHeaderBinding binding) {
        int colorFrom = context.getResources().getColor(R.color.theme_v2_30_percent_opacity);
        int colorTo = context.getResources().getColor(R.color.transparent);
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(1000); // milliseconds
        colorAnimation.addUpdateListener(animator -> binding.background.setBackgroundColor((int) animator.getAnimatedValue()));
        colorAnimation.start();
    }


    @Override
    public int getLayout() {
        return R.layout.line_item_header;
    }
}
