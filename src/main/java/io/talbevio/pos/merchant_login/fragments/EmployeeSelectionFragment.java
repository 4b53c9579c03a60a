/*
 * Shows a business's employees, taken from the activity-wide LoginViewModel's employee LiveData.
 * Tapping one opens a PinEntryDialog for that employee and business as a child fragment. The
 * business arrives through the arguments and supplies the name shown. This fragment only observes
 * the employee list; it never loads it.
 */
package io.talbevio.pos.merchant_login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.talbevio.pos.merchant_login.adapters.EmployeeListAdapter;
import io.talbevio.pos.merchant_login.data.api.Business;
import io.talbevio.pos.merchant_login.databinding.EmployeeSelectionFragmentBinding;

/** Employee sign-in: the business's employees; the chosen one enters the PIN. */
public class EmployeeSelectionFragment extends LoginStepFragment {

    /**
     * The argument key, written by newInstance and read in onCreateView.
     */
    private static final String BUSINESS_ARG = "BUSINESS";

    /**
     * putSerializable compiles only because Business is Serializable; the same object is later
     * handed to the PIN dialog.
     */
    static EmployeeSelectionFragment newInstance(Business business) {
        EmployeeSelectionFragment fragment = new EmployeeSelectionFragment();
        Bundle args = new Bundle();
        args.putSerializable(BUSINESS_ARG, business);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EmployeeSelectionFragmentBinding binding = EmployeeSelectionFragmentBinding.inflate(inflater, container, false);
        // requireArguments throws if the fragment was built without newInstance.
        Business business = (Business) requireArguments().getSerializable(BUSINESS_ARG);
        binding.businessNameText.setText(business.getName());
        binding.employeeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.backButton.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        // Observed with the view's lifecycle, so the observer is removed in onDestroyView and a
        // recreated view does not add a second one.
        viewModel().getEmployeeListLiveData().observe(getViewLifecycleOwner(), employees -> {
            // Each emitted list must be non-null, since isEmpty is called on it. An empty list
            // shows the empty text and still installs an empty adapter.
            binding.emptyText.setVisibility(employees.isEmpty() ? View.VISIBLE : View.GONE);
            // A new adapter is set on each emission. The dialog goes to the child fragment manager
            // under PinEntryDialog.TAG, so it is tied to this fragment.
            binding.employeeRecyclerView.setAdapter(new EmployeeListAdapter(getContext(), employees, viewModel().isTvMode(),
                    employee -> PinEntryDialog.newInstance(employee, business).show(getChildFragmentManager(), PinEntryDialog.TAG)));
        });
        return binding.getRoot();
    }
}
