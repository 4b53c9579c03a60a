/*
 * Runs the Star printer setup flow in the settings screen. A grid dialog first asks whether to set
 * up kitchen (label) or payment-receipt printing. A second grid asks for LAN or USB only when no
 * printer of that type is loaded. The shared config dialog from PrinterSetting opens next, and
 * this class fills it in. A background search lists the Star ports it finds, and tapping one
 * stores it in selectedLabelPrinter or selectedReceiptPrinter and redraws the panel. These fields,
 * the chosen interface and the type-grid adapter are shared across all steps, so
 * showPrinterTypeSelectionDialog must run first; saves go through ContextHelper and are announced
 * to PrinterService by local broadcast.
 */
package io.jalrivik.pos.activity.applicationSetting.labelPrinterSetting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.starmicronics.stario.PortInfo;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.printer.StarPrinterListAdapter;
import io.jalrivik.pos.adapter.util.TemplateSelectionDialogAdapter;
import io.jalrivik.pos.async.nonNetwork.printer.search.StarNetworkPrinterSearchAsyncTask;
import io.jalrivik.pos.databinding.PrinterConfigBrotherPrinterSearchDialogBinding;
import io.jalrivik.pos.databinding.TemplateSelectionGridDialogBinding;
import io.jalrivik.pos.service.PrinterService;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.GridSpacingItemDecoration;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.model.TemplateSelectionModel;
import io.jalrivik.pos.util.printer.Printer;
import io.jalrivik.pos.util.printer.StarLabelPrinter;
import io.jalrivik.pos.util.printer.StarReceiptPrinter;
import io.jalrivik.pos.util.printer.util.LabelPrinterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Star version of PrinterSetting. Throughout the class, KITCHEN maps to a StarLabelPrinter and
 * PAYMENT_RECEIPT maps to a StarReceiptPrinter, and every switch on PrinterType handles only these
 * two cases.
 */
public class StarLabelPrinterSettingImpl extends PrinterSetting{
    /**
     * Shared instance, built lazily by getInstance. It keeps the Context from the first call for
     * as long as the process lives.
     */
    private static StarLabelPrinterSettingImpl instance;
    /**
     * Kitchen printer currently shown and edited in the config dialog. Null means none is stored,
     * or the stored label printer is not a Star make. Spinner and switch edits change this object
     * in memory until updatePrinterChanged saves it.
     */
    private StarLabelPrinter selectedLabelPrinter;
    /**
     * Receipt printer currently shown in the config dialog. It is loaded without a make check, and
     * null means none is stored.
     */
    private StarReceiptPrinter selectedReceiptPrinter;
    /**
     * Interface picked in the interface grid. The config dialog title reads it, and the network
     * search receives it. It is never reset, so when a stored printer skips the interface step,
     * the last pick still applies.
     */
    private Printer.PrinterInterface selectedStarPrinterInterface;
    /**
     * Adapter of the type-selection grid. Position 0 is the kitchen tile and 1 the receipt tile,
     * following the order in which showStarPrinterTypeSelection adds them. It is null until that
     * dialog has been shown once.
     */
    private TemplateSelectionDialogAdapter printerTypeSelectionadapter;
    /**
     * Context from the first getInstance call. It is used for string lookups in the type grid and
     * the config dialog header, while the activity passed to each method is used for the rest.
     */
    private Context context;

    private StarLabelPrinterSettingImpl() {
    }

    /**
     * Private, so every caller shares the object handed out by getInstance.
     */
    private StarLabelPrinterSettingImpl(Context context) {
        this.context = context;
    }

    /**
     * The first call creates the instance with its context. Later calls return that same object
     * and ignore their context argument.
     */
    public static StarLabelPrinterSettingImpl getInstance(Context context) {
        if (instance == null) {
            instance = new StarLabelPrinterSettingImpl(context);
        }
        return instance;
    }

    @Override
    protected void removePrinter(Activity activity, AlertDialog printerConfigDialogBox, PrinterType printerType) {
        super.removePrinter(activity, printerConfigDialogBox, printerType);
        switch (printerType) {
            case KITCHEN:
                selectedLabelPrinter = null;
                // Index 0 is the kitchen tile, because it is added first in
                // showStarPrinterTypeSelection.
                printerTypeSelectionadapter.setItemSelection(false,0);
                break;
            case PAYMENT_RECEIPT:
                // Index 1 is the receipt tile.
                printerTypeSelectionadapter.setItemSelection(false,1);
                selectedReceiptPrinter = null;
                break;
        }
        updatePrinterChanged(printerType, activity.getApplicationContext());
    }

    @Override
    public void showPrinterTypeSelectionDialog(final Activity activity) {
        // Both stored printers are reloaded before the grid is built, so the tile ticks match what
        // is saved now and not an earlier session.
        selectedReceiptPrinter = ContextHelper.getReceiptPrinterConfiguration(activity, StarReceiptPrinter.class);
        StarLabelPrinter labelPrinter = ContextHelper.getLabelPrinterConfiguration(activity, StarLabelPrinter.class);
        // A stored label printer of another make counts as no Star kitchen printer. Its tile stays
        // unticked, and the interface step will be offered.
        if (labelPrinter != null && labelPrinter.getMake() == Printer.Make.STAR) {
            selectedLabelPrinter = labelPrinter;
        } else {
            selectedLabelPrinter = null;
        }
        // A tile tap goes straight to the interface step. The type dialog is not dismissed and
        // stays open behind the next one.
        showStarPrinterTypeSelection(activity, new OnStarPrinterTypeSelectionListener() {
            @Override
            public void onStartPrinterTypeSelected(PrinterType printerType) {
                Log.d(TAG, printerType.name());
                showPrinterInterfaceSelectionDialog(activity, printerType);
            }
        });
    }

    @Override
    public void showPrinterInterfaceSelectionDialog(final Activity activity, final PrinterType printerType) {
        switch (printerType) {
            case KITCHEN:
                if (selectedLabelPrinter == null) {
                    showInterfaceSelectionForStarPrinter(activity, new OnStarPrinterInterfaceSelectionListener() {
                        @Override
                        public void onStartPrinterInterfaceSelected(Printer.PrinterInterface printerInterface) {
                            // Stored before the config dialog opens, because
                            // showPrinterConfigDialog reads it to build the title and note.
                            selectedStarPrinterInterface = printerInterface;
                            showPrinterConfigDialog(activity, printerType);
                        }
                    });
                } else {
                    showPrinterConfigDialog(activity, printerType);
                }
                break;
            case PAYMENT_RECEIPT:
                if (selectedReceiptPrinter == null) {
                    showInterfaceSelectionForStarPrinter(activity, new OnStarPrinterInterfaceSelectionListener() {
                        @Override
                        public void onStartPrinterInterfaceSelected(Printer.PrinterInterface printerInterface) {
                            selectedStarPrinterInterface = printerInterface;
                            showPrinterConfigDialog(activity, printerType);
                        }
                    });
                } else {
                    showPrinterConfigDialog(activity, printerType);
                }
                break;
        }
    }

    @Override
    public void showPrinterConfigDialog(Activity activity, PrinterType printerType) {
        // The parent builds printerConfigViewBinding. The dialogTitle and printerNote writes below
        // need that binding in place.
        super.showPrinterConfigDialog(activity, printerType);

        // Fill in the printer type and keep a placeholder for the interface name
        String format =  activity.getString(R.string.star_printer_settings_header_txt);
        switch (printerType) {
            case KITCHEN:
                // The first format call fills the type name and passes "%1$s" as the second
                // argument, which rebuilds a one-slot format. For a header of the form "%1$s -
                // %2$s", this gives "Kitchen - %1$s", and the second format below fills in the
                // interface name.
                format =  String.format(format, context.getString(R.string.application_settings_printer_selection_kitchen_receipt), "%1$s");
            break;
            case PAYMENT_RECEIPT:
                format =  String.format(format, context.getString(R.string.application_settings_printer_selection_payment_receipt), "%1$s");
             break;
        }
        // When no interface has been chosen in any flow yet, the title and note keep whatever the
        // parent set, and the partly formatted string is discarded.
        if (selectedStarPrinterInterface != null) {
            switch (selectedStarPrinterInterface) {
                case LAN:
                    // Fills the remaining slot with the LAN label and shows the note that matches
                    // LAN.
                    printerConfigViewBinding.dialogTitle.setText(String.format(format, activity.getResources().getString(R.string.lan_text)));
                    printerConfigViewBinding.printerNote.setText(activity.getResources().getString(R.string.printer_config_screen_supported_printer_interface_text_star));
                    break;
                case USB:
                    // Same as the LAN case, but with the USB label and the USB-specific note.
                    printerConfigViewBinding.dialogTitle.setText(String.format(format, activity.getResources().getString(R.string.usb_text)));
                    printerConfigViewBinding.printerNote.setText(activity.getResources().getString(R.string.printer_config_screen_supported_printer_interface_usb_text_star));
                    break;
            }
        }
    }

    /**
     * Builds the type grid dialog. The order in which tiles are added (kitchen, then receipt)
     * fixes the adapter positions 0 and 1 that removePrinter and updatePrinterSelection depend on.
     */
    private void showStarPrinterTypeSelection(Activity activity, final OnStarPrinterTypeSelectionListener onStarPrinterTypeSelectionListener){
        // The list of offered types. Each contains check below gates one tile, so if kitchen were
        // dropped, the receipt tile would move to position 0.
        final List<PrinterType> printerTypes = new ArrayList<PrinterType>() {{
            add(PrinterType.KITCHEN);
            add(PrinterType.PAYMENT_RECEIPT);
        }};
        final Dialog selectOrderChangeStatusDialog = new Dialog(activity, R.style.MyAlertDialogTheme);
        selectOrderChangeStatusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        final TemplateSelectionGridDialogBinding binding = DataBindingUtil.inflate(inflater, R.layout.template_selection_grid_dialog, null, false);
        selectOrderChangeStatusDialog.setContentView(binding.getRoot());

        binding.templateHeader.setText(activity.getString(R.string.printer_settings_select_type));
        binding.closeButton.setText(activity.getString(R.string.done_btn));

        // Done only closes the dialog. The real choice happens when a tile is tapped.
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectOrderChangeStatusDialog.dismiss();
            }
        });

        final List<TemplateSelectionModel> templateSelectionModelList = new ArrayList<>();

        // The kitchen tile is ticked when a Star kitchen printer was loaded in
        // showPrinterTypeSelectionDialog.
        if (printerTypes.contains(PrinterType.KITCHEN))
            templateSelectionModelList.add(new TemplateSelectionModel.Builder()
                    .name(context.getString(R.string.application_settings_printer_selection_kitchen_receipt))
                    .image(activity.getResources().getDrawable(R.drawable.ic_chef))
                    .tint(true)
                    .selected(selectedLabelPrinter!=null)
                    .onClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onStarPrinterTypeSelectionListener.onStartPrinterTypeSelected(PrinterType.KITCHEN);
                        }
                    }).build());

        // The receipt tile is ticked when any stored receipt printer was found.
        if (printerTypes.contains(PrinterType.PAYMENT_RECEIPT)) {
            templateSelectionModelList.add(new TemplateSelectionModel.Builder()
                    .name(context.getString(R.string.application_settings_printer_selection_payment_receipt))
                    .image(activity.getResources().getDrawable(R.drawable.ic_cashier_machine))
                    .tint(true)
                    .selected(selectedReceiptPrinter!=null)
                    .onClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onStarPrinterTypeSelectionListener.onStartPrinterTypeSelected(PrinterType.PAYMENT_RECEIPT);
                        }
                    }).build());
        }
        // Kept in a field so that later removals and selection refreshes can toggle tile ticks in
        // this already open dialog.
        printerTypeSelectionadapter = new TemplateSelectionDialogAdapter(templateSelectionModelList, activity);

        // One column per tile puts all tiles in a single row. With two tiles, that means two
        // columns with 10dp spacing, including the outer edges.
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, templateSelectionModelList.size());
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(templateSelectionModelList.size(), Common.dpToPx(10, activity), true));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(printerTypeSelectionadapter);

        selectOrderChangeStatusDialog.show();
    }

    public static final String INF_TYPE_USB  = "USB:";
    public static final String INF_TYPE_TCP  = "TCP:";

    /**
     * Display strings for the paper-width spinner. The update methods map them to widths of 384,
     * 576 and 832 dots. These strings must match entries in the star_printer_supported_labels
     * array exactly, because indexOf and the string switch compare by exact text.
     */
    private final String PAPER_SIZE_TWO_INCH_LABEL = "2\" (385 dots)";
    private final String PAPER_SIZE_THREE_INCH_LABEL = "3\" (576 dots)";
    private final String PAPER_SIZE_FOUR_INCH_LABEL = "4\" (832 dots)";

    /**
     * Same grid-dialog pattern as the type selector. The difference is that a tap here dismisses
     * this dialog before reporting the interface, so only the config dialog stays on screen.
     */
    private void showInterfaceSelectionForStarPrinter(Activity activity, final OnStarPrinterInterfaceSelectionListener onStarPrinterInterfaceSelectionListener){
        // This list decides which interfaces are offered. The display order comes from the if
        // blocks below (USB, then LAN), not from the order in this list.
        final List<Printer.PrinterInterface> printerInterfaceList = new ArrayList<Printer.PrinterInterface>() {{
            add(Printer.PrinterInterface.LAN);
            add(Printer.PrinterInterface.USB);
        }};
        final Dialog selectOrderChangeStatusDialog = new Dialog(activity, R.style.MyAlertDialogTheme);
        selectOrderChangeStatusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        final TemplateSelectionGridDialogBinding binding = DataBindingUtil.inflate(inflater, R.layout.template_selection_grid_dialog, null, false);
        selectOrderChangeStatusDialog.setContentView(binding.getRoot());

        binding.templateHeader.setText(activity.getString(R.string.printer_settings_select_interface));
        binding.closeButton.setText(activity.getString(R.string.done_btn));

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectOrderChangeStatusDialog.dismiss();
            }
        });

        final List<TemplateSelectionModel> templateSelectionModelList = new ArrayList<>();

        // USB tile, shown with the Font Awesome USB icon.
        if (printerInterfaceList.contains(Printer.PrinterInterface.USB)) {
            templateSelectionModelList.add(new TemplateSelectionModel.Builder()
                    .name("USB")
                    .image(new IconicsDrawable(activity, FontAwesome.Icon.faw_usb))
                    .tint(true)
                    .onClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Dismissed before the callback runs, so the dialog is gone when
                            // showPrinterConfigDialog opens.
                            selectOrderChangeStatusDialog.dismiss();
                            onStarPrinterInterfaceSelectionListener.onStartPrinterInterfaceSelected(Printer.PrinterInterface.USB);
                        }
                    }).build());
        }
        // LAN tile, shown with the Wi-Fi icon.
        if (printerInterfaceList.contains(Printer.PrinterInterface.LAN)) {
            templateSelectionModelList.add(new TemplateSelectionModel.Builder()
                    .name("LAN")
                    .image(new IconicsDrawable(activity, FontAwesome.Icon.faw_wifi))
                    .tint(true)
                    .onClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectOrderChangeStatusDialog.dismiss();
                            onStarPrinterInterfaceSelectionListener.onStartPrinterInterfaceSelected(Printer.PrinterInterface.LAN);

                        }
                    }).build());
        }

        // A local adapter, unlike in the type grid. Nothing outside this method needs to toggle
        // these tiles later.
        final TemplateSelectionDialogAdapter adapter = new TemplateSelectionDialogAdapter(templateSelectionModelList, activity);

        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, templateSelectionModelList.size());
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(templateSelectionModelList.size(), Common.dpToPx(10, activity), true));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);

        selectOrderChangeStatusDialog.show();
    }

    @Override
    public void updateAutoLabelPrintSetting(Activity activity, boolean autoLabelPrintEnabled) {
        selectedLabelPrinter.setAutoPrintOnNewOrder(autoLabelPrintEnabled);
    }

    @Override
    protected void searchForNetworkBrotherPrinters(final PrinterConfigBrotherPrinterSearchDialogBinding viewBinding, final Activity activity, final AlertDialog printerSearchDialogBox, final PrinterType printerType) {
        super.searchForNetworkBrotherPrinters(viewBinding, activity, printerSearchDialogBox, printerType);

        viewBinding.loadingViewText.setText(activity.getText(R.string.star_printer_config_search_text));
        viewBinding.dialogTitle.setText(R.string.printer_settings_star_selector);

        // The callback runs when the background search finishes. It always hides the loading view,
        // then shows either the list of found ports or the not-found view.
        final StarNetworkPrinterSearchAsyncTask starNetworkPrinterSearchAsyncTask =  new StarNetworkPrinterSearchAsyncTask(activity, selectedStarPrinterInterface, new StarNetworkPrinterSearchAsyncTask.NetworkSearchListener() {
            @Override
            public void onNetworkSearchCompleted(List<PortInfo> starPrinterDeviceList) {
                Log.d(TAG, String.valueOf(starPrinterDeviceList.size()));
                viewBinding.printerConfigLoadingView.setVisibility(View.GONE);
                // An empty result shows the not-found view and builds no list.
                if (starPrinterDeviceList.size() > 0) {
                    ArrayList printerListViewModels = null;
                    // Each PortInfo becomes a label-printer row or a receipt-printer row,
                    // depending on the type. The adapter later hands back a Printer, which is cast
                    // to the matching Star class.
                    switch (printerType) {
                        case KITCHEN:
                            printerListViewModels = LabelPrinterHelper.convertPrinterInfoToViewList(starPrinterDeviceList);
                            break;
                        case PAYMENT_RECEIPT:
                            printerListViewModels = LabelPrinterHelper.convertReceiptPrinterInfoToViewList(starPrinterDeviceList);
                            break;
                    }

                    viewBinding.printerListViewLayout.setVisibility(View.VISIBLE);
                    // The adapter receives the make and the type so that it can create the right
                    // printer object when a row is tapped.
                    StarPrinterListAdapter starPrinterListAdapter = new StarPrinterListAdapter(printerListViewModels, activity, Printer.Make.STAR, printerType, new StarPrinterListAdapter.PrinterSelectionListener() {
                        @Override
                        public void onPrinterSelected(Printer printer) {
                            switch (printerType) {
                                case KITCHEN:
                                    selectedLabelPrinter = (StarLabelPrinter) printer;
                                    UIHelper.showToast(selectedLabelPrinter.getModel() + activity.getString(R.string.printer_config_settings_select_text), activity, UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_SHORT);
                                    break;
                                case PAYMENT_RECEIPT:
                                    selectedReceiptPrinter = (StarReceiptPrinter) printer;
                                    UIHelper.showToast(selectedReceiptPrinter.getModel() + activity.getString(R.string.printer_config_settings_select_text), activity, UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_SHORT);
                                    break;
                            }
                            // Redraws the config panel with the new printer, records Star as the
                            // label printer make for either type, then closes the search dialog.
                            // The printer object is not saved in this callback.
                            updatePrinterConfigDialogBox(activity, printerType);
                            ContextHelper.setLabelPrinterMake(activity, Printer.Make.STAR);
                            printerSearchDialogBox.dismiss();
                        }
                    });
                    viewBinding.printerConfigListView.setAdapter(starPrinterListAdapter);
                } else viewBinding.printerConfigPrinterNotFoundView.setVisibility(View.VISIBLE);
            }
        });
        // Starts the background search. The results arrive in the callback above.
        starNetworkPrinterSearchAsyncTask.execute("");
    }

    @Override
    public void updatePrinterConfigDialogBox(Activity activity, PrinterType printerType) {
        switch (printerType) {
            case KITCHEN:
                updateKitchenPrinter(activity);
                break;
            case PAYMENT_RECEIPT:
                updateReceiptPrinter(activity);
                break;
        }
    }

    @Override
    void updatePrinterSelection(Context context, PrinterType printerType) {
        switch (printerType) {
            case KITCHEN:
                StarLabelPrinter labelPrinter = ContextHelper.getLabelPrinterConfiguration(context, StarLabelPrinter.class);
                selectedLabelPrinter = labelPrinter;
                printerConfigViewBinding.printerManageLayout.setVisibility(labelPrinter!=null?View.VISIBLE:View.GONE);
                // Position 0 is the kitchen tile, and the tick follows whether a stored printer
                // was found.
                printerTypeSelectionadapter.setItemSelection(labelPrinter!=null,0);
                break;
            case PAYMENT_RECEIPT:
                StarReceiptPrinter orderPrinter = ContextHelper.getReceiptPrinterConfiguration(context, StarReceiptPrinter.class);
                selectedReceiptPrinter = orderPrinter;
                printerConfigViewBinding.printerManageLayout.setVisibility(orderPrinter!=null?View.VISIBLE:View.GONE);
                // Position 1 is the receipt tile.
                printerTypeSelectionadapter.setItemSelection(orderPrinter!=null,1);
                break;
        }
    }

    /**
     * Switches the config panel between a filled printer card for the receipt printer and the
     * empty "search for a printer" state.
     */
    private void updateReceiptPrinter(Activity activity) {
        if (selectedReceiptPrinter != null) {

            // Hidden while a printer is shown; the empty-state branch below shows it again.
            printerConfigViewBinding.colorPickerDialogClose.setVisibility(View.GONE);

            // The card never shows an IP row for Star printers, only the model, MAC and serial.
            printerConfigViewBinding.selectedPrinterView.printerIpAddressLayout.setVisibility(View.GONE);

            printerConfigViewBinding.selectedPrinterView.printerModelText.setText(selectedReceiptPrinter.getModel());
            // An empty MAC hides its row. getMacAddress and getSerialNumber must not be null,
            // because isEmpty is called on them.
            if (!selectedReceiptPrinter.getMacAddress().isEmpty()) {
                printerConfigViewBinding.selectedPrinterView.printerMacAddressText.setText(selectedReceiptPrinter.getMacAddress());
            } else {
                printerConfigViewBinding.selectedPrinterView.printerMacAddressLayout.setVisibility(View.GONE);
            }

            if (!selectedReceiptPrinter.getSerialNumber().isEmpty()) {
                printerConfigViewBinding.selectedPrinterView.printerSerialAddressText.setText(selectedReceiptPrinter.getSerialNumber());
            } else {
                printerConfigViewBinding.selectedPrinterView.printerSerialAddressLayout.setVisibility(View.GONE);
            }

            printerConfigViewBinding.selectedPrinterViewLayout.setVisibility(View.VISIBLE);

            printerConfigViewBinding.searchForPrinter.setVisibility(View.GONE);
            // The update/save/cancel buttons take the place of the search button once a printer is
            // present.
            printerConfigViewBinding.updateSaveCancelLayout.setVisibility(View.VISIBLE);

            printerConfigViewBinding.selectedPrinterView.printerImageIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_star_printer_icon));

            printerConfigViewBinding.noPrinterView.setVisibility(View.GONE);

            // The auto-print switch is hidden for receipt printers.
            printerConfigViewBinding.enableAutoPrintSwitchLayout.setVisibility(View.GONE);
            // The spinner entries come from resources. The paper-size constants above must appear
            // in this list for the indexOf lookups to work.
            final List<String> printerLabelSupportList = Common.getStringArray(activity.getResources().getStringArray(R.array.star_printer_supported_labels));

            ArrayAdapter<String> adapter = new ArrayAdapter(activity, R.layout.spinner_item, printerLabelSupportList);
            adapter.setDropDownViewResource(R.layout.spinner_item);
            printerConfigViewBinding.labelSelectionSpinner.setAdapter(adapter);

            // When no width is stored, the first entry is selected. For example, a stored width of
            // 576 selects the 3-inch entry, and an unlisted width such as 500 falls back to the
            // 2-inch entry.
            if (selectedReceiptPrinter.getPaperWidth() == null) {
                printerConfigViewBinding.labelSelectionSpinner.setSelection(0);
            } else {
                switch (selectedReceiptPrinter.getPaperWidth()) {
                    case 384:
                        printerConfigViewBinding.labelSelectionSpinner.setSelection(printerLabelSupportList.indexOf(PAPER_SIZE_TWO_INCH_LABEL));
                        break;
                    case 576:
                        printerConfigViewBinding.labelSelectionSpinner.setSelection(printerLabelSupportList.indexOf(PAPER_SIZE_THREE_INCH_LABEL));
                        break;
                    case 832:
                        printerConfigViewBinding.labelSelectionSpinner.setSelection(printerLabelSupportList.indexOf(PAPER_SIZE_FOUR_INCH_LABEL));
                        break;
                    default:
                        printerConfigViewBinding.labelSelectionSpinner.setSelection(printerLabelSupportList.indexOf(PAPER_SIZE_TWO_INCH_LABEL));
                        break;
                }
            }

            // The listener is attached after setSelection. The spinner may still report the
            // initial selection, which writes back the width that matches it. An entry that
            // matches none of the three constants leaves the width unchanged.
            printerConfigViewBinding.labelSelectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        switch (printerLabelSupportList.get(i)) {
                            case PAPER_SIZE_TWO_INCH_LABEL:
                                selectedReceiptPrinter.setPaperWidth(384);
                                break;
                            case PAPER_SIZE_THREE_INCH_LABEL:
                                selectedReceiptPrinter.setPaperWidth(576);
                                break;
                            case PAPER_SIZE_FOUR_INCH_LABEL:
                                selectedReceiptPrinter.setPaperWidth(832);
                                break;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

        } else {
            // Empty state: the card and the manage controls are hidden, and the search button is
            // shown so the user can find a printer.
            printerConfigViewBinding.selectedPrinterViewLayout.setVisibility(View.GONE);
            printerConfigViewBinding.noPrinterView.setVisibility(View.VISIBLE);
            printerConfigViewBinding.searchForPrinter.setVisibility(View.VISIBLE);
            printerConfigViewBinding.updateSaveCancelLayout.setVisibility(View.GONE);
            printerConfigViewBinding.printerManageLayout.setVisibility(View.GONE);
            printerConfigViewBinding.colorPickerDialogClose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Kitchen version of updateReceiptPrinter. It builds the same card and paper spinner, but also
     * sets the auto-print switch from the printer and writes widths into selectedLabelPrinter.
     */
    private void updateKitchenPrinter(Activity activity) {
        if (selectedLabelPrinter != null) {

            printerConfigViewBinding.colorPickerDialogClose.setVisibility(View.GONE);

            printerConfigViewBinding.selectedPrinterView.printerIpAddressLayout.setVisibility(View.GONE);

            printerConfigViewBinding.selectedPrinterView.printerModelText.setText(selectedLabelPrinter.getModel());
            if (!selectedLabelPrinter.getMacAddress().isEmpty()) {
                printerConfigViewBinding.selectedPrinterView.printerMacAddressText.setText(selectedLabelPrinter.getMacAddress());
            } else {
                printerConfigViewBinding.selectedPrinterView.printerMacAddressLayout.setVisibility(View.GONE);
            }

            if (!selectedLabelPrinter.getSerialNumber().isEmpty()) {
                printerConfigViewBinding.selectedPrinterView.printerSerialAddressText.setText(selectedLabelPrinter.getSerialNumber());
            } else {
                printerConfigViewBinding.selectedPrinterView.printerSerialAddressLayout.setVisibility(View.GONE);
            }

            printerConfigViewBinding.selectedPrinterViewLayout.setVisibility(View.VISIBLE);

            printerConfigViewBinding.searchForPrinter.setVisibility(View.GONE);
            printerConfigViewBinding.updateSaveCancelLayout.setVisibility(View.VISIBLE);

            printerConfigViewBinding.selectedPrinterView.printerImageIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_star_printer_icon));

            printerConfigViewBinding.noPrinterView.setVisibility(View.GONE);

            // The switch shows the printer's stored flag. updateAutoLabelPrintSetting is the path
            // that writes a changed value back into selectedLabelPrinter.
            printerConfigViewBinding.enableAutoPrintSwitch.setChecked(selectedLabelPrinter.isAutoPrintAcceptedOrder());
            final List<String> printerLabelSupportList = Common.getStringArray(activity.getResources().getStringArray(R.array.star_printer_supported_labels));

            ArrayAdapter<String> adapter = new ArrayAdapter(activity, R.layout.spinner_item, printerLabelSupportList);
            adapter.setDropDownViewResource(R.layout.spinner_item);
            printerConfigViewBinding.labelSelectionSpinner.setAdapter(adapter);

            // Same mapping as in the receipt panel: a null width selects the first entry, 384, 576
            // or 832 select their labels, and any other value selects the 2-inch entry.
            if (selectedLabelPrinter.getPaperWidth() == null) {
                printerConfigViewBinding.labelSelectionSpinner.setSelection(0);
            } else {
                switch (selectedLabelPrinter.getPaperWidth()) {
                    case 384:
                        printerConfigViewBinding.labelSelectionSpinner.setSelection(printerLabelSupportList.indexOf(PAPER_SIZE_TWO_INCH_LABEL));
                        break;
                    case 576:
                        printerConfigViewBinding.labelSelectionSpinner.setSelection(printerLabelSupportList.indexOf(PAPER_SIZE_THREE_INCH_LABEL));
                        break;
                    case 832:
                        printerConfigViewBinding.labelSelectionSpinner.setSelection(printerLabelSupportList.indexOf(PAPER_SIZE_FOUR_INCH_LABEL));
                        break;
                    default:
                        printerConfigViewBinding.labelSelectionSpinner.setSelection(printerLabelSupportList.indexOf(PAPER_SIZE_TWO_INCH_LABEL));
                        break;
                }
            }

            // Spinner changes update only selectedLabelPrinter in memory, until
            // updatePrinterChanged saves it.
            printerConfigViewBinding.labelSelectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    switch (printerLabelSupportList.get(i)) {
                        case PAPER_SIZE_TWO_INCH_LABEL:
                            selectedLabelPrinter.setPaperWidth(384);
                            break;
                        case PAPER_SIZE_THREE_INCH_LABEL:
                            selectedLabelPrinter.setPaperWidth(576);
                            break;
                        case PAPER_SIZE_FOUR_INCH_LABEL:
                            selectedLabelPrinter.setPaperWidth(832);
                            break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

        } else {
            // Empty state for the kitchen type, the same as the receipt branch.
            printerConfigViewBinding.selectedPrinterViewLayout.setVisibility(View.GONE);
            printerConfigViewBinding.noPrinterView.setVisibility(View.VISIBLE);
            printerConfigViewBinding.searchForPrinter.setVisibility(View.VISIBLE);
            printerConfigViewBinding.updateSaveCancelLayout.setVisibility(View.GONE);
            printerConfigViewBinding.printerManageLayout.setVisibility(View.GONE);
            printerConfigViewBinding.colorPickerDialogClose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    void updatePrinterChanged(PrinterType printerType, Context context) {
        switch (printerType) {
            case KITCHEN:
                ContextHelper.saveLabelPrinterConfiguration(context, selectedLabelPrinter);
                notifyLabelPrinterChanged(context);
                break;
            case PAYMENT_RECEIPT:
                ContextHelper.saveReceiptPrinterConfiguration(context, selectedReceiptPrinter);
                notifyOrderPrinterChanged(context);
                break;
        }
    }

    @Override
    void printTestReceipt(Context context, PrinterType printerType) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        switch (printerType) {
            case KITCHEN:
                // The kitchen type requests the kitchen test receipt.
                localBroadcastManager.sendBroadcast(new Intent(PrinterService.InputBroadcastIntent.PRINT_TEST_KITCHEN_RECEIPT.getIntentString()));
                break;
            case PAYMENT_RECEIPT:
                localBroadcastManager.sendBroadcast(new Intent(PrinterService.InputBroadcastIntent.PRINT_TEST_ORDER_RECEIPT.getIntentString()));
                break;
        }
        UIHelper.showToast(context.getString(R.string.printer_settings_submitted_test_print) + printerType + context.getString(R.string.printer_settings_completed), context);
    }

    /**
     * The kitchen printer is a label printer, so both the label-changed and kitchen-changed events
     * are sent.
     */
    private void notifyLabelPrinterChanged(Context context) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.sendBroadcast(new Intent(PrinterService.InputBroadcastIntent.LABEL_PRINTER_CHANGED.getIntentString()));
        localBroadcastManager.sendBroadcast(new Intent(PrinterService.InputBroadcastIntent.KITCHEN_PRINTER_CHANGED.getIntentString()));
    }

    /**
     * Tells listeners that the receipt printer stored for payment receipts has changed.
     */
    private void notifyOrderPrinterChanged(Context context) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.sendBroadcast(new Intent(PrinterService.InputBroadcastIntent.ORDER_PRINTER_CHANGED.getIntentString()));
    }

    /**
     * Callback from the type grid, carrying the type of the tapped tile.
     */
    interface OnStarPrinterTypeSelectionListener{
        void onStartPrinterTypeSelected(PrinterType printerType);
    }

    /**
     * Callback from the interface grid, carrying the interface of the tapped tile after that
     * dialog has closed.
     */
    interface OnStarPrinterInterfaceSelectionListener{
        void onStartPrinterInterfaceSelected(Printer.PrinterInterface printerInterface);
    }
}
