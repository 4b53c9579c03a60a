/*
 * Runs a four-step wizard (promo code name, promo type, duration, confirmation) that creates a new
 * promo plan, or prefills one from an intent extra to edit or duplicate it. A recycler view of
 * PromoConfigurationListItem rows shows which step is current and which are complete, while a
 * ViewPager shows the fragment for each step; both are addressed by the same index 0–3. Fragments
 * report input through the listener callbacks, which store it in fields, set the step's flag in
 * promoWizardCompleteStatus and pass it on to the confirmation fragment. The Next button moves
 * forward only when the current step's flag is true, and on the last step builds a PromoPlan and
 * sends it through the create or edit async task, returning RESULT_OK on success.
 */
package io.jalrivik.pos.activity.promoCode;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.promoCode.ConfigurePromoCodeAdapter;
import io.jalrivik.pos.async.CreatePromoPlanAsyncTask;
import io.jalrivik.pos.async.EditPromoPlanAsyncTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.dao.ProductDao;
import io.jalrivik.pos.data.domain.ProductData;
import io.jalrivik.pos.data.domain.VariantTypeData;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.ExpiryPromoRule;
import io.jalrivik.pos.data.model.PromoCriteria;
import io.jalrivik.pos.data.model.PromoEligibleProduct;
import io.jalrivik.pos.data.model.PromoEligibleVariant;
import io.jalrivik.pos.data.model.PromoPeriod;
import io.jalrivik.pos.data.model.PromoPlan;
import io.jalrivik.pos.data.model.PromoTotalAmount;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.data.viewModel.promocode.PromoProductListResponseViewModel;
import io.jalrivik.pos.databinding.ActivityAddPromoCodeBinding;
import io.jalrivik.pos.fragment.promoCode.ProductPromoFunction;
import io.jalrivik.pos.fragment.promoCode.configure.ConfigurePromoConfirmationFragment;
import io.jalrivik.pos.fragment.promoCode.configure.ConfigurePromoDurationFragment;
import io.jalrivik.pos.fragment.promoCode.configure.ConfigurePromoNameFragment;
import io.jalrivik.pos.fragment.promoCode.configure.ConfigurePromoTypeFragment;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.model.ui.PromoConfigurationListItem;
import io.jalrivik.pos.util.widget.ViewPagerAdapterLinkedHashMapImpl;
import io.realm.Realm;
import io.realm.RealmResults;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import javax.annotation.Nullable;

/*
* A new UI page to configure the details for the new promo campaign
*
* */
public class AddPromoCodeActivity extends AppCompatActivity implements ProductPromoFunction.OnProductSelectionConfirmListener, ConfigurePromoNameFragment.OnPromoNameEnteredListener, ConfigurePromoDurationFragment.OnPromoDateRangeSelectionListener, ConfigurePromoTypeFragment.OnPromoTypeSelectionListener {
    /**
     * Holds the four step fragments keyed by their title strings; the callbacks look up the
     * confirmation and type fragments through getFragmentByTitle using the same resource strings
     * passed to addFragment in setupViewPager.
     */
    private ViewPagerAdapterLinkedHashMapImpl viewPagerAdapter;
    private ActivityAddPromoCodeBinding activityAddPromoCodeBinding;
    /**
     * Step indicator rows, in the same order as the pager pages. At most one is meant to be
     * selected, and the index of that row is taken as the current page by both click handlers.
     */
    private ArrayList<PromoConfigurationListItem> promoConfigurationListItems;
    private ConfigurePromoCodeAdapter configurePromoCodeAdapter;
    private ViewPager contentViewpager;
    /**
     * Always this activity; the async callbacks cast it back to Activity for their toasts.
     */
    private Context context;
    /**
     * The code entered in the name step; createPromoCode sends it upper-cased, while
     * promoCampaignName is sent as the plan title.
     */
    private String promoName;
    private ArrayList<PromoEligibleProduct> promoEligibleProductList;
    private ServiceURLHelper serviceURLHelper;
    private String promoCampaignName;
    /**
     * promoStartDate and promoEndDate hold the dates already formatted by onPromoDateRangeSelected
     * for the request, not Date objects.
     */
    private String promoStartDate;
    private String promoEndDate;
    /**
     * Full-order discount as reported by the type fragment; used only when selectedPromoType is
     * FULL_ORDER.
     */
    private double selectedFullOrderPromoDiscountPercentage;
    /**
     * These four English strings serve only as keys of promoWizardCompleteStatus, separate from
     * the localized titles used to match indicator rows, so the flags do not depend on the display
     * language.
     */
    private final String PROMO_CONFIG_PROMO_NAME_TITLE = "Promo Code";
    private final String PROMO_CONFIG_PROMO_TYPE_TITLE = "Promo Type";
    private final String PROMO_CONFIG_PROMO_DURATION_TITLE = "Promo Duration";
    private final String PROMO_CONFIG_PROMO_CONFIRMATION_TITLE = "Confirmation";

    // to monitor when promo wizard completion cards need to be displayed check marked
    HashMap<String, Boolean> promoWizardCompleteStatus = new HashMap<String, Boolean>() {
        {
            // All four keys start as false, and each key read in onPromoConfigNextClk is seeded
            // here, so unboxing the Boolean there never meets null.
            put(PROMO_CONFIG_PROMO_NAME_TITLE, false);
            put(PROMO_CONFIG_PROMO_TYPE_TITLE, false);
            put(PROMO_CONFIG_PROMO_DURATION_TITLE, false);
            put(PROMO_CONFIG_PROMO_CONFIRMATION_TITLE, false);
        }
    };

    /*
    * Add promo <-> edit promo modes
    * */
    public enum PromoCreateMode {
        /**
         * EDIT sends an update for the existing plan; DUPLICATE and CREATE both send a new plan,
         * with DUPLICATE starting from the passed plan's values.
         */
        EDIT,
        DUPLICATE,
        CREATE
    }

    /**
     * Stays NONE until the type fragment reports a choice; the type step counts as complete only
     * once this is something other than NONE.
     */
    private ConfigurePromoTypeFragment.PromoType selectedPromoType = ConfigurePromoTypeFragment.PromoType.NONE;
    private PromoCreateMode selectedPromoCreateMode = PromoCreateMode.CREATE;
    /**
     * Plan passed in for EDIT or DUPLICATE, or null when none was sent; the type and product
     * callbacks update its criteria in place, and in EDIT its id and status are copied into the
     * request.
     */
    private PromoPlan promoPlanFromExtra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        serviceURLHelper = ServiceURLHelper.getInstance(this);

        activityAddPromoCodeBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_promo_code);
        contentViewpager = activityAddPromoCodeBinding.contentViewpager;
        promoConfigurationListItems = new ArrayList<>();

        // The extra must be the exact name of a PromoCreateMode constant, as valueOf throws
        // IllegalArgumentException for any other text; when it is absent the mode stays CREATE.
        String promoAddMode = getIntent().getStringExtra(ContextHelper.ADD_PROMO_MODE_INTENT);
        if(promoAddMode != null) {
            selectedPromoCreateMode = PromoCreateMode.valueOf(promoAddMode);
        }

        promoPlanFromExtra = (PromoPlan) getIntent().getSerializableExtra(ContextHelper.PROMO_DETAIL_INTENT);

        // create the configuration cell meta data for the recycler view
        PromoConfigurationListItem promoNameConfigurationDetails = new PromoConfigurationListItem(getResources().getString(R.string.add_promo_code_promo_code_txt), getResources().getDrawable(R.drawable.ic_promo_code));
        // Only the first row starts selected, so the wizard opens on step 0 and the position scans
        // in the click handlers find index 0.
        promoNameConfigurationDetails.setSelected(true);
        promoConfigurationListItems.add(promoNameConfigurationDetails);

        PromoConfigurationListItem promoTypeConfigurationDetails = new PromoConfigurationListItem(getResources().getString(R.string.add_promo_code_promo_type_txt), getResources().getDrawable(R.drawable.ic_promo_type));
        promoConfigurationListItems.add(promoTypeConfigurationDetails);

        PromoConfigurationListItem promoDurationConfigurationDetails = new PromoConfigurationListItem(getResources().getString(R.string.add_promo_code_promo_duration_txt), getResources().getDrawable(R.drawable.ic_promo_duration));
        promoConfigurationListItems.add(promoDurationConfigurationDetails);

        PromoConfigurationListItem confirmationConfigurationDetails = new PromoConfigurationListItem(getResources().getString(R.string.add_promo_code_confirmation_txt), getResources().getDrawable(R.drawable.ic_promo_confirmation));
        promoConfigurationListItems.add(confirmationConfigurationDetails);

        activityAddPromoCodeBinding.viewPagerIndicatorRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        configurePromoCodeAdapter = new ConfigurePromoCodeAdapter(promoConfigurationListItems, this);
        activityAddPromoCodeBinding.viewPagerIndicatorRecyclerView.setAdapter(configurePromoCodeAdapter);

        // Called last because the adapter needs selectedPromoCreateMode and promoPlanFromExtra,
        // both read from the intent above.
        setupViewPager(contentViewpager, promoPlanFromExtra);
    }

    /**
     * Handles the Next/Create button. It finds the current step as the index of the first selected
     * row; if no row were selected the index would reach 4 and fall to default, doing nothing.
     */
    public void onPromoConfigNextClk(View view) {
        int selectedTabPosition = 0;
        for (PromoConfigurationListItem item : promoConfigurationListItems) {
            if (item.isSelected()) {
                // stop at the currently selected page
                break;
            }
            selectedTabPosition += 1;
        }

        // Steps 0–2 advance only when their completion flag is set and otherwise show a toast
        // asking for the missing input; step 3 submits without checking flags, since it can only
        // be reached through the earlier checks.
        switch (selectedTabPosition) {
            case 0:
                // promo code config
                if(promoWizardCompleteStatus.get(PROMO_CONFIG_PROMO_NAME_TITLE)) {
                    // hide edit text cursor
                    ContextHelper.hideSoftKeyboard(view);
                    // Example: on step 0 with a name entered, navigateToNextPage(0) deselects row
                    // 0, selects row 1 and shows page 1.
                    navigateToNextPage(selectedTabPosition);
                } else {
                    UIHelper.showToast(getString(R.string.add_promo_code_enter_name_txt), this);
                }
                break;
            case 1:
                // promo type config
                if(promoWizardCompleteStatus.get(PROMO_CONFIG_PROMO_TYPE_TITLE)) {
                    navigateToNextPage(selectedTabPosition);
                } else {
                    UIHelper.showToast(getString(R.string.add_promo_code_enter_type_txt), this);
                }
                break;
            case 2:
                // promo duration config
                if(promoWizardCompleteStatus.get(PROMO_CONFIG_PROMO_DURATION_TITLE)) {
                    navigateToNextPage(selectedTabPosition);
                    // The pager is now on the confirmation page, so the button label changes from
                    // Next to Update in EDIT mode or Create in the other modes;
                    // onPromoBackOrCancelClk puts the Next label back.
                    if(selectedPromoCreateMode.equals(PromoCreateMode.EDIT)) {
                        activityAddPromoCodeBinding.addPromoCodeBtn.setText(R.string.promo_code_update_btn);
                    } else {
                        activityAddPromoCodeBinding.addPromoCodeBtn.setText(R.string.promo_code_create_btn);
                    }
                } else {
                    UIHelper.showToast(getString(R.string.add_promo_code_select_dates_txt), this);
                }
                break;
            case 3:
                // finished configuration
                switch (selectedPromoCreateMode) {
                    // Only EDIT sends an update; DUPLICATE posts a new plan like CREATE, so the
                    // copied plan gets its own id from the server.
                    case EDIT:
                        createPromoCode(true);
                        break;
                    case DUPLICATE:
                        createPromoCode(false);
                        break;
                    case CREATE:
                        createPromoCode(false);
                        break;
                }
                break;
                default:
                    // nothing
        }
    }

    /**
     * Builds the request plan from the fields set by the fragment callbacks, so it relies on those
     * callbacks having run; promoName in particular must be non-null for toUpperCase.
     */
    private void createPromoCode(boolean isPromoUpdate) {
        Business business = ContextHelper.getBusinessInfo(this);
        final PromoPlan promoPlan = new PromoPlan();
        promoPlan.setPromoCode(promoName.toUpperCase());
        promoPlan.setTitle(promoCampaignName);
        promoPlan.setDescription("");
        promoPlan.setBusinessId(business.getId());
        promoPlan.setTimezone(business.getTimezone());

        PromoPeriod promoPeriod = new PromoPeriod();
        // The period is defined only by the start and end strings in the format built in
        // onPromoDateRangeSelected.
        ExpiryPromoRule expiryPromoRule = new ExpiryPromoRule(promoStartDate, promoEndDate);
        promoPeriod.setExpiryPromoRule(expiryPromoRule);

        PromoCriteria promoCriteria = new PromoCriteria();

        // Only one kind of criteria is sent: FULL_ORDER carries a total-amount percentage and no
        // products, SPECIFIC_PRODUCT carries the product list and no total; NONE leaves both
        // unset.
        switch (selectedPromoType) {
            case FULL_ORDER:
                // null the products in the criteria
                promoCriteria.setEligibleProducts(null);

                // add the full order discount amount with percentage specified
                PromoTotalAmount promoTotalAmount = new PromoTotalAmount(new BigDecimal(selectedFullOrderPromoDiscountPercentage,
                        new MathContext(4)));
                // MathContext(4) keeps four significant digits, rounding half up; for example a
                // percentage of 33.3333 is sent as 33.33, while 12.5 stays 12.5.
                promoCriteria.setTotalAmount(promoTotalAmount);
                break;
            case SPECIFIC_PRODUCT:
                // null the total amount in the criteria
                promoCriteria.setTotalAmount(null);

                // This is the list built by onProductSelectionConfirmed; it is null if that
                // callback never ran.
                promoCriteria.setEligibleProducts(promoEligibleProductList);
                break;
        }

        promoPlan.setPromoCriteria(promoCriteria);
        promoPlan.setPromoPeriod(promoPeriod);

        // Both branches open a progress dialog before the task starts and close it in the
        // callback's onComplete.
        if(isPromoUpdate) {
            Dialog progressDialog = UIHelper.showProgressDialog(getString(R.string.add_promo_code_updating_campaign_txt), this);

            if(promoPlanFromExtra != null) {
                // Copying the id and status makes the edit task address the existing plan; without
                // an extra the update carries neither.
                promoPlan.setId(promoPlanFromExtra.getId());
                promoPlan.setStatus(promoPlanFromExtra.getStatus());
            }

            new EditPromoPlanAsyncTask(business.getId(), serviceURLHelper.getServiceURL(), ContextHelper.getJalrivikMerchantToken(this), promoPlan, new AsyncCompleteCallback(){

                @Override
                public void onDataLoaded(Object data) {
                    // The task returns a PromoPlan on success or an ErrorResponse when the server
                    // rejects the request, whose message is appended to the failure text; any
                    // other result gets a generic failure toast.
                    if(data instanceof PromoPlan) {
                        UIHelper.showToast(getResources().getString(R.string.promo_code_updated_success_message), (Activity) context, UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_LONG);

                        Intent mIntent = new Intent();
                        // The caller is told through this extra and RESULT_OK to refresh its promo
                        // list; finish() then closes the wizard.
                        mIntent.putExtra("doUpdateToPromoList", true);
                        setResult(RESULT_OK, mIntent);
                        finish();
                    }else if(data instanceof ErrorResponse) {
                        ErrorResponse errorResponse = (ErrorResponse) data;
                        UIHelper.showToast(getResources().getString(R.string.promo_code_updated_failure_prefix_message) + errorResponse.getMessage(), (Activity) context, UIHelper.CustomToastType.FAILED, Toast.LENGTH_LONG);
                    }else {
                        UIHelper.showToast(getResources().getString(R.string.promo_code_updated_failure_message), (Activity) context, UIHelper.CustomToastType.FAILED, Toast.LENGTH_LONG);
                    }
                }

                @Override
                public void onError(Exception e) {
                    UIHelper.showToast(getResources().getString(R.string.promo_code_updated_failure_message), (Activity) context, UIHelper.CustomToastType.FAILED, Toast.LENGTH_LONG);
                }

                @Override
                public void onComplete(@Nullable Object o) {
                    // Dismisses the dialog opened above whatever the outcome, so a failed request
                    // leaves the wizard open for another try.
                    progressDialog.dismiss();
                }
            }).execute();
        }else {
            Dialog progressDialog = UIHelper.showProgressDialog(getString(R.string.add_promo_code_adding_campaign_txt), this);

            // Same flow as the edit branch but posts a new plan; its failure toasts use the plain
            // showToast and showToastLong overloads instead of the typed FAILED style.
            new CreatePromoPlanAsyncTask(business.getId(), serviceURLHelper.getServiceURL(), ContextHelper.getJalrivikMerchantToken(this), promoPlan, new AsyncCompleteCallback(){

                @Override
                public void onDataLoaded(Object data) {
                    if(data instanceof PromoPlan) {
                        UIHelper.showToast(getResources().getString(R.string.promo_code_created_success_message), (Activity) context, UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_LONG);

                        Intent mIntent = new Intent();
                        mIntent.putExtra("doUpdateToPromoList", true);
                        setResult(RESULT_OK, mIntent);
                        finish();
                    }else if(data instanceof ErrorResponse) {
                        ErrorResponse errorResponse = (ErrorResponse) data;
                        UIHelper.showToast(getResources().getString(R.string.promo_code_created_failure_prefix_message) + errorResponse.getMessage(), (Activity) context);
                    }else {
                        UIHelper.showToast(getResources().getString(R.string.promo_code_created_failure_message), (Activity) context);
                    }
                }

                @Override
                public void onError(Exception e) {
                    UIHelper.showToastLong(getResources().getString(R.string.promo_code_created_failure_message), (Activity) context);
                }

                @Override
                public void onComplete(@Nullable Object o) {
                    progressDialog.dismiss();
                }
            }).execute();
        }
    }

    /**
     * Moves the selection and the pager one step forward from pageNumber. On the last page (3 of
     * 4) nothing changes, but the list is still redrawn.
     */
    private void navigateToNextPage(int pageNumber) {
        if (pageNumber + 1 < promoConfigurationListItems.size()) {
            promoConfigurationListItems.get(pageNumber).setSelected(false);
            promoConfigurationListItems.get(pageNumber + 1).setSelected(true);
            // Keeps the adapter's own record of the selected row in step with the isSelected flags
            // changed above.
            configurePromoCodeAdapter.setPrevSelectedPromoConfigListItem(pageNumber + 1);
            contentViewpager.setCurrentItem(pageNumber + 1);
        }
        configurePromoCodeAdapter.notifyDataSetChanged();

    }

    /*
    * Setup the view pager
    * */
    private void setupViewPager(ViewPager viewPager, PromoPlan promoPlan) {
        // Fills the pager with the four step fragments in the same order as
        // promoConfigurationListItems, titled with the same strings, so an index or title refers
        // to the same step in both.
        viewPagerAdapter = new ViewPagerAdapterLinkedHashMapImpl(getSupportFragmentManager());

        switch (selectedPromoCreateMode) {
            case EDIT:
                if(promoPlan != null) {
                    // In EDIT and DUPLICATE the first three fragments receive the passed plan to
                    // prefill their inputs; in these modes no page is added when the plan is null.
                    viewPagerAdapter.addFragment(ConfigurePromoNameFragment.newInstance(promoPlan, false), getResources().getString(R.string.add_promo_code_promo_code_txt));
                    viewPagerAdapter.addFragment(ConfigurePromoTypeFragment.newInstance(promoPlan), getResources().getString(R.string.add_promo_code_promo_type_txt));
                    viewPagerAdapter.addFragment(ConfigurePromoDurationFragment.newInstance(promoPlan), getResources().getString(R.string.add_promo_code_promo_duration_txt));
                    viewPagerAdapter.addFragment(ConfigurePromoConfirmationFragment.newInstance(), getResources().getString(R.string.add_promo_code_confirmation_txt));
                }
                break;
            case DUPLICATE:
                if(promoPlan != null) {
                    // The only difference from EDIT is the true flag given to the name fragment.
                    viewPagerAdapter.addFragment(ConfigurePromoNameFragment.newInstance(promoPlan, true), getResources().getString(R.string.add_promo_code_promo_code_txt));
                    viewPagerAdapter.addFragment(ConfigurePromoTypeFragment.newInstance(promoPlan), getResources().getString(R.string.add_promo_code_promo_type_txt));
                    viewPagerAdapter.addFragment(ConfigurePromoDurationFragment.newInstance(promoPlan), getResources().getString(R.string.add_promo_code_promo_duration_txt));
                    viewPagerAdapter.addFragment(ConfigurePromoConfirmationFragment.newInstance(), getResources().getString(R.string.add_promo_code_confirmation_txt));
                }
                break;
            case CREATE:
                // In CREATE every fragment starts empty.
                viewPagerAdapter.addFragment(ConfigurePromoNameFragment.newInstance(), getResources().getString(R.string.add_promo_code_promo_code_txt));
                viewPagerAdapter.addFragment(ConfigurePromoTypeFragment.newInstance(), getResources().getString(R.string.add_promo_code_promo_type_txt));
                viewPagerAdapter.addFragment(ConfigurePromoDurationFragment.newInstance(), getResources().getString(R.string.add_promo_code_promo_duration_txt));
                viewPagerAdapter.addFragment(ConfigurePromoConfirmationFragment.newInstance(), getResources().getString(R.string.add_promo_code_confirmation_txt));
                break;
        }

        // A limit of 4 keeps all four pages attached instead of only the neighbours of the current
        // page (the default limit is 1), so each step's view and entered input stay in place while
        // the user moves between steps.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(viewPagerAdapter);
    }

    @Override
    public void onPromoNameEntered(String promoName, String promoCampaignName) {
        // Stored even when empty; a later non-empty call replaces them.
        this.promoName = promoName;
        this.promoCampaignName = promoCampaignName;

        // set the done state (this is displayed in the promo configuration recycler view as item details)
        if(promoName.equalsIgnoreCase("") || promoCampaignName.equalsIgnoreCase(""))
            hideHeaderCheck(context.getString(R.string.add_promo_code_promo_code_txt), PROMO_CONFIG_PROMO_NAME_TITLE);
        else
            showHeaderCheck(context.getString(R.string.add_promo_code_promo_code_txt), PROMO_CONFIG_PROMO_NAME_TITLE);

        // pass these details into the confirmation fragment
        ConfigurePromoConfirmationFragment confirmationFragment = (ConfigurePromoConfirmationFragment) viewPagerAdapter.getFragmentByTitle(context.getString(R.string.add_promo_code_confirmation_txt));
        // The confirmation fragment may not be found by title, so it is updated only when present;
        // it also gets the values when they are empty.
        if(confirmationFragment != null) {
            confirmationFragment.setPromoName(promoName);
            confirmationFragment.setPromoCampaignName(promoCampaignName);
        }

        configurePromoCodeAdapter.notifyDataSetChanged();

    }

    @Override
    public void onPromoTypeSelectionCompleted(ConfigurePromoTypeFragment.PromoType promoType, double fullOrderPromoDiscountPercentage) {
        // Both values are kept even for NONE, which marks the step incomplete and keeps Next from
        // leaving step 1.
        selectedPromoType = promoType;
        selectedFullOrderPromoDiscountPercentage = fullOrderPromoDiscountPercentage;

        // set the done state (this is displayed in the promo configuration recycler view as item details)
        if(promoType == ConfigurePromoTypeFragment.PromoType.NONE) {
            hideHeaderCheck(context.getString(R.string.add_promo_code_promo_type_txt), PROMO_CONFIG_PROMO_TYPE_TITLE);
        } else {
            showHeaderCheck(context.getString(R.string.add_promo_code_promo_type_txt), PROMO_CONFIG_PROMO_TYPE_TITLE);
        }

        // pass these details into the confirmation fragment
        ConfigurePromoConfirmationFragment confirmationFragment = (ConfigurePromoConfirmationFragment) viewPagerAdapter.getFragmentByTitle(context.getString(R.string.add_promo_code_confirmation_txt));

        // For FULL_ORDER with a passed plan, that plan's criteria is switched to a total amount
        // with no products, matching what createPromoCode will send.
        if (selectedPromoType == ConfigurePromoTypeFragment.PromoType.FULL_ORDER) {
            // set the full order amount and null the products criteria
            if(promoPlanFromExtra != null) {
                // Unlike createPromoCode this BigDecimal has no MathContext, so it holds the exact
                // binary value of the double.
                promoPlanFromExtra.getPromoCriteria().setTotalAmount(new PromoTotalAmount(new BigDecimal(fullOrderPromoDiscountPercentage)));
                promoPlanFromExtra.getPromoCriteria().setEligibleProducts(null);
            }
        }

        if(confirmationFragment != null) {
            confirmationFragment.setPromoType(promoType);
            confirmationFragment.setFullOrderPromoDiscountPercentage(fullOrderPromoDiscountPercentage);
        }

        configurePromoCodeAdapter.notifyDataSetChanged();

    }

    @Override
    public void onPromoDateRangeSelected(Date startDate, Date endDate) {
        // set the done state (this is displayed in the promo configuration recycler view as item details)
        if(startDate == null || endDate == null) {
            // If either date is missing the step is marked incomplete, while promoStartDate and
            // promoEndDate keep any earlier values.
            hideHeaderCheck(context.getString(R.string.add_promo_code_promo_duration_txt), PROMO_CONFIG_PROMO_DURATION_TITLE);
        } else {
            showHeaderCheck(context.getString(R.string.add_promo_code_promo_duration_txt), PROMO_CONFIG_PROMO_DURATION_TITLE);

            // pass these details into the confirmation fragment
            ConfigurePromoConfirmationFragment confirmationFragment = (ConfigurePromoConfirmationFragment) viewPagerAdapter.getFragmentByTitle(context.getString(R.string.add_promo_code_confirmation_txt));
            if(confirmationFragment != null) {
                // The confirmation page shows the dates in the device locale's format, separate
                // from the fixed format sent in the request below.
                confirmationFragment.setPromoStartDate(startDate.toLocaleString());
                confirmationFragment.setPromoEndDate(endDate.toLocaleString());
            }

            // Pattern gives four-digit year, month and day, a literal T, time with milliseconds,
            // then a numeric zone offset such as +0530 with no colon, in the device's default time
            // zone; Locale.ENGLISH keeps the fields in ASCII digits whatever the device language.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
            String startDateStr = sdf.format(startDate);
            String endDateStr = sdf.format(endDate);

            promoStartDate = startDateStr;
            promoEndDate = endDateStr;
        }

        configurePromoCodeAdapter.notifyDataSetChanged();

    }

    @Override
    public void onProductSelectionConfirmed() {
        // Rebuilt from scratch each time, so products no longer discounted drop out of the list.
        promoEligibleProductList = new ArrayList<>();

        ProductDao productDao = new ProductDao(Realm.getDefaultInstance());
        // Reads from the local Realm only the products that carry a promo discount, as set on the
        // product selection screen.
        RealmResults<ProductData> products = productDao.getProductListWithPromoDiscount().getValue();

        for (ProductData productData : products) {
            PromoEligibleProduct promoEligibleProduct = new PromoEligibleProduct();
            promoEligibleProduct.setProductId(productData.getProductId());

            // products variants for promotion
            ArrayList<PromoEligibleVariant> promoEligibleVariants = new ArrayList<>();
            for(VariantTypeData variant : productData.getVariants().getTypes()) {
                // Only variants with a positive percentage go into the request; a product whose
                // variants are all at 0 is still added, with an empty variant list.
                if(variant.getPromoDiscountPercentage() > 0) {
                    PromoEligibleVariant promoEligibleVariant = new PromoEligibleVariant();
                    promoEligibleVariant.setSku(variant.getSku());
                    // Rounded to four significant digits like the full-order percentage, e.g.
                    // 12.3456 becomes 12.35.
                    promoEligibleVariant.setPercentage(new BigDecimal(variant.getPromoDiscountPercentage(), new MathContext(4)));
                    promoEligibleVariants.add(promoEligibleVariant);
                }
            }

            promoEligibleProduct.setVariants(promoEligibleVariants);
            promoEligibleProductList.add(promoEligibleProduct);
        }

        // Looked up by the type step's title so the type fragment can show the new product count.
        ConfigurePromoTypeFragment configurePromoTypeFragment = (ConfigurePromoTypeFragment) viewPagerAdapter.getFragmentByTitle(getString(R.string.add_promo_code_promo_type_txt));

        if(promoPlanFromExtra != null) {
            // null the total amount
            promoPlanFromExtra.getPromoCriteria().setTotalAmount(null);
            // Switches the passed plan's criteria to products with no total, the opposite of the
            // FULL_ORDER case in onPromoTypeSelectionCompleted.
            promoPlanFromExtra.getPromoCriteria().setEligibleProducts(promoEligibleProductList);
        }

        if(configurePromoTypeFragment != null) {
            configurePromoTypeFragment.setPromoPlanFromExtra(promoPlanFromExtra);
            // Passes the number of products, not the number of variants, to the type fragment.
            configurePromoTypeFragment.setProductPromoUpdated(promoEligibleProductList.size());
        }
    }

    /*
    * Hide the tick mark displayed against the title
    * */
    private void hideHeaderCheck(String title, String key) {
        // The key clears the flag checked by Next; the title finds the indicator row, compared
        // ignoring case. Callers pass the same resource strings used to build the rows in
        // onCreate.
        promoWizardCompleteStatus.put(key, false);
        for(PromoConfigurationListItem item : promoConfigurationListItems) {
            if(item.getConfigurationTitle().equalsIgnoreCase(title))
                item.setConfigurationCompleted(false);
        }
    }

    /*
    * Show the tick mark displayed against the title
    * */
    private void showHeaderCheck(String title, String key) {
        // Counterpart of hideHeaderCheck; the row's tick appears only once the caller calls
        // notifyDataSetChanged.
        promoWizardCompleteStatus.put(key, true);
        for(PromoConfigurationListItem item : promoConfigurationListItems) {
            if(item.getConfigurationTitle().equalsIgnoreCase(title))
                item.setConfigurationCompleted(true);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key always asks before leaving and never steps back a page; only
        // onPromoBackOrCancelClk moves back.
        showExitConfirmation();
    }

    public void onPromoBackOrCancelClk(View view) {
        // Same scan as onPromoConfigNextClk to find the current step index.
        int selectedTabPosition = 0;
        for (PromoConfigurationListItem item : promoConfigurationListItems) {
            if (item.isSelected()) {
                // stop at the currently selected page
                break;
            }
            selectedTabPosition += 1;
        }

        // From steps 1–3 this moves one page back; from step 0 there is no earlier page, so it
        // asks to leave instead.
        if (selectedTabPosition - 1 >= 0) {
            // leaving the confirmation page, restore the next button text
            if(selectedTabPosition == 3) {
                // Coming back from the confirmation page, the label set to Create or Update in
                // onPromoConfigNextClk goes back to Next.
                activityAddPromoCodeBinding.addPromoCodeBtn.setText(R.string.promo_code_next_btn);
            }
            promoConfigurationListItems.get(selectedTabPosition).setSelected(false);
            promoConfigurationListItems.get(selectedTabPosition - 1).setSelected(true);
            configurePromoCodeAdapter.setPrevSelectedPromoConfigListItem(selectedTabPosition - 1);
            contentViewpager.setCurrentItem(selectedTabPosition - 1);
            configurePromoCodeAdapter.notifyDataSetChanged();
        } else {
            showExitConfirmation();
        }
    }

    private void showExitConfirmation() {
        // Yes finishes without calling setResult, so the caller receives the default cancelled
        // result; No has a null listener.
        UIHelper.showDialog(getString(R.string.add_promo_code_leave_configuration_txt),
                getString(R.string.add_promo_code_changes_lost_txt),
                AddPromoCodeActivity.this,
                ContextHelper.DIALOG_STATUS.FAILURE,
                getResources().getString(R.string.yes_text),
                getResources().getString(R.string.no_text),
                new View.OnClickListener() {
                    public void onClick(View v) {
                        finish();
                    }
                }, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including after a successful submit, a cancel, or a configuration
        // change that recreates the activity, and resets promo discounts through a new view model
        // instance.
        new PromoProductListResponseViewModel(getApplication()).resetPromoDiscount();
    }
}
