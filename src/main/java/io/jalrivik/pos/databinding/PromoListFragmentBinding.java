/*
 * Gives typed access to the eleven views of promo_list_fragment. These are a row of column header
 * layouts, one of which has a TextView under a purchase-order name, a RecyclerView for the list,
 * and an empty-state block with its subheading. Static inflate overloads create the tree from
 * R.layout.promo_list_fragment, and bind overloads wrap an existing root. The overloads without a
 * component add DataBindingUtil.getDefaultComponent() before delegating, so only the deprecated
 * pair calls ViewDataBinding directly. The fields are filled once through the protected
 * constructor by PromoListFragmentBindingImpl, and the root view itself is not among them.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;

public abstract class PromoListFragmentBinding extends ViewDataBinding {
    /**
     * Each field is final and is assigned from the subclass's mapped array. None of them is the
     * layout's root view.
     */
    @NonNull
    public final LinearLayout noPromosContent;

    @NonNull
    public final LinearLayout promoCampaignListHeader;

    @NonNull
    public final LinearLayout promoCodeListHeader;

    @NonNull
    public final LinearLayout promoEndDateListHeader;

    @NonNull
    public final LinearLayout promoListLayout;

    @NonNull
    public final RecyclerView promoListRecyclerView;

    @NonNull
    public final LinearLayout promoStartDateListHeader;

    @NonNull
    public final LinearLayout promoTypeListHeader;

    @NonNull
    public final TextView purchaseOrderListETAHeader;

    @NonNull
    public final LinearLayout purchaseOrderListHeader;

    @NonNull
    public final TextView subHeadingText;

    /**
     * Views arrive in field-name order; nine of the eleven are LinearLayouts, so the compiler
     * cannot catch two of them passed in the wrong positions.
     */
    protected PromoListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout noPromosContent, LinearLayout promoCampaignListHeader,
            LinearLayout promoCodeListHeader, LinearLayout promoEndDateListHeader,
            LinearLayout promoListLayout, RecyclerView promoListRecyclerView,
            LinearLayout promoStartDateListHeader, LinearLayout promoTypeListHeader,
            TextView purchaseOrderListETAHeader, LinearLayout purchaseOrderListHeader,
            TextView subHeadingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noPromosContent = noPromosContent;
        this.promoCampaignListHeader = promoCampaignListHeader;
        this.promoCodeListHeader = promoCodeListHeader;
        this.promoEndDateListHeader = promoEndDateListHeader;
        this.promoListLayout = promoListLayout;
        this.promoListRecyclerView = promoListRecyclerView;
        this.promoStartDateListHeader = promoStartDateListHeader;
        this.promoTypeListHeader = promoTypeListHeader;
        this.purchaseOrderListETAHeader = purchaseOrderListETAHeader;
        this.purchaseOrderListHeader = purchaseOrderListHeader;
        this.subHeadingText = subHeadingText;
    }

    @NonNull
    public static PromoListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Resolves the default component, possibly null, and forwards to the overload that takes
        // it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PromoListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates promo_list_fragment through the data-binding path. root, if given, decides the
        // LayoutParams, and attachToRoot decides whether the tree is added to it.
        return ViewDataBinding.<PromoListFragmentBinding>inflateInternal(inflater, R.layout.promo_list_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static PromoListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form with no parent, which leaves the root unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PromoListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root is not inside any
        // ViewGroup, and the caller must place it.
        return ViewDataBinding.<PromoListFragmentBinding>inflateInternal(inflater, R.layout.promo_list_fragment, null, false, component);
    }

    public static PromoListFragmentBinding bind(@NonNull View view) {
        // Binds a view that already exists, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PromoListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the view to be the root of promo_list_fragment and casts the base result to this
        // type.
        return (PromoListFragmentBinding)bind(component, view, R.layout.promo_list_fragment);
    }
}
