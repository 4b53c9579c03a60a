/*
 * Marks a label as a kitchen receipt, adding a reprint flag and a copy count to the inherited
 * order fields. Its print job id changes with the case: a reprint gets a fresh time-suffixed id on
 * every call, a table order gets the transaction id plus its sorted line item ids, and any other
 * order gets the bare transaction id.
 */
package io.jalrivik.pos.util.printer;

import android.content.Context;

import com.annimon.stream.Stream;

import io.jalrivik.pos.util.printer.manager.PrinterConvertible;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;

public class KitchenReceipt extends ExtendedSingleLabel  {
    private boolean isReprint;
    private int numberOfCopies;

    public KitchenReceipt(boolean isReprint , int numberOfCopies) {
        this.isReprint = isReprint;
        this.numberOfCopies = numberOfCopies;
    }

    public boolean isReprint() {
        return isReprint;
    }


    /**
     * Renders through the inherited context-taking bitmap method and wraps the result for the
     * printer.
     */
    @Override
    public PrinterConvertible.PrinterConvertedData convert(@Nullable Context context) {
        return PrinterConvertible.PrinterConvertedData.from(getReceiptBitMapV2(context));
    }

    @Override
    public int getNumberOfCopies() {
        return this.numberOfCopies;
    }

    /**
     * Adding the current time makes each reprint id different from the first print's id and from
     * other reprints.
     */
    @Override
    public String getPrintJobId() {
        if(isReprint){
            return getTransactionID() + "-" + System.currentTimeMillis();
        }else{
            if(StringUtils.isNotEmpty(getTableNumber())){
               return buildCompositeId();
            }else {
                return getTransactionID();
            }
        }
    }

    /**
     * Sorting makes the id independent of entry order. For example, transaction T1 with items b
     * and a gives "T1#a#b".
     */
    private String buildCompositeId() {
        StringBuilder builder = new StringBuilder(getTransactionID());
        List<String> printedLineItems = getPrintedLineItems();
        Collections.sort(printedLineItems);
        Stream.of(printedLineItems).forEach(item -> builder.append("#").append(item));
        return builder.toString();}

    @Override
    public String toString() {
        return super.toString() + "isReprint: " + isReprint + "numberOfCopies" + numberOfCopies;
    }
}
