package io.jalrivik.pos.util.model.velocityReceiptTemplate.kitchenReceipt;

import android.content.Context;

import com.annimon.stream.Optional;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.AddOns;
import io.jalrivik.pos.data.model.Currency;
import io.jalrivik.pos.data.model.PurchaseEntries;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * This class represents the vue model for the line items on kitchen receipt.
 * This class controls the data for treatment on the line item on the receipt, like populating them.
 */
public class KitchenLineItemReceiptContent {

    private final List<String> addonNames = new ArrayList<>();
    private final Context context;
    private String productName;
    private String quantity;
    private String lineItemNote;

    public KitchenLineItemReceiptContent(PurchaseEntries lineItem, Currency currency, Context context) {

        this.context = context;

        // The count is cast to int, so any fractional part is cut toward zero before it becomes
        // text.
        this.quantity = String.valueOf((int) lineItem.getCount());
        this.productName = lineItem.getProductName();

        // extractProductNameFrom always returns a value, so the product name always takes this
        // form.
        extractProductNameFrom(lineItem).ifPresent(productName -> this.productName = productName);
        populateAddonListFrom(lineItem);
        // The note is only set when the entry has non-empty note text. Otherwise getLineItemNote
        // returns null.
        extractLineItemNoteFrom(lineItem).ifPresent(noteText -> this.lineItemNote =
                String.format(context.getString(R.string.receipt_kitchen_line_item_note), noteText));
    }

    /**
     * Extract the note from the lineItem on the order if it exists
     *
     * @param lineItem represents a line item on the order
     * @return a optional string containing the text if there is a note otherwise it is empty
     */
    private Optional<String> extractLineItemNoteFrom(PurchaseEntries lineItem) {
        final String note = lineItem.getNote();

        if (StringUtils.isNotEmpty(note)) {
            return Optional.of(note);
        }

        return Optional.empty();
    }

    /**
     * Extract a list of all the addon on the lineItem and represent them as string
     *
     * @param lineItem the items on the addon
     */
    private void populateAddonListFrom(PurchaseEntries lineItem) {
        // A null or empty add-on list leaves addonNames empty, never null.
        if (lineItem.getAddOns() == null || lineItem.getAddOns().isEmpty()) {
            //no add on skip extraction
            return;
        }

        for (AddOns addOn : lineItem.getAddOns()) {
            // getAddOnSubTypeName must not be null, because equals is called on it. Only the exact
            // text "[x1]" takes the short form.
            final boolean stackable = addOn.getAddOnSubTypeName().equals("[x1]");

            // For example, "Cheese - Topping" for "[x1]", or "Cheese - Topping (Large)" for any
            // other sub-type. Entries keep the order of getAddOns().
            final String formatted = stackable ? String.format("%s - %s", addOn.getAddOnName(),
                    addOn.getAddOnTypeName()) : String.format("%s - %s (%s)", addOn.getAddOnName(),
                    addOn.getAddOnTypeName(), addOn.getAddOnSubTypeName());

            addonNames.add(formatted);
        }
    }

    /**
     * Build the name of the product from the purchase entries
     *
     * @param item the purchase entries for which to the extract the variant name
     * @return a optional containing the formatted string
     */
    private Optional<String> extractProductNameFrom(PurchaseEntries item) {
        final String baseProductName = item.getProductName();
        // getVariantName must not be null. "[base]" and "[base] - [base]" print the bare product
        // name, while any other variant gives "Burger - Large".
        if (item.getVariantName().equals("[base]") || item.getVariantName().equals("[base] - [base]")) {
            return Optional.of(baseProductName);
        } else {
            final String formatted = String.format("%s - %s", baseProductName, item.getVariantName());
            return Optional.of(formatted);
        }
    }

    public String getProductName() {
        return productName;
    }

    /**
     * This returns the internal list itself, so changes made by the caller show up in this object.
     */
    public List<String> getAddonNames() {
        return addonNames;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getLineItemNote() {
        return lineItemNote;
    }
}
