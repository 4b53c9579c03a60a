/*
 * Loads cash-out history in the background and shows it in a list. onCreate binds the layout and
 * starts CashOutHistoryAsyncTask with a callback. A CashOutHistoryResponse fills the recycler view
 * and swaps the loading layout for the list. Any other result, or an error, hides the loading
 * layout and shows an error message with a retry button.
 */
package io.jalrivik.pos.activity.tipping;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.CashOutHistoryAdapter;
import io.jalrivik.pos.async.tipping.CashOutHistoryAsyncTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.response.CashOutHistoryResponse;
import io.jalrivik.pos.databinding.ActivityCashOutHistoryBinding;

public class CashOutHistoryActivity extends AppCompatActivity {

    ActivityCashOutHistoryBinding view;
    private Activity thisActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = DataBindingUtil.setContentView(this, R.layout.activity_cash_out_history);
        // Inside the anonymous callback, `this` is the callback itself, so the activity is kept
        // here for the adapter.
        thisActivity = this;
        AsyncCompleteCallback allEmployeesDataCallback = new AsyncCompleteCallback() {
            @Override
            public void onDataLoaded(Object result) {
                if (result instanceof CashOutHistoryResponse) {
                    CashOutHistoryResponse cashOutHistory = (CashOutHistoryResponse) result;
                    CashOutHistoryAdapter adapter = new CashOutHistoryAdapter(cashOutHistory.getCashOutEntries(), thisActivity);
                    view.cashOutRecyclerView.setAdapter(adapter);
                    view.cashoutListLoadingLayout.setVisibility(View.GONE);
                    view.cashOutListLayout.setVisibility(View.VISIBLE);
                } else {
                    // Any result that is not a CashOutHistoryResponse, null included, takes the
                    // error path with no exception.
                    onError(null);
                }
            }

            @Override
            public void onComplete(Object output) {

            }

            @Override
            public void onError(Exception ex) {
                view.cashoutListLoadingLayout.setVisibility(View.GONE);
                view.productListMessageViewText.setText(R.string.common_error_message);
                view.cashoutListMessageLayout.setVisibility(View.VISIBLE);
                // recreate() rebuilds the activity, so onCreate runs again and starts a fresh task
                // with a new callback.
                view.retryBtn.setOnClickListener(v -> recreate());
            }
        };
        CashOutHistoryAsyncTask cashOutHistoryAsyncTask = new CashOutHistoryAsyncTask(
                allEmployeesDataCallback, getApplicationContext());
        cashOutHistoryAsyncTask.execute("");
    }


    /**
     * Finishing closes this screen and returns to the activity below it in the back stack.
     */
    public void onBackToDashboardClick(View v) {
        finish();
    }
}
