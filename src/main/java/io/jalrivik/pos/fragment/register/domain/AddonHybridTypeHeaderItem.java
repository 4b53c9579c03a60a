/*
 * Renders the header above a group of add-on options. It shows the type name, a "Choose …" hint
 * built from the minimum and maximum selection counts, and a required badge when at least one
 * choice is needed. The AddonHybrid model also carries one-shot animation flags. Bind consumes
 * them, flashing the background and shaking the badge once, so callers request an animation by
 * setting a flag and rebinding the header.
 */
package io.jalrivik.pos.fragment.register.domain;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;

import com.xwray.groupie.databinding.BindableItem;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.register.AddonHybrid;
import io.jalrivik.pos.databinding.AddonHybridHeaderBinding;

public class AddonHybridTypeHeaderItem extends BindableItem<AddonHybridHeaderBinding> {
	private AddonHybrid addonHybrid;
	private Context context;

	public AddonHybridTypeHeaderItem(Context context, AddonHybrid addonHybrid) {
		this.context = context;
		this.addonHybrid = addonHybrid;
	}

	@Override
	public void bind(@NonNull AddonHybridHeaderBinding viewBinding, int position) {
		viewBinding.typeName.setText(addonHybrid.getTypeName());
		viewBinding.chooseText.setText(getChoiceText());
		viewBinding.required.setVisibility(addonHybrid.getMinimumSelectionCount() > 0 ? View.VISIBLE : View.GONE);
		viewBinding.selectionCompleteCheckbox.setChecked(addonHybrid.getSelectedCount() >= addonHybrid.getMinimumSelectionCount());
		viewBinding.selectionCompleteCheckbox.setVisibility(View.GONE);
		if (addonHybrid.isAnimateBackground()) {
			// Each flag is cleared before its animation starts, so later rebinds, for example from
			// scrolling, do not replay it.
			addonHybrid.setAnimateBackground(false);
			animateBackground(viewBinding);
		}
		if (addonHybrid.isAnimateRequired()) {
			addonHybrid.setAnimateRequired(false);
			animateRequiredView(viewBinding);
		}
	}

	private void animateRequiredView(@NonNull AddonHybridHeaderBinding viewBinding) {
		Animation animShake = AnimationUtils.loadAnimation(context, R.anim.animate_shake);
		viewBinding.required.startAnimation(animShake);
	}

	/**
	 * Cases are tried in order. Equal counts of 2 and 2 give "Choose 2". Min 1 and max 3 give
	 * "Choose 1 to 3". Min 0 and max 3 give "Choose up to 3". Anything else, such as min 2 and max
	 * 0, falls back to "Choose 2".
	 */
	private String getChoiceText() {
		Integer minimumOptionCount = addonHybrid.getMinimumSelectionCount();
		Integer maximumOptionCount = addonHybrid.getMaximumSelectionCount();

		if (minimumOptionCount.equals(maximumOptionCount)) {
			return String.format("Choose %s", String.valueOf(minimumOptionCount));
		} else if (minimumOptionCount > 0 && maximumOptionCount > 0) {
			return String.format("Choose %s to %s", String.valueOf(minimumOptionCount), String.valueOf(maximumOptionCount));
		} else if (minimumOptionCount == 0 && maximumOptionCount > 0) {
			return String.format("Choose up to %s", String.valueOf(maximumOptionCount));
		} else {
			return String.format("Choose %s", String.valueOf(minimumOptionCount));
		}
	}

	private void animateBackground(@NonNull AddonHybridHeaderBinding viewBinding) {
		int colorFrom = context.getResources().getColor(R.color.theme_v2_30_percent_opacity);
		int colorTo = context.getResources().getColor(R.color.transparent);
		// Fades the header background from the translucent theme tint to transparent over one
		// second, writing each interpolated ARGB value to the background view.
		ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
		colorAnimation.setDuration(1000); // milliseconds
		colorAnimation.addUpdateListener(animator -> viewBinding.background.setBackgroundColor((int) animator.getAnimatedValue()));
		colorAnimation.start();
	}

	@Override
	public int getLayout() {
		return R.layout.addon_hybrid_header;
	}

	public AddonHybrid getAddonHybrid() {
		return addonHybrid;
	}

	public void setAddonHybrid(AddonHybrid addonHybrid) {
		this.addonHybrid = addonHybrid;
	}

}
