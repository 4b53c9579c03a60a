/*
 * Coordinates automatic label printing for accepted orders and turns printer discovery results
 * into printer configuration objects. The auto-print path reads which label printer make is
 * configured, loads that make's stored configuration, and drops orders whose transaction ids are
 * already in a persisted list of label-printed orders. For each remaining order it builds labels
 * and one extended label, then hands everything to a make-specific async task.
 * updateAutoPrintCompletedList is the write side of that persisted list, appending ids to what is
 * already stored. The conversion methods map discovered printers to printer objects with fixed
 * defaults, such as a two-inch paper width and auto-print switched off.
 */
package io.jalrivik.pos.util.printer.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.obvovan.ptouch.sdk.LabelInfo;
import com.obvovan.ptouch.sdk.NetPrinter;
import com.starmicronics.stario.PortInfo;
import com.starmicronics.starioextension.StarIoExtManager;

import io.jalrivik.pos.async.nonNetwork.AutoLabelPrinterAsyncTask;
import io.jalrivik.pos.async.nonNetwork.printer.print.AutoLabelPrinterStarAsyncTask;
import io.jalrivik.pos.data.model.PurchaseEntries;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.printer.BrotherLabelPrinter;
import io.jalrivik.pos.util.printer.ExtendedSingleLabel;
import io.jalrivik.pos.util.printer.ExtendedSingleLabelCreator;
import io.jalrivik.pos.util.printer.Label;
import io.jalrivik.pos.util.printer.LabelsCreator;
import io.jalrivik.pos.util.printer.Printer;
import io.jalrivik.pos.util.printer.StarLabelPrinter;
import io.jalrivik.pos.util.printer.StarReceiptPrinter;
import io.jalrivik.pos.util.printer.star.ModelCapability;

import java.util.ArrayList;
import java.util.List;

public class LabelPrinterHelper {
    /**
     * These widths are in printer dots; only the two-inch value is used in this class, as the
     * default width for discovered printers.
     */
    public static final int PAPER_SIZE_TWO_INCH = 384;
    public static final int PAPER_SIZE_THREE_INCH = 576;
    public static final int PAPER_SIZE_FOUR_INCH = 832;
    public static final int PAPER_SIZE_ESCPOS_THREE_INCH = 512;
    public static final int PAPER_SIZE_DOT_THREE_INCH = 210;
    private static String LOG_TAG = "LabelPrinterHelper";

    public static void autoPrintAcceptedOrder(PurchaseOrderSingleResponse acceptedPurchase, Context context, StarIoExtManager manager) {

        // Wraps the single order in a one-element list using an anonymous ArrayList subclass with
        // an instance initializer, so one order and many orders share the same printing path.
        ArrayList<PurchaseOrderSingleResponse> listOfPurchaseOrders = new ArrayList<PurchaseOrderSingleResponse>() {
            {
                add(acceptedPurchase);
            }
        };
        autoPrintAcceptedOrders(listOfPurchaseOrders, context, manager);
    }

    /**
     * At most one of the two printer objects is non-null after the switch. That choice picks the
     * branch below: BROTHER, then STAR, otherwise the not-configured case. A make with no case
     * here, or a configuration lookup that yields null, also ends in the not-configured branch.
     */
    public static void autoPrintAcceptedOrders(ArrayList<PurchaseOrderSingleResponse> listOfPurchaseOrder, Context context, StarIoExtManager manager) {
        Printer.Make labelPrinterMake = ContextHelper.getLabelPrinterMake(context);
        StarLabelPrinter starLabelPrinter = null;
        BrotherLabelPrinter brotherLabelPrinter = null;
        switch (labelPrinterMake) {
            case BROTHER:
                brotherLabelPrinter = ContextHelper.getLabelPrinterConfiguration(context, BrotherLabelPrinter.class);
                break;
            case STAR:
                starLabelPrinter = ContextHelper.getLabelPrinterConfiguration(context, StarLabelPrinter.class);
                break;
        }
        // The BROTHER branch needs no live connection check. Its async task takes the context cast
        // to Activity, so on this path the caller must pass an Activity or the cast throws
        // ClassCastException.
        if (brotherLabelPrinter != null) {
            ArrayList<String> completedLabelPrintingPurchaseOrder = ContextHelper.getCompletedLabelPrintingPurchaseOrderList(context);
            // Filtering against the persisted list keeps an order from getting labels twice when
            // it is passed in again on a later call.
            ArrayList<PurchaseOrderSingleResponse> finalListOfProductNeedsToBePrinted = filterNonCompletedPurhcaseOrders(completedLabelPrintingPurchaseOrder, listOfPurchaseOrder);
            ArrayList<String> purchaseOrderIds = new ArrayList<String>();

            if (finalListOfProductNeedsToBePrinted.size() > 0) {
                // The configuration's own auto-print flag is checked only after filtering, so the
                // "no pending" log wins when every order was already printed.
                if (brotherLabelPrinter.isAutoPrintAcceptedOrder()) {
                    ArrayList<Label> listOfLabels = new ArrayList<Label>();
                    ArrayList<ExtendedSingleLabel> extendSingleLabel = new ArrayList<>();
                    for (PurchaseOrderSingleResponse purchaseOrderSingleResponse : finalListOfProductNeedsToBePrinted) {
                        // One label is requested per unit, so entries with counts 2 and 3 give
                        // noOfLabels = 5 for that order. An order with no entries gives 0.
                        int noOfLabels = 0;
                        for (PurchaseEntries purchaseEntry : purchaseOrderSingleResponse.getPurchaseEntries()) {
                            noOfLabels += purchaseEntry.getCount();
                        }
                        LabelsCreator labelsCreator = new LabelsCreator(purchaseOrderSingleResponse, context, noOfLabels, true);
                        listOfLabels.addAll(labelsCreator.getListOfLabels());
                        ExtendedSingleLabelCreator extendedSingleLabelCreator = new ExtendedSingleLabelCreator(purchaseOrderSingleResponse, context);
                        extendSingleLabel.add(extendedSingleLabelCreator.getExtendSingleLabel());
                        // Ids are collected in the same order as the orders and extended labels,
                        // one per order, and are passed to the task together with them.
                        purchaseOrderIds.add(purchaseOrderSingleResponse.getTransactionId());
                    }
                    AutoLabelPrinterAsyncTask autoLabelPrinterAsyncTask = new AutoLabelPrinterAsyncTask(brotherLabelPrinter, listOfLabels, (Activity) context, purchaseOrderIds, extendSingleLabel);
                    // execute runs the printing off the calling thread, so this method returns
                    // before any label is printed.
                    autoLabelPrinterAsyncTask.execute("");
                } else {
                    Log.d(LOG_TAG, "Label Printer Auto Print Disabled");
                    updateAutoPrintCompletedList(purchaseOrderIds, context);
                }

            } else {
                Log.d(LOG_TAG, "No Pending Order Label to be Printed");
            }
        } else if (starLabelPrinter != null) {
            // The STAR branch needs a non-null manager that reports the printer Online. Any other
            // status skips the whole branch silently, with no log and no change to the persisted
            // list, so those orders stay eligible on a later call.
            if ((manager != null && manager.getPrinterOnlineStatus().equals(StarIoExtManager.PrinterStatus.Online) &&
                    (!manager.getPrinterOnlineStatus().equals(StarIoExtManager.PrinterStatus.Impossible)))) {
                ArrayList<String> completedLabelPrintingPurchaseOrder = ContextHelper.getCompletedLabelPrintingPurchaseOrderList(context);
                ArrayList<PurchaseOrderSingleResponse> finalListOfProductNeedsToBePrinted = filterNonCompletedPurhcaseOrders(completedLabelPrintingPurchaseOrder, listOfPurchaseOrder);
                ArrayList<String> purchaseOrderIds = new ArrayList<String>();

                if (finalListOfProductNeedsToBePrinted.size() > 0) {
                    if (starLabelPrinter.isAutoPrintAcceptedOrder()) {
                        ArrayList<Label> listOfLabels = new ArrayList<Label>();
                        ArrayList<ExtendedSingleLabel> extendSingleLabel = new ArrayList<>();
                        for (PurchaseOrderSingleResponse purchaseOrderSingleResponse : finalListOfProductNeedsToBePrinted) {
                            int noOfLabels = 0;
                            for (PurchaseEntries purchaseEntry : purchaseOrderSingleResponse.getPurchaseEntries()) {
                                noOfLabels += purchaseEntry.getCount();
                            }
                            LabelsCreator labelsCreator = new LabelsCreator(purchaseOrderSingleResponse, context, noOfLabels, true);
                            listOfLabels.addAll(labelsCreator.getListOfLabels());
                            ExtendedSingleLabelCreator extendedSingleLabelCreator = new ExtendedSingleLabelCreator(purchaseOrderSingleResponse, context);
                            extendSingleLabel.add(extendedSingleLabelCreator.getExtendSingleLabel());
                            purchaseOrderIds.add(purchaseOrderSingleResponse.getTransactionId());
                        }
                        // Unlike the BROTHER task, this one takes the plain Context plus the
                        // manager that was just checked as online.
                        AutoLabelPrinterStarAsyncTask autoLabelPrinterAsyncTask = new AutoLabelPrinterStarAsyncTask(starLabelPrinter, listOfLabels, context, purchaseOrderIds, extendSingleLabel, manager);
                        autoLabelPrinterAsyncTask.execute("");
                    } else {
                        Log.d(LOG_TAG, "Label Printer Auto Print Disabled");
                        updateAutoPrintCompletedList(purchaseOrderIds, context);
                    }

                } else {
                    Log.d(LOG_TAG, "No Pending Order Label to be Printed");
                }
            }
        } else {
            ArrayList<String> completedLabelPrintingPurchaseOrder = ContextHelper.getCompletedLabelPrintingPurchaseOrderList(context);
            ArrayList<PurchaseOrderSingleResponse> finalListOfProductNeedsToBePrinted = filterNonCompletedPurhcaseOrders(completedLabelPrintingPurchaseOrder, listOfPurchaseOrder);
            ArrayList<String> purchaseOrderIds = new ArrayList<String>();
            // Reached when neither printer object was loaded. The completed-list update below is
            // passed the newly created id list.
            Log.d(LOG_TAG, "Label Printer not configured Omitting auto label print");
            updateAutoPrintCompletedList(purchaseOrderIds, context);
        }
    }

    /**
     * Keeps each order whose transaction id does not equal any stored id, preserving input order.
     * This costs orders times stored ids comparisons. Duplicate orders in the input are both kept
     * if neither is stored. For example, with stored ids {A} and orders A, B, B, the result is B,
     * B.
     */
    private static ArrayList<PurchaseOrderSingleResponse> filterNonCompletedPurhcaseOrders(ArrayList<String> completedLabelPrintingPurchaseOrder, ArrayList<PurchaseOrderSingleResponse> listOfPurchaseOrder) {
        Log.d(LOG_TAG, "list of shared pref in completed purchase order id size >>>>>>" + completedLabelPrintingPurchaseOrder.size());
        ArrayList<PurchaseOrderSingleResponse> finalListOfProductNeedsToBePrinted = new ArrayList<PurchaseOrderSingleResponse>();
        for (PurchaseOrderSingleResponse purchaseOrderSingleResponse : listOfPurchaseOrder) {
            PurchaseOrderSingleResponse finalPurchaseOrderSingleResponse = purchaseOrderSingleResponse;
            for (String orderId : completedLabelPrintingPurchaseOrder) {
                if (purchaseOrderSingleResponse.getTransactionId().equals(orderId)) {
                    // Setting the local copy to null marks the order as already printed; the loop
                    // carries on through the remaining stored ids, which has no further effect.
                    finalPurchaseOrderSingleResponse = null;
                }
            }
            if (finalPurchaseOrderSingleResponse != null) {
                finalListOfProductNeedsToBePrinted.add(finalPurchaseOrderSingleResponse);
            }
        }
        Log.d(LOG_TAG, "filtered list order id size >>>>>>" + finalListOfProductNeedsToBePrinted.size());
        return finalListOfProductNeedsToBePrinted;
    }

    /**
     * Reads the stored list fresh, appends the given ids without removing duplicates, and saves
     * the whole list back. An empty argument rewrites the stored list unchanged.
     */
    public static void updateAutoPrintCompletedList(ArrayList<String> purchaseOrderIds, Context context) {
        ArrayList<String> finalCompletedLabelPrintingPurchaseOrder = ContextHelper.getCompletedLabelPrintingPurchaseOrderList(context);
        finalCompletedLabelPrintingPurchaseOrder.addAll(purchaseOrderIds);
        Log.d(LOG_TAG, "final completed label printing purchase order size >>>>>> " + String.valueOf(finalCompletedLabelPrintingPurchaseOrder.size()));
        ContextHelper.saveCompletedLabelPrintingPurchaseOrderList(context, finalCompletedLabelPrintingPurchaseOrder);
    }

    /**
     * Overload taking List<PortInfo>, chosen by static argument type over the
     * ArrayList<NetPrinter> version below.
     */
    public static ArrayList<StarLabelPrinter> convertPrinterInfoToViewList(List<PortInfo> printerInformation) {
        ArrayList<StarLabelPrinter> viewableList = new ArrayList<>();
        for (PortInfo portInfo : printerInformation) {
            StarLabelPrinter viewablePrinterInfo = new StarLabelPrinter();
            // Emulation and port settings both come from the capability table for the model that
            // the discovered model name resolves to, so those two fields always match the same
            // model entry.
            viewablePrinterInfo.setEmulation(ModelCapability.getEmulation(ModelCapability.getModel(portInfo.getModelName())));
            viewablePrinterInfo.setPortSettings(ModelCapability.getPortSettings(ModelCapability.getModel(portInfo.getModelName())));
            viewablePrinterInfo.setModel(portInfo.getModelName());
            viewablePrinterInfo.setPortName(portInfo.getPortName());
            viewablePrinterInfo.setSerialNumber(portInfo.getUSBSerialNumber());
            // Every discovered printer starts at the two-inch width no matter what it reports; the
            // user has to change it later.
            viewablePrinterInfo.setPaperWidth(PAPER_SIZE_TWO_INCH);
            viewablePrinterInfo.setMacAddress(portInfo.getMacAddress());
            viewablePrinterInfo.setMake(Printer.Make.STAR);
            viewablePrinterInfo.setAutoPrintOnNewOrder(false);
            viewableList.add(viewablePrinterInfo);
        }
        return viewableList;
    }

    /**
     * Same mapping as the label version but builds receipt-printer objects, and does not set an
     * auto-print flag.
     */
    public static ArrayList<StarReceiptPrinter> convertReceiptPrinterInfoToViewList(List<PortInfo> printerInformation) {
        ArrayList<StarReceiptPrinter> viewableList = new ArrayList<>();
        for (PortInfo portInfo : printerInformation) {
            StarReceiptPrinter viewablePrinterInfo = new StarReceiptPrinter();
            viewablePrinterInfo.setEmulation(ModelCapability.getEmulation(ModelCapability.getModel(portInfo.getModelName())));
            viewablePrinterInfo.setPortSettings(ModelCapability.getPortSettings(ModelCapability.getModel(portInfo.getModelName())));
            viewablePrinterInfo.setModel(portInfo.getModelName());
            viewablePrinterInfo.setPortName(portInfo.getPortName());
            viewablePrinterInfo.setSerialNumber(portInfo.getUSBSerialNumber());
            viewablePrinterInfo.setPaperWidth(PAPER_SIZE_TWO_INCH);
            viewablePrinterInfo.setMacAddress(portInfo.getMacAddress());
            viewablePrinterInfo.setMake(Printer.Make.STAR);
            viewableList.add(viewablePrinterInfo);
        }
        return viewableList;
    }

    /**
     * Network-discovered printers are identified by IP, serial and MAC address, with auto-print on
     * new orders switched off.
     */
    public static ArrayList<BrotherLabelPrinter> convertPrinterInfoToViewList(ArrayList<NetPrinter> printerInformation) {
        ArrayList<BrotherLabelPrinter> viewableList = new ArrayList<>();
        for (NetPrinter netPrinter : printerInformation) {
            BrotherLabelPrinter viewablePrinterInfo = new BrotherLabelPrinter();
            viewablePrinterInfo.setIpAddress(netPrinter.ipAddress);
            viewablePrinterInfo.setAutoPrintOnNewOrder(false);
            viewablePrinterInfo.setSerialNumber(netPrinter.serNo);
            viewablePrinterInfo.setMacAddress(netPrinter.macAddress);
            viewablePrinterInfo.setModel(netPrinter.modelName);
            // Every discovered printer gets the same fixed label type constant from the SDK's
            // LabelInfo, regardless of its model.
            viewablePrinterInfo.setPrinterLabel(LabelInfo.QL700.W62);
            viewableList.add(viewablePrinterInfo);
        }
        return viewableList;
    }
}
