/*
 * Common base for the printer list adapters. It holds the context, a layout inflater obtained from
 * that context, the printer make and a row binding field that subclasses overwrite while building
 * rows. Subclasses supply the count, the items and the rows. Every item id is reported as 0.
 */
package io.jalrivik.pos.adapter.printer;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import io.jalrivik.pos.databinding.BrotherPrinterListItemBinding;
import io.jalrivik.pos.util.printer.Printer;

public abstract class LabelListAdapter extends BaseAdapter {

    protected Context ctx;

    LayoutInflater lInflater;

    BrotherPrinterListItemBinding brotherPrinterListItemBinding;

    Printer.Make printerMake;

    protected BrotherPrinterListAdapter.PrinterSelectionListener printerSelectionListener;

    public LabelListAdapter(Context context, Printer.Make printerMake) {
        ctx = context;
        lInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.printerMake = printerMake;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
