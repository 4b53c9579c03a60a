/*
 * Shows a single-choice dialog of order filters and reports the row the user taps to the host
 * activity. getInstance stores the current criteria as enum names in the arguments bundle.
 * onCreateDialog inflates the layout, sends every filter row to one click handler, hides rows for
 * pickup subtypes the store does not support, and checks the row for the first stored criterion. A
 * tap maps the row id back to a PurchaseFilterCriteria, passes it to the listener captured in
 * onAttach and closes the dialog, so the host must implement OrderFilterSelectionListener before
 * the dialog is attached.
 */
package io.jalrivik.pos.fragment.purchaseOrder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.PickupMethodSubtype;
import io.jalrivik.pos.databinding.PurchaseOrderFilterDialogBinding;
import io.jalrivik.pos.util.criteria.purchase.PurchaseFilterCriteria;
import io.jalrivik.pos.util.helper.BusinessHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PurchaseOrderFilterDialog extends DialogFragment {

    /**
     * Bundle key for the list of criterion names, written by getInstance and read back by
     * handleInitialSelection.
     */
    private static final String SELECTED_FILTERS_KEY = "SELECTED_FILTERS";

    private PurchaseOrderFilterDialogBinding viewBinding;

    private OrderFilterSelectionListener orderFilterSelectionListener;

    /**
     * Criteria are stored as their name() strings because a Bundle holds string lists, not enum
     * sets; for example {CURBSIDE} becomes ["CURBSIDE"]. Passing them as fragment arguments rather
     * than through a constructor keeps them when Android recreates the fragment.
     */
    public static DialogFragment getInstance(Set<PurchaseFilterCriteria> currentFilteringCriteria) {
        PurchaseOrderFilterDialog filterDialog = new PurchaseOrderFilterDialog();
        ArrayList<String> selectedFilters = Stream.of(currentFilteringCriteria)
                .map(PurchaseFilterCriteria::name)
                .collect(Collectors.toCollection(ArrayList::new));
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SELECTED_FILTERS_KEY, selectedFilters);
        filterDialog.setArguments(bundle);
        return filterDialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host activity is the listener. A host that does not implement the interface
            // fails here, with a message naming it, rather than on the first tap.
            orderFilterSelectionListener = (OrderFilterSelectionListener)context;
        }
        catch (ClassCastException cce) {
            throw new ClassCastException(context.toString() + " must implement OrderFilterSelectionListener");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        viewBinding = PurchaseOrderFilterDialogBinding.inflate(LayoutInflater.from(getContext()));

        viewBinding.dialogClose.setOnClickListener(view -> dismiss());
        viewBinding.allOrdersFilterItem.setOnClickListener(this::onFilterItemClicked);
        viewBinding.pickOrdersFilterItem.setOnClickListener(this::onFilterItemClicked);
        viewBinding.curbsideOrdersFilterItem.setOnClickListener(this::onFilterItemClicked);
        viewBinding.curbsideArrivalsFilterItem.setOnClickListener(this::onFilterItemClicked);
        viewBinding.driveThroughFilterItem.setOnClickListener(this::onFilterItemClicked);
        viewBinding.dineInFilterItem.setOnClickListener(this::onFilterItemClicked);
        viewBinding.toGoFilterItem.setOnClickListener(this::onFilterItemClicked);
        viewBinding.deliveryOrderFilterItem.setOnClickListener(this::onFilterItemClicked);

        // Visibility is set before selection, so a stored criterion whose row is hidden still gets
        // its row checked, although the row is not shown.
        handleFilterVisibility();
        handleInitialSelection();

        return new AlertDialog.Builder(getContext()).setView(viewBinding.getRoot()).create();
    }

    /**
     * Hides the rows for pickup subtypes that are missing from the store-front config. The
     * curbside setting controls both the curbside orders row and the curbside arrivals row. The
     * all, pickup and delivery rows are never hidden here.
     */
    private void handleFilterVisibility() {
        List<String> pickupSubTypesSupported = BusinessHelper.StoreFrontConfig.getPickupSubtypesSupported(getContext());
        if (!pickupSubTypesSupported.contains(PickupMethodSubtype.CURBSIDE.name())) {
            viewBinding.curbsideOrdersFilterItem.setVisibility(View.GONE);
            viewBinding.curbsideArrivalsFilterItem.setVisibility(View.GONE);
        }
        if (!pickupSubTypesSupported.contains(PickupMethodSubtype.DRIVE_THROUGH.name())) {
            viewBinding.driveThroughFilterItem.setVisibility(View.GONE);
        }
        if (!pickupSubTypesSupported.contains(PickupMethodSubtype.IN_STORE_DINE_IN.name())) {
            viewBinding.dineInFilterItem.setVisibility(View.GONE);
        }
        if (!pickupSubTypesSupported.contains(PickupMethodSubtype.IN_STORE_TO_GO.name())) {
            viewBinding.toGoFilterItem.setVisibility(View.GONE);
        }
    }

    private void handleInitialSelection() {
        // Null arguments or a missing list give an empty stream, and names that safeValueOf cannot
        // map are dropped. Only the first valid name is checked, and ALL is checked when no valid
        // name remains. For example, ["BOGUS", "DELIVERY", "PICKUP"] checks the delivery row.
        Optional.ofNullable(getArguments())
                .map(args -> args.getStringArrayList(SELECTED_FILTERS_KEY))
                .stream()
                .flatMap(Stream::of)
                .map(PurchaseFilterCriteria::safeValueOf)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .findFirst()
                .ifPresentOrElse(this::setSelected, () -> setSelected(PurchaseFilterCriteria.ALL));
    }

    /**
     * Only marks a row as checked and does not notify the listener, because onFilterSelected is
     * called only from the click handler.
     */
    private void setSelected(PurchaseFilterCriteria filterCriteria) {
        switch (filterCriteria) {
            case ALL:
                viewBinding.allOrdersFilterItem.setChecked(true);
                break;
            case DELIVERY:
                viewBinding.deliveryOrderFilterItem.setChecked(true);
                break;
            case PICKUP:
                viewBinding.pickOrdersFilterItem.setChecked(true);
                break;
            case CURBSIDE:
                viewBinding.curbsideOrdersFilterItem.setChecked(true);
                break;
            case CURBSIDE_CUSTOMER_ARRIVED:
                viewBinding.curbsideArrivalsFilterItem.setChecked(true);
                break;
            case DRIVE_THROUGH:
                viewBinding.driveThroughFilterItem.setChecked(true);
                break;
            case IN_STORE_DINE_IN:
                viewBinding.dineInFilterItem.setChecked(true);
                break;
            case IN_STORE_TO_GO:
                viewBinding.toGoFilterItem.setChecked(true);
                break;
        }
    }

    /**
     * Turns the tapped row's view id into its criterion. An id outside the listed rows sends
     * nothing to the listener, but the dialog still closes.
     */
    private void onFilterItemClicked(View view) {
        switch (view.getId()) {
            case R.id.all_orders_filter_item:
                orderFilterSelectionListener.onFilterSelected(PurchaseFilterCriteria.ALL);
                break;
            case R.id.delivery_order_filter_item:
                orderFilterSelectionListener.onFilterSelected(PurchaseFilterCriteria.DELIVERY);
                break;
            case R.id.pick_orders_filter_item:
                orderFilterSelectionListener.onFilterSelected(PurchaseFilterCriteria.PICKUP);
                break;
            case R.id.curbside_orders_filter_item:
                orderFilterSelectionListener.onFilterSelected(PurchaseFilterCriteria.CURBSIDE);
                break;
            case R.id.curbside_arrivals_filter_item:
                orderFilterSelectionListener.onFilterSelected(PurchaseFilterCriteria.CURBSIDE_CUSTOMER_ARRIVED);
                break;
            case R.id.drive_through_filter_item:
                orderFilterSelectionListener.onFilterSelected(PurchaseFilterCriteria.DRIVE_THROUGH);
                break;
            case R.id.dine_in_filter_item:
                orderFilterSelectionListener.onFilterSelected(PurchaseFilterCriteria.IN_STORE_DINE_IN);
                break;
            case R.id.to_go_filter_item:
                orderFilterSelectionListener.onFilterSelected(PurchaseFilterCriteria.IN_STORE_TO_GO);
                break;
        }
        dismiss();
    }

    /**
     * Implemented by the host activity to receive the single criterion the user picked, just
     * before the dialog closes.
     */
    public interface OrderFilterSelectionListener {
        void onFilterSelected(PurchaseFilterCriteria selectedFilter);
    }
}
