/*
 * Lists print ranges for labels, one text row each. Clicking row p selects up to bitmapImageLimit
 * labels starting at index p × bitmapImageLimit, never going past totalItems. It renders them to
 * bitmaps, closes the selection dialog and starts an async task that prints them on the selected
 * printer, tagged with the single purchase order id. The bitmap list is one field shared by all
 * rows and is replaced on each click.
 */
package io.jalrivik.pos.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.async.nonNetwork.printer.print.BrotherLabelPrinterAsyncTaskImpl;
import io.jalrivik.pos.util.printer.BrotherLabelPrinter;
import io.jalrivik.pos.util.printer.Label;
import io.jalrivik.pos.util.printer.LabelsCreator;

import java.util.ArrayList;

public class PrintOptionsListViewAdapter extends BaseAdapter{
    ArrayList<String> printLabelButtons = new ArrayList<>();
    ArrayList<Label> listOfLabel;
    ArrayList<Bitmap> listOfBitmapLabel = new ArrayList<>();
    Context ctx;
    LayoutInflater lInflater;
    int totalItems;
    int bitmapImageLimit;
    AlertDialog labelSelectionDialog;
    BrotherLabelPrinter selectedBrotherPrinter;
    String purchaseOrderId;

    public PrintOptionsListViewAdapter(ArrayList<String> printLabelButtons, Context ctx, int totalItems, ArrayList<Label> listOfLabel, int bitmapImageLimit, AlertDialog labelSelectionDialog, BrotherLabelPrinter selectedBrotherPrinter, String purchaseOrderId) {
        this.ctx = ctx;
        lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.printLabelButtons = printLabelButtons;
        this.bitmapImageLimit = bitmapImageLimit;
        this.listOfLabel = listOfLabel;
        this.totalItems = totalItems;
        this.selectedBrotherPrinter = selectedBrotherPrinter;
        this.labelSelectionDialog = labelSelectionDialog;
        this.purchaseOrderId = purchaseOrderId;
    }

    @Override
    public int getCount() {
        return printLabelButtons.size();
    }

    @Override
    public Object getItem(int i) {
        return printLabelButtons.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View viewToReturn = view;
        // Inflates a new row only when the list view has no recycled view to reuse.
        if (viewToReturn == null) {
            viewToReturn = lInflater.inflate(R.layout.label_print_options_list_item, viewGroup, false);
        }

        TextView titleTextView = viewToReturn.findViewById(R.id.fromToText);
        titleTextView.setText(printLabelButtons.get(position));
        viewToReturn.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // Frees the bitmaps from the previous click, from any row, before building the new
                // batch.
                for (Bitmap bitmap : listOfBitmapLabel) {
                    bitmap.recycle();
                }
                ArrayList<Label> temp = new ArrayList<>();
                // For example, with a limit of 10, totalItems of 25 and position 2, indices 20 to
                // 29 are tried and only 20 to 24 are kept, giving 5 labels. listOfLabel must hold
                // at least totalItems entries.
                for (int counter = 0; counter < bitmapImageLimit; counter++) {
                    int indexCounter = position * bitmapImageLimit + counter;
                    if (indexCounter < totalItems) {
                        temp.add(listOfLabel.get(indexCounter));
                    }
                }
                listOfBitmapLabel = LabelsCreator.getLabelListBitmap(temp);
                labelSelectionDialog.dismiss();

                ArrayList<String> purchaseOrderIds = new ArrayList<>();
                purchaseOrderIds.add(purchaseOrderId);

                // ctx must be an Activity, or this cast throws.
                new BrotherLabelPrinterAsyncTaskImpl(selectedBrotherPrinter, listOfBitmapLabel, (Activity) ctx, purchaseOrderIds).execute();
            }
        });
        return viewToReturn;
    }
}
