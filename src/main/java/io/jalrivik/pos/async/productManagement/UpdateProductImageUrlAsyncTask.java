/*
 * Sends a product's full data in a PUT request to the business's product endpoint in the
 * background, and reports the outcome through the nested Callback on the UI thread. A caught
 * exception is kept in mException, and onPostExecute checks that field rather than the returned
 * value to pick which callback method to call.
 */
package io.jalrivik.pos.async.productManagement;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.model.product.Product;

public class UpdateProductImageUrlAsyncTask extends AsyncTask<String, Context, Object> {
    private static final String TAG = "AddProductImageAsyncTask";
    private String apiServiceURL;
    String businessId;
    String jalrivikToken;
    Product product;
    private Callback mCallback;
    private Exception mException;

    public UpdateProductImageUrlAsyncTask(String argBusinessId, String argApiServiceURL, String argJalrivikToken, Product argProduct, Callback argCallback) {
        businessId = argBusinessId;
        apiServiceURL = argApiServiceURL;
        jalrivikToken = argJalrivikToken;
        product = argProduct;
        mCallback = argCallback;
    }

    @Override
    protected Object doInBackground(String... params) {

        Object entity = null;

        try {
            final RestClient client = new RestClient(apiServiceURL);
            // Product id "p3" and business "b1" give "/mgmt/merchants/businesses/b1/products/p3",
            // so the product must carry its id.
            entity = client.putObjectWithAuthorization(String.format("/mgmt/merchants/businesses/%s/products/%s", businessId, product.getProductId()),
                    jalrivikToken, product, Product.class);
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage(), ex.fillInStackTrace());
            mException = ex;
        }

        return entity;
    }

    @Override
    protected void onPostExecute(Object productResponse) {
        super.onPostExecute(productResponse);
        if (mException != null) {
            mCallback.onError(mException);
        } else {
            // With no exception recorded, the response is cast to Product, so a null response
            // reaches onProductUpdated as null.
            mCallback.onProductUpdated((Product) productResponse);
        }
    }

    /**
     * Exactly one of these methods is called per execution, always from onPostExecute and so on
     * the UI thread.
     */
    public interface Callback {
        void onError(Exception ex);

        void onProductUpdated(final Product product);
    }

}
