/*
 * Shows one promo plan received through the launching intent and offers edit, duplicate and delete
 * actions on it. onCreate reads the plan, wires the three buttons, then fills the screen through
 * updateUI. For product-specific plans, updateUI goes on to observe a product list from a view
 * model and shows the products picked for this plan. Edit and duplicate hand the same plan to
 * AddPromoCodeActivity with a mode name and close this screen. Delete asks for confirmation, runs
 * a background delete and, on success, returns RESULT_OK with a flag asking the caller to reload
 * its list. selectedPromoType is written in updateUI and read later by the product observer.
 */
package io.jalrivik.pos.activity.promoCode;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.promoCode.PromoDetailProductListAdapter;
import io.jalrivik.pos.async.DeletePromoPlanAsyncTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.domain.ProductData;
import io.jalrivik.pos.data.model.PromoPlan;
import io.jalrivik.pos.data.repository.Resource;
import io.jalrivik.pos.data.request.PromoDeleteRequest;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.data.viewModel.promocode.PromoProductListResponseViewModel;
import io.jalrivik.pos.data.viewModel.promocode.PromoProductListResponseViewModelFactory;
import io.jalrivik.pos.databinding.ActivityPromoCodeDetailBinding;
import io.jalrivik.pos.fragment.promoCode.configure.ConfigurePromoTypeFragment;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PromoCodeDetailActivity extends AppCompatActivity {

    private static final String TAG = PromoCodeDetailActivity.class.getSimpleName();

    /**
     * Set in onCreate before anything else touches the views; every view access in this class goes
     * through it.
     */
    ActivityPromoCodeDetailBinding activityPromoCodeDetailBinding;

    /**
     * Assigned only for product-specific plans, after the observer is registered; this works
     * because LiveData delivers to an observer only once the activity is started, which is after
     * onCreate returns.
     */
    PromoDetailProductListAdapter promoDetailProductListAdapter;
    PromoProductListResponseViewModel promoProductListResponseViewModel;
    /**
     * FULL_ORDER when the plan has a total-amount criterion, otherwise SPECIFIC_PRODUCT; the
     * product observer fills the list only in the second case.
     */
    private ConfigurePromoTypeFragment.PromoType selectedPromoType;
    /**
     * The same instance as this, kept so anonymous callbacks can reach resources and show toasts.
     */
    private Activity thisActivity;

    /**
     * Supplies the base service URL for the delete request.
     */
    private ServiceURLHelper serviceURLHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceURLHelper = ServiceURLHelper.getInstance(this);
        activityPromoCodeDetailBinding = DataBindingUtil.setContentView(this, R.layout.activity_promo_code_detail);
        thisActivity = this;

        // updateUI and the button handlers dereference this plan without a null check, so the
        // launching intent must carry it under this key.
        PromoPlan promoPlan = (PromoPlan) getIntent().getSerializableExtra(ContextHelper.PROMO_DETAIL_INTENT);

        setButtonClickListeners(promoPlan, this);
        updateUI(promoPlan, this);
    }

    /**
     * Each handler captures the plan, so edit, duplicate and delete all act on the plan this
     * screen was opened with.
     */
    private void setButtonClickListeners(PromoPlan promoPlan, PromoCodeDetailActivity promoCodeDetailActivity) {
        activityPromoCodeDetailBinding.promoDetailEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(promoCodeDetailActivity, AddPromoCodeActivity.class);
                intent.putExtra(ContextHelper.PROMO_DETAIL_INTENT, promoPlan);
                intent.putExtra(ContextHelper.ADD_PROMO_MODE_INTENT, AddPromoCodeActivity.PromoCreateMode.EDIT.name());
                // Because this screen finishes right away, the forward-result flag makes
                // AddPromoCodeActivity send its result to whoever started this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                // Finishing means leaving the editor skips this now-stale detail view.
                finish();
            }
        });

        activityPromoCodeDetailBinding.promoCopyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(promoCodeDetailActivity, AddPromoCodeActivity.class);
                intent.putExtra(ContextHelper.PROMO_DETAIL_INTENT, promoPlan);
                // Same plan as edit, but in DUPLICATE mode, so the editor starts from a copy of
                // its settings.
                intent.putExtra(ContextHelper.ADD_PROMO_MODE_INTENT, AddPromoCodeActivity.PromoCreateMode.DUPLICATE.name());
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
            }
        });

        activityPromoCodeDetailBinding.promoDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener passed here holds the whole deletion flow; nothing is sent until it
                // runs.
                UIHelper.showDialog(getString(R.string.promo_code_delete_promo_campaign_confirm), promoCodeDetailActivity, ContextHelper.DIALOG_STATUS.FAILURE, getString(R.string.yes_text), getString(R.string.no_text), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shown before the task starts and dismissed only in onComplete, so its
                        // dismissal depends on the task calling that callback.
                        final Dialog progressDialog = UIHelper.showProgressDialog(getString(R.string.promo_code_deleting_campaign), promoCodeDetailActivity);

                        // The request is built from the plan's business id and its own id, sent
                        // with the merchant token to the configured service URL.
                        DeletePromoPlanAsyncTask deletePromoPlanAsyncTask = new DeletePromoPlanAsyncTask(promoPlan.getBusinessId(),
                                serviceURLHelper.getServiceURL(),
                                ContextHelper.getJalrivikMerchantToken(promoCodeDetailActivity),
                                new PromoDeleteRequest(promoPlan.getId()),
                                new AsyncCompleteCallback() {
                                    @Override
                                    public void onDataLoaded(Object result) {
                                        // A PromoPlan result means success. An ErrorResponse
                                        // appends the server message to a failure prefix, and any
                                        // other result type shows a generic failure message.
                                        if (result instanceof PromoPlan) {
                                            UIHelper.showToast(getResources().getString(R.string.promo_code_deleted_success_message), promoCodeDetailActivity, UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_LONG);
                                            Intent intent = new Intent();
                                            // The list screen reloads its plans when this extra is
                                            // true.
                                            intent.putExtra("doUpdateToPromoList", true);
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        } else {
                                            if (result instanceof ErrorResponse){
                                                ErrorResponse errorResponse = (ErrorResponse) result;
                                                UIHelper.showToastLong(getResources().getString(R.string.promo_code_deleted_failure_prefix_message)+errorResponse.getMessage(), promoCodeDetailActivity);
                                            } else {
                                                UIHelper.showToastLong(getResources().getString(R.string.promo_code_deleted_failure_message), promoCodeDetailActivity);
                                            }

                                        }
                                    }

                                    @Override
                                    public void onError(Exception ex) {
                                        // A thrown exception gets the same generic message as an
                                        // unrecognised result.
                                        UIHelper.showToastLong(getResources().getString(R.string.promo_code_deleted_failure_message), promoCodeDetailActivity);
                                    }

                                    @Override
                                    public void onComplete(Object result) {
                                        progressDialog.dismiss();
                                    }
                                });

                        deletePromoPlanAsyncTask.execute();

                    }
                });

            }
        });
    }

    /**
     * Fills the code, title, date range and promo-type sections; the type branch also sets
     * selectedPromoType before any observer callback can read it.
     */
    private void updateUI(PromoPlan promoPlan, PromoCodeDetailActivity promoCodeDetailActivity) {
        activityPromoCodeDetailBinding.promoCode.setText(promoPlan.getPromoCode());
        activityPromoCodeDetailBinding.promoDescription.setText(promoPlan.getTitle());
        // Without an expiry rule, both date fields show the not-applicable text.
        if (promoPlan.getPromoPeriod().getExpiryPromoRule() != null) {
            try {
                // Both dates must match this ISO-style pattern with a numeric zone offset, e.g.
                // milliseconds and an offset such as +0530 after the seconds.
                SimpleDateFormat isoSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
                Date endDate = isoSdf.parse(promoPlan.getPromoPeriod().getExpiryPromoRule().getExpiryDate());
                Date startDate = isoSdf.parse(promoPlan.getPromoPeriod().getExpiryPromoRule().getStartDate());
                // Dates are re-rendered in the device's configured locale through Common's
                // date-time-with-year format.
                DateFormat dfmt = Common.formatDateTimeWithYear(thisActivity.getResources().getConfiguration().locale);
                String endDateStr = dfmt.format(endDate);
                String startDateStr = dfmt.format(startDate);
                activityPromoCodeDetailBinding.promoEndDate.setText(endDateStr);
                activityPromoCodeDetailBinding.promoStartDate.setText(startDateStr);
            } catch (ParseException e) {
                // If either date fails to parse, both fields fall back to the raw strings from the
                // rule.
                activityPromoCodeDetailBinding.promoEndDate.setText(promoPlan.getPromoPeriod().getExpiryPromoRule().getExpiryDate());
                activityPromoCodeDetailBinding.promoStartDate.setText(promoPlan.getPromoPeriod().getExpiryPromoRule().getStartDate());
                e.printStackTrace();
            }

        } else {
            activityPromoCodeDetailBinding.promoEndDate.setText(R.string.not_applicable_txt);
            activityPromoCodeDetailBinding.promoStartDate.setText(R.string.not_applicable_txt);
        }

        // A non-null total amount marks a whole-order promo: the product section is hidden and
        // only the percentage is shown.
        if (promoPlan.getPromoCriteria().getTotalAmount() != null) {
            selectedPromoType = ConfigurePromoTypeFragment.PromoType.FULL_ORDER;
            activityPromoCodeDetailBinding.promoType.setText(R.string.promo_code_full_order_promo);
            activityPromoCodeDetailBinding.productSpecificOrderLayout.setVisibility(View.GONE);
            activityPromoCodeDetailBinding.orderLevelDiscountLayout.setVisibility(View.VISIBLE);
            // Two decimals plus a percent sign, so 12.5 becomes "12.50%"; the decimal separator
            // follows the default locale.
            activityPromoCodeDetailBinding.orderLevelPromoPercentageText.setText(
                    String.format("%.2f%%", promoPlan.getPromoCriteria().getTotalAmount().getPercentage())
            );
        } else {
            activityPromoCodeDetailBinding.productSpecificOrderLayout.setVisibility(View.VISIBLE);
            activityPromoCodeDetailBinding.orderLevelDiscountLayout.setVisibility(View.GONE);
            selectedPromoType = ConfigurePromoTypeFragment.PromoType.SPECIFIC_PRODUCT;
            activityPromoCodeDetailBinding.promoType.setText(R.string.promo_code_product_promo);
            // The product list is built only on this branch, so full-order plans never create the
            // view model or the adapter.
            setupRecyclerViewForConfiguredProducts(promoPlan, promoCodeDetailActivity);

        }
    }

    /**
     * Registers the observer first, then sets up the RecyclerView and its adapter; both happen
     * inside onCreate, before any update can arrive.
     */
    private void setupRecyclerViewForConfiguredProducts(final PromoPlan promoPlan, final PromoCodeDetailActivity promoCodeDetailActivity) {

        // The view model comes from the activity's ViewModelProvider through a factory that gives
        // it the Application.
        promoProductListResponseViewModel = ViewModelProviders.of(this, new PromoProductListResponseViewModelFactory(getApplication())).get(PromoProductListResponseViewModel.class);

        promoProductListResponseViewModel.getProductListResponse(true).observe(this, new Observer<Resource<RealmResults<ProductData>>>() {
            @Override
            public void onChanged(Resource<RealmResults<ProductData>> productDataResource) {
                Log.d(TAG, "update detected");
                // The full loading panel is shown only while loading with no data yet. If cached
                // rows exist during LOADING, the list stays visible and only the progress bar
                // shows.
                if ((productDataResource.data == null || productDataResource.data.size() == 0) && productDataResource.status == Resource.Status.LOADING) {
                    activityPromoCodeDetailBinding.productListRecyclerView.setVisibility(View.GONE);
                    activityPromoCodeDetailBinding.loadingLayout.setVisibility(View.VISIBLE);
                    activityPromoCodeDetailBinding.loadingProgressBar.setVisibility(View.VISIBLE);
                } else {
                    activityPromoCodeDetailBinding.loadingLayout.setVisibility(View.GONE);
                    // ERROR and SUCCESS hide the progress bar, and ERROR also shows a toast;
                    // LOADING with data keeps it visible.
                    switch (productDataResource.status) {
                        case ERROR:
                            activityPromoCodeDetailBinding.loadingProgressBar.setVisibility(View.GONE);
                            UIHelper.showToast(getString(R.string.product_list_error_message), thisActivity);
                            break;
                        case SUCCESS:
                            activityPromoCodeDetailBinding.loadingProgressBar.setVisibility(View.GONE);
                            break;
                        case LOADING:
                            activityPromoCodeDetailBinding.loadingProgressBar.setVisibility(View.VISIBLE);
                            break;
                    }

                    // The list is refreshed on every emission that has data, including ERROR and
                    // LOADING ones, with the view model's selection of products for this plan.
                    if (selectedPromoType == ConfigurePromoTypeFragment.PromoType.SPECIFIC_PRODUCT && productDataResource.data != null) {
                        activityPromoCodeDetailBinding.productListRecyclerView.setVisibility(View.VISIBLE);
                        promoDetailProductListAdapter.updateList(promoProductListResponseViewModel.getSelectedProducts(productDataResource.data, promoPlan));
                    }
                }

            }
        });

        activityPromoCodeDetailBinding.productListRecyclerView.setNestedScrollingEnabled(false);
        promoDetailProductListAdapter = new PromoDetailProductListAdapter(promoCodeDetailActivity);
        activityPromoCodeDetailBinding.productListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        activityPromoCodeDetailBinding.productListRecyclerView.setAdapter(promoDetailProductListAdapter);
    }

    /**
     * Public with a single View parameter, the signature a layout onClick attribute needs; it
     * closes the screen without setting a result.
     */
    public void onPromoCodeDetailBackClk(View view) {
        finish();
    }
}
