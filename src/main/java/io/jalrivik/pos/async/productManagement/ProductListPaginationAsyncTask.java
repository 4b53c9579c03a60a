/*
 * Fetches a further page of a business's products in the background and, when a product list comes
 * back, tells the shared adapter to refresh. setProductListAdapter must be called before execute,
 * because onPostExecute calls notifyDataSetChanged on that adapter. setProductCountForPagination
 * sets the startAt offset, which defaults to 1. The page size is fixed at 22, the same limit
 * ProductListAsyncTask uses for the first page.
 */
package io.jalrivik.pos.async.productManagement;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.adapter.ProductListAdapter;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.response.ProductListResponse;

/**
 * AsyncTask for loading further pages of the product list
 */

public class ProductListPaginationAsyncTask extends AsyncTask<String, Context, Object> {

    private static final String TAG = "ProductListAsyncTask";
    private String apiServiceURL;
    private String businessId;
    private String token;
    ProductListAdapter productListAdapter;
    private int productCountForPagination = 1;
    private final int productLimitForPagination = 22;

    /**
     * Package-private, so only classes in this package, such as ProductListAsyncTask, can create
     * the task.
     */
    ProductListPaginationAsyncTask(String argBusinessId, String argApiServiceURL, String argToken) {

        businessId = argBusinessId;
        apiServiceURL = argApiServiceURL;
        token = argToken;

    }

    @Override
    protected Object doInBackground(String... params) {

        Object entity = null;
        try {

            final RestClient client = new RestClient(apiServiceURL);
            // With an offset of 22 for business "b1" this requests
            // "/mgmt/merchants/businesses/b1/products?limit=22&startAt=22".
            entity = client.getObjectWithAuthorization(String.format("/mgmt/merchants/businesses/%s/products?limit=%s&startAt=%s", businessId, String.valueOf(productLimitForPagination), String.valueOf(productCountForPagination)), token, ProductListResponse.class);

        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage(), ex.fillInStackTrace());
        }

        return entity;
    }

    @Override
    protected void onPostExecute(Object productResponse) {
        super.onPostExecute(productResponse);

        // A null result after a caught exception, or any other type, leaves the adapter untouched.
        if (productResponse instanceof ProductListResponse) {
            ProductListResponse result = (ProductListResponse) productResponse;
            productListAdapter.notifyDataSetChanged();
        }
    }

    public void setProductListAdapter(ProductListAdapter argProductListAdapter) {

        productListAdapter = argProductListAdapter;
    }

    public void setProductCountForPagination(int argProductCountForPagination) {

        productCountForPagination = argProductCountForPagination;
    }
}
