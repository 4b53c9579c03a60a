/*
 * Shows product sales rows for a DailySalesSummary. The constructor copies the values of the
 * product-sales map and sorts them once by display name, ignoring case. Each row shows the name,
 * the quantity and the total amount in the currency of the revenue summary.
 */
package io.jalrivik.pos.adapter.reporting;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.Currency;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.model.DailySalesSummary;
import io.jalrivik.pos.util.model.ProductSales;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductSalesAdapter extends RecyclerView.Adapter<ProductSalesAdapter.ProductSalesViewHolder> {

    private final Activity activity;
    private final List<ProductSales> productSales = new ArrayList<>();
    /**
     * Null when the summary has no revenue summary; passed as is to the price formatter.
     */
    private final Currency currency;

    public ProductSalesAdapter(Activity activity, DailySalesSummary dailySalesSummary) {
        this.activity = activity;
        this.currency = dailySalesSummary.getRevenueSummary() == null
                ? null : dailySalesSummary.getRevenueSummary().getCurrency();
        if (dailySalesSummary.getProductSalesForPurchase() != null) {
            // The map's values are copied, so later changes to the summary do not reach the list.
            productSales.addAll(dailySalesSummary.getProductSalesForPurchase().values());
        }
        // Comparing ignores case: "apple", "Banana - Large" and "banana" sort as "apple",
        // "banana", "Banana - Large", because a shorter matching prefix sorts first.
        Collections.sort(productSales, (a, b) -> displayName(a).compareToIgnoreCase(displayName(b)));
    }

    @NonNull
    @Override
    public ProductSalesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.product_sales_list_item, parent, false);
        return new ProductSalesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductSalesViewHolder holder, int position) {
        ProductSales sales = productSales.get(position);
        holder.name.setText(displayName(sales));
        holder.quantity.setText(formatQuantity(sales.getQuantity()));
        // The total amount is converted to a double before formatting.
        holder.amount.setText(Common.formatPriceWithCurrencyCode(sales.getTotalAmount().doubleValue(), currency));
    }

    @Override
    public int getItemCount() {
        return productSales.size();
    }

    private static String displayName(ProductSales sales) {
        String name = sales.getProductName() == null ? "" : sales.getProductName();
        // "Latte" with variant "Large" gives "Latte - Large"; a missing product name with that
        // variant gives " - Large".
        return sales.getVariantName() == null ? name : name + " - " + sales.getVariantName();
    }

    private static String formatQuantity(double quantity) {
        // Whole quantities drop the decimal part and others keep it: 3.0 shows "3" and 2.5 shows
        // "2.5".
        return quantity == Math.rint(quantity) ? String.valueOf((long) quantity) : String.valueOf(quantity);
    }

    static class ProductSalesViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView quantity;
        final TextView amount;

        ProductSalesViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.productSalesName);
            quantity = itemView.findViewById(R.id.productSalesQuantity);
            amount = itemView.findViewById(R.id.productSalesAmount);
        }
    }
}
