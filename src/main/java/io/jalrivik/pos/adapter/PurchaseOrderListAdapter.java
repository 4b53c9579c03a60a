/*
 * Shows a list of purchase orders in a RecyclerView, one purchase_list_item row per order, and
 * opens the order's detail screen when a row is tapped. onCreateViewHolder inflates a row and the
 * view holder looks up its child views once. onBindViewHolder fills those views from one order:
 * dates and ETA, IDs, total, table, customer, collection method, payment and order status, and
 * status colours. It then shows or hides columns using the saved column filters, the two
 * constructor flags and whether the order is a table order. The created-date format field is
 * shared by every bind and replaced during binding, so earlier rows can change how later rows show
 * their created date.
 */
package io.jalrivik.pos.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
import io.jalrivik.pos.data.model.CollectionMethod;
import io.jalrivik.pos.data.model.OrderListColumnFilters;
import io.jalrivik.pos.data.model.PickupMethodSubtype;
import io.jalrivik.pos.data.model.PurchaseEntries;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.PurchaseOrderAdditionalInfoKeys;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.PurchaseOrderHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Rows are recycled, so any view a bind path does not set keeps the text, colour or visibility
 * from the order the holder showed before.
 */
public class PurchaseOrderListAdapter extends RecyclerView.Adapter<PurchaseOrderListAdapter.PurchaseOrderListViewHolder> {

    private String TAG = PurchaseOrderListAdapter.class.getSimpleName();
    Context ctx;
    /**
     * Parses the order's date strings: year-month-day, a literal T, 24-hour time with seconds,
     * then an RFC 822 style zone offset. Text that does not match throws ParseException, and each
     * caller catches it and shows the raw string instead.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    /**
     * Starts as a 12-hour time with AM/PM, two spaces, then short month name and day, with no
     * seconds or year. The first collection or delivery time formatted in onBindViewHolder
     * replaces it with the locale-based format, and every later created-date line uses that.
     */
    private DateFormat dateFormatWithoutSecond = new SimpleDateFormat("hh:mm a  MMM d");
    LayoutInflater lInflater;
    List<PurchaseOrderSingleResponse> purchases;
    private boolean alwaysShowCreatedDate;
    private boolean showPurchaseStatus;

    /**
     * alwaysShowCreatedDate makes every row show the created-date column and never the ETA column.
     * showPurchaseStatus shows or hides the order status column on all rows. The list is kept by
     * reference, so getItemCount and each bind read whatever it holds at that moment.
     */
    public PurchaseOrderListAdapter(Context context, List<PurchaseOrderSingleResponse> purchases, boolean alwaysShowCreatedDate, boolean showPurchaseStatus) {
        ctx = context;
        this.alwaysShowCreatedDate = alwaysShowCreatedDate;
        this.showPurchaseStatus = showPurchaseStatus;
        // Keeps one inflater, taken from the given context, for onCreateViewHolder to use on every
        // new row.
        lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.purchases = purchases;
    }

    @NonNull
    @Override
    public PurchaseOrderListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the parent so the row gets the RecyclerView's layout params, but passes
        // false because RecyclerView attaches the view itself.
        View v = lInflater.inflate(R.layout.purchase_list_item, viewGroup, false);
        PurchaseOrderListViewHolder vw = new PurchaseOrderListViewHolder(v);
        return vw;
    }

    @Override
    public int getItemCount() {
        // The row count is the list's current size, and the adapter changes nothing in the list.
        return purchases.size();
    }


    @Override
    public void onBindViewHolder(@NonNull final PurchaseOrderListViewHolder purchaseOrderListViewHolder, int i) {
        final PurchaseOrderSingleResponse purchase = purchases.get(i);

        // The display locale of the device configuration is captured once and later passed to
        // Common.formatDateTime for the collection and delivery times.
        Locale locale = ctx.getResources().getConfiguration().locale;

        if (purchase != null) {

            try {
                // Turns the purchase date into the shared display format. If that date cannot be
                // parsed, the row falls back to the raw requested collection time instead.
                String parsed = dateFormatWithoutSecond.format(dateFormat.parse(purchase.getPurchaseDate()));
                purchaseOrderListViewHolder.dateTime.setText(parsed);
            } catch (ParseException e) {
                String purchaseDate = purchase.getCollectionInfo().getRequestedCollectionTime();
                purchaseOrderListViewHolder.dateTime.setText(purchaseDate);
            }


            // The transaction ID is shortened to the length held in the
            // purchase_order_id_trimming_value integer resource and shown with a leading "#".
            String transactionID = ContextHelper.trimTransactionID(purchase.getTransactionId(), ctx.getResources().getInteger(R.integer.purchase_order_id_trimming_value));
            purchaseOrderListViewHolder.orderID.setText(String.format("#%s", transactionID));
            // A null order number leaves the recycled row's previous text in orderCount.
            if (purchase.getOrderNumber() != null) {
                purchaseOrderListViewHolder.orderCount.setText(purchase.getOrderNumber());
            }
            // The total is formatted with the order's own currency code, so rows in different
            // currencies each show their own.
            String formattedPrice = Common.formatPriceWithCurrencyCode(purchase.getTotalAmount(), purchase.getCurrency());
            purchaseOrderListViewHolder.total.setText(formattedPrice);

            // A null, empty or whitespace-only table number shows the R.string.decrease resource
            // text instead.
            if (purchase.getTableNumber() != null && !purchase.getTableNumber().trim().equalsIgnoreCase("")) {
                purchaseOrderListViewHolder.tableNumber.setText(purchase.getTableNumber());
            } else {
                purchaseOrderListViewHolder.tableNumber.setText(ctx.getResources().getString(R.string.decrease));
            }

            // These defaults apply only in the collection-info branch. There, "N/A" stays if the
            // time cannot be formatted because of a null.
            String requestedCollectionTimeFormatted = "N/A";
            String collectorName = "";
            if (purchase.getCollectionInfo() != null) {
                // Formats the requested collection time with the locale format. An unparseable
                // string is shown as it is, and a NullPointerException along this path leaves the
                // "N/A" default.
                try {
                    dateFormatWithoutSecond = Common.formatDateTime(locale);
                    requestedCollectionTimeFormatted = dateFormatWithoutSecond.format(dateFormat.parse(purchase.getCollectionInfo().getRequestedCollectionTime()));
                } catch (ParseException e) {
                    requestedCollectionTimeFormatted = purchase.getCollectionInfo().getRequestedCollectionTime();
                } catch (NullPointerException nex) {
                }

                purchaseOrderListViewHolder.eta.setText(requestedCollectionTimeFormatted);
                // With collection info present, the customer name always comes from it, even for
                // orders whose collection method is DELIVER.
                collectorName = purchase.getCollectionInfo().getCollectorName();
                purchaseOrderListViewHolder.customer.setText(ContextHelper.validateCustomerName(collectorName));
            } else if (purchase.getCollectionMethod().equals(CollectionMethod.DELIVER.toString())) {

                if (purchase.getDeliveryInfo() != null) {

                    // set customer name
                    collectorName = purchase.getDeliveryInfo().getCollectorName();
                    purchaseOrderListViewHolder.customer.setText(ContextHelper.validateCustomerName(collectorName));

                    // set eta/created date && time
                    String deliveryTime = purchase.getDeliveryInfo().getRequestedDeliveryTime();
                    // A null or empty delivery time shows the not-applicable resource. A time that
                    // does not parse is shown as it came.
                    if (deliveryTime != null && !deliveryTime.isEmpty()) {
                        try {
                            dateFormatWithoutSecond = Common.formatDateTime(locale);
                            requestedCollectionTimeFormatted = dateFormatWithoutSecond.format(dateFormat.parse(deliveryTime));
                        } catch (ParseException e) {
                            requestedCollectionTimeFormatted = deliveryTime;
                        }
                    } else {
                        requestedCollectionTimeFormatted = ctx.getResources().getString(R.string.not_applicable_txt);
                    }

                    purchaseOrderListViewHolder.eta.setText(requestedCollectionTimeFormatted);

                } else {
                    purchaseOrderListViewHolder.customer.setText(ctx.getResources().getString(R.string.not_applicable_txt));
                    purchaseOrderListViewHolder.eta.setText(ctx.getResources().getString(R.string.not_applicable_txt));
                }
            } else {
                purchaseOrderListViewHolder.customer.setText(ctx.getResources().getString(R.string.not_applicable_txt));
                purchaseOrderListViewHolder.eta.setText(ctx.getResources().getString(R.string.not_applicable_txt));
            }

            String collectionMethod = "";
            // Any method other than DELIVER is handled as pickup, and only the icon and label
            // differ between the two branches.
            if (purchase.getCollectionMethod().equals(CollectionMethod.DELIVER.toString())) {
                collectionMethod = ctx.getResources().getString(R.string.purchase_order_screen_deliver_collection_method);
                purchaseOrderListViewHolder.orderTypeIcon.setImageDrawable(ContextCompat.getDrawable(ctx,
                        R.drawable.delivery_borderd_icon));
            } else {// assume always pickup
                // Only the IN_STORE_DINE_IN subtype gets the table icon. Every other pickup
                // subtype, including null, gets the cash-collect icon.
                if (purchase.getPickupMethodSubtype() == PickupMethodSubtype.IN_STORE_DINE_IN) {
                    purchaseOrderListViewHolder.orderTypeIcon.setImageDrawable(ContextCompat.getDrawable(ctx,
                            R.drawable.table_orders_bordered_icon));
                } else {
                    purchaseOrderListViewHolder.orderTypeIcon.setImageDrawable(ContextCompat.getDrawable(ctx,
                            R.drawable.cash_collect_bordered_icon));
                }

                collectionMethod = ctx.getResources().getString(R.string.purchase_order_screen_pick_up_collection_method);

                PickupMethodSubtype pickupMethodSubtype = purchase.getPickupMethodSubtype();
                // A subtype other than null or NONE is added to the pickup label, giving "<pickup
                // text> - <readable subtype name>".
                if (pickupMethodSubtype != null && pickupMethodSubtype != PickupMethodSubtype.NONE) {
                    collectionMethod = collectionMethod + " - " + pickupMethodSubtype.getReadableValue(ctx, pickupMethodSubtype.getDisplayName());
                }
            }

            purchaseOrderListViewHolder.collectionMethod.setText(collectionMethod);

            // The payment text comes from PurchaseOrderHelper and depends on the payment status,
            // payment method, purchase status, payment object and continuous-ordering table order
            // ID.
            String paymentStatus = PurchaseOrderHelper.getPaymentStatus(purchase.getPaymentStatus(),
                    purchase.getPaymentMethod(), purchase.getPurchaseStatus(), purchase.getPayment(), this.ctx, purchase.getContinuousOrderingTableOrderId());
            purchaseOrderListViewHolder.paymentOrderStatus.setText(paymentStatus);

            String orderStatus = purchase.getPurchaseStatus();

            // Each known status sets the same status label in two places, tints the four icons
            // with one status colour and sets the matching wrapper background. The layout
            // visibility set in some cases here is overwritten by the column-filter code further
            // down.
            switch (orderStatus) {
                case "PENDING":
                    purchaseOrderListViewHolder.status.setText(ctx.getString(R.string.purchase_order_screen_new_order_tab_title));
                    purchaseOrderListViewHolder.orderStatus.setText(ctx.getString(R.string.purchase_order_screen_new_order_tab_title));

                    purchaseOrderListViewHolder.statusIcon.setColorFilter(ctx.getResources().getColor(R.color.order_status_new));
                    purchaseOrderListViewHolder.paymentStatusImage.setColorFilter(ctx.getResources().getColor(R.color.order_status_new));
                    purchaseOrderListViewHolder.orderStatusImage.setColorFilter(ctx.getResources().getColor(R.color.order_status_new));
                    purchaseOrderListViewHolder.orderTypeIcon.setColorFilter(ctx.getResources().getColor(R.color.order_status_new));
                    purchaseOrderListViewHolder.orderStatusLayoutContentWrapper.setBackground(ctx.getResources().getDrawable(R.drawable.order_status_wrapper_new));
                    break;
                case "ACCEPTED":
                    purchaseOrderListViewHolder.status.setText(ctx.getString(R.string.purchase_order_screen_accepted_tab_title));
                    purchaseOrderListViewHolder.orderStatus.setText(ctx.getString(R.string.purchase_order_screen_accepted_tab_title));

                    purchaseOrderListViewHolder.statusIcon.setColorFilter(ctx.getResources().getColor(R.color.order_status_accepted));
                    purchaseOrderListViewHolder.paymentStatusImage.setColorFilter(ctx.getResources().getColor(R.color.order_status_accepted));
                    purchaseOrderListViewHolder.orderStatusImage.setColorFilter(ctx.getResources().getColor(R.color.order_status_accepted));
                    purchaseOrderListViewHolder.orderTypeIcon.setColorFilter(ctx.getResources().getColor(R.color.order_status_accepted));
                    purchaseOrderListViewHolder.orderStatusLayoutContentWrapper.setBackground(ctx.getResources().getDrawable(R.drawable.order_status_wrapper_accepted));
                    break;
                case "REJECTED":
                    purchaseOrderListViewHolder.status.setText(ctx.getString(R.string.purchase_order_screen_rejected_tab_title));
                    purchaseOrderListViewHolder.orderStatus.setText(ctx.getString(R.string.purchase_order_screen_rejected_tab_title));

                    purchaseOrderListViewHolder.statusIcon.setColorFilter(ctx.getResources().getColor(R.color.order_status_rejected));
                    purchaseOrderListViewHolder.paymentStatusImage.setColorFilter(ctx.getResources().getColor(R.color.order_status_rejected));
                    purchaseOrderListViewHolder.orderStatusImage.setColorFilter(ctx.getResources().getColor(R.color.order_status_rejected));
                    purchaseOrderListViewHolder.orderTypeIcon.setColorFilter(ctx.getResources().getColor(R.color.order_status_rejected));
                    purchaseOrderListViewHolder.orderStatusLayoutContentWrapper.setBackground(ctx.getResources().getDrawable(R.drawable.order_status_wrapper_rejected));

                    purchaseOrderListViewHolder.dateTimeLayout.setVisibility(View.VISIBLE);
                    purchaseOrderListViewHolder.etaLayout.setVisibility(View.GONE);
                    break;
                case "COMPLETED":
                    purchaseOrderListViewHolder.status.setText(ctx.getString(R.string.purchase_order_screen_completed_tab_title));
                    purchaseOrderListViewHolder.orderStatus.setText(ctx.getString(R.string.purchase_order_screen_completed_tab_title));

                    purchaseOrderListViewHolder.statusIcon.setColorFilter(ctx.getResources().getColor(R.color.order_status_completed));
                    purchaseOrderListViewHolder.paymentStatusImage.setColorFilter(ctx.getResources().getColor(R.color.order_status_completed));
                    purchaseOrderListViewHolder.orderStatusImage.setColorFilter(ctx.getResources().getColor(R.color.order_status_completed));
                    purchaseOrderListViewHolder.orderTypeIcon.setColorFilter(ctx.getResources().getColor(R.color.order_status_completed));
                    purchaseOrderListViewHolder.orderStatusLayoutContentWrapper.setBackground(ctx.getResources().getDrawable(R.drawable.order_status_wrapper_completed));

                    purchaseOrderListViewHolder.dateTimeLayout.setVisibility(View.VISIBLE);
                    purchaseOrderListViewHolder.etaLayout.setVisibility(View.GONE);
                    break;
                case "VOID":
                    purchaseOrderListViewHolder.status.setText(ctx.getString(R.string.purchase_order_screen_void_tab_title));
                    purchaseOrderListViewHolder.orderStatus.setText(ctx.getString(R.string.purchase_order_screen_void_tab_title));

                    purchaseOrderListViewHolder.statusIcon.setColorFilter(ctx.getResources().getColor(R.color.order_status_void));
                    purchaseOrderListViewHolder.paymentStatusImage.setColorFilter(ctx.getResources().getColor(R.color.order_status_void));
                    purchaseOrderListViewHolder.orderStatusImage.setColorFilter(ctx.getResources().getColor(R.color.order_status_void));
                    purchaseOrderListViewHolder.orderTypeIcon.setColorFilter(ctx.getResources().getColor(R.color.order_status_void));
                    purchaseOrderListViewHolder.orderStatusLayoutContentWrapper.setBackground(ctx.getResources().getDrawable(R.drawable.order_status_wrapper_void));

                    purchaseOrderListViewHolder.dateTimeLayout.setVisibility(View.VISIBLE);
                    purchaseOrderListViewHolder.etaLayout.setVisibility(View.GONE);
                    break;
                case "READY":
                    purchaseOrderListViewHolder.status.setText(ctx.getString(R.string.purchase_order_screen_order_ready_tab_title));
                    purchaseOrderListViewHolder.orderStatus.setText(ctx.getString(R.string.purchase_order_screen_order_ready_tab_title));

                    purchaseOrderListViewHolder.statusIcon.setColorFilter(ctx.getResources().getColor(R.color.order_status_ready));
                    purchaseOrderListViewHolder.paymentStatusImage.setColorFilter(ctx.getResources().getColor(R.color.order_status_ready));
                    purchaseOrderListViewHolder.orderStatusImage.setColorFilter(ctx.getResources().getColor(R.color.order_status_ready));
                    purchaseOrderListViewHolder.orderTypeIcon.setColorFilter(ctx.getResources().getColor(R.color.order_status_ready));
                    purchaseOrderListViewHolder.orderStatusLayoutContentWrapper.setBackground(ctx.getResources().getDrawable(R.drawable.order_status_wrapper_ready));
                    break;
                // Any other status string changes none of these views, so the row keeps the label
                // and colours of the order the holder showed before.
                default:
                    break;
            }

            // An order flagged REJECTED_FROM_KITCHEN in its additional info gets the warning
            // background. Otherwise the backgrounds alternate by position: row 0 gets a1, row 1
            // gets a2, row 2 gets a1 again.
            if (PurchaseOrderHelper.checkAdditionalInfoBoolean(purchase, PurchaseOrderAdditionalInfoKeys.REJECTED_FROM_KITCHEN)) {
                purchaseOrderListViewHolder.rootView.setBackground(ctx.getResources().getDrawable(R.drawable.list_button_wrapper_warning));

            } else if (i % 2 == 0) {
                purchaseOrderListViewHolder.rootView.setBackground(ctx.getResources().getDrawable(R.drawable.list_button_wrapper_a1));
            } else {
                purchaseOrderListViewHolder.rootView.setBackground(ctx.getResources().getDrawable(R.drawable.list_button_wrapper_a2));
            }

            // A new listener is set on every bind so that it captures the order now in this row,
            // not one from an earlier bind.
            purchaseOrderListViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before launching, the comments and status are stored in static ContextHelper
                    // fields, and the detail screen gets only the transaction ID through the
                    // intent. A null comment is stored as an empty string.
                    if (purchase.getAdditionalComments() != null) {
                        ContextHelper.CUSTOMER_COMMENTS = purchase.getAdditionalComments();
                    } else {
                        ContextHelper.CUSTOMER_COMMENTS = "";
                    }
                    ContextHelper.PURCHASE_ORDER_STATUS = purchase.getPurchaseStatus();
                    // The adapter must be built with an Activity context, because the click casts
                    // ctx to Activity to call startActivityForResult with request code 1993.
                    Intent intent = new Intent(PurchaseOrderListAdapter.this.ctx, PurchaseOrderSingleViewActivity.class);
                    intent.putExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT, purchase.getTransactionId());
                    ((Activity) PurchaseOrderListAdapter.this.ctx).startActivityForResult(intent, 1993);
                }
            });

            // The saved column filters are read on every bind. If none come back, the defaults are
            // built and saved, so later binds read the saved copy.
            OrderListColumnFilters orderListColumnFilters = ContextHelper.getOrderListColumnFilters(this.ctx);
            if (orderListColumnFilters == null || orderListColumnFilters.equals("")) {
                orderListColumnFilters = OrderListColumnFilters.getDefaultSetting();
                ContextHelper.saveOrderListColumnFilters(this.ctx, orderListColumnFilters);
            }

            // Each column's layout is shown or gone according to its filter flag. GONE means the
            // hidden column takes no space in the row.
            purchaseOrderListViewHolder.orderTypeContentLayout.setVisibility(orderListColumnFilters.isOrderTypeColumnVisible() ? View.VISIBLE : View.GONE);
            purchaseOrderListViewHolder.tokenIdContentLayout.setVisibility(orderListColumnFilters.isTokenIdColumnVisible() ? View.VISIBLE : View.GONE);
            purchaseOrderListViewHolder.orderIdContentLayout.setVisibility(orderListColumnFilters.isOrderIdColumnVisible() ? View.VISIBLE : View.GONE);
            purchaseOrderListViewHolder.purchaseEntryCustomerNameLayout.setVisibility(orderListColumnFilters.isCustomerNameColumnVisible() ? View.VISIBLE : View.GONE);

            // With alwaysShowCreatedDate, the ETA column is always gone and the created date
            // follows the ETA filter. Otherwise VOID, REJECTED and COMPLETED orders show the
            // created date, and other statuses show the ETA. For example, a READY order with the
            // ETA filter on shows etaLayout and hides dateTimeLayout.
            if (this.alwaysShowCreatedDate) {
                purchaseOrderListViewHolder.etaLayout.setVisibility(View.GONE);
                purchaseOrderListViewHolder.dateTimeLayout.setVisibility(orderListColumnFilters.isEtaColumnVisible() ? View.VISIBLE : View.GONE);

            } else {
                if (purchase.getPurchaseStatus().equals("VOID") || purchase.getPurchaseStatus().equals("REJECTED") ||
                        purchase.getPurchaseStatus().equals("COMPLETED")) {
                    purchaseOrderListViewHolder.dateTimeLayout.setVisibility(orderListColumnFilters.isEtaColumnVisible() ? View.VISIBLE : View.GONE);
                    purchaseOrderListViewHolder.etaLayout.setVisibility(View.GONE);
                } else {
                    purchaseOrderListViewHolder.dateTimeLayout.setVisibility(View.GONE);
                    purchaseOrderListViewHolder.etaLayout.setVisibility(orderListColumnFilters.isEtaColumnVisible() ? View.VISIBLE : View.GONE);
                }
            }

            // The order status column follows only the constructor flag, not the saved column
            // filters.
            if (this.showPurchaseStatus) {
                purchaseOrderListViewHolder.orderStatusContentLayout.setVisibility(View.VISIBLE);
            } else {
                purchaseOrderListViewHolder.orderStatusContentLayout.setVisibility(View.GONE);
            }
            purchaseOrderListViewHolder.collectionMethodLayout.setVisibility(orderListColumnFilters.isCollectionMethodVisible() ? View.VISIBLE : View.GONE);
            purchaseOrderListViewHolder.paymentContentLayout.setVisibility(orderListColumnFilters.isPaymentColumnVisible() ? View.VISIBLE : View.GONE);
            purchaseOrderListViewHolder.orderTotalContentLayout.setVisibility(orderListColumnFilters.isOrderTotalColumnVisible() ? View.VISIBLE : View.GONE);
            purchaseOrderListViewHolder.purchaseEntryTableNumberLayout.setVisibility(orderListColumnFilters.isTableNumberColumnVisible() ? View.VISIBLE : View.GONE);

            // This runs last, so for table orders it overrides the order-type filter and the ETA
            // choice made above. It hides both and shows the status block and the servings count.
            // Other orders always show the order-type column and hide status and servings.
            if (purchase.isTableOrderView()) {
                purchaseOrderListViewHolder.orderTypeContentLayout.setVisibility(View.GONE);
                purchaseOrderListViewHolder.orderStatusLayout.setVisibility(View.VISIBLE);
                purchaseOrderListViewHolder.etaLayout.setVisibility(View.GONE);
                purchaseOrderListViewHolder.servingsLayout.setVisibility(View.VISIBLE);
                String servingsText = buildServingsCountText(purchase);
                purchaseOrderListViewHolder.servingsTxt.setText(servingsText);
            } else {
                purchaseOrderListViewHolder.orderTypeContentLayout.setVisibility(View.VISIBLE);
                purchaseOrderListViewHolder.orderStatusLayout.setVisibility(View.GONE);
                purchaseOrderListViewHolder.servingsLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Groups the entries by serving batch number. A batch counts as complete when every entry in
     * it is PREPARED or SERVED, ignoring case. The result is "completed/total" batches. For
     * example, batch 1 has two SERVED entries and batch 2 has one PREPARED entry and one other
     * status, giving "1/2". An order with no entries gives "0/0".
     */
    private String buildServingsCountText(PurchaseOrderSingleResponse purchase) {
        HashMap<Integer, List<PurchaseEntries>> servingBatch = new HashMap<>();
        // group by servingBatch,putting into arraylist
        for (PurchaseEntries pe : purchase.getPurchaseEntries()) {
            // If a key already maps to a null list, a fresh list is created and put in its place
            // so the entry is not lost.
            if (servingBatch.containsKey(pe.getServingBatchNumber())) {
                List<PurchaseEntries> existing = servingBatch.get(pe.getServingBatchNumber());
                if (existing != null) {
                    existing.add(pe);
                } else {
                    existing = new ArrayList<>();
                    existing.add(pe);
                    servingBatch.put(pe.getServingBatchNumber(), existing);
                }
            } else {
                List<PurchaseEntries> podbList = new ArrayList<>();
                podbList.add(pe);
                servingBatch.put(pe.getServingBatchNumber(), podbList);
            }
        }

        // get no of completed servings
        int noOfCompletedServings = 0;
        int totalServings = 0;
        // Each map entry is one batch, so totalServings ends equal to the number of distinct batch
        // numbers.
        for (HashMap.Entry<Integer, List<PurchaseEntries>> entry : servingBatch.entrySet()) {
            List<PurchaseEntries> podbList = entry.getValue();
            int count = 0;
            for (PurchaseEntries podb : podbList) {
                if (podb.getLineItemStatus().equalsIgnoreCase("PREPARED") || podb.getLineItemStatus().equalsIgnoreCase("SERVED")) {
                    count++;
                }
            }
            // The batch is complete only when the count of finished entries equals the batch size,
            // meaning all of its entries are done.
            if (podbList.size() == count) {
                noOfCompletedServings++;
            }
            totalServings++;
        }

        return noOfCompletedServings + "/" + totalServings;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Finds each child view of the row once when it is created, so every later bind reuses these
     * references instead of searching the layout again.
     */
    public class PurchaseOrderListViewHolder extends RecyclerView.ViewHolder {
        TextView dateTime;
        TextView orderID;
        TextView orderCount;
        TextView total, status;
        TextView customer, eta, servingsTxt;
        TextView collectionMethod;
        TextView tableNumber;
        TextView orderStatus;
        LinearLayout etaLayout, dateTimeLayout;
        ImageView statusIcon;
        View rootView;
        ImageView orderTypeIcon;
        ImageView paymentStatusImage;
        ImageView orderStatusImage;
        TextView paymentOrderStatus;
        LinearLayout orderTypeContentLayout, tokenIdContentLayout, orderIdContentLayout;
        LinearLayout purchaseEntryCustomerNameLayout;
        LinearLayout paymentContentLayout, orderTotalContentLayout, orderStatusContentLayout;
        LinearLayout purchaseEntryTableNumberLayout, collectionMethodLayout;
        LinearLayout orderStatusLayout, servingsLayout;
        LinearLayout orderStatusLayoutContentWrapper;

        public PurchaseOrderListViewHolder(@NonNull View itemView) {
            super(itemView);

            dateTime = itemView.findViewById(R.id.purchaseItemOrderedTimeTxt);
            orderID = itemView.findViewById(R.id.purchaseItemOrderIdTxt);
            orderCount = itemView.findViewById(R.id.purchaseItemCountIdTxt);
            total = itemView.findViewById(R.id.purchaseItemOrderTotalTxt);
            status = itemView.findViewById(R.id.purchaseOrderStatus);
            customer = itemView.findViewById(R.id.purchaseItemCustomerTxt);
            eta = itemView.findViewById(R.id.purchaseItemEtaTxt);
            servingsTxt = itemView.findViewById(R.id.servingsTxt);
            collectionMethod = itemView.findViewById(R.id.collectionMethodItemTxt);
            tableNumber = itemView.findViewById(R.id.purchaseItemTableNumberTxt);
            orderStatus = itemView.findViewById(R.id.orderStatus);
            etaLayout = itemView.findViewById(R.id.purchaseEntryETALayout);
            dateTimeLayout = itemView.findViewById(R.id.purchaseItemOrderedTimeLayout);
            statusIcon = itemView.findViewById(R.id.purchaseOrderStatusImage);
            orderTypeIcon = itemView.findViewById(R.id.orderTypeIcon);
            paymentStatusImage = itemView.findViewById(R.id.paymentStatusImage);
            orderStatusImage = itemView.findViewById(R.id.orderStatusImage);
            paymentOrderStatus = itemView.findViewById(R.id.paymentOrderStatus);
            orderTypeContentLayout = itemView.findViewById(R.id.orderTypeContentLayout);
            tokenIdContentLayout = itemView.findViewById(R.id.tokenIdContentLayout);
            orderIdContentLayout = itemView.findViewById(R.id.orderIdContentLayout);
            purchaseEntryCustomerNameLayout = itemView.findViewById(R.id.purchaseEntryCustomerNameLayout);
            paymentContentLayout = itemView.findViewById(R.id.paymentContentLayout);
            orderTotalContentLayout = itemView.findViewById(R.id.orderTotalContentLayout);
            orderStatusContentLayout = itemView.findViewById(R.id.orderStatusContentLayout);
            purchaseEntryTableNumberLayout = itemView.findViewById(R.id.purchaseEntryTableNumberLayout);
            collectionMethodLayout = itemView.findViewById(R.id.collectionMethodItemLayout);
            orderStatusLayout = itemView.findViewById(R.id.orderStatusLayout);
            servingsLayout = itemView.findViewById(R.id.servingsLayout);
            orderStatusLayoutContentWrapper = itemView.findViewById(R.id.orderStatusLayoutContentWrapper);
            // rootView is the whole inflated row. The adapter sets its background and click
            // listener on it.
            rootView = itemView;
        }
    }

}
