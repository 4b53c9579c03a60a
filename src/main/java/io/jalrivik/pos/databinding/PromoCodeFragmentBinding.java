/*
 * Holds the twelve views of the promo_code_fragment layout as public final fields and provides
 * factory methods that either inflate R.layout.promo_code_fragment or bind a root that is already
 * inflated. Every path ends in a ViewDataBinding static helper that resolves the concrete binding
 * for that layout id. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated variants, so all creation
 * logic sits in those two helpers. The views reach the fields only through the protected
 * constructor, which PromoCodeFragmentBindingImpl calls after it has located each view in the
 * tree.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;

public abstract class PromoCodeFragmentBinding extends ViewDataBinding {
    /**
     * The views are final and set only by the constructor. promocodeFragment is the layout's root
     * itself, while the other eleven are descendants found by their ids.
     */
    @NonNull
    public final AppCompatButton addPromocodeBtn;

    @NonNull
    public final LinearLayout emptyPromoList;

    @NonNull
    public final TextView emptyPromoText;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView loadingViewText;

    @NonNull
    public final ProgressBar progressCircle;

    @NonNull
    public final LinearLayout promoContent;

    @NonNull
    public final ImageView promoDialogClose;

    @NonNull
    public final RecyclerView promoList;

    @NonNull
    public final LinearLayout promoLoading;

    @NonNull
    public final ConstraintLayout promocodeFragment;

    /**
     * Takes the views in alphabetical field order, from addPromocodeBtn to promocodeFragment,
     * whatever their position in the layout. Swapping two arguments of the same type, such as two
     * LinearLayouts, would compile and silently cross the fields.
     */
    protected PromoCodeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton addPromocodeBtn, LinearLayout emptyPromoList, TextView emptyPromoText,
            LinearLayout footerLayout, RelativeLayout headerLayout, TextView loadingViewText,
            ProgressBar progressCircle, LinearLayout promoContent, ImageView promoDialogClose,
            RecyclerView promoList, LinearLayout promoLoading, ConstraintLayout promocodeFragment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addPromocodeBtn = addPromocodeBtn;
        this.emptyPromoList = emptyPromoList;
        this.emptyPromoText = emptyPromoText;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.loadingViewText = loadingViewText;
        this.progressCircle = progressCircle;
        this.promoContent = promoContent;
        this.promoDialogClose = promoDialogClose;
        this.promoList = promoList;
        this.promoLoading = promoLoading;
        this.promocodeFragment = promocodeFragment;
    }

    @NonNull
    public static PromoCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which can be null when none has been set, and
        // forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PromoCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates promo_code_fragment under root. With attachToRoot false, root only provides
        // LayoutParams and the caller must add the returned view itself, as a fragment's
        // onCreateView normally does.
        return ViewDataBinding.<PromoCodeFragmentBinding>inflateInternal(inflater, R.layout.promo_code_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static PromoCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: it resolves the default component, then inflates
        // detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PromoCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes null as parent and false as attachToRoot, so the returned tree belongs to no
        // ViewGroup until the caller attaches it.
        return ViewDataBinding.<PromoCodeFragmentBinding>inflateInternal(inflater, R.layout.promo_code_fragment, null, false, component);
    }

    public static PromoCodeFragmentBinding bind(@NonNull View view) {
        // Builds a binding around a view that was inflated elsewhere, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PromoCodeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of promo_code_fragment. The base bind returns a
        // ViewDataBinding that is cast down here.
        return (PromoCodeFragmentBinding)bind(component, view, R.layout.promo_code_fragment);
    }
}
