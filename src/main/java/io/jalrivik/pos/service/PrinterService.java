/*
 * Runs up to four print queues (order, kitchen, label and report), each a BoundedPrinterManager
 * built from saved printer settings, and hands this instance to bound clients through a local
 * binder. Clients call the print methods directly. A first-print order or kitchen job that a
 * manager refuses is written to a persisted backup queue, and that queue is passed back in
 * whenever the printer is set up again. Completion listeners record finished jobs in Realm and
 * drop them from the backup queue. A local broadcast receiver rebuilds managers when configuration
 * changes and starts test prints, and onDestroy tears everything down before announcing the stop.
 */
package io.jalrivik.pos.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obvovan.ptouch.sdk.PrinterInfo;
import com.starmicronics.starioextension.StarIoExt;

import io.jalrivik.pos.data.domain.printer.PrintedKitchenReceiptJobData;
import io.jalrivik.pos.data.domain.printer.PrintedTableOrderKitchenReceiptJobData;
import io.jalrivik.pos.data.repository.PrintedKitchenReceiptJobRepository;
import io.jalrivik.pos.data.repository.PrintedTableOrderKitchenReceiptJobRepository;
import io.jalrivik.pos.util.ImageSaver;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;
import io.jalrivik.pos.util.printer.BrotherLabelPrinter;
import io.jalrivik.pos.util.printer.KitchenReceipt;
import io.jalrivik.pos.util.printer.Label;
import io.jalrivik.pos.util.printer.OrderReceipt;
import io.jalrivik.pos.util.printer.ReportReceipt;
import io.jalrivik.pos.util.printer.StarLabelPrinter;
import io.jalrivik.pos.util.printer.StarReceiptPrinter;
import io.jalrivik.pos.util.printer.TestKitchenReceipt;
import io.jalrivik.pos.util.printer.TestLabel;
import io.jalrivik.pos.util.printer.TestOrderReceipt;
import io.jalrivik.pos.util.printer.device.BrotherPrinterDevice;
import io.jalrivik.pos.util.printer.device.StarPrinterDevice;
import io.jalrivik.pos.util.printer.manager.BoundedPrinterManager;
import io.jalrivik.pos.util.printer.manager.PrintJobUpdateListener;
import io.jalrivik.pos.util.printer.manager.PrinterConvertible;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Lifecycle methods build and release the printer managers, while the public methods are called on
 * the instance obtained from PrinterBinder.
 */
public class PrinterService extends Service {

    private static final String TAG = PrinterService.class.getSimpleName();

    /**
     * One binder is shared by all clients and returns this service object itself, so it is only
     * useful to clients in the same process.
     */
    private final IBinder binder = new PrinterBinder();
    /**
     * Each listener is created just before its manager and passed into init, then set to null on
     * teardown, so a manager field and its listener are set and cleared together.
     */
    private PrintJobUpdateListener<OrderReceipt> orderPrinterProgressListener;
    private PrintJobUpdateListener<KitchenReceipt> kitchenPrinterProgressListener;
    private PrintJobUpdateListener<Label> labelPrinterProgressListener;
    private PrintJobUpdateListener<ReportReceipt> reportPrinterProgressListener;
    /**
     * Kept in a field so the same instance registered in onCreate can be unregistered in
     * onDestroy.
     */
    private BroadcastReceiver printerChangeBroadcastListener;
    /**
     * A null manager means that printer type has no valid configuration; the print methods and the
     * is...Configured checks rely on this.
     */
    private BoundedPrinterManager<OrderReceipt> orderPrinter;
    private BoundedPrinterManager<KitchenReceipt> kitchenPrinter;
    private BoundedPrinterManager<Label> labelPrinter;
    private BoundedPrinterManager<ReportReceipt> reportPrinter;
    /**
     * Both the kitchen and label restarts write this flag from their configuration, so whichever
     * of them last found a valid configuration decides it; in onCreate the label restart runs
     * after the kitchen one. AtomicBoolean gives client threads a consistent read while a restart
     * writes it.
     */
    private AtomicBoolean isAutoPrintAcceptedKitchenReceipt = new AtomicBoolean(false);
    /**
     * Created in onCreate, so saveReceiptToGallery depends on the service having been created.
     */
    private ImageSaver imageSaver;

    public PrinterService() {
    }

    /**
     * Builds a new explicit intent on each call, for clients to bind to or start this service.
     */
    public static Intent getInstance(Context context) {
        Intent serviceIntent = new Intent(context, PrinterService.class);
        return serviceIntent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Each restart first calls its teardown, which does nothing here because every field is still
     * null, and then builds a manager only when a valid configuration exists.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        this.restartOrderPrinter();
        this.restartKitchenPrinter();
        this.restartLabelPrinter();
        this.restartReportPrinter();

        this.registerPrinterChangeBroadcastListener();
        this.initializeKitchenPrintedJobRepository();
        this.initialiseImageSaver();
    }

    private void initialiseImageSaver() {
        this.imageSaver = new ImageSaver(this);
    }

    /**
     * Shuts down every manager and clears its listener, stops listening for broadcasts, and then
     * sends PRINTER_SERVICE_STOPPED through LocalBroadcastManager so receivers in this process
     * learn the service is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.tearDownLabelPrinter();
        this.tearDownKitchenPrinter();
        this.tearDownOrderPrinter();
        this.tearDownReportPrinter();
        this.unregisterPrinterChangeBroadcastListener();
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent(OutputIntent.PRINTER_SERVICE_STOPPED.getIntentString()));
    }

    /**
     * Converts the job to image data with convert on an RxJava IO thread. If the result reports
     * success, ImageSaver stores the data under the job's print job id. Failures are only logged,
     * nothing is returned to the caller, and the subscription is not kept, so it cannot be
     * cancelled.
     */
    public void saveReceiptToGallery(PrinterConvertible data) {
        Log.e(TAG, "[StoreReceipt] Receipt print request received  [" + data.getPrintJobId() + "]");
        Observable.fromCallable(() -> data.convert(this))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe((response) -> {
            if (response.isSuccess()) {
                String jobId = data.getPrintJobId();
                imageSaver.saveImage(response.getData(), jobId);
                Log.d(TAG, "[StoreReceipt] Receipt storage successful  [" + data.getPrintJobId() + "]");
            } else {
                Log.e(TAG, "[StoreReceipt] Receipt conversion not successful  [" + data.getPrintJobId() + "]");
            }
        }, throwable -> {
            Log.e(TAG, "[StoreReceipt] Error occurred when saving receipt  [" + data.getPrintJobId() + "] ", throwable);
        });
    }


    /**
     * Reprints use submitForced and are not backed up when refused. First prints use submitJob. If
     * that is rejected, the receipt is added to the persisted order queue before the warning
     * toast, so setupStarOrderPrinter hands it to the next manager. For example, a rejected first
     * print of transaction T1 is stored with Operation.ADD and the toast names T1 and
     * ORDER_PRINTER. With no order printer configured the receipt is only logged.
     */
    public void printOrderReceipt(OrderReceipt receipt) {
        Log.i(TAG, "Received request to print order receipt [" + receipt + "]");
        if (orderPrinter != null) {
            if (receipt.isReprint()) {
                if (!orderPrinter.submitForced(receipt)) {
                    showSubmitError(receipt.getPoSingleResponse().getTransactionId(), PrinterType.ORDER_PRINTER);
                }
            } else {
                if (!orderPrinter.submitJob(receipt)) {
                    backupOrderReceipt(receipt);
                    showSubmitError(receipt.getPoSingleResponse().getTransactionId(), PrinterType.ORDER_PRINTER);
                }
            }
        } else {
            Log.i(TAG, "Order printer not configured. Not printing " + receipt);
        }
    }

    /**
     * Follows the same flow as printOrderReceipt, but against the kitchen manager and the kitchen
     * backup queue, with getTransactionID naming the job in the toast.
     */
    public void printKitchenReceipt(KitchenReceipt receipt) {
        Log.i(TAG, "Received request to print kitchen receipt [" + receipt + "]");
        if (kitchenPrinter != null) {
            if (receipt.isReprint()) {
                if (!kitchenPrinter.submitForced(receipt)) {
                    showSubmitError(receipt.getTransactionID(), PrinterType.KITCHEN_PRINTER);
                }
            } else {
                if (!kitchenPrinter.submitJob(receipt)) {
                    backupKitchenReceipt(receipt);
                    showSubmitError(receipt.getTransactionID(), PrinterType.KITCHEN_PRINTER);
                }
            }
        } else {
            Log.i(TAG, "Kitchen printer not configured. Not printing " + receipt);
        }
    }

    /**
     * Reports always go through submitForced and have no backup queue; a refused report produces a
     * toast with the fixed id "Report receipt".
     */
    public void printReportReceipt(ReportReceipt receipt) {
        Log.i(TAG, "Received request to print report receipt [" + receipt + "]");
        if (reportPrinter != null) {
            if (!reportPrinter.submitForced(receipt)) {
                showSubmitError("Report receipt", PrinterType.REPORT_PRINTER);
            }
        } else {
            Log.i(TAG, "Report printer not configured. Not printing " + receipt);
        }
    }

    /**
     * Labels always use submitJob, even reprints, and a refused label is not backed up, only
     * reported through a toast.
     */
    public void printLabel(Label label) {
        if (labelPrinter != null) {
            if (!labelPrinter.submitJob(label)) {
                showSubmitError(label.getTransactionID(), PrinterType.LABEL_PRINTER);
            }
        } else {
            Log.i(TAG, "Label printer not configured. Not printing " + label);
        }
    }

    /**
     * Each check is true only while a manager exists, that is, after a restart found a valid
     * configuration and before the next teardown.
     */
    public boolean isOrderPrinterConfigured() {
        return orderPrinter != null;
    }

    public boolean isKitchenPrinterConfigured() {
        return kitchenPrinter != null;
    }

    public boolean isLabelPrinterConfigured() {
        return labelPrinter != null;
    }

    public boolean isReportPrinterConfigured() {
        return reportPrinter != null;
    }

    /**
     * Returns the auto-print setting from the last kitchen or label restart that found a valid
     * configuration; it is false until one has.
     */
    public boolean isAutoPrintAcceptedKitchenReceipt() {
        return isAutoPrintAcceptedKitchenReceipt.get();
    }

    /**
     * Test prints go through the normal public print methods, so a test print is dropped with only
     * a log line when its printer is not configured.
     */
    private void printTestKitchenReceipt() {
        Log.i(TAG, "Printing a test kitchen receipt");
        this.printKitchenReceipt(new TestKitchenReceipt());
    }

    private void printTestLabel() {
        Log.i(TAG, "Printing a test label receipt");
        this.printLabel(new TestLabel());
    }

    private void printTestOrderReceipt() {
        Log.i(TAG, "Printing a test order receipt");
        this.printOrderReceipt(new TestOrderReceipt());
    }

    /**
     * Tearing down first keeps at most one label manager. Only a non-null, valid
     * BrotherLabelPrinter configuration creates a new listener, updates the shared auto-print flag
     * and builds the manager.
     */
    private void restartLabelPrinter() {
        Log.i(TAG, "Restarting label printers");
        this.tearDownLabelPrinter();
        BrotherLabelPrinter brotherLabelPrinter = ContextHelper.getLabelPrinterConfiguration(this, BrotherLabelPrinter.class);
        if (brotherLabelPrinter != null && brotherLabelPrinter.isValid()) {
            this.labelPrinterProgressListener = new LabelPrinterCompletionListener();
            this.isAutoPrintAcceptedKitchenReceipt.set(brotherLabelPrinter.isAutoPrintAcceptedOrder());
            this.setupBrotherLabelPrinter(brotherLabelPrinter);
        } else {
            Log.i(TAG, "No label printer is configured");
        }
    }

    /**
     * The kitchen manager is driven by the StarLabelPrinter configuration, not a receipt
     * configuration; otherwise the steps match restartLabelPrinter, including the write to the
     * shared auto-print flag.
     */
    private void restartKitchenPrinter() {
        Log.i(TAG, "Restarting kitchen printers");
        this.tearDownKitchenPrinter();
        StarLabelPrinter starLabelPrinter = ContextHelper.getLabelPrinterConfiguration(this, StarLabelPrinter.class);
        if (starLabelPrinter != null && starLabelPrinter.isValid()) {
            this.kitchenPrinterProgressListener = new KitchenPrinterCompletionListener();
            this.isAutoPrintAcceptedKitchenReceipt.set(starLabelPrinter.isAutoPrintAcceptedOrder());
            this.setupStarKitchenPrinter(starLabelPrinter);
        } else {
            Log.i(TAG, "No kitchen printer is configured");
        }
    }

    /**
     * The report printer reads the same StarReceiptPrinter configuration, which is why
     * ORDER_PRINTER_CHANGED restarts both.
     */
    private void restartOrderPrinter() {
        Log.i(TAG, "Restarting order printers");
        this.tearDownOrderPrinter();
        StarReceiptPrinter receiptPrinter = ContextHelper.getReceiptPrinterConfiguration(this, StarReceiptPrinter.class);
        if (receiptPrinter != null && receiptPrinter.isValid()) {
            this.orderPrinterProgressListener = new OrderPrinterCompletionListener();
            this.setupStarOrderPrinter(receiptPrinter);
        } else {
            Log.i(TAG, "No order printer is configured");
        }
    }

    /**
     * Mirrors restartOrderPrinter for the report manager, built from the same receipt printer
     * settings.
     */
    private void restartReportPrinter() {
        Log.i(TAG, "Restarting report printers");
        this.tearDownReportPrinter();
        StarReceiptPrinter receiptPrinter = ContextHelper.getReceiptPrinterConfiguration(this, StarReceiptPrinter.class);
        if (receiptPrinter != null && receiptPrinter.isValid()) {
            this.reportPrinterProgressListener = new ReportPrinterCompletionListener();
            this.setupStarReportPrinter(receiptPrinter);
        } else {
            Log.i(TAG, "No order printer is configured");
        }
    }

    /**
     * Works when no manager exists: deInit runs only on a non-null manager and the listener is
     * cleared either way, so restarts can always call it first.
     */
    private void tearDownLabelPrinter() {
        Log.i(TAG, "Tearing down label printer");
        if (this.labelPrinter != null) {
            this.labelPrinter.deInit();
            this.labelPrinter = null;
        }
        this.labelPrinterProgressListener = null;
    }

    private void tearDownKitchenPrinter() {
        Log.i(TAG, "Tearing down kitchen printer");
        if (this.kitchenPrinter != null) {
            this.kitchenPrinter.deInit();
            this.kitchenPrinter = null;
        }
        this.kitchenPrinterProgressListener = null;
    }

    private void tearDownOrderPrinter() {
        Log.i(TAG, "Tearing down order printer");
        if (this.orderPrinter != null) {
            this.orderPrinter.deInit();
            this.orderPrinter = null;
        }
        this.orderPrinterProgressListener = null;
    }

    private void tearDownReportPrinter() {
        Log.i(TAG, "Tearing down report printer");
        if (this.reportPrinter != null) {
            this.reportPrinter.deInit();
            this.reportPrinter = null;
        }
        this.reportPrinterProgressListener = null;
    }

    /**
     * init receives the listener field's current value, so restartOrderPrinter must set
     * orderPrinterProgressListener before calling this.
     */
    private void setupStarOrderPrinter(StarReceiptPrinter printer) {
        Log.i(TAG, "Setting up star order printer with configuration " + printer);

        StarPrinterDevice.Settings settings = new StarPrinterDevice.Settings.Builder()
                .setEmulation(StarIoExt.Emulation.StarGraphic)
                .setModel(printer.getModel())
                .setPaperWidth(printer.getPaperWidth())
                .setPortName(printer.getPortName())
                .build();

        // Passing the persisted backup queue hands the new manager any receipts that were backed
        // up after a refused submit and have not since completed.
        this.orderPrinter = BoundedPrinterManager.init(this, this.getBackedUpOrderReceiptQueue(), settings, this.orderPrinterProgressListener);
        Log.i(TAG, "Completed setting up order printer [" + this.orderPrinter + "]");
    }

    private void setupStarReportPrinter(StarReceiptPrinter printer) {
        Log.i(TAG, "Setting up report order printer with configuration " + printer);

        StarPrinterDevice.Settings settings = new StarPrinterDevice.Settings.Builder()
                .setEmulation(StarIoExt.Emulation.StarGraphic)
                .setModel(printer.getModel())
                .setPaperWidth(printer.getPaperWidth())
                .setPortName(printer.getPortName())
                .build();

        // The report manager starts with an empty list because report receipts are never backed
        // up.
        this.reportPrinter = BoundedPrinterManager.init(this, Collections.emptyList(), settings, this.reportPrinterProgressListener);
        Log.i(TAG, "Completed setting up report printer [" + this.reportPrinter + "]");
    }

    private void setupStarKitchenPrinter(StarLabelPrinter printer) {
        Log.i(TAG, "Setting up star kitchen printer with configuration " + printer);

        StarPrinterDevice.Settings settings = new StarPrinterDevice.Settings.Builder()
                .setEmulation(StarIoExt.Emulation.StarGraphic)
                .setModel(printer.getModel())
                .setPaperWidth(printer.getPaperWidth())
                .setPortName(printer.getPortName())
                .build();

        this.kitchenPrinter = BoundedPrinterManager.init(this, this.getBackedUpKitchenReceiptQueue(), settings, this.kitchenPrinterProgressListener);
        Log.i(TAG, "Completed setting up kitchen printer [" + this.kitchenPrinter + "]");
    }

    /**
     * The label manager is built without a backed-up queue, and the printer settings get the app's
     * private files directory as their work path.
     */
    private void setupBrotherLabelPrinter(BrotherLabelPrinter printer) {
        Log.i(TAG, "Setting up brother label printer with configuration " + printer);

        // Any model other than the QL-720NW is driven as a QL-820NWB
        PrinterInfo.Model model = PrinterInfo.Model.QL_820NWB;
        // equals is called on getModel(), so the configuration's model must not be null here; the
        // match is exact and case-sensitive.
        if (printer.getModel().equals("Brother QL-720NW")) {
            model = PrinterInfo.Model.QL_720NW;
        }

        BrotherPrinterDevice.Settings settings = new BrotherPrinterDevice.Settings.Builder()
                .setIpAddress(printer.getIpAddress())
                .setMacAddress(printer.getMacAddress())
                .setPrinterLabel(printer.getPrinterLabel())
                .setPrinterModel(model)
                .setSerialNumber(printer.getSerialNumber())
                .setWorkPath(this.getFilesDir().getAbsolutePath())
                .build();

        this.labelPrinter = BoundedPrinterManager.init(this, settings, this.labelPrinterProgressListener);
        Log.i(TAG, "Completed setting up label printer [" + this.labelPrinter + "]");
    }

    /**
     * START_NOT_STICKY tells Android not to recreate the service after its process is killed; the
     * start intent is otherwise ignored.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    /**
     * Listens for three configuration-change actions and three test-print actions through
     * LocalBroadcastManager, so only senders in this app process reach it.
     */
    private void registerPrinterChangeBroadcastListener() {
        printerChangeBroadcastListener = new PrinterChangeBroadcastListener();
        IntentFilter intentFilter = new IntentFilter(InputBroadcastIntent.KITCHEN_PRINTER_CHANGED.getIntentString());
        intentFilter.addAction(InputBroadcastIntent.ORDER_PRINTER_CHANGED.getIntentString());
        intentFilter.addAction(InputBroadcastIntent.LABEL_PRINTER_CHANGED.getIntentString());
        intentFilter.addAction(InputBroadcastIntent.PRINT_TEST_KITCHEN_RECEIPT.getIntentString());
        intentFilter.addAction(InputBroadcastIntent.PRINT_TEST_LABEL.getIntentString());
        intentFilter.addAction(InputBroadcastIntent.PRINT_TEST_ORDER_RECEIPT.getIntentString());
        LocalBroadcastManager.getInstance(this).registerReceiver(printerChangeBroadcastListener, intentFilter);
    }

    /**
     * The null check lets onDestroy run even if registration never happened.
     */
    private void unregisterPrinterChangeBroadcastListener() {
        if (printerChangeBroadcastListener != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(printerChangeBroadcastListener);
    }

    /**
     * Supplies the persisted kitchen queue, as ContextHelper returns it, to
     * setupStarKitchenPrinter.
     */
    private List<KitchenReceipt> getBackedUpKitchenReceiptQueue() {
        List<KitchenReceipt> kitchenReceiptQueue = ContextHelper.PrinterQueue.getKitchenReceiptQueue(this);
        return kitchenReceiptQueue;
    }

    private List<OrderReceipt> getBackedUpOrderReceiptQueue() {
        List<OrderReceipt> orderReceiptQueue = ContextHelper.PrinterQueue.getOrderReceiptQueue(this);
        return orderReceiptQueue;
    }

    /**
     * Adds a refused first-print receipt to the persisted kitchen queue; the matching REMOVE runs
     * in updateBackupKitchenReceipt once the manager reports an outcome.
     */
    private void backupKitchenReceipt(KitchenReceipt receipt) {
        ContextHelper.PrinterQueue.updateKitchenReceipt(receipt, ContextHelper.Operation.ADD, this);
    }

    private void backupOrderReceipt(OrderReceipt receipt) {
        ContextHelper.PrinterQueue.updateOrderReceipt(receipt, ContextHelper.Operation.ADD, this);
    }

    /**
     * Label outcomes are recorded by print job id in the same Realm repository used for kitchen
     * receipts; reprints leave no record.
     */
    private void updateBackupPrintLabel(Label receipt) {
        if (receipt.isReprint()) {
            return;
        }
        saveKitchenReceiptToRealm(receipt.getPrintJobId());
    }

    /**
     * Runs on both success and error, so a failed kitchen job is also recorded and leaves the
     * backup queue. Reprints return early because they were submitted without a backup.
     */
    private void updateBackupKitchenReceipt(KitchenReceipt receipt) {
        if (receipt.isReprint()) {
            return;
        }
        saveKitchenReceiptToRealm(receipt.getPrintJobId());
        saveTableOrderKitchenReceiptToRealm(receipt);
        // Removal comes after both Realm writes, so if either write throws, the receipt stays in
        // the backup queue.
        ContextHelper.PrinterQueue.updateKitchenReceipt(receipt, ContextHelper.Operation.REMOVE, this);
    }

    /**
     * Reads any existing record for the receipt's transaction and passes its printed line item
     * ids, or an empty RealmList when none exists, to buildLineItemList. It then saves a new data
     * object with the transaction id, this job id, that list and the current time.
     */
    private void saveTableOrderKitchenReceiptToRealm(KitchenReceipt receipt) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            PrintedTableOrderKitchenReceiptJobRepository repository = new PrintedTableOrderKitchenReceiptJobRepository(realm);
            PrintedTableOrderKitchenReceiptJobData existingTableOrderPrintedJob = repository.getPrintJobsForTransactionId(receipt.getTransactionID());
            RealmList<String> lineItemIds = ContextHelper.PrinterQueue.buildLineItemList(receipt, existingTableOrderPrintedJob != null ? existingTableOrderPrintedJob.getPrintedLineItemIds() : new RealmList<>());
            PrintedTableOrderKitchenReceiptJobData printedTableOrderKitchenReceiptJobData = new PrintedTableOrderKitchenReceiptJobData(receipt.getTransactionID(), receipt.getPrintJobId(), lineItemIds, new Date());
            repository.savePrintJob(printedTableOrderKitchenReceiptJobData);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Records only the print job id and the current time, using the same open-and-close pattern.
     */
    private void saveKitchenReceiptToRealm(String printJobId) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            PrintedKitchenReceiptJobRepository repository = new PrintedKitchenReceiptJobRepository(realm);
            PrintedKitchenReceiptJobData data = new PrintedKitchenReceiptJobData(printJobId, new Date());
            repository.savePrintJob(data);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Order receipts are recorded through ContextHelper rather than Realm directly, then removed
     * from the backup queue. As with kitchen receipts, this runs on error too.
     */
    private void updateBackupOrderReceipt(OrderReceipt receipt) {
        if (receipt.isReprint()) {
            return;
        }

        ContextHelper.PrinterQueue.savePrintedOrderReceipts(receipt, this);
        ContextHelper.PrinterQueue.updateOrderReceipt(receipt, ContextHelper.Operation.REMOVE, this);
    }

    /**
     * Called when a manager refuses a new job; logs a warning and shows a warning toast naming the
     * id and printer type.
     */
    private void showSubmitError(String id, PrinterType type) {
        String message = "Failed to submit print job " + id + " on " + type + ". Queue is full";
        Log.w(TAG, message);
        UIHelper.showToast(message, this, UIHelper.CustomToastType.WARNING, 0);
    }

    /**
     * Called by completion listeners when an accepted job fails; shows the toast without logging.
     */
    private void showStatusError(String id, PrinterType type) {
        String messaage = "Failed to print " + id + " on " + type + ". Queue is full";
        UIHelper.showToast(messaage, this, UIHelper.CustomToastType.WARNING, 0);
    }

    private void initializeKitchenPrintedJobRepository() {
    }

    /**
     * The full class-qualified action string keeps this broadcast apart from other actions.
     */
    public enum OutputIntent {

        PRINTER_SERVICE_STOPPED("io.jalrivik.pos.service.PrinterService.OutputIntent.PRINTER_SERVICE_STOPPED");

        private String intentString;

        OutputIntent(String intentString) {
            this.intentString = intentString;
        }

        public String getIntentString() {
            return intentString;
        }
    }

    /**
     * The receiver compares these values by reading the intentString field directly.
     */
    public enum InputBroadcastIntent {
        ORDER_PRINTER_CHANGED("io.jalrivik.pos.service.PrinterService.InputBroadcastIntent.ORDER_PRINTER_CHANGED"),
        LABEL_PRINTER_CHANGED("io.jalrivik.pos.service.PrinterService.InputBroadcastIntent.LABEL_PRINTER_CHANGED"),
        KITCHEN_PRINTER_CHANGED("io.jalrivik.pos.service.PrinterService.InputBroadcastIntent.KITCHEN_PRINTER_CHANGED"),
        PRINT_TEST_KITCHEN_RECEIPT("io.jalrivik.pos.service.PrinterService.InputBroadcastIntent.PRINT_TEST_KITCHEN_RECEIPT"),
        PRINT_TEST_LABEL("io.jalrivik.pos.service.PrinterService.InputBroadcastIntent.PRINT_TEST_LABEL"),
        PRINT_TEST_ORDER_RECEIPT("io.jalrivik.pos.service.PrinterService.InputBroadcastIntent.PRINT_TEST_ORDER_RECEIPT");

        private String intentString;

        InputBroadcastIntent(String s) {
            intentString = s;
        }

        public String getIntentString() {
            return this.intentString;
        }
    }

    /**
     * Used only to name the printer in warning messages, through the constant's name.
     */
    private enum PrinterType {
        ORDER_PRINTER,
        KITCHEN_PRINTER,
        LABEL_PRINTER,
        REPORT_PRINTER
    }

    /**
     * getService returns the running instance, so clients call its public methods on their own
     * thread.
     */
    public class PrinterBinder extends Binder {
        public PrinterService getService() {
            return PrinterService.this;
        }
    }

    /**
     * Errors still go through updateBackupPrintLabel, so failed labels are recorded the same as
     * printed ones, and then a toast names the transaction.
     */
    private final class LabelPrinterCompletionListener implements PrintJobUpdateListener<Label> {

        @Override
        public void onSuccess(Label receipt) {
            updateBackupPrintLabel(receipt);
        }

        @Override
        public void onError(Label receipt) {
            updateBackupPrintLabel(receipt);
            showStatusError(receipt.getTransactionID(), PrinterType.LABEL_PRINTER);
        }
    }

    /**
     * LocalBroadcastManager delivers on the main thread, so restarts and test prints started here
     * run there.
     */
    private final class PrinterChangeBroadcastListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(TAG, "Received broadcast intent: " + action);
            // Null or empty actions return before any comparison, so equals is never reached with
            // a null action.
            if (action == null || action.isEmpty()) {
                return;
            }

            // Order and report managers share one configuration, so both are rebuilt; kitchen and
            // label changes rebuild only their own manager.
            if (action.equals(InputBroadcastIntent.ORDER_PRINTER_CHANGED.intentString)) {
                restartOrderPrinter();
                restartReportPrinter();
            } else if (action.equals(InputBroadcastIntent.KITCHEN_PRINTER_CHANGED.intentString)) {
                restartKitchenPrinter();
            } else if (action.equals(InputBroadcastIntent.LABEL_PRINTER_CHANGED.intentString)) {
                restartLabelPrinter();
            } else if (action.equals(InputBroadcastIntent.PRINT_TEST_KITCHEN_RECEIPT.intentString)) {
                printTestKitchenReceipt();
            } else if (action.equals(InputBroadcastIntent.PRINT_TEST_LABEL.intentString)) {
                printTestLabel();
            } else if (action.equals(InputBroadcastIntent.PRINT_TEST_ORDER_RECEIPT.intentString)) {
                printTestOrderReceipt();
            } else {
                Log.d(TAG, "Ignoring intent received " + action);
            }
        }
    }

    /**
     * Both outcomes write the Realm records and clear the backup entry, and errors add a toast;
     * each event is also logged to Crashlytics at DEBUG level.
     */
    private final class KitchenPrinterCompletionListener implements PrintJobUpdateListener<KitchenReceipt> {

        @Override
        public void onSuccess(KitchenReceipt receipt) {
            FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "Kitchen  KitchenPrinterCompletionListener on success");
            updateBackupKitchenReceipt(receipt);
        }

        @Override
        public void onError(KitchenReceipt receipt) {
            FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "Kitchen  KitchenPrinterCompletionListener on error");
            updateBackupKitchenReceipt(receipt);
            showStatusError(receipt.getTransactionID(), PrinterType.KITCHEN_PRINTER);
        }
    }

    /**
     * Both outcomes record the receipt and remove it from the backup queue; errors add a toast
     * naming the transaction.
     */
    private final class OrderPrinterCompletionListener implements PrintJobUpdateListener<OrderReceipt> {

        @Override
        public void onSuccess(OrderReceipt receipt) {
            updateBackupOrderReceipt(receipt);
        }

        @Override
        public void onError(OrderReceipt receipt) {
            updateBackupOrderReceipt(receipt);
            showStatusError(receipt.getPoSingleResponse().getTransactionId(), PrinterType.ORDER_PRINTER);
        }
    }

    /**
     * Reports keep no records, so success does nothing and error only shows a toast with the print
     * job id.
     */
    private final class ReportPrinterCompletionListener implements PrintJobUpdateListener<ReportReceipt> {

        @Override
        public void onSuccess(ReportReceipt receipt) {

        }

        @Override
        public void onError(ReportReceipt receipt) {
            showStatusError(receipt.getPrintJobId(), PrinterType.REPORT_PRINTER);
        }
    }
}
