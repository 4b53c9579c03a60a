/*
 * Shows discovered label printers as list rows and reports the printer behind a tapped row to the
 * listener given at construction. Each row is inflated from the shared printer item layout and
 * filled with the printer's model, IP, MAC and serial text. Its picture is chosen from bundled
 * assets by the exact model string. Count, item lookup and row building all read the same list the
 * caller passed in, which is kept by reference, not copied.
 */
package io.jalrivik.pos.adapter.printer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import io.jalrivik.pos.R;
import io.jalrivik.pos.databinding.BrotherPrinterListItemBinding;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.printer.BrotherLabelPrinter;
import io.jalrivik.pos.util.printer.Printer;

import java.util.ArrayList;

public class BrotherPrinterListAdapter extends LabelListAdapter {

    /**
     * Caller-owned list kept by reference. getCount, getItem and getView all index into it, so
     * positions must stay within its current size.
     */
    ArrayList<BrotherLabelPrinter> brotherLabelPrinters;

    /**
     * Called from each row's click handler with that row's printer, so it must be non-null before
     * the first tap.
     */
    PrinterSelectionListener printerSelectionListener;

    public BrotherPrinterListAdapter(ArrayList<BrotherLabelPrinter> brotherLabelPrinters, Context context, Printer.Make printerMake,
                                     PrinterSelectionListener printerSelectionListener) {
        super(context, printerMake);
        this.brotherLabelPrinters = brotherLabelPrinters;
        this.printerSelectionListener = printerSelectionListener;
    }

    public interface PrinterSelectionListener {
        void onPrinterSelected(BrotherLabelPrinter brotherLabelPrinter);
    }

    // кол-во элементов
    @Override
    public int getCount() {
        return brotherLabelPrinters.size();
    }

    // элемент по позиции
    @Override
    public Object getItem(int position) {
        return brotherLabelPrinters.get(position);
    }

    // пункт списка
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The binding is stored in the field inherited from the base adapter and is replaced on
        // each call.
        brotherPrinterListItemBinding = DataBindingUtil.inflate(lInflater, R.layout.brother_printer_list_item, parent, false);
        BrotherLabelPrinter brotherLabelPrinter = brotherLabelPrinters.get(position);

        brotherPrinterListItemBinding.printerModelText.setText(brotherLabelPrinter.getModel());
        brotherPrinterListItemBinding.printerIpAddressText.setText(brotherLabelPrinter.getIpAddress());
        brotherPrinterListItemBinding.printerMacAddressText.setText(brotherLabelPrinter.getMacAddress());
        brotherPrinterListItemBinding.printerSerialAddressText.setText(brotherLabelPrinter.getSerialNumber());

        // Picks the picture by an exact, case-sensitive match on the model string. Three model
        // strings have their own asset image, and any other model gets the generic image. A null
        // model throws from the string switch.
        switch (brotherLabelPrinter.getModel()) {
            case "Brother QL-820NWB":
                brotherPrinterListItemBinding.printerImageIcon.setImageBitmap(ContextHelper.getBitmapFromAssets("images/brotherPrinter/brother_ql_820_nwb.jpg", ctx));
                break;
            case "Brother QL-810W":
                brotherPrinterListItemBinding.printerImageIcon.setImageBitmap(ContextHelper.getBitmapFromAssets("images/brotherPrinter/brother_ql_810_w.jpg", ctx));
                break;
            case "Brother QL-720NW":
                brotherPrinterListItemBinding.printerImageIcon.setImageBitmap(ContextHelper.getBitmapFromAssets("images/brotherPrinter/brother_ql_720_nw.jpg", ctx));
                break;
            default:
                brotherPrinterListItemBinding.printerImageIcon.setImageBitmap(ContextHelper.getBitmapFromAssets("images/brotherPrinter/brother_generic.jpg", ctx));
                break;
        }

        // The handler captures the printer object read for this position when the row was built,
        // and passes that object on when the row is tapped.
        brotherPrinterListItemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                printerSelectionListener.onPrinterSelected(brotherLabelPrinter);
            }
        });
        return brotherPrinterListItemBinding.getRoot();
    }
}
