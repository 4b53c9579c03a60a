/*
 * Builds a printable order label, or a kitchen receipt, from one purchase order response. Both
 * public factory methods create the target object and hand it to one generic filler, so both
 * outputs get the same data. The filler makes a QR bitmap from the transaction id and turns each
 * purchase entry into a display entry with a name, a price and add-on lines. It then copies the
 * order fields, reformats the placed time and ready-by time for display, and picks the customer
 * name from whichever info block matches the collection method.
 */
package io.jalrivik.pos.util.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import io.jalrivik.pos.data.model.AddOns;
import io.jalrivik.pos.data.model.CollectionMethod;
import io.jalrivik.pos.data.model.PurchaseEntries;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.widget.QrGenerator;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExtendedSingleLabelCreator {
    private final BusinessHelper businessHelper;
    private PurchaseOrderSingleResponse purchase;
    /**
     * Parses server timestamps with a numeric zone offset. It is static, so every instance shares
     * this one formatter.
     */
    private final static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    /**
     * Display format: a 12-hour time with AM/PM, then the short month name and the day.
     */
    private final static DateFormat dateTimeFormat = new SimpleDateFormat("hh:mm a, MMM d");

    /**
     * The purchase is kept and read afresh each time a label or receipt is built, while the
     * business helper is fetched once from the context.
     */
    public ExtendedSingleLabelCreator(PurchaseOrderSingleResponse purchase, Context ctx) {
        this.purchase = purchase;
        this.businessHelper = BusinessHelper.getInstance(ctx);
    }

    /**
     * Only the reprint flag and the copy count differ from the plain label. All other fields are
     * filled by populateFields.
     */
    public KitchenReceipt getKitchenReceipt(boolean isReprint , int numberOfCopies) {
        KitchenReceipt kitchenReceipt = new KitchenReceipt(isReprint , numberOfCopies);
        return populateFields(kitchenReceipt);
    }

    public ExtendedSingleLabel getExtendSingleLabel() {
        ExtendedSingleLabel receipt =  new ExtendedSingleLabel();
        return populateFields(receipt);
    }

    /**
     * Generic so that callers get back their own subtype without a cast. It mutates the object it
     * is given and returns that same object.
     */
    private <T extends ExtendedSingleLabel> T populateFields(T receipt) {
        receipt.setPurchaseOrderSingleResponse(purchase);
        // The QR code encodes the transaction id at 120 and is then scaled to 300x300. With
        // filtering off, the scaling keeps the module edges sharp.
        Bitmap nonResizeBm = QrGenerator.getQRCode(purchase.getTransactionId(), 120);
        Bitmap resizeBitmap = Bitmap.createScaledBitmap(nonResizeBm, 300, 300, false);
        ArrayList<PurchaseEntriesForExtendedLabel> purchaseOrderEntryList = new ArrayList<>();

        for (PurchaseEntries purchaseEntries : purchase.getPurchaseEntries()) {
            PurchaseEntriesForExtendedLabel pEntry = new PurchaseEntriesForExtendedLabel();
            // Either of these two variant strings means the entry has no real variant, so the
            // product name and item price are shown. Otherwise the variant is appended and its own
            // price is used. For example, product Latte with variant Large gives "Latte - Large".
            if (purchaseEntries.getVariantName().equals("[base]") || purchaseEntries.getVariantName().equals("[base] - [base]")) {
                pEntry.setProductName(purchaseEntries.getProductName());
                pEntry.setProductPrice(purchaseEntries.getItemPrice());
            } else {
                pEntry.setProductName(purchaseEntries.getProductName() + " - " + purchaseEntries.getVariantName());
                pEntry.setProductPrice(purchaseEntries.getVariantPrice());
            }
            pEntry.setCount(purchaseEntries.getCount());
            ArrayList<String> listOfAddOn = new ArrayList<>();
            for (AddOns addOns : purchaseEntries.getAddOns()) {
                // Add-ons whose type is "None", in any case, are dropped. A subtype of "[x1]" is
                // left off the line, and any other subtype goes in parentheses. For example, Milk,
                // Oat and x2 gives "Milk - Oat (x2)\n". Each line ends in a newline so the lines
                // can be joined directly.
                if (!addOns.getAddOnTypeName().equalsIgnoreCase("None"))
                    listOfAddOn.add(addOns.getAddOnSubTypeName().equals("[x1]") ?
                            addOns.getAddOnName() + " - " + addOns.getAddOnTypeName() + "\n" :
                            addOns.getAddOnName() + " - " + addOns.getAddOnTypeName() + " (" + addOns.getAddOnSubTypeName() + ")\n");
            }
            pEntry.setLineItemId(purchaseEntries.getLineItemId());
            pEntry.setNote(purchaseEntries.getNote());
            pEntry.setAddOns(listOfAddOn);
            purchaseOrderEntryList.add(pEntry);
        }
        receipt.setBusinessHelper(businessHelper);
        receipt.setPurchaseOrderEntryList(purchaseOrderEntryList);
        // Enum.valueOf throws IllegalArgumentException for an unknown name and
        // NullPointerException for null. Both cases become UNKNOWN instead of aborting the build.
        try {
            receipt.setCollectionMethod(CollectionMethod.valueOf(purchase.getCollectionMethod()));
        } catch (IllegalArgumentException | NullPointerException e) {
            receipt.setCollectionMethod(CollectionMethod.UNKNOWN);
        }
        receipt.setCustomerComments(purchase.getAdditionalComments());
        receipt.setTransactionID(purchase.getTransactionId());
        receipt.setScaleFactor(3);
        receipt.setTotalItem("10");
        receipt.setQrCode(resizeBitmap);
        receipt.setTotalAmount(purchase.getTotalAmount());
        receipt.setDynamicEntries(purchase.getDynamicEntries());
        receipt.setCustomerMobileNumber(purchase.getMsisdn());
        receipt.setDeliveryInfo(purchase.getDeliveryInfo());
        receipt.setPickupMethodSubtype(purchase.getPickupMethodSubtype());
        receipt.setTableNumber(purchase.getTableNumber());
        // These line item ids, in entry order, are what KitchenReceipt sorts and joins into its
        // composite print job id.
        receipt.setPrintedLineItems(getPrintedLineItems(purchase.getPurchaseEntries()));
        String orderPlacedTime;
        // If the purchase date does not match the parse pattern, the raw string is printed
        // unchanged.
        try {
            Date newDate = dateFormat.parse(purchase.getPurchaseDate());
            orderPlacedTime = dateTimeFormat.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
            orderPlacedTime = purchase.getPurchaseDate();
        }
        receipt.setOrderPlacedTime(orderPlacedTime);
        
        String orderReadyByTime;
        try {
            Date newDate;
            // The method name goes first in the comparison, so a null collection method counts as
            // non-pickup. For pickup orders, the collection info must be non-null.
            if (CollectionMethod.PICK_UP.name().equals(purchase.getCollectionMethod())) {
                newDate = purchase.getCollectionInfo().getRequestedCollectionTime() != null ? dateFormat.parse(purchase.getCollectionInfo().getRequestedCollectionTime()) : dateFormat.parse("");
            } else {
                newDate = purchase.getDeliveryInfo() != null && purchase.getDeliveryInfo().getRequestedDeliveryTime() != null ? dateFormat.parse(purchase.getDeliveryInfo().getRequestedDeliveryTime()) : dateFormat.parse("");
            }
            orderReadyByTime = dateTimeFormat.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // Fall back to the raw time portion of the requested timestamp
            if (CollectionMethod.PICK_UP.name().equals(purchase.getCollectionMethod())) {
                orderReadyByTime = (purchase.getCollectionInfo().getRequestedCollectionTime() != null && purchase.getCollectionInfo().getRequestedCollectionTime().length() > 15) ? purchase.getCollectionInfo().getRequestedCollectionTime().substring(10, 16) : "";
            } else {
                orderReadyByTime = (purchase.getDeliveryInfo() != null && purchase.getDeliveryInfo().getRequestedDeliveryTime() != null && purchase.getDeliveryInfo().getRequestedDeliveryTime().length() > 15) ? purchase.getDeliveryInfo().getRequestedDeliveryTime().substring(10, 16) : "";
            }
        }
        receipt.setOrderReadyByTime(orderReadyByTime);
        // A non-pickup order with no delivery info leaves the customer name unset.
        if (CollectionMethod.PICK_UP.name().equals(purchase.getCollectionMethod())) {
            receipt.setCustomerName(purchase.getCollectionInfo().getCollectorName());
        } else if (purchase.getDeliveryInfo() != null) {
            receipt.setCustomerName(purchase.getDeliveryInfo().getCollectorName());
        }
        // A null or empty order number prints as "N/A".
        if (purchase.getOrderNumber() != null && !purchase.getOrderNumber().equalsIgnoreCase("")) {
            receipt.setOrderNo(purchase.getOrderNumber());
        } else {
            receipt.setOrderNo("N/A");
        }
        return receipt;
    }

    /**
     * Maps each entry to its line item id, keeping the entry order.
     */
    private List<String> getPrintedLineItems(ArrayList<PurchaseEntries> purchase) {
        return Stream.of(purchase).map(PurchaseEntries::getLineItemId).collect(Collectors.toList());
    }
}
