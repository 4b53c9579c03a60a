/*
 * Lists the businesses passed in the fragment's arguments. Tapping one stores it as the selected
 * business in the activity-wide LoginViewModel and opens PasswordFragment with a back-stack entry,
 * so Back returns here. The list is kept in the arguments rather than in a field, so it is still
 * there when the fragment is recreated.
 */
package io.talbevio.pos.merchant_login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import io.talbevio.pos.merchant_login.adapters.BusinessListAdapter;
import io.talbevio.pos.merchant_login.data.api.Business;
import io.talbevio.pos.merchant_login.databinding.BusinessSelectionFragmentBinding;

/** The merchant has several registry entries: pick the business (and so the server) to sign in to. */
public class BusinessSelectionFragment extends LoginStepFragment {

    /**
     * The argument key; newInstance writes it and onCreateView reads it back.
     */
    private static final String BUSINESSES_ARG = "BUSINESSES";

    /**
     * Takes an ArrayList because putSerializable needs a Serializable list.
     */
    static BusinessSelectionFragment newInstance(ArrayList<Business> businesses) {
        BusinessSelectionFragment fragment = new BusinessSelectionFragment();
        Bundle args = new Bundle();
        args.putSerializable(BUSINESSES_ARG, businesses);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BusinessSelectionFragmentBinding binding = BusinessSelectionFragmentBinding.inflate(inflater, container, false);
        // The cast relies on newInstance having stored a list of Business. requireArguments throws
        // if the fragment was built without arguments.
        List<Business> businesses = (List<Business>) requireArguments().getSerializable(BUSINESSES_ARG);
        binding.businessRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built once from the argument list. The TV-mode flag from the view model
        // is passed through, and the lambda is called with the tapped business.
        binding.businessRecyclerView.setAdapter(new BusinessListAdapter(getContext(), businesses, viewModel().isTvMode(), business -> {
            // The selection is stored before the next step is created, so the view model already
            // holds it when PasswordFragment starts.
            viewModel().setSelectedBusiness(business);
            show(new PasswordFragment());
        }));
        // Pops the transaction that showed this step and returns to the previous one.
        binding.backButton.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        return binding.getRoot();
    }
}
