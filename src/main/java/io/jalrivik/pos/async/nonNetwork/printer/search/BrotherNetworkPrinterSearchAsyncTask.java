/*
 * Runs a printer discovery search off the UI thread. It repeats the search until a model from a
 * fixed list answers or the retry budget runs out, then hands the resulting array to a listener on
 * the UI thread. The constructor fills the model-name filter and stores the listener.
 * doInBackground runs the search loop, and onPostExecute delivers whatever array it returned,
 * which may be empty.
 */
package io.jalrivik.pos.async.nonNetwork.printer.search;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.obvovan.ptouch.sdk.NetPrinter;
import com.obvovan.ptouch.sdk.Printer;

/**
 * Searches the network for supported Brother printers, retrying until any are found
 */
public class BrotherNetworkPrinterSearchAsyncTask extends AsyncTask<String, Context, NetPrinter[]> {
    private String TAG = this.getClass().getName();

    /**
     * Maximum number of search passes. With 8, a network where no listed model answers costs eight
     * full searches before an empty array is returned.
     */
    private int RUN_SEARCH_RETRY = 8;
    /**
     * Model names passed to the SDK as the search filter; only printers reporting one of these 26
     * names are returned.
     */
    private String[] listOfSupportedBrotherPrinter;
    private NetworkSearchListener networkSearchListener;


    public interface NetworkSearchListener {
        public void onNetworkSearchCompleted(final NetPrinter[] netPrinters);
    }


    public BrotherNetworkPrinterSearchAsyncTask(final NetworkSearchListener networkSearchListener) {

        // The array size must equal the highest index assigned below plus one. Adding a model
        // means raising the size too, or the new assignment throws ArrayIndexOutOfBoundsException.
        listOfSupportedBrotherPrinter = new String[26];
        listOfSupportedBrotherPrinter[0] = "PJ-773";
        listOfSupportedBrotherPrinter[1] = "RJ-4040";
        listOfSupportedBrotherPrinter[2] = "RJ-3050";
        listOfSupportedBrotherPrinter[3] = "RJ-3050Ai";
        listOfSupportedBrotherPrinter[4] = "RJ-3150Ai";
        listOfSupportedBrotherPrinter[5] = "RJ-2050";
        listOfSupportedBrotherPrinter[6] = "RJ-2140";
        listOfSupportedBrotherPrinter[7] = "RJ-2150";
        listOfSupportedBrotherPrinter[8] = "RJ-4250WB";
        listOfSupportedBrotherPrinter[9] = "TD-2120N";
        listOfSupportedBrotherPrinter[10] = "TD-2130N";
        listOfSupportedBrotherPrinter[11] = "TD-4100N";
        listOfSupportedBrotherPrinter[12] = "TD-4550DNWB";
        listOfSupportedBrotherPrinter[13] = "QL-710W";
        listOfSupportedBrotherPrinter[14] = "QL-720NW";
        listOfSupportedBrotherPrinter[15] = "QL-810W";
        listOfSupportedBrotherPrinter[16] = "QL-820NWB";
        listOfSupportedBrotherPrinter[17] = "QL-1110NWB";
        listOfSupportedBrotherPrinter[18] = "QL-1115NWB";
        listOfSupportedBrotherPrinter[19] = "PT-E550W";
        listOfSupportedBrotherPrinter[20] = "PT-P750W";
        listOfSupportedBrotherPrinter[21] = "PT-D800W";
        listOfSupportedBrotherPrinter[22] = "PT-E800W";
        listOfSupportedBrotherPrinter[23] = "PT-E850TKW";
        listOfSupportedBrotherPrinter[24] = "PT-P900W";
        listOfSupportedBrotherPrinter[25] = "PT-P950NW";
        this.networkSearchListener = networkSearchListener;


    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected NetPrinter[] doInBackground(String... params) {
        // Starts as an empty array, so this method never hands the listener null, even if the
        // first search throws.
        NetPrinter[] netPrinters = new NetPrinter[0];
        // The try wraps the whole loop, so an exception on any pass ends all retrying and returns
        // the array from the last completed pass.
        try {

            int index = 0;
            while (index < RUN_SEARCH_RETRY) {
                Log.d(TAG, String.valueOf(index));
                netPrinters = new Printer().getNetPrinters(listOfSupportedBrotherPrinter);
                // Stops on the first pass that finds at least one printer. For example, a hit on
                // the third pass (index 2) means no further searches run.
                if (netPrinters.length != 0) {
                    break;
                }
                index++;
            }
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
        return netPrinters;
    }

    @Override
    protected void onPostExecute(final NetPrinter[] netPrinters) {
        super.onPostExecute(netPrinters);
        // Runs on the UI thread, so the listener may update views directly.
        networkSearchListener.onNetworkSearchCompleted(netPrinters);

    }
}
