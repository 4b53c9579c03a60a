/*
 * Runs a StarIO printer search on a background thread, using the port type that matches the chosen
 * printer interface, and returns the found ports to a listener on the UI thread. The constructor
 * captures the context, the interface and the listener. doInBackground picks the port prefix and
 * searches, and onPostExecute passes the resulting list on.
 */
package io.jalrivik.pos.async.nonNetwork.printer.search;

import android.content.Context;
import android.os.AsyncTask;

import com.starmicronics.stario.PortInfo;
import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;

import io.jalrivik.pos.util.printer.Printer;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches for Star printers on the port type of the selected printer interface
 */
public class StarNetworkPrinterSearchAsyncTask extends AsyncTask<String, Context, List<PortInfo>> {
    /**
     * May be null; a null interface is searched as a network (TCP) search, the same as LAN.
     */
    private Printer.PrinterInterface selectedStarPrinterInterface;
    private String TAG = this.getClass().getName();
    private int RUN_SEARCH_RETRY = 8;
    private NetworkSearchListener networkSearchListener;
    private Context context;


    public interface NetworkSearchListener {
        void onNetworkSearchCompleted(final List<PortInfo> resultSet);
    }


    public StarNetworkPrinterSearchAsyncTask(final Context context, final Printer.PrinterInterface selectedStarPrinterInterface, final NetworkSearchListener networkSearchListener) {
        this.selectedStarPrinterInterface = selectedStarPrinterInterface;
        this.networkSearchListener = networkSearchListener;
        this.context = context;

    }


    @Override
    protected List<PortInfo> doInBackground(String... params) {
        // Default result: any interface value without a matching case below leaves this empty
        // list.
        List<PortInfo> _printerList = new ArrayList<>();
        try {
            if (selectedStarPrinterInterface == null) {
                // "TCP:" selects network discovery, the same prefix the LAN case uses.
                _printerList = StarIOPort.searchPrinter("TCP:", context);

            } else {
                switch (selectedStarPrinterInterface) {
                    case LAN:
                        _printerList = StarIOPort.searchPrinter("TCP:", context);
                        break;
                    case USB:
                        _printerList = StarIOPort.searchPrinter("USB:", context);
                        break;
                    case BLUETOOTH:
                        _printerList = StarIOPort.searchPrinter("BT:", context);
                        break;
                }
            }
        } catch (StarIOPortException e) {
            // A failed search yields an empty list, so the listener cannot tell a search error
            // from a search that found no printers.
            _printerList = new ArrayList<>();
        }
        return _printerList;
    }

    @Override
    protected void onPostExecute(final List<PortInfo> resultSet) {
        super.onPostExecute(resultSet);
        // Runs on the UI thread with the list from doInBackground, never null.
        networkSearchListener.onNetworkSearchCompleted(resultSet);
    }
}
