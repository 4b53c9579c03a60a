/*
 * Lists discovered printers for either the kitchen label setting or the payment receipt setting,
 * using the same row layout as the other printer list. A tapped printer is passed to the listener.
 * The printer type given at construction decides how each element is cast: to a label printer for
 * KITCHEN and to a receipt printer for PAYMENT_RECEIPT. Both branches fill the model, MAC and
 * serial text, hide the IP block, show one drawable icon and attach a click handler. The two
 * branches differ only in the type they cast to.
 */
package io.jalrivik.pos.adapter.printer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.applicationSetting.labelPrinterSetting.PrinterSetting;
import io.jalrivik.pos.databinding.BrotherPrinterListItemBinding;
import io.jalrivik.pos.util.printer.Printer;
import io.jalrivik.pos.util.printer.StarLabelPrinter;
import io.jalrivik.pos.util.printer.StarReceiptPrinter;

import java.util.ArrayList;

public class StarPrinterListAdapter extends LabelListAdapter {

    /**
     * Elements must match the type chosen by printerType: label printers for KITCHEN, receipt
     * printers for PAYMENT_RECEIPT. Otherwise the cast in getView throws ClassCastException.
     */
    ArrayList<? extends Printer> printers;

    private PrinterSelectionListener printerSelectionListener;

    /**
     * Fixed at construction and read on every row. It selects which cast and branch getView uses.
     */
    private PrinterSetting.PrinterType printerType;

    public StarPrinterListAdapter(ArrayList<? extends Printer> printers, Context context, Printer.Make printerMake, PrinterSetting.PrinterType printerType, PrinterSelectionListener printerSelectionListener) {
        super(context, printerMake);
        this.printers = printers;
        this.printerSelectionListener = printerSelectionListener;
        this.printerType = printerType;
    }

    /**
     * Generic over the printer subtype. The adapter stores it as a raw type, so either cast
     * printer can be passed to the same listener.
     */
    public interface PrinterSelectionListener<T extends Printer> {
        void onPrinterSelected(T printer);
    }

    // кол-во элементов
    @Override
    public int getCount() {
        return printers.size();
    }

    // элемент по позиции
    @Override
    public Object getItem(int position) {
        return printers.get(position);
    }

    // пункт списка
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        brotherPrinterListItemBinding = DataBindingUtil.inflate(lInflater, R.layout.brother_printer_list_item, parent, false);

        // For any printer type other than these two, neither case runs. The row is returned
        // inflated but unfilled and without a click handler.
        switch (printerType) {
            case KITCHEN:
                final StarLabelPrinter starLabelPrinter = (StarLabelPrinter) printers.get(position);

                brotherPrinterListItemBinding.printerModelText.setText(starLabelPrinter.getModel());
                // The IP address block is hidden because these rows show no IP value, while the
                // MAC and serial texts are still filled.
                brotherPrinterListItemBinding.printerIpAddressLayout.setVisibility(View.GONE);
                brotherPrinterListItemBinding.printerMacAddressText.setText(starLabelPrinter.getMacAddress());
                brotherPrinterListItemBinding.printerSerialAddressText.setText(starLabelPrinter.getSerialNumber());

                brotherPrinterListItemBinding.printerImageIcon.setImageDrawable(ctx.getResources().getDrawable(R.drawable.ic_star_printer_icon));

                brotherPrinterListItemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the label printer captured when this row was bound.
                        printerSelectionListener.onPrinterSelected(starLabelPrinter);
                    }
                });
                break;

            case PAYMENT_RECEIPT:
                final StarReceiptPrinter starReceiptPrinter = (StarReceiptPrinter) printers.get(position);

                brotherPrinterListItemBinding.printerModelText.setText(starReceiptPrinter.getModel());
                brotherPrinterListItemBinding.printerIpAddressLayout.setVisibility(View.GONE);
                brotherPrinterListItemBinding.printerMacAddressText.setText(starReceiptPrinter.getMacAddress());
                brotherPrinterListItemBinding.printerSerialAddressText.setText(starReceiptPrinter.getSerialNumber());

                brotherPrinterListItemBinding.printerImageIcon.setImageDrawable(ctx.getResources().getDrawable(R.drawable.ic_star_printer_icon));

                brotherPrinterListItemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the receipt printer captured when this row was bound.
                        printerSelectionListener.onPrinterSelected(starReceiptPrinter);
                    }
                });
                break;
        }

        return brotherPrinterListItemBinding.getRoot();
    }
}
