/*
 * Shows the extra details of one purchase order: customer comments, merchant note, delivery
 * address, customer email, contact number and any dynamic entries. onCreateView reads the
 * serialized order from the fragment arguments and binds every view by id. It then passes parts of
 * the order to the setter and update methods, which fill or hide their views. Those methods write
 * into the view fields, so they must run only after onCreateView has bound them.
 */
package io.jalrivik.pos.fragment.purchaseOrderDetailtab;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.DynamicUiAdapter;
import io.jalrivik.pos.data.model.DeliveryAddress;
import io.jalrivik.pos.data.model.DeliveryInfo;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.PurchaseOrderHelper;

public class OrderAdditionalDetailsTab extends Fragment {

    private static final String PURCHASE_ORDER_SINGLE_RESPONSE = "PURCHASE_ORDER_SINGLE_RESPONSE";
    TextView customerComments;
    LinearLayout deliveryInfoView;
    TextView deliveryDetails;
    TextView contactNumber;
    TextView emailAddress;
    TextView merchantNote;
    LinearLayout emailAddressLayout;
    RecyclerView dynamicLinearLayout;
    LinearLayout dynamicUiHeader;
    CheckCustomerCommentPresentListener checkCustomerCommentPresentListener;

    BusinessHelper businessHelper = BusinessHelper.getInstance(getContext());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Make sure that host activity implements the callback interface
        try {
            // A failed cast is rethrown with a message naming the context, so attaching to an
            // activity that lacks the interface fails at once rather than later.
            checkCustomerCommentPresentListener = (CheckCustomerCommentPresentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement CheckCustomerCommentPresentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.more_order_details_fragment, container, false);
        Bundle bundle = getArguments();
        // The arguments bundle must exist and hold the order under this key, or the calls below
        // throw a NullPointerException.
        PurchaseOrderSingleResponse purchaseOrderSingleResponse = (PurchaseOrderSingleResponse) bundle.getSerializable(PURCHASE_ORDER_SINGLE_RESPONSE);
        this.customerComments = rootView.findViewById(R.id.purchaseOrderSingleViewCustomerComments);
        this.deliveryDetails = rootView.findViewById(R.id.deliveryAddress);
        this.contactNumber = rootView.findViewById(R.id.contactNumber);
        this.emailAddress = rootView.findViewById(R.id.customerEmailAddress);
        this.emailAddressLayout = rootView.findViewById(R.id.emailAddressLayout);
        this.merchantNote = rootView.findViewById(R.id.merchantNoteEditText);
        this.deliveryInfoView = rootView.findViewById(R.id.deliveryDetails);
        this.dynamicLinearLayout = rootView.findViewById(R.id.dynamicList);
        this.dynamicUiHeader = rootView.findViewById(R.id.dynamicUiHeader);
        setCustomerComments(purchaseOrderSingleResponse.getAdditionalComments());
        setMerchantNote(purchaseOrderSingleResponse.getMerchantRemarks());
        updateDeliveryDetails(purchaseOrderSingleResponse.getDeliveryInfo());
        updateCustomerEmailAddress(purchaseOrderSingleResponse);
        // The contact number is filled only when the helper returns a value; otherwise the view
        // keeps its layout text.
        PurchaseOrderHelper.getCustomerMobileNumber(purchaseOrderSingleResponse, businessHelper)
                .ifPresent(this::updateContactNumber);
        // A null list leaves the header at its layout visibility, while an empty list hides it
        // explicitly; only a non-empty list gets a layout manager and adapter.
        if (purchaseOrderSingleResponse.getDynamicEntries() != null) {
            if (purchaseOrderSingleResponse.getDynamicEntries().size() > 0) {
                dynamicUiHeader.setVisibility(View.VISIBLE);
                dynamicLinearLayout.setLayoutManager(new LinearLayoutManager(getContext()));
                dynamicLinearLayout.setAdapter(new DynamicUiAdapter(purchaseOrderSingleResponse.getDynamicEntries(), getContext()));
            } else {
                dynamicUiHeader.setVisibility(View.GONE);
            }
        }
        Log.d("TAGONCreate", String.valueOf(purchaseOrderSingleResponse.getMerchantRemarks()));
        return rootView;
    }

    /**
     * Null or empty text falls back to the no-comments string resource, so this view is never left
     * blank.
     */
    public void setCustomerComments(String customerCommentsString) {
        if (customerCommentsString != null && !customerCommentsString.equals("")) {
            customerComments.setText(customerCommentsString);
        } else {
            customerComments.setText(R.string.order_details_no_comments_txt);
        }
    }

    /**
     * Converts the number through BusinessHelper for the business's country, then groups its
     * digits for display.
     */
    public void updateContactNumber(String mobileNumber) {
        BusinessHelper businessHelper = BusinessHelper.getInstance(getContext());
        String formattedMobileNumber = getFormattedMobileNumber(businessHelper.getMobileNumberForCountry(mobileNumber));
        contactNumber.setText(formattedMobileNumber);
    }

    /**
     * A null DeliveryInfo hides the whole delivery section; a DeliveryInfo without an address
     * shows the section with empty text.
     */
    public void updateDeliveryDetails(DeliveryInfo deliveryInfo) {
        if (deliveryInfo != null) {
            deliveryInfoView.setVisibility(View.VISIBLE);
            DeliveryAddress deliveryAddress = deliveryInfo.getDeliveryAddress();
            deliveryDetails.setText(deliveryAddress != null ? getDeliveryAddress(deliveryAddress) : "");
        } else {
            deliveryInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the email row when the order is null or its email is null, empty or a single dash, and
     * shows the email text otherwise.
     */
    public void updateCustomerEmailAddress(PurchaseOrderSingleResponse purchaseOrderSingleResponse) {
        if (purchaseOrderSingleResponse == null || purchaseOrderSingleResponse.getConsumerEmail() == null ||
                purchaseOrderSingleResponse.getConsumerEmail().equals("")
                || purchaseOrderSingleResponse.getConsumerEmail().equalsIgnoreCase("-")) {
            emailAddressLayout.setVisibility(View.GONE);
        } else {
            emailAddressLayout.setVisibility(View.VISIBLE);
            emailAddress.setText(purchaseOrderSingleResponse.getConsumerEmail());
        }
    }

    /**
     * Joins the non-empty parts in the order line1, line2, city, state, zip, putting " ," before
     * each part after line1. For example, line1 "12 Main St", no line2, city "Springfield" and zip
     * "01101" give "12 Main St ,Springfield ,01101". If line1 is empty, the result starts with "
     * ,".
     */
    private String getDeliveryAddress(DeliveryAddress deliveryaddress) {
        StringBuilder fullAddressbuilder = new StringBuilder();
        String line1 = "";
        String line2 = "";
        String city = "";
        String state = "";
        String zip = "";
        if (deliveryaddress.getLine1() != null && !deliveryaddress.getLine1().equals(""))
            line1 = deliveryaddress.getLine1();
        if (deliveryaddress.getLine2() != null && !deliveryaddress.getLine2().equals(""))
            line2 = deliveryaddress.getLine2();
        if (deliveryaddress.getCity() != null && !deliveryaddress.getCity().equals(""))
            city = deliveryaddress.getCity();
        if (deliveryaddress.getState() != null && !deliveryaddress.getState().equals(""))
            state = deliveryaddress.getState();
        if (deliveryaddress.getZip() != null && !deliveryaddress.getZip().equals(""))
            zip = deliveryaddress.getZip();

        if (!line1.equals("")) {
            fullAddressbuilder.append(line1);
        }
        if (!line2.equals("")) {
            fullAddressbuilder.append(" ," + line2);
        }
        if (!city.equals("")) {
            fullAddressbuilder.append(" ," + city);
        }
        if (!state.equals("")) {
            fullAddressbuilder.append(" ," + state);
        }
        if (!zip.equals("")) {
            fullAddressbuilder.append(" ," + zip);
        }
        return fullAddressbuilder.toString();
    }

    /**
     * Null or empty notes leave the view's existing text untouched, unlike setCustomerComments,
     * which shows a fallback.
     */
    public void setMerchantNote(String merchantNoteString) {
        if (merchantNoteString != null && !merchantNoteString.equalsIgnoreCase("")) {
            merchantNote.setText(merchantNoteString);
        }
    }

    private String getFormattedMobileNumber(String mobileNumber) {
        // Rewrites only the first run of at least seven digits as three digits, three digits, then
        // the rest, so 12345678 becomes "(123) 456 78". A string with no such run is returned
        // unchanged. The input must be non-null.
        return mobileNumber.replaceFirst("(\\d{3})(\\d{3})(\\d+)", "($1) $2 $3");
    }

    /**
     * Callback that the host activity must implement; onAttach stores the host as this listener.
     */
    public interface CheckCustomerCommentPresentListener {
        public void onCustomerCommentPresentChecked(boolean isCustomerCommentPresent);
    }

}
