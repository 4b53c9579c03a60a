/*
 * Lists the payment entries of one purchase order in a dialog and hands the chosen entry to a
 * caller-supplied predicate. The order response and an optional title travel in the fragment
 * arguments, while the predicate is kept only in a field set by newInstance. A row click runs the
 * predicate and the dialog closes only when it returns true; the close button always dismisses it.
 */
package io.jalrivik.pos.fragment.purchaseOrderDetailtab.moreOptionsActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Predicate;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.response.PaymentEntry;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.fragment.purchaseOrderDetailtab.SelectPaymentListAdapter;
import io.jalrivik.pos.util.helper.ContextHelper;

public class SelectPaymentDialogFragment extends DialogFragment {
    public static final String TAG = SelectPaymentDialogFragment.class.getSimpleName();
    private static final String KEY_DIALOG_TITLE = "KEY_DIALOG_TITLE";
    private static final String PURCHASE_ORDER_RESPONSE = "PURCHASE_ORDER_RESPONSE";

    private PurchaseOrderSingleResponse response;
    private LinearLayout close;
    private RecyclerView paymentListRecyclerView;

    /**
     * Called for each row click; its boolean result decides whether the dialog dismisses. It lives
     * only in memory and is not part of the arguments.
     */
    private Predicate<PaymentEntry> onPaymentSelected;

    public void setOnPaymentSelected(Predicate<PaymentEntry> onPaymentSelected) {
        this.onPaymentSelected = onPaymentSelected;
    }

    public static SelectPaymentDialogFragment newInstance(PurchaseOrderSingleResponse purchaseOrderSingleResponse, Predicate<PaymentEntry> onPaymentSelected, String dialogTitle) {
        SelectPaymentDialogFragment selectPaymentDialogFragment = new SelectPaymentDialogFragment();
        selectPaymentDialogFragment.setOnPaymentSelected(onPaymentSelected);
        Bundle bundle = new Bundle();
        bundle.putSerializable(PURCHASE_ORDER_RESPONSE, purchaseOrderSingleResponse);
        // The title is a String put with putSerializable, so getString in onCreateView reads it
        // back as the same String.
        bundle.putSerializable(KEY_DIALOG_TITLE, dialogTitle);
        selectPaymentDialogFragment.setArguments(bundle);
        return selectPaymentDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.payment_list_dialog_fragment, container, false);
        response = (PurchaseOrderSingleResponse)getArguments().getSerializable(PURCHASE_ORDER_RESPONSE);

        TextView dialogTitle = view.findViewById(R.id.dialogTitle);
        // A null or missing title falls back to the select_payment string resource.
        dialogTitle.setText(Optional.ofNullable(getArguments().getString(KEY_DIALOG_TITLE)).orElse(getString(R.string.select_payment)));

        close = view.findViewById(R.id.closeButton);

        paymentListRecyclerView = view.findViewById(R.id.paymentListRecyclerView);

        Business businessInfo = ContextHelper.getBusinessInfo(getContext());

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        // The adapter receives the entry list, the full response and the business info; each row
        // reports its clicked PaymentEntry to this lambda.
        SelectPaymentListAdapter selectPaymentListAdapter = new SelectPaymentListAdapter(response.getPaymentEntries(), response, businessInfo, getContext(), paymentEntry -> {
            // A false result leaves the dialog open so another entry can be picked.
            if (onPaymentSelected.test(paymentEntry)) {
                this.dismiss();
            }
        });

        paymentListRecyclerView.setLayoutManager(mLayoutManager);
        paymentListRecyclerView.setAdapter(selectPaymentListAdapter);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses without consulting the predicate, so no entry is reported.
                SelectPaymentDialogFragment.this.dismiss();
            }
        });

        return view;
    }
}
