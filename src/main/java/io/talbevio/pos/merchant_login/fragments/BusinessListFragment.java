/*
 * Shows the merchant's businesses and starts the employee step for the one that is tapped. The
 * view model's business-list LiveData supplies a pair of lists, and each change rebuilds both
 * RecyclerViews. A tap fetches that business's clerks, stores them in the shared view model, and
 * replaces this screen with EmployeeSelectionFragment on the back stack. Any failure is shown in
 * the same emptyText view that reports an empty list.
 */
package io.talbevio.pos.merchant_login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import io.talbevio.pos.merchant_login.R;
import io.talbevio.pos.merchant_login.adapters.BusinessListAdapter;
import io.talbevio.pos.merchant_login.data.api.Business;
import io.talbevio.pos.merchant_login.databinding.BusinessListFragmentBinding;

/**
 * Employee sign-in: the merchant's businesses (its own, then those it manages); the chosen business's
 * employees are loaded next.
 */
public class BusinessListFragment extends LoginStepFragment {

    private BusinessListFragmentBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BusinessListFragmentBinding.inflate(inflater, container, false);
        binding.backButton.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        // Bound to the view lifecycle, so the observer stops when the view is destroyed and is
        // registered again when the view is recreated.
        viewModel().getBusinessListLiveData().observe(getViewLifecycleOwner(), businesses -> {
            showList(binding.businessRecyclerView, businesses.first);
            showList(binding.managedBusinessRecyclerView, businesses.second);
            // The managed-businesses heading is hidden when the second list is empty, while its
            // list is still bound with no rows.
            binding.managedBusinessesText.setVisibility(businesses.second.isEmpty() ? View.GONE : View.VISIBLE);
            // The empty message appears only when both lists are empty; a pair with no own
            // businesses and one managed business keeps it hidden.
            binding.emptyText.setVisibility(businesses.first.isEmpty() && businesses.second.isEmpty() ? View.VISIBLE : View.GONE);
        });
        return binding.getRoot();
    }

    private void showList(RecyclerView list, List<Business> businesses) {
        // Each call installs a new layout manager and adapter, replacing whatever the list showed
        // before.
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both lists send a tapped business to onBusinessSelected, so they differ only in their
        // data.
        list.setAdapter(new BusinessListAdapter(getContext(), businesses, viewModel().isTvMode(), this::onBusinessSelected));
    }

    private void onBusinessSelected(Business business) {
        // The spinner is shown and any earlier message is hidden while the fetch runs.
        binding.loadingLayout.setVisibility(View.VISIBLE);
        binding.emptyText.setVisibility(View.GONE);
        // Each tap adds a separate observer to the LiveData returned for that business.
        viewModel().fetchClerksForBusiness(business).observe(getViewLifecycleOwner(), response -> {
            binding.loadingLayout.setVisibility(View.GONE);
            if (!response.isSuccessful() || response.body == null) {
                // A refused call shows ml_no_employees_txt, and a response with no error code
                // shows the network error; in any other case the server's message is shown.
                binding.emptyText.setText(errorMessage(this, response, R.string.ml_no_employees_txt));
                binding.emptyText.setVisibility(View.VISIBLE);
                return;
            }
            // The clerk summaries are saved in the activity-scoped view model before navigating,
            // so they outlive this fragment's view.
            viewModel().setEmployeeList(response.body.getClerkSummaries());
            show(EmployeeSelectionFragment.newInstance(business));
        });
    }
}
