/*
 * Shows each purchase entry of one purchase order as a list row, and lets a clerk add a per-item
 * discount through a dialog. getView fills the row's name, variant, note, price, add-on, discount
 * and refund fields, then calls setupSwipeLayout and setupSwipeMoreOptions. Tapping an editable
 * row opens its options panel, and its add-discount button runs a permission check before the
 * dialog opens. In the dialog, a percentage edit text and a seek bar stay in step through the
 * shared isFromSeekBar flag, and a label shows the computed amount. Accepting sends an
 * add-discount request for that entry's index through an async task.
 */
package io.jalrivik.pos.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.daimajia.swipe.SwipeLayout;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
import io.jalrivik.pos.async.PurchaseOrderSingleAddItemDiscountAsyncTask;
import io.jalrivik.pos.async.nonNetwork.printer.print.BrotherLabelPrinterAsyncTaskImpl;
import io.jalrivik.pos.data.PurchaseOrderStatus;
import io.jalrivik.pos.data.model.AddOns;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.BusinessSummary;
import io.jalrivik.pos.data.model.Discount;
import io.jalrivik.pos.data.model.PurchaseEntries;
import io.jalrivik.pos.data.request.AddItemDiscountRequest;
import io.jalrivik.pos.data.response.ClerkLoginResponse;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.service.BluetoothService;
import io.talbevio.pos.merchant_login.data.domain.ClerkUserPermissions;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.helper.UserSessionHelper;
import io.jalrivik.pos.util.printer.BrotherLabelPrinter;
import io.jalrivik.pos.util.printer.LabelsCreator;
import io.jalrivik.pos.util.printer.Printer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * A BaseAdapter over the purchase entries of one PurchaseOrderSingleResponse, with row options and
 * label-print helpers that depend on the order's state and the configured label printer.
 */
public class PurchaseOrderSingleViewAdapter extends BaseAdapter {

    /**
     * A static flag shared by every instance; the constructor resets it to false each time an
     * adapter is built.
     */
    public static boolean isPrinting = false;

    /**
     * The order being shown; it supplies the currency for all price formatting and the status,
     * discount and promo values that decide whether rows can be edited.
     */
    PurchaseOrderSingleResponse poSingleResponse;
    /**
     * Taken from the response once, at construction; getCount and getItem read this list, so row
     * positions are indexes into it.
     */
    ArrayList<PurchaseEntries> purchaseEntries;
    Context ctx;
    /**
     * Each SwipeLayout is stored under the list position of the row it belongs to, so the dialog's
     * cancel button can close the right panel. Only rows with editing enabled have an entry.
     */
    private SparseArray<SwipeLayout> swipeLayouts;
    LayoutInflater lInflater;
    /**
     * These three widgets are reassigned each time a discount dialog opens, so the listeners
     * always work on the widgets of the most recently opened dialog.
     */
    SeekBar discountPercentageSeekBar;
    /**
     * True only while the user drags the seek bar. In that state the seek bar writes into the edit
     * text, and the edit text's watcher does not move the seek bar back, which keeps the two
     * widgets from updating each other in a loop.
     */
    boolean isFromSeekBar = false;
    TextView discountAmountTxt;
    EditText discountPercentageEditTxt;
    /**
     * Starting percentage and amount for the dialog. getView resets both to zero, and the
     * permission-success callback fills them from the entry's discount when those values are
     * positive.
     */
    double purchaseEntryDiscount;
    double purchaseEntryDiscountAmount;
    private Menu menu;
    private Business selectedBusiness;
    /**
     * Divisor that turns a percentage into a fraction in calculateDiscountAmount.
     */
    private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);
    /**
     * Stays null unless the configured label printer make is BROTHER; both print buttons check for
     * null and show a configure-printer toast instead of printing.
     */
    private BrotherLabelPrinter selectedBrotherPrinter = null;
    private BluetoothService bluetoothService;
    private boolean isBluetoothServiceBound;


    /**
     * Keeps the Bluetooth service and its bound flag only so they can be passed to the
     * add-discount async task. The context is later cast to Activity and to
     * PurchaseOrderSingleViewActivity, so it must be that activity.
     */
    public PurchaseOrderSingleViewAdapter(Context context, PurchaseOrderSingleResponse response, BluetoothService bluetoothService, boolean isBluetoothServiceBound, Business business) {
        ctx = context;
        swipeLayouts = new SparseArray<>();
        this.selectedBusiness = business;
        lInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        purchaseEntries = response.getPurchaseEntries();
        this.poSingleResponse = response;

        this.bluetoothService = bluetoothService;
        this.isBluetoothServiceBound = isBluetoothServiceBound;
        PurchaseOrderSingleViewAdapter.isPrinting = false;
        // Only the BROTHER make loads a stored configuration. Any other make matches no case and
        // leaves selectedBrotherPrinter null.
        Printer.Make currentMake = ContextHelper.getLabelPrinterMake(ctx);
        switch (currentMake){
            case BROTHER:
                selectedBrotherPrinter = ContextHelper.getLabelPrinterConfiguration(ctx, BrotherLabelPrinter.class);
                break;
        }
    }

    @Override
    public int getCount() {
        return purchaseEntries.size();
    }

    @Override
    public Object getItem(int i) {
        return purchaseEntries.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Reuses the recycled row view when one is given, otherwise inflates a new one. Because views
     * are recycled, every field that can change is set or hidden in both branches, so a reused row
     * never keeps values from another entry. Quantity is shown cut to an int, so a count of 2.7
     * shows as 2. The total is unit price times quantity: for example, 4.50 × 3 is formatted as
     * 13.50.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View v = view;
        if (view == null) {
            v = lInflater.inflate(R.layout.purchase_entry_list_item, viewGroup, false);
        }

        final PurchaseEntries currentEntry = (PurchaseEntries) getItem(position);
        // Clears the shared dialog defaults each time a row is drawn, before any row's
        // add-discount click can fill them again.
        purchaseEntryDiscount = 0;
        purchaseEntryDiscountAmount = 0;
        final double quantity = currentEntry.getCount();
        final double unitPrice = currentEntry.getItemPrice();
        // Runs before the values are filled, so the swipe panel, the more-arrow and the row click
        // listener match the order's current status.
        setupSwipeLayout(v, position);
        TextView purchaseEntryItemProductNameTxt = (TextView) v.findViewById(R.id.purchaseEntryItemProductNameTxt);
        TextView purchaseEntryItemProductQuantityTxt = (TextView) v.findViewById(R.id.purchaseEntryItemProductQuantityTxt);
        TextView purchaseEntryItemProductUnitPriceTxt = (TextView) v.findViewById(R.id.purchaseEntryItemProductUnitPriceTxt);
        TextView purchaseEntryItemProductTotalPricetxt = (TextView) v.findViewById(R.id.purchaseEntryItemProductTotalPricetxt);
        TextView purchaseEntryItemProductAddOn = (TextView) v.findViewById(R.id.purchaseEntryItemProductAddOn);
        TextView noteTxt = (TextView) v.findViewById(R.id.purchaseEntryItemNote);

        final TextView variantTxt = (TextView) v.findViewById(R.id.purchaseEntryItemProductVariant);

        TextView refundedCount = v.findViewById(R.id.refundedItemCount);
        TextView refundedTotal = v.findViewById(R.id.refundedItemTotal);

        TextView discountPercentage = v.findViewById(R.id.discountPercentageText);
        TextView discountAmount = v.findViewById(R.id.discountAmountText);

        LinearLayout refundedDetailsArea = v.findViewById(R.id.refundDetailsArea);
        LinearLayout discountDetailsArea = v.findViewById(R.id.discountDetailsArea);

        //SETTING ITEM VALUES
        if (currentEntry != null) {
            purchaseEntryItemProductNameTxt.setText(currentEntry.getProductName());
            // The variant line is hidden when the name is "[base]" or "[base] - [base]", in any
            // letter case. Any other variant name is shown.
            if (!currentEntry.getVariantName().equalsIgnoreCase("[base]") && !currentEntry.getVariantName().equalsIgnoreCase("[base] - [base]")) {
                variantTxt.setVisibility(View.VISIBLE);
                variantTxt.setText(currentEntry.getVariantName());
            } else {
                variantTxt.setVisibility(View.GONE);
            }

            if (!(TextUtils.isEmpty(currentEntry.getNote()))) {

                noteTxt.setVisibility(View.VISIBLE);
                // The note is shown after a localized label and " - ", and is hidden when the note
                // is null or empty.
                noteTxt.setText(ctx.getResources().getString(R.string.purchase_order_single_item_note_txt) + " - " + currentEntry.getNote());
            } else {
                noteTxt.setVisibility(View.GONE);
            }

            purchaseEntryItemProductQuantityTxt.setText(String.valueOf((int) quantity));
            purchaseEntryItemProductUnitPriceTxt.setText(Common.formatPriceWithCurrencyCodeNoSymbol(currentEntry.getItemPrice(), poSingleResponse.getCurrency().getCode()));
            purchaseEntryItemProductTotalPricetxt.setText(Common.formatPriceWithCurrencyCodeNoSymbol(unitPrice * quantity, poSingleResponse.getCurrency().getCode()));
            purchaseEntryItemProductAddOn.setText("");

            // The discount area appears only when the entry has a discount whose amount is above
            // zero. A discount that has a percentage but a zero amount stays hidden.
            boolean isSale = (currentEntry.getDiscount() != null && currentEntry.getDiscount().getAmount() > 0);

            if(!isSale) {
                discountDetailsArea.setVisibility(View.GONE);
            }
            else {
                discountDetailsArea.setVisibility(View.VISIBLE);
                if (isSale) {
                    // The percentage is formatted with the order's currency rules and followed by
                    // "% Off". The amount uses the negative formatter, so it reads as a deduction.
                    discountPercentage.setText(String.format("%s%% Off", Common.formatPriceWithCurrencyCodeNoSymbol(currentEntry.getDiscount().getPercentage(), poSingleResponse.getCurrency().getCode())));
                    discountAmount.setText(Common.formatPriceWithCurrencyCodeNegativeNoSymbol(currentEntry.getDiscount().getAmount(), poSingleResponse.getCurrency().getCode()));
                }
            }

            purchaseEntryItemProductAddOn.setVisibility(View.VISIBLE);
            if (currentEntry.getAddOns() != null && currentEntry.getAddOns().size() > 0) {
                List<String> addOns = new LinkedList<>();
                for (AddOns eachAddOn : currentEntry.getAddOns()) {
                    // Add-ons whose type name is "None", in any letter case, are left out. If
                    // every add-on is skipped, the view stays visible with an empty text.
                    if (!eachAddOn.getAddOnTypeName().equalsIgnoreCase("None")) { //skip if addOnType is None
                        // A "[x1]" sub-type is not shown. Any other sub-type is added in
                        // parentheses, giving for example "Milk - Oat (Large)".
                        if (eachAddOn.getAddOnSubTypeName().equals("[x1]")) {
                            addOns.add(eachAddOn.getAddOnName() + " - " + eachAddOn.getAddOnTypeName());
                        } else {
                            addOns.add(eachAddOn.getAddOnName() + " - " + eachAddOn.getAddOnTypeName() + " (" + eachAddOn.getAddOnSubTypeName() + ")");
                        }
                    }
                }
                // Each remaining add-on gets its own line.
                purchaseEntryItemProductAddOn.setText(Stream.of(addOns).collect(Collectors.joining("\n")));
            } else {
                purchaseEntryItemProductAddOn.setVisibility(View.GONE);
            }

            // The refund total is the refunded count times the unit price: 2 refunds at 4.50 show
            // " - 9.00". This line uses formatPrice instead of the currency-code formatters used
            // elsewhere in the row.
            if (currentEntry.getRefundCount() > 0) {
                refundedDetailsArea.setVisibility(View.VISIBLE);
                refundedCount.setText(" - " + currentEntry.getRefundCount());
                refundedTotal.setText(" - " + Common.formatPrice(currentEntry.getRefundCount() * unitPrice));
            } else {
                refundedDetailsArea.setVisibility(View.GONE);
            }
        }

        // Even and odd positions get different background drawables, so neighbouring rows look
        // different.
        if (position % 2 == 0) {
            v.setBackground(ctx.getResources().getDrawable(R.drawable.list_button_wrapper_a1));
        } else {
            v.setBackground(ctx.getResources().getDrawable(R.drawable.list_button_wrapper_a2));
        }

        setupSwipeMoreOptions(position, v, currentEntry, quantity, unitPrice);

        return v;
    }


    private void setupSwipeMoreOptions(final int position, final View v, final PurchaseEntries purchaseEntries, final double quantity, final double unitPrice) {
        setupAddDiscountSwipeOptionButton(position, v, purchaseEntries, quantity, unitPrice);
    }

    /**
     * Binds the row's add_discount button. A click first records the selected business in the user
     * session, then asks for the ADD_DISCOUNT permission, which may lead to a dialog. The discount
     * dialog opens only from the success callback. The position and the entry's unit price and
     * quantity are captured here and used later to build both the amount and the request path.
     */
    private void setupAddDiscountSwipeOptionButton(final int position, final View swipeOptionsView, final PurchaseEntries purchaseEntries,
                                                   final double quantity, final double unitPrice) {

        swipeOptionsView.findViewById(R.id.add_discount)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserSessionHelper userSessionHelper = UserSessionHelper.getInstance(ctx);
                        // Sets the business summary before the permission check, so that the check
                        // runs against the business this order belongs to.
                        userSessionHelper.setBusinessSummary(new BusinessSummary(selectedBusiness.getName(), selectedBusiness.getId()));
                        userSessionHelper.checkPermissionWithDialog(ClerkUserPermissions.ADD_DISCOUNT, ctx, new UserSessionHelper.OnPermissionCheckCompleteListener() {
                            @Override
                            public void onPermissionCheckCompleteSuccess(ClerkLoginResponse tempClerk) {

                                // Only positive values overwrite the shared defaults. Otherwise
                                // the dialog starts from whatever values the fields hold at the
                                // time of the click.
                                if (purchaseEntries.getDiscount() != null) {
                                    if (purchaseEntries.getDiscount().getPercentage() > 0) {
                                        purchaseEntryDiscount = purchaseEntries.getDiscount().getPercentage();
                                    }

                                    if (purchaseEntries.getDiscount().getAmount() > 0) {
                                        purchaseEntryDiscountAmount = purchaseEntries.getDiscount().getAmount();
                                    }
                                }

                                // A non-null clerk from the permission check means a different
                                // clerk has authorised this action. Their access token is kept for
                                // the request, and the accept button later uses it in place of the
                                // merchant token.
                                final String tempToken = tempClerk != null ? tempClerk.getAccessToken() : null;
                                addDiscountDialog(purchaseEntryDiscount, purchaseEntryDiscountAmount, unitPrice, quantity, tempToken);
                            }

                            // Refuses a per-item discount when the order already has order-level
                            // discounts or a promo with a positive amount, showing a toast for
                            // each case. Otherwise it builds a dialog that cannot be closed by
                            // touching outside it and wires up its widgets. The currentLocale
                            // value is read but not used by the steps that follow.
                            private void addDiscountDialog(double discountPercentage, double discountAmount, double unitPrice,
                                                           double quantity, String tempToken) {
                                Locale currentLocale = ctx.getResources().getConfiguration().locale;
                                // An order-level discount list that is non-empty blocks item
                                // discounts. A null or empty list allows them.
                                boolean discountApplied = poSingleResponse.getDiscounts() != null && !poSingleResponse.getDiscounts().isEmpty();
                                if (discountApplied) {
                                    UIHelper.showToast(ctx.getString(R.string.purchase_order_single_discount_not_available_txt), ctx);
                                } else if (poSingleResponse.getPromo() != null && poSingleResponse.getPromo().getAmount() > 0) {
                                    UIHelper.showToast(ctx.getString(R.string.purchase_order_product_discount_not_available), ctx);
                                } else {
                                    final LayoutInflater layoutInflater = LayoutInflater.from(ctx);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                                    final View alertDialogView = layoutInflater.inflate(R.layout.purchase_order_single_screen_add_item_discount_dialog, null);
                                    builder.setView(alertDialogView);
                                    final AlertDialog discountSelectionDialog = builder.create();
                                    discountSelectionDialog.setCanceledOnTouchOutside(false);

                                    Button addDiscountAccept;
                                    Button addDiscountCancel;
                                    final TextView unitPriceTxt;
                                    final TextView quantityTxt;

                                    discountPercentageEditTxt = (EditText) alertDialogView.findViewById(R.id.discountPercentageEditTxt);
                                    unitPriceTxt = (TextView) alertDialogView.findViewById(R.id.unitPriceTxt);
                                    quantityTxt = (TextView) alertDialogView.findViewById(R.id.quantityTxt);
                                    addDiscountCancel = (Button) alertDialogView.findViewById(R.id.addDiscountCancel);
                                    addDiscountAccept = (Button) alertDialogView.findViewById(R.id.addDiscountAccept);
                                    discountPercentageSeekBar = (SeekBar) alertDialogView.findViewById(R.id.discountPercentageSeekBar);
                                    discountAmountTxt = (TextView) alertDialogView.findViewById(R.id.discountAmntTxt);

                                    // The starting percentage is shown as a double, such as
                                    // "10.0", and fully selected, so the user's first keystroke
                                    // replaces it instead of adding to it.
                                    discountPercentageEditTxt.setText(String.valueOf(discountPercentage));
                                    discountPercentageEditTxt.setSelection(String.valueOf(discountPercentageEditTxt.getText()).length());
                                    discountPercentageEditTxt.selectAll();
                                    discountPercentageEditTxt.addTextChangedListener(new TextWatcher() {

                                        @Override
                                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                        }

                                        // Works out the discount amount again on every edit. Empty
                                        // text counts as 0. The label changes only for values from
                                        // 0 to 100, and text that cannot be parsed is ignored,
                                        // leaving the previous amount in place. While the user
                                        // drags the seek bar, the seek bar is left alone because
                                        // it caused the edit. Otherwise it moves to the
                                        // whole-number part of the percentage.
                                        @Override
                                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                            try {
                                                double discountPercent;
                                                if (TextUtils.isEmpty(charSequence)) {
                                                    discountPercent = 0.0;
                                                } else {
                                                    discountPercent = Double.parseDouble(charSequence.toString());
                                                }
                                                if (discountPercent >= 0 && discountPercent <= 100) {
                                                    // The raw text is passed on here, not
                                                    // discountPercent, so an empty field reaches
                                                    // calculateDiscountAmount's empty check and gives
                                                    // "0.00".
                                                    String discountAmountText = calculateDiscountAmount(charSequence.toString(), unitPrice, quantity);
                                                    discountAmountTxt.setText(Common.formatPriceWithCurrencyCode(discountAmountText, poSingleResponse.getCurrency()));
                                                    if (!isFromSeekBar) {
                                                        discountPercentageSeekBar.setProgress((int) discountPercent);
                                                    }
                                                }
                                            } catch (NumberFormatException ex) {

                                            }
                                        }

                                        // Clamping only happens for text that Integer.parseInt
                                        // accepts. Values such as "150" are replaced with "100",
                                        // and other text is left to the range check in
                                        // onTextChanged.
                                        @Override
                                        public void afterTextChanged(Editable editable) {
                                            int discountEntry = 0;
                                            try {
                                                discountEntry = Integer.parseInt(String.valueOf(editable));
                                                if (discountEntry > 100) {
                                                    // Replacing the text fires onTextChanged again with
                                                    // "100", so the amount label and the seek bar are
                                                    // updated to the capped value.
                                                    editable.replace(0, editable.length(), "100", 0, 3);
                                                    discountPercentageEditTxt.selectAll();
                                                }

                                            } catch (NumberFormatException ex2) {


                                            }


                                        }

                                    });
                                    unitPriceTxt.setText(Common.formatPriceWithCurrencyCode(unitPrice, poSingleResponse.getCurrency()));
                                    quantityTxt.setText(String.valueOf((int) quantity));
                                    discountAmountTxt.setText(Common.formatPriceWithCurrencyCode(discountAmount, poSingleResponse.getCurrency()));
                                    // The seek bar starts at the whole-number part of the starting
                                    // percentage, so 12.5 places it at 12.
                                    discountPercentageSeekBar.setProgress((int) discountPercentage);
                                    discountPercentageSeekBar
                                            .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                                // Progress snaps to multiples of this value.
                                                int stepSize = 5;

                                                @Override
                                                public void onProgressChanged(SeekBar seekBar,
                                                                              int progress, boolean fromUser) {
                                                    try {
                                                        // Copies the progress into the edit text only during
                                                        // a drag. Its watcher then updates the amount label
                                                        // but leaves the seek bar untouched.
                                                        if (isFromSeekBar) {
                                                            discountPercentageEditTxt
                                                                    .setText(String
                                                                            .valueOf(progress));
                                                            discountPercentageEditTxt
                                                                    .setSelection(String
                                                                            .valueOf(progress)
                                                                            .length());
                                                        }
                                                    } catch (NumberFormatException ex) {

                                                    }
                                                    // Rounds to the nearest multiple of stepSize. For
                                                    // example, 12 gives 12 / 5 = 2.4, which rounds to 2
                                                    // and becomes 10, while 13 gives 2.6, which rounds
                                                    // to 3 and becomes 15. The text was already set from
                                                    // the value before rounding.
                                                    progress = ((int) Math.round((float) progress
                                                            / stepSize) * stepSize);
                                                    seekBar.setProgress(progress);
                                                }

                                                // Marks the start of a drag, so the two listeners
                                                // know the seek bar is the source of the change.
                                                @Override
                                                public void onStartTrackingTouch(SeekBar seekBar) {
                                                    isFromSeekBar = true;
                                                }

                                                // Once the drag ends, the edit text goes back to
                                                // driving the seek bar. Its text is selected so the
                                                // next typed value replaces it.
                                                @Override
                                                public void onStopTrackingTouch(SeekBar seekBar) {
                                                    isFromSeekBar = false;

                                                    discountPercentageEditTxt.selectAll();

                                                }

                                            });

                                    addDiscountCancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            discountSelectionDialog.dismiss();
                                            // Closes the options panel of the row that opened the
                                            // dialog, using the layout stored under its position.
                                            swipeLayouts.get(position).close(true); //close swipe panel
                                        }
                                    });

                                    addDiscountAccept.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Discount discount = new Discount();
                                            // The amount is parsed back from the formatted label
                                            // instead of being recomputed, so it is the same value
                                            // the user saw.
                                            discount.setAmount(Common.parsePrice(discountAmountTxt.getText(), poSingleResponse.getCurrency().getCode()));

                                            double discountPercent = 0;
                                            try {
                                                // If the percentage cannot be parsed, 0 is sent in
                                                // its place.
                                                discountPercent = Double.parseDouble(String.valueOf(discountPercentageEditTxt.getText()));
                                            } catch (NumberFormatException ex) {
                                                //ignore invalid string entry
                                            }
                                            discount.setPercentage(discountPercent);

                                            AddItemDiscountRequest addItemDiscountRequest = new AddItemDiscountRequest();
                                            addItemDiscountRequest.setValue(discount);
                                            // The request is an op/path/value triple that adds the
                                            // discount object to one entry.
                                            addItemDiscountRequest.setOp("add");
                                            // The row position is used as the entry index, so the
                                            // adapter's order must match the order of
                                            // purchaseEntries on the server. Position 3 gives
                                            // "/purchaseEntries/3/discount".
                                            addItemDiscountRequest.setPath(String.format("/purchaseEntries/%s/discount", position));

                                            String token = ContextHelper.getJalrivikMerchantToken(ctx);
                                            // A temporary clerk token replaces the merchant token
                                            // for this one request. The toast names the session
                                            // user that control returns to.
                                            if (tempToken != null) {
                                                token = tempToken;
                                                UIHelper.showToast(String.format(ctx.getString(R.string.user_switched_back_to_txt) + "%s", UserSessionHelper.getInstance(ctx).getUserSession().getUsername()), ctx);
                                            }

                                            // The async task receives the dialog and its view, so
                                            // the task can handle them once the request finishes.
                                            // The context cast means this adapter must be hosted
                                            // by PurchaseOrderSingleViewActivity.
                                            new PurchaseOrderSingleAddItemDiscountAsyncTask(
                                                    (PurchaseOrderSingleViewActivity) ctx,
                                                    ContextHelper.getBusinessInfo(ctx),
                                                    ServiceURLHelper.getInstance(ctx)
                                                            .getServiceURL(),
                                                    addItemDiscountRequest,
                                                    token,
                                                    poSingleResponse.getTransactionId(),
                                                    alertDialogView,
                                                    discountSelectionDialog,
                                                    bluetoothService,
                                                    isBluetoothServiceBound
                                            ).execute("");
                                        }
                                    });
                                    discountSelectionDialog.show();
                                }
                            }
                        });
                    }
                });

    }

    /**
     * Returns "0.00" for empty input. Otherwise it rounds the unit price to 2 places, half up,
     * multiplies it by the percentage, divides by 100 at the product's scale and multiplies by the
     * quantity cut to a long. For example, 19.999 becomes 20.00; with "15" that is 300.00, then
     * 3.00, and with a quantity of 3 the result is "9.00". With "12.5" and a price of 10.00 the
     * steps give 125.000, then 1.250, and with a quantity of 2 the result is "2.500". The string
     * must be a decimal that BigDecimal can parse.
     */
    private String calculateDiscountAmount(String discountPercentage, double unitPrice, double quantity) {
        if(TextUtils.isEmpty(discountPercentage)) {
            return "0.00";
        }

        //discount percentage
        BigDecimal percentage = new BigDecimal(discountPercentage);

        //unit price
        BigDecimal price = BigDecimal.valueOf(unitPrice).setScale(2, RoundingMode.HALF_UP);

        //(Percentage * Price) / 100 * Quantity

        return price.multiply(percentage)
                .divide(HUNDRED, RoundingMode.HALF_UP)
                .multiply(BigDecimal.valueOf((long) quantity))
                .toPlainString();
    }

    /**
     * Prints one label for a single entry on the Brother printer, showing a toast instead when no
     * Brother configuration is loaded. It binds to the printAllItem button.
     */
    private void setupPerItemPrintingSwipeOptionButton(final View swipeOptionsView, final PurchaseEntries purchaseEntry) {
        swipeOptionsView.findViewById(R.id.printAllItem)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (selectedBrotherPrinter == null) {
                            UIHelper.showToast(ctx.getResources().getString(R.string.more_options_configure_printer_settings_txt), (Activity) ctx);
                        }
                        else {

                            //print a single label for this entry only
                            ArrayList<PurchaseEntries> entries = new ArrayList<>();
                            // previousResponse is the same object as poSingleResponse, not a copy,
                            // so setPurchaseEntries below works on the response this adapter
                            // holds.
                            PurchaseOrderSingleResponse previousResponse = poSingleResponse;

                            double originalCount = purchaseEntry.getCount();
                            ArrayList<String> transactionId = new ArrayList<>();
                            transactionId.add(poSingleResponse.getTransactionId());
                            // The count is forced to 1 before the labels are created, so
                            // LabelsCreator produces a single label. originalCount is written back
                            // only after printLabels has started the print task.
                            purchaseEntry.setCount(1);
                            entries.add(purchaseEntry);
                            previousResponse.setPurchaseEntries(entries);
                            // Builds label bitmaps from the response, which now holds only this
                            // entry, and passes them on with the order's transaction id as a
                            // one-element list.
                            LabelsCreator labelsCreator = new LabelsCreator(previousResponse, ctx, true);
                            ArrayList<Bitmap> bitmaps = LabelsCreator.getLabelListBitmap(labelsCreator.getListOfLabels());

                            printLabels(bitmaps, transactionId);


                            //restore the entry's original count
                            purchaseEntry.setCount(originalCount);
                        }
                    }
                });
    }

    /**
     * Same steps as setupPerItemPrintingSwipeOptionButton: it binds the same printAllItem button,
     * cuts the response's entries to this one entry with a count of 1, prints and then restores
     * the count.
     */
    private void setupAllItemPrintingSwipeOptionButton(final View swipeOptionsView, final PurchaseEntries purchaseEntry) {
        swipeOptionsView.findViewById(R.id.printAllItem)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (selectedBrotherPrinter == null) {
                            UIHelper.showToast(ctx.getResources().getString(R.string.more_options_configure_printer_settings_txt), (Activity) ctx);
                        }
                        else {

                            //print a single label for this entry only
                            ArrayList<PurchaseEntries> entries = new ArrayList<>();
                            PurchaseOrderSingleResponse previousResponse = poSingleResponse;

                            double originalCount = purchaseEntry.getCount();
                            ArrayList<String> transactionId = new ArrayList<>();
                            transactionId.add(poSingleResponse.getTransactionId());
                            purchaseEntry.setCount(1);
                            entries.add(purchaseEntry);
                            previousResponse.setPurchaseEntries(entries);
                            LabelsCreator labelsCreator = new LabelsCreator(previousResponse, ctx, true);
                            ArrayList<Bitmap> bitmaps = LabelsCreator.getLabelListBitmap(labelsCreator.getListOfLabels());

                            printLabels(bitmaps, transactionId);


                            //restore the entry's original count
                            purchaseEntry.setCount(originalCount);
                        }
                    }
                });
    }

    /**
     * Swiping by gesture is turned off in both branches. When editing is allowed, a tap on the row
     * toggles the pull-out panel instead. The else branch also clears the stored layout and the
     * click listener, because a recycled view may still hold them from a row that was editable.
     */
    private void setupSwipeLayout(final View v, final int position) {
        final SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(R.id.swiping_purchase_entry_item_wrapper);

        boolean shouldEnableSwipe = shouldEnableSwipe();

        if (shouldEnableSwipe) {

            v.findViewById(R.id.moreArrowView).setVisibility(View.VISIBLE);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.setSwipeEnabled(false);

            // The panel animates open or closed on each tap of the row.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    swipeLayout.toggle(true);
                }
            });

            // Stores the layout under this position so that cancelling the discount dialog can
            // close it. A later row drawn at the same position replaces it.
            swipeLayouts.put(position, swipeLayout);
        } else {
            v.findViewById(R.id.moreArrowView).setVisibility(View.INVISIBLE);
            swipeLayout.setSwipeEnabled(false);
            // Removes any layout stored for this position, so nothing tries to close a panel on a
            // row that cannot be edited.
            swipeLayouts.delete(position);
            v.setOnClickListener(null);
        }
    }

    /**
     * Editing is allowed only when the order status is PENDING, ACCEPTED or READY and payment is
     * still PAYMENT_PENDING. Both checks compare the response's strings with the enums' toString
     * values. For example, a READY order that has already been paid cannot be edited.
     */
    private boolean shouldEnableSwipe() {
        boolean poStatusPending =
                poSingleResponse.getPurchaseStatus().equals(PurchaseOrderStatus.OrderStatus.PENDING.toString());
        boolean poStatusAccepted =
                poSingleResponse.getPurchaseStatus().equals(PurchaseOrderStatus.OrderStatus.ACCEPTED.toString());
        boolean poStatusReady =
                poSingleResponse.getPurchaseStatus().equals(PurchaseOrderStatus.OrderStatus.READY.toString());
        boolean poPaymentStatusPending = poSingleResponse.getPaymentStatus()
                .equals(PurchaseOrderSingleResponse.PaymentStatus.PAYMENT_PENDING.toString());

        return (poStatusPending || poStatusAccepted || poStatusReady) && poPaymentStatusPending;
    }

    /**
     * Sends the bitmaps to the configured Brother printer through an AsyncTask, passing the
     * transaction ids along. The context must be an Activity.
     */
    private void printLabels(ArrayList<Bitmap> bitmaps, ArrayList<String> transactionID) {
        new BrotherLabelPrinterAsyncTaskImpl(selectedBrotherPrinter, bitmaps, (Activity) ctx, transactionID).execute("");
    }
}
