/*
 * Loads the first page of a business's products and sets up a RecyclerView that fetches later
 * pages as the user scrolls. onPreExecute looks up the list, loading and message views in the
 * fragment's activity. doInBackground asks for up to productLimitForPagination products starting
 * at productCountForPagination. onPostExecute then shows an empty-list message, fills the list, or
 * toasts an error. For a non-empty result, addToAdapter attaches an endless-scroll listener that
 * starts a ProductListPaginationAsyncTask at the current item count for as long as fewer items are
 * shown than the server's reported total.
 */
package io.jalrivik.pos.async.productManagement;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.ProductListAdapter;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.data.response.ProductListResponse;
import io.jalrivik.pos.util.helper.EndlessRecyclerViewScrollListener;
import io.jalrivik.pos.util.helper.UIHelper;

/**
 * AsyncTask for Product list
 */

public class ProductListAsyncTask extends AsyncTask<String, Context, Object> {

    private static final String TAG = "ProductListAsyncTask";
    private String apiServiceURL;
    String businessId;
    String token;
    Activity activity;
    private LinearLayout messageLayout;
    private LinearLayout loadingLayout;
    private TextView messageTxt;
    private RecyclerView productList;
    private LinearLayout productListLayout;
    /**
     * Together with the limit below, the first request asks for 22 products starting at position
     * 1.
     */
    private int productCountForPagination = 1;
    private int productLimitForPagination = 22;
    ProductListPaginationAsyncTask productListPaginationAsyncTask;

    Fragment frg;

    public ProductListAsyncTask(String argToken, String argBusinessId, String argApiServiceURL, Fragment argFrg) {
        token = argToken;
        businessId = argBusinessId;
        apiServiceURL = argApiServiceURL;
        // The activity is captured at construction, so the fragment must already be attached;
        // otherwise getActivity returns null and onPreExecute fails.
        activity = argFrg.getActivity();
        frg = argFrg;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The views are found through the activity, so the fragment's layout must already be in
        // the activity's view hierarchy when the task starts.
        messageLayout = activity.findViewById(R.id.productListMessageLayout);
        messageTxt = activity.findViewById(R.id.productListMessageViewText);
        loadingLayout = activity.findViewById(R.id.productListLoadingLayout);
        productList = activity.findViewById(R.id.productList);
        productListLayout = activity.findViewById(R.id.productListLayout);
    }

    @Override
    protected Object doInBackground(String... params) {

        Object entity = null;
        try {

            final RestClient client = new RestClient(apiServiceURL);
            // For business "b1" this requests
            // "/mgmt/merchants/businesses/b1/products?limit=22&startAt=1".
            entity = client.getObjectWithAuthorization(String.format("/mgmt/merchants/businesses/%s/products?limit=%s&startAt=%s", businessId, String.valueOf(productLimitForPagination), String.valueOf(productCountForPagination)), token, ProductListResponse.class);

        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage(), ex.fillInStackTrace());
        }

        return entity;
    }

    @Override
    protected void onPostExecute(Object productResponse) {
        super.onPostExecute(productResponse);
        // Hidden in every case. A null result, which follows a caught exception, matches neither
        // branch below, so after that nothing further is shown.
        loadingLayout.setVisibility(View.GONE);

        if (productResponse instanceof ProductListResponse) {
            ProductListResponse result = (ProductListResponse) productResponse;
            // An empty product list shows the empty-list message instead of the list layout.
            if (result.getProducts().size() <= 0) {
                messageTxt.setText(activity.getString(R.string.product_list_screen_empty_product));
                messageLayout.setVisibility(View.VISIBLE);
            } else {

                addToAdapter(result);
                productListLayout.setVisibility(View.VISIBLE);
            }
        } else if (productResponse instanceof ErrorResponse) {
            ErrorResponse result = (ErrorResponse) productResponse;
            UIHelper.showToast(activity.getString(R.string.product_list_unable_to_get_txt), activity);
        }
    }

    private void addToAdapter(final ProductListResponse result) {
        final LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // The adapter is given the fragment and the total count reported by the server. The same
        // adapter instance is handed to each pagination task.
        final ProductListAdapter productListAdapter = new ProductListAdapter(frg,result.getTotal());

        // The listener is built with the same layout manager the list uses below, so the scroll
        // positions it measures are those of this list.
        productList.addOnScrollListener(new EndlessRecyclerViewScrollListener(manager) {

            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                Log.d(TAG, "Page >>>> " + String.valueOf(page) + "  totalItemsCount >>>> " + String.valueOf(totalItemsCount));
                // With a total of 50 and 22 items shown, 22 < 50 starts a request at startAt=22.
                // Once the count reaches 50, no further requests are made.
                if (totalItemsCount < result.getTotal()) {
                    // A new task is created for each load because an AsyncTask instance can be
                    // executed only once.
                    productListPaginationAsyncTask = new ProductListPaginationAsyncTask(businessId, apiServiceURL, token);
                    productListPaginationAsyncTask.setProductListAdapter(productListAdapter);
                    productListPaginationAsyncTask.setProductCountForPagination(totalItemsCount);
                    productListPaginationAsyncTask.execute("");
                }
            }
        });
        productList.setLayoutManager(manager);
        productList.setAdapter(productListAdapter);
        productList.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }
}
