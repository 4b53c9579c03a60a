/*
 * Shows a dialog listing tax and charge entries. The caller passes the list to getInstance, which
 * stores it in the arguments bundle; onCreateView reads it back and hands it to a
 * TaxSummaryAdapter in a vertical RecyclerView. A close button dismisses the dialog.
 */
package io.jalrivik.pos.fragment.register.productDetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.register.TaxSummaryAdapter;
import io.jalrivik.pos.data.domain.TaxChargeData;
import io.jalrivik.pos.databinding.TaxSummaryFragmentBinding;

import java.util.ArrayList;
import java.util.List;

public class TaxSummaryFragment extends DialogFragment {

    /**
     * Bundle key shared by getInstance, which writes the list, and onCreateView, which reads it.
     */
    private static final String TAX_SUMMARY_KEY = "TAX_SUMMARY_KEY";

    private TaxSummaryFragmentBinding taxSummaryFragmentBinding;

    /**
     * The list is copied into an ArrayList, which is Serializable and can go into the bundle; the
     * TaxChargeData elements must also be serializable for this to work.
     */
    public static DialogFragment getInstance(List<TaxChargeData> taxChargeDataList) {
        DialogFragment taxSummaryFragment = new TaxSummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAX_SUMMARY_KEY, new ArrayList<>(taxChargeDataList));
        taxSummaryFragment.setArguments(bundle);
        return taxSummaryFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created, for MyAlertDialogTheme
        // to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyAlertDialogTheme);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        taxSummaryFragmentBinding = TaxSummaryFragmentBinding.inflate(inflater);
        // Unchecked cast back to the list type that getInstance stored under the same key.
        List<TaxChargeData> taxChargeDataList = (List<TaxChargeData>) getArguments().getSerializable(TAX_SUMMARY_KEY);
        taxSummaryFragmentBinding.taxSummaryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        taxSummaryFragmentBinding.taxSummaryRecyclerView.setAdapter(new TaxSummaryAdapter(taxChargeDataList));
        // Close only dismisses the dialog; nothing is reported back to the caller.
        taxSummaryFragmentBinding.dialogClose.setOnClickListener(view -> dismiss());
        return taxSummaryFragmentBinding.getRoot();
    }
}
