/*
 * Fetches the current business's promo plans and shows them in three tabs (all, active, expired),
 * each with a tinted count badge. onCreate wires the add and cancel buttons, then calls
 * loadPromoPlans. That method switches among loading, list and empty panels around a background
 * fetch. A non-empty response goes to renderPromoPlans, which builds the pager, links the tab
 * layout to it and replaces each tab header with a custom view. Returning from
 * AddPromoCodeActivity with the doUpdateToPromoList flag set triggers a fresh load.
 */
package io.jalrivik.pos.activity.promoCode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import io.jalrivik.pos.R;
import io.jalrivik.pos.async.PromoPlansAsyncTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.response.PromoPlansResponse;
import io.jalrivik.pos.databinding.ActivityPromoCodeListBinding;
import io.jalrivik.pos.fragment.promoCode.promoList.ActivePromoListFragment;
import io.jalrivik.pos.fragment.promoCode.promoList.AllPromoListFragment;
import io.jalrivik.pos.fragment.promoCode.promoList.ExpiredPromoListFragment;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.PromoCodeHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.widget.ViewStatePagerAdapter;

public class PromoCodeListActivity extends AppCompatActivity {

    private ActivityPromoCodeListBinding activityPromoCodeListBinding;
    /**
     * Key under which the whole response is placed in the fragments' arguments.
     */
    private static final String PROMO_PLAN_LIST = "PROMO_PLAN_LIST";
    /**
     * Holds this activity so the anonymous listeners and callbacks can reach it as a Context or
     * cast it to Activity.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        activityPromoCodeListBinding = DataBindingUtil.setContentView(this, R.layout.activity_promo_code_list);

        activityPromoCodeListBinding.addNewPromoCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddPromoCodeActivity.class);
                intent.putExtra("doUpdateToPromoList", false);
                // Request code 10 is the only one onActivityResult acts on.
                PromoCodeListActivity.this.startActivityForResult(intent, 10);
            }
        });

        activityPromoCodeListBinding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        loadPromoPlans();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and RESULT_OK must match, and the returned intent must carry the
        // flag as true. A missing extra reads as false, so no reload happens.
        if (requestCode==10 && resultCode==RESULT_OK){
            if (data.getBooleanExtra("doUpdateToPromoList",false))
                loadPromoPlans();
        }
    }

    private void loadPromoPlans() {
        // Resets to the loading panel before each fetch, so a reload never leaves the old list
        // showing while it waits.
        activityPromoCodeListBinding.promoCodesLoadingContent.setVisibility(View.VISIBLE);
        activityPromoCodeListBinding.promoCodesListContent.setVisibility(View.GONE);
        activityPromoCodeListBinding.noPromosContent.setVisibility(View.GONE);

        // The request is scoped to the id from the stored business info and sent with the merchant
        // token to the configured service URL.
        PromoPlansAsyncTask promoPlansAsyncTask = new PromoPlansAsyncTask(ContextHelper.getBusinessInfo(context).getId(), ServiceURLHelper.getInstance(this).getServiceURL(), ContextHelper.getJalrivikMerchantToken(context), new AsyncCompleteCallback() {
            @Override
            public void onDataLoaded(Object result) {

                if (result instanceof PromoPlansResponse) {
                    PromoPlansResponse promoPlansResponse = (PromoPlansResponse) result;

                    // An empty plan list shows the no-promos panel without a toast. A result of
                    // any other type shows the same panel plus an error toast.
                    if (!promoPlansResponse.getPromoPlans().isEmpty()) {
                        // The tabs are built before the list panel is made visible.
                        renderPromoPlans(promoPlansResponse);
                        activityPromoCodeListBinding.promoCodesLoadingContent.setVisibility(View.GONE);
                        activityPromoCodeListBinding.promoCodesListContent.setVisibility(View.VISIBLE);
                        activityPromoCodeListBinding.noPromosContent.setVisibility(View.GONE);
                    } else {
                        activityPromoCodeListBinding.promoCodesLoadingContent.setVisibility(View.GONE);
                        activityPromoCodeListBinding.promoCodesListContent.setVisibility(View.GONE);
                        activityPromoCodeListBinding.noPromosContent.setVisibility(View.VISIBLE);
                    }

                } else {
                    activityPromoCodeListBinding.promoCodesLoadingContent.setVisibility(View.GONE);
                    activityPromoCodeListBinding.promoCodesListContent.setVisibility(View.GONE);
                    activityPromoCodeListBinding.noPromosContent.setVisibility(View.VISIBLE);

                    UIHelper.showToast(getString(R.string.promo_code_unable_to_get_plans_txt), (Activity) context);
                }

            }

            @Override
            public void onError(Exception ex) {
                // A thrown exception is handled exactly like an unrecognised result.
                activityPromoCodeListBinding.promoCodesLoadingContent.setVisibility(View.GONE);
                activityPromoCodeListBinding.promoCodesListContent.setVisibility(View.GONE);
                activityPromoCodeListBinding.noPromosContent.setVisibility(View.VISIBLE);
                UIHelper.showToast(getString(R.string.promo_code_unable_to_get_plans_txt), (Activity) context);
            }

            @Override
            public void onComplete(Object result) {

            }
        });

        promoPlansAsyncTask.execute();
    }

    /**
     * The order matters: setupWithViewPager creates tabs from the adapter's pages, so tabs 0 to 2
     * exist only afterwards. Their positions follow the order of the addFragment calls. Each badge
     * count is the size of PromoCodeHelper's filtered list for that tab's type.
     */
    private void renderPromoPlans(PromoPlansResponse promoPlansResponse) {
        setupViewPager(activityPromoCodeListBinding.viewPager, promoPlansResponse);
        activityPromoCodeListBinding.tabLayout.setupWithViewPager(activityPromoCodeListBinding.viewPager);


        activityPromoCodeListBinding.tabLayout.getTabAt(0).setCustomView(getHeaderView(PromoTypeForList.ALL, PromoCodeHelper.getFilteredPromoPlan(PromoTypeForList.ALL, promoPlansResponse).size()));
        activityPromoCodeListBinding.tabLayout.getTabAt(1).setCustomView(getHeaderView(PromoTypeForList.ACTIVE, PromoCodeHelper.getFilteredPromoPlan(PromoTypeForList.ACTIVE, promoPlansResponse).size()));
        activityPromoCodeListBinding.tabLayout.getTabAt(2).setCustomView(getHeaderView(PromoTypeForList.EXPIRED, PromoCodeHelper.getFilteredPromoPlan(PromoTypeForList.EXPIRED, promoPlansResponse).size()));
    }

    /**
     * Inflates the tab header template, tints the count badge's background with SRC_IN and sets
     * the capitalised label. For example, ACTIVE with count 3 gives the active label and "3" on
     * the completed-status colour. A value outside the three cases would keep the template's own
     * colour and title.
     */
    private View getHeaderView(PromoTypeForList promoTypeForList, int count) {

        RelativeLayout relativeHolder =
                (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.template_tab_header, null);
        TextView headerTitle = relativeHolder.findViewById(R.id.headerTitle);
        TextView itemCount = relativeHolder.findViewById(R.id.itemCount);


        switch (promoTypeForList) {
            case ALL:
                itemCount.getBackground().setColorFilter(context.getResources().getColor(R.color.order_status_ready), PorterDuff.Mode.SRC_IN);
                headerTitle.setText(ContextHelper.capitalize(getString(R.string.promo_code_list_all_txt)));
                break;
            case ACTIVE:
                itemCount.getBackground().setColorFilter(context.getResources().getColor(R.color.order_status_completed), PorterDuff.Mode.SRC_IN);
                headerTitle.setText(ContextHelper.capitalize(getString(R.string.promo_code_list_active_txt)));
                break;
            case EXPIRED:
                itemCount.getBackground().setColorFilter(context.getResources().getColor(R.color.order_status_rejected), PorterDuff.Mode.SRC_IN);
                headerTitle.setText(ContextHelper.capitalize(getString(R.string.promo_code_list_expired_txt)));
                break;
            default:
                break;
        }

        itemCount.setText(String.valueOf(count));
        return relativeHolder;
    }


    private void setupViewPager(ViewPager viewPager, PromoPlansResponse promoPlansResponse) {
        // The pager adapter takes the support fragment manager.
        ViewStatePagerAdapter adapter = new ViewStatePagerAdapter(getSupportFragmentManager());

        // One args bundle holding the full response is passed to all three addFragment calls; each
        // fragment receives every plan.
        Bundle args = new Bundle();
        args.putSerializable(PROMO_PLAN_LIST, promoPlansResponse);

        adapter.addFragment(new AllPromoListFragment(), "All", args);
        adapter.addFragment(new ActivePromoListFragment(), "Active", args);
        adapter.addFragment(new ExpiredPromoListFragment(), "Expired", args);
        viewPager.setAdapter(adapter);
    }


    /**
     * Selects the badge styling in getHeaderView and is the filter type passed to
     * PromoCodeHelper.getFilteredPromoPlan.
     */
    public enum PromoTypeForList {
        ALL, ACTIVE, EXPIRED
    }
}
