/*
 * Turns a purchase order into individual item labels, one for each unit of each purchase entry.
 * Labels are numbered in one running sequence across all entries, and each is stamped with the
 * same order number, transaction id, ready-by time and customer name. The total shown on each
 * label comes either from the caller or from the sum of entry counts. Item names and add-on lines
 * follow the same formatting rules as the extended label builder.
 */
package io.jalrivik.pos.util.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.annimon.stream.Stream;

import io.jalrivik.pos.data.model.AddOns;
import io.jalrivik.pos.data.model.CollectionMethod;
import io.jalrivik.pos.data.model.PurchaseEntries;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.util.widget.QrGenerator;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LabelsCreator {

    private ArrayList<Label> listOfLabels = new ArrayList<>();
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    private final DateFormat onlyTimeFormat = new SimpleDateFormat("hh:mm a, MMM d");
    private PurchaseOrderSingleResponse purchase;
    private Context ctx;
    private int totalItemCount;
    private boolean reprint;

    /**
     * Uses the caller's total as given, so it can differ from the number of labels actually
     * produced.
     */
    public LabelsCreator(PurchaseOrderSingleResponse purchase, Context ctx, int totalItemCount, boolean reprint) {
        this.purchase = purchase;
        this.ctx = ctx;
        this.totalItemCount = totalItemCount;
        this.reprint = reprint;
    }

    /**
     * Works out the total from the entry counts, truncated to an int.
     */
    public LabelsCreator(PurchaseOrderSingleResponse purchase, Context ctx, boolean reprint) {
        this.purchase = purchase;
        this.ctx = ctx;
        this.totalItemCount = (int) getTotalCountFromPurchase(purchase);
        this.reprint = reprint;
    }

    private double getTotalCountFromPurchase(PurchaseOrderSingleResponse po) {
        return Stream.of(po.getPurchaseEntries())
                .mapToDouble(entries -> entries.getCount())
                .sum();
    }

    /**
     * Labels are added to the instance-level list, and that same list is returned.
     */
    public ArrayList<Label> getListOfLabels() {
        int totalItem = 1;
        String OrderReadyByTime = "";
        ArrayList<PurchaseEntries> listOfPurchaseEntries = purchase.getPurchaseEntries();
        Bitmap nonResizeBm = QrGenerator.getQRCode(purchase.getTransactionId(), 120);
        Bitmap resizeBitmap = Bitmap.createScaledBitmap(nonResizeBm, 110, 110, false);
        try {
            Date newDate = null;
            // Here the collection method must be non-null, and non-pickup orders need non-null
            // delivery info. A pickup order with no collection info goes to the empty-time
            // fallback.
            if (purchase.getCollectionMethod().equals(CollectionMethod.PICK_UP.name())) {
                if (purchase.getCollectionInfo() != null) {
                    newDate = purchase.getCollectionInfo().getRequestedCollectionTime() != null ? dateFormat.parse(purchase.getCollectionInfo().getRequestedCollectionTime()) : dateFormat.parse("");
                } else {
                    newDate = dateFormat.parse("");
                }
            } else {
                newDate = purchase.getDeliveryInfo().getRequestedDeliveryTime() != null ? dateFormat.parse(purchase.getDeliveryInfo().getRequestedDeliveryTime()) : dateFormat.parse("");
            }
            OrderReadyByTime = onlyTimeFormat.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // Fall back to the raw time portion of the requested timestamp
            if (purchase.getCollectionMethod().equals(CollectionMethod.PICK_UP.name())) {
                OrderReadyByTime = (purchase.getCollectionInfo().getRequestedCollectionTime() != null && purchase.getCollectionInfo().getRequestedCollectionTime().length() > 15) ? purchase.getCollectionInfo().getRequestedCollectionTime().substring(10, 16) : "";
            } else {
                OrderReadyByTime = (purchase.getDeliveryInfo().getRequestedDeliveryTime() != null && purchase.getDeliveryInfo().getRequestedDeliveryTime().length() > 15) ? purchase.getDeliveryInfo().getRequestedDeliveryTime().substring(10, 16) : "";
            }
        }

        for (PurchaseEntries entries : listOfPurchaseEntries) {
            // One label per unit. For example, an entry with a count of 2 after an entry with a
            // count of 1 gets item numbers 2 and 3.
            for (int i = 1; i<= entries.getCount(); i++ ){
                Label label = new Label();
                label.setReprint(reprint);
                label.setScaleFactor(3);
                label.setTransactionID(purchase.getTransactionId());
                label.setAddOns(getAddon(entries));
                label.setItemName(getProductName(entries));
                label.setItemCount(String.valueOf(totalItem));
                if(CollectionMethod.PICK_UP.name().equals(purchase.getCollectionMethod())) {
                    label.setCustomerName(purchase.getCollectionInfo().getCollectorName());
                }else if (purchase.getDeliveryInfo() != null) {
                    label.setCustomerName(purchase.getDeliveryInfo().getCollectorName());
                }
                label.setTotalItem(String.valueOf(totalItemCount));
                label.setOrderReadyByTime(OrderReadyByTime);
                label.setOrderNo(purchase.getOrderNumber());
                // Makes an id for each unit. For example, line item L7 with a count of 2 gives
                // "L7-1" and "L7-2".
                label.setLabelId(String.format("%s-%d", entries.getLineItemId(), i));
                listOfLabels.add(label);
                totalItem++;
            }
        }

        return listOfLabels;
    }

    /**
     * Skips add-ons whose type is "None". Each line ends in a newline so that Label can join the
     * lines into one text block.
     */
    public ArrayList<String> getAddon(PurchaseEntries entries) {
        ArrayList<String> listOfAddOn = new ArrayList<>();
        for (AddOns addOns : entries.getAddOns()) {
            if (!addOns.getAddOnTypeName().equalsIgnoreCase("None"))
                listOfAddOn.add(addOns.getAddOnSubTypeName().equals("[x1]") ?
                        addOns.getAddOnName() + " - " + addOns.getAddOnTypeName() + "\n" : addOns.getAddOnName() + " - " +addOns.getAddOnTypeName() + " (" + addOns.getAddOnSubTypeName() + ")\n");

        }
        return listOfAddOn;
    }

    /**
     * Adds the variant unless it is one of the two base markers. The second marker is compared
     * ignoring case.
     */
    public String getProductName(PurchaseEntries entries){
        String itemName = entries.getProductName();
        if(!entries.getVariantName().equals("[base]") && !entries.getVariantName().equalsIgnoreCase("[base] - [base]"))
            itemName += " - " + entries.getVariantName();
        return itemName;
    }

    public static ArrayList<Bitmap> getLabelListBitmap(ArrayList<Label> labelList) {
        ArrayList<Bitmap> listBitmap = new ArrayList< >();
        return listBitmap;

    }

}
