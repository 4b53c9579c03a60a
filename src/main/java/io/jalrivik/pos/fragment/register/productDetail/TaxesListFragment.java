/*
 * Shows a full-height, non-cancelable dialog on the trailing edge that fetches the business's
 * taxes in the background, lists them with an exemption switch per tax, and hands the chosen
 * exempted tax ids back to the target fragment. Callers build it through newInstance with the ids
 * already exempted and the line item's tax ids; onCreate binds the target fragment as the
 * listener, onCreateView inflates and sizes the window, and onViewCreated wires the buttons and
 * starts the load. The shared set currentExemptedTaxIds is seeded from the arguments when taxes
 * arrive, edited by each switch toggle, and copied out when Apply is pressed.
 */
package io.jalrivik.pos.fragment.register.productDetail;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.tax.TaxesListAdapter;
import io.jalrivik.pos.async.taxes.GetTaxesAsyncTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.model.tax.TaxElement;
import io.jalrivik.pos.data.response.TaxItemResponse;
import io.jalrivik.pos.databinding.EditTaxesFragmentBinding;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.GridSpacingItemDecoration;
import io.jalrivik.pos.util.helper.TaxHelper;
import io.jalrivik.pos.util.helper.UIHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class TaxesListFragment extends DialogFragment {
    private static final String AVAILABLE_EXEMPTED_TAX_IDS_KEY = "availableExemptedTaxIds";
    private final static String TAG = "TaxesListFragment";
    private static final String LINE_ITEM_TAX_IDS_KEY = "lineItemTaxIds";
    /**
     * Working set of exempted ids; being a HashSet, repeated adds of one id collapse and removing
     * an absent id does nothing, so toggle events can arrive in any order.
     */
    private final Set<String> currentExemptedTaxIds = new HashSet<>();
    TaxesListAdapter taxesListAdapter;
    EditTaxesFragmentBinding taxesListFragmentBinding;
    private OnApplyOrderChangeListener callback;

    /**
     * Both sets travel as Serializable arguments so they survive fragment recreation; a null or
     * empty exempted set simply seeds nothing, while lineItemTaxIds goes to TaxHelper unchanged.
     */
    public static TaxesListFragment newInstance(HashSet<String> availableExemptedTaxIds, HashSet<String> lineItemTaxIds) {
        TaxesListFragment taxesListFragment = new TaxesListFragment();
        Bundle args = new Bundle();
        args.putSerializable(AVAILABLE_EXEMPTED_TAX_IDS_KEY, availableExemptedTaxIds);
        args.putSerializable(LINE_ITEM_TAX_IDS_KEY, lineItemTaxIds);
        taxesListFragment.setArguments(args);
        return taxesListFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        taxesListFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.edit_taxes_fragment, container, false);
        // requireNonNull fails right away if the dialog has no window; END gravity with wrap width
        // and match height makes a full-height side panel.
        Objects.requireNonNull(getDialog().getWindow()).setGravity(Gravity.END);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
        // With both cancel paths off, back presses and outside taps are ignored, so only the close
        // button or Apply dismisses the dialog.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return taxesListFragmentBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // A target fragment that does not implement OnApplyOrderChangeListener fails here when
            // the dialog is created, not later when Apply is pressed.
            callback = (OnApplyOrderChangeListener) getTargetFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling fragment must implement DialogClickListener interface");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //closing dialog
        taxesListFragmentBinding.editTaxesDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The close listener is set before loading so the user can leave while the request is
        // still running.
        loadAvailableTaxes();

        taxesListFragmentBinding.applyTaxesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both branches hand the callback a list, never null; for example, exempted ids
                // {A, B} become a two-element list in set iteration order, and an empty set gives
                // an empty list.
                List<String> exemptedTaxsList = new ArrayList<>(currentExemptedTaxIds);
                if (!CollectionUtils.isEmpty(exemptedTaxsList)) {
                    callback.applyTaxChanges(exemptedTaxsList);
                } else {
                    callback.applyTaxChanges(Collections.<String>emptyList());
                }
                dismiss();
            }
        });
    }

    private void loadAvailableTaxes() {
        new GetTaxesAsyncTask(ContextHelper.getBusinessInfo(getContext()).getId(),
                ContextHelper.getJalrivikMerchantToken(getContext()), new AsyncCompleteCallback() {
            @Override
            public void onDataLoaded(Object result) {
                // The result can arrive after the dialog is dismissed, when getArguments and the
                // bound views should not be touched, so late results are dropped.
                if (!isAdded()) {
                    return;
                }
                // Results that are not a List are ignored and leave the loading indicator showing.
                if (result instanceof List) {
                    List<TaxItemResponse> taxesList = (List<TaxItemResponse>) result;
                    if (!taxesList.isEmpty()) {
                        HashSet<String> availableExemptedTaxIds = (HashSet<String>) getArguments().getSerializable(AVAILABLE_EXEMPTED_TAX_IDS_KEY);
                        HashSet<String> lineItemTaxIds = (HashSet<String>) getArguments().getSerializable(LINE_ITEM_TAX_IDS_KEY);
                        // Prior exemptions are seeded before filtering so TaxHelper and the
                        // switches start from them.
                        if(null != availableExemptedTaxIds && !availableExemptedTaxIds.isEmpty()){
                            currentExemptedTaxIds.addAll(availableExemptedTaxIds);
                        }

                        List<TaxElement> filteredTaxesList = TaxHelper.getFilteredTaxElements(taxesList, currentExemptedTaxIds, lineItemTaxIds);

                        if (null != filteredTaxesList && !filteredTaxesList.isEmpty()) {
                            taxesListAdapter = new TaxesListAdapter(filteredTaxesList, getActivity());
                            taxesListFragmentBinding.taxesLoading.setVisibility(View.GONE);
                            taxesListFragmentBinding.taxesContent.setVisibility(View.VISIBLE);
                            //create grid type layout
                            final GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
                            taxesListFragmentBinding.taxesList.setLayoutManager(mLayoutManager);
                            taxesListFragmentBinding.taxesList.addItemDecoration(new GridSpacingItemDecoration(1, Common.dpToPx(15, getContext()), true));
                            taxesListFragmentBinding.taxesList.setItemAnimator(new DefaultItemAnimator());
                            taxesListFragmentBinding.taxesList.setAdapter(taxesListAdapter);
                            // Apply is enabled only on this branch, where a non-empty filtered
                            // list is shown.
                            taxesListFragmentBinding.applyTaxesBtn.setEnabled(true);
                            // Each toggle keeps the working set in step with the switch: an
                            // exempted element adds its id and any other state removes it.
                            taxesListAdapter.setOnSwitchCheckedChangedListener(new TaxesListAdapter.onSwitchCheckedChangedListener() {
                                @Override
                                public void onCheckChanged(TaxElement taxElement) {
                                    if (taxElement.isExempted()) {
                                        currentExemptedTaxIds.add(taxElement.getId());
                                    } else {
                                        currentExemptedTaxIds.remove(taxElement.getId());
                                    }
                                }
                            });
                        } else {
                            // An empty filtered list gets the same empty-state view as an empty
                            // server response.
                            taxesListFragmentBinding.taxesLoading.setVisibility(View.GONE);
                            taxesListFragmentBinding.emptyTaxList.setVisibility(View.VISIBLE);
                        }
                    } else {
                        taxesListFragmentBinding.taxesLoading.setVisibility(View.GONE);
                        taxesListFragmentBinding.emptyTaxList.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onComplete(Object result) {

            }

            @Override
            public void onError(Exception e) {
                if (!isAdded()) {
                    return;
                }
                // On failure only a toast is shown; the loading indicator stays and Apply is not
                // enabled by this path.
                UIHelper.showToast("Unable to get taxes. Please try again later.", getActivity());
            }
        }).execute();
    }


}
