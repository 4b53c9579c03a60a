/*
 * Runs the business dashboard. It builds the action buttons that the business plugins and the
 * clerk's permissions allow, cuts them into pages of six, and shows each page as a
 * DashboardPageFragment in a ViewPager. Button clicks come back through onActionButtonClick, which
 * hands each one to a navigation method. Between onResume and onPause it listens for local
 * curbside-arrival and call-waiter broadcasts and shows at most one dialog of each kind at a time.
 * QR scanning checks the camera permission, launches a ZXing scan, and opens the scanned purchase
 * order from onActivityResult.
 */
package io.jalrivik.pos.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import io.talbevio.pos.merchant_login.data.domain.User;
import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.giftcard.GiftCardsActivity;
import io.jalrivik.pos.activity.promoCode.PromoCodeListActivity;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
import io.jalrivik.pos.activity.register.RegisterActivity;
import io.jalrivik.pos.activity.reporting.ItemSalesSummaryActivity;
import io.jalrivik.pos.activity.reporting.SalesSummaryActivity;
import io.jalrivik.pos.adapter.util.TemplateSelectionDialogAdapter;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.BusinessSummary;
import io.jalrivik.pos.data.response.ClerkLoginResponse;
import io.jalrivik.pos.databinding.ManageBusinessDashboardActivityBinding;
import io.jalrivik.pos.databinding.TemplateSelectionGridDialogBinding;
import io.jalrivik.pos.fragment.dashboard.DashboardPageFragment;
import io.jalrivik.pos.util.BusinessPlugins;
import io.talbevio.pos.merchant_login.data.domain.ClerkUserPermissions;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.broadcastReceiver.CallWaiterNotificationReceiver;
import io.jalrivik.pos.util.broadcastReceiver.CurbsideArrivedReceiver;
import io.jalrivik.pos.util.criteria.purchase.PurchaseFilterCriteria;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.GridSpacingItemDecoration;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.helper.UserSessionHelper;
import io.jalrivik.pos.util.model.TemplateSelectionModel;
import io.jalrivik.pos.util.model.ui.DashboardButtonItem;
import io.jalrivik.pos.util.widget.CustomPinNumberPad;
import io.jalrivik.pos.util.widget.ViewStatePagerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fragments call back into onActionButtonClick, and the two receivers call onCurbsideUpdate and
 * onCallWaiterRequestReceived. setupViewPager and logConfigurations are protected so a subclass
 * can override them. Here logConfigurations does nothing.
 */
public class ManageBusinessDashboardActivityCommon extends AppCompatActivity implements DashboardPageFragment.DashboardActionButtonClickListener, CurbsideArrivedReceiver.Callback, CallWaiterNotificationReceiver.NotificationCallback {

    /**
     * onRequestPermissionsResult acts only on this request code and ignores results for any other
     * code.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 120;
    private static final String TAG = ManageBusinessDashboardActivityCommon.class.getSimpleName();
    /**
     * Each page fragment is given its button list in its arguments Bundle under this key.
     */
    private static final String DASHBOARD_BUTTONS_TO_RENDER = "DASHBOARD_BUTTONS_TO_RENDER";
    /**
     * updateDashboardButtonSet replaces this list on every call. Pages copy their slice out of it,
     * so replacing it later does not change pages that were already built.
     */
    ArrayList<DashboardButtonItem> dashboardButtonItems = new ArrayList<>();
    /**
     * The most buttons one dashboard page holds. setupViewPager uses it for both the page count
     * and the slice bounds.
     */
    private final int PAGE_BUTTON_SIZE = 6;
    ManageBusinessDashboardActivityBinding manageBusinessDashboardActivityBinding;
    UserSessionHelper userSessionHelper;
    private Business business;
    private Context context;
    private BusinessHelper businessHelper;
    /**
     * Kept so that a new curbside notification arriving while this dialog is still showing does
     * not stack a second dialog on top.
     */
    private Dialog curbsideArrivalDialog;
    /**
     * Same rule as curbsideArrivalDialog: one call-waiter dialog at a time.
     */
    private Dialog callWaiterDialog;
    /**
     * Holds the exact instance registered in onResume so onPause can unregister that same object.
     */
    private BroadcastReceiver curbsideArrivalReceiver;
    private BroadcastReceiver callWaiterReceiver;

    @SuppressLint("DefaultLocale")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The business must be loaded before BusinessHelper is built from it. setupViewPager then
        // relies on businessHelper through updateDashboardButtonSet, so these lines must stay
        // above it.
        business = ContextHelper.getBusinessInfo(this);
        businessHelper = BusinessHelper.getInstance(business);

        manageBusinessDashboardActivityBinding = DataBindingUtil.setContentView(this, R.layout.manage_business_dashboard_activity);

        TextView footer = findViewById(R.id.manage_dashboard_footer_text);
        // The footer string is a format resource, and its placeholder is filled with the current
        // calendar year.
        footer.setText(String.format(getString(R.string.dashboard_screen_footer_txt), String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));

        // Set before setupViewPager runs, alongside businessHelper.
        userSessionHelper = UserSessionHelper.getInstance(context);
        setupViewPager(manageBusinessDashboardActivityBinding.dashboardContentViewPager);
        // Links the page indicator to the pager only after setupViewPager has set the adapter, so
        // the indicator has pages to show.
        manageBusinessDashboardActivityBinding.indicator.setupWithViewPager(manageBusinessDashboardActivityBinding.dashboardContentViewPager, true);
        // The listener method is empty, so this call has no effect.
        addOnPageChangeListener(manageBusinessDashboardActivityBinding.dashboardContentViewPager);

        setupLoginUserView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A no-op here unless a subclass overrides logConfigurations.
        logConfigurations();
        // A fresh receiver is created and registered on every resume. Each one is removed by the
        // matching unregister call in onPause.
        registerCurbsideArrivalListener();
        registerCallWaiterNotificationListener();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Both receiver fields are non-null here, because onResume, which registers them, always
        // runs before onPause.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(curbsideArrivalReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(callWaiterReceiver);
    }

    private void registerCurbsideArrivalListener() {
        CurbsideArrivedReceiver curbsideArrivedReceiver = new CurbsideArrivedReceiver(this);
        curbsideArrivalReceiver = curbsideArrivedReceiver;

        LocalBroadcastManager.getInstance(this).
                registerReceiver(curbsideArrivalReceiver, CurbsideArrivedReceiver.getFilter());
    }

    private void registerCallWaiterNotificationListener() {
        CallWaiterNotificationReceiver callWaiterNotificationReceiver = new CallWaiterNotificationReceiver(this);
        callWaiterReceiver = callWaiterNotificationReceiver;

        LocalBroadcastManager.getInstance(this).
                registerReceiver(callWaiterReceiver, CallWaiterNotificationReceiver.getFilter());
    }

    /**
     * Hides the clerk badge when there is no session, no username, or the session user type is
     * TYPE_USER. Otherwise it shows the name and makes the badge open the PIN login dialog so
     * another clerk can log in.
     */
    private void setupLoginUserView() {
        ClerkLoginResponse userSession = ContextHelper.getUserSession(this);
        if (userSession == null || userSession.getUsername() == null || userSession.getUserType() == User.UserType.TYPE_USER) {
            manageBusinessDashboardActivityBinding.loggedInUserLayout.setVisibility(View.GONE);
        } else {
            manageBusinessDashboardActivityBinding.loggedInUserLayout.setVisibility(View.VISIBLE);
            manageBusinessDashboardActivityBinding.loggedUserName.setText(userSession.getUsername());
            manageBusinessDashboardActivityBinding.loggedInUserLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BusinessSummary businessSummary = new BusinessSummary(business.getName(), business.getId());
                            UserSessionHelper userSessionHelper = UserSessionHelper.getInstance(context);
                            // Stores the current business's name and id on the session helper
                            // before the login dialog opens.
                            userSessionHelper.setBusinessSummary(new BusinessSummary(business.getName(), business.getId()));
                            userSessionHelper.showLoginDialog(context, false, false, new CustomPinNumberPad.OnLoginSuccessListener() {
                                @Override
                                public void onLoginSuccess(ClerkLoginResponse userSessionObj) {
                                    // After a successful login the shown name is updated and the
                                    // pages are rebuilt. This recomputes the buttons against the
                                    // permissions that updateDashboardButtonSet reads through
                                    // UserSessionHelper.
                                    manageBusinessDashboardActivityBinding.loggedUserName.setText(userSessionObj.getUsername());
                                    setupViewPager(manageBusinessDashboardActivityBinding.dashboardContentViewPager);
                                }
                            });
                        }
                    }
            );
        }
    }

    /**
     * Recomputes the buttons, then builds a new adapter with one fragment per page and installs
     * it. Any earlier adapter is replaced, not updated.
     */
    protected void setupViewPager(ViewPager viewPager) {
        updateDashboardButtonSet();
        ViewStatePagerAdapter adapter = new ViewStatePagerAdapter(getSupportFragmentManager());
        Bundle args;
        // LinkedHashMap keeps pages in insertion order, so fragments are added in page order 0, 1,
        // 2 and so on.
        Map<Integer, List<DashboardButtonItem>> dashboardPageList = new LinkedHashMap<>();
        int buttonCount = 0;
        Log.d(TAG, String.valueOf(dashboardButtonItems.size()));
        // Split the buttons into pages of at most PAGE_BUTTON_SIZE items each
        for (int page = 0; page <= (dashboardButtonItems.size() - 1) / PAGE_BUTTON_SIZE; page++) {
            // buttonCount is the exclusive end of the current slice. The else branch clips the
            // last slice to the list size.
            buttonCount = buttonCount + PAGE_BUTTON_SIZE;
            if (buttonCount < dashboardButtonItems.size()) {
                dashboardPageList.put(page, dashboardButtonItems.subList(buttonCount - PAGE_BUTTON_SIZE, buttonCount));
            } else {
                dashboardPageList.put(page, dashboardButtonItems.subList(buttonCount - PAGE_BUTTON_SIZE, dashboardButtonItems.size()));
            }
        }

        for (Map.Entry<Integer, List<DashboardButtonItem>> pageListEntry : dashboardPageList.entrySet()) {
            Log.d(TAG, String.valueOf(pageListEntry.getValue().size()));
            DashboardPageFragment dashboardPageFragment = DashboardPageFragment.newInstance();
            args = new Bundle();
            // The sublist is a view into dashboardButtonItems and is not Serializable. Copying it
            // into an ArrayList makes it Serializable for the Bundle and detaches it from the
            // source list.
            args.putSerializable(DASHBOARD_BUTTONS_TO_RENDER,
                    new ArrayList<>(pageListEntry.getValue()));
            // Pages get empty titles. Only the indicator dots show position.
            adapter.addFragment(dashboardPageFragment, "", args);

        }
        // Called before the adapter is attached to the pager.
        adapter.notifyDataSetChanged();
        viewPager.setAdapter(adapter);

    }

    private void addOnPageChangeListener(ViewPager viewPager) {
    }

    public void goToPurchaseOrderListActivity() {
        Intent intent = PurchaseOrderListActivity.getInstance(this);
        startActivity(intent);
    }

    public void goToTableOrdersActivity() {
        Intent intent = TableOrdersActivity.getInstance(this);
        startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing TableOrdersActivity in the task to the front and
     * finishes any activities above it. The call-waiter dialog's "view now" button uses this path.
     */
    public void goToTableOrdersSwipeLayout() {
        Intent intent = TableOrdersActivity.getInstance(context, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * getTabFrom yields an Optional tab. If the string matches a tab, the list opens on that tab
     * with the filters. Otherwise it opens with the filters only. orElse builds the fallback
     * intent even when a tab matched, but only one intent is started.
     */
    public void goToFilteredPurchaseOrderListActivity(String tab, Set<PurchaseFilterCriteria> filterCriteriaSet) {
        startActivity(
                PurchaseOrderListActivity.Tab.getTabFrom(tab)
                        .map(t -> PurchaseOrderListActivity.getInstance(this, t, filterCriteriaSet))
                        .orElse(PurchaseOrderListActivity.getInstance(this, filterCriteriaSet))
        );
    }

    /**
     * Shows a dialog with two report tiles, sales summary and item sales summary. Each tile starts
     * its report activity, and only the close button dismisses the dialog.
     */
    public void onGetSalesSummaryClk(View view) {

        Dialog selectOrderChangeStatusDialog = new Dialog(context, R.style.MyAlertDialogTheme);
        selectOrderChangeStatusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TemplateSelectionGridDialogBinding orderStatusDialogBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.template_selection_grid_dialog,
                        null, false);
        selectOrderChangeStatusDialog.setContentView(orderStatusDialogBinding.getRoot());
        orderStatusDialogBinding.templateHeader.setText(R.string.daily_sales_summary_txt);

        orderStatusDialogBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOrderChangeStatusDialog.dismiss();
            }
        });

        List<TemplateSelectionModel> templates = new ArrayList<>();
        TemplateSelectionModel template1 = new TemplateSelectionModel.Builder()
                .name(getString(R.string.daily_sales_summary_sales_report))
                .image(context.getResources().getDrawable(R.drawable.jalrivik_btn_sales_summary))
                .tint(false)
                .onClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ManageBusinessDashboardActivityCommon.this, SalesSummaryActivity.class);
                        startActivity(intent);
                    }
                })
                .build();


        TemplateSelectionModel template2 = new TemplateSelectionModel.Builder()
                .name(getString(R.string.daily_sales_summary_item_sales_report))
                .image(context.getResources().getDrawable(R.drawable.jalrivik_btn_item_sales_summary))
                .tint(false)
                .onClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ManageBusinessDashboardActivityCommon.this, ItemSalesSummaryActivity.class);
                        startActivity(intent);
                    }
                })
                .build();

        templates.add(template1);
        templates.add(template2);

        TemplateSelectionDialogAdapter templateSelectionDialogAdapter = new TemplateSelectionDialogAdapter(templates, ManageBusinessDashboardActivityCommon.this);
        // The column count equals the tile count, so both tiles sit in a single row, spaced 10dp
        // apart by the decoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, templates.size());
        orderStatusDialogBinding.recyclerView.setLayoutManager(gridLayoutManager);
        orderStatusDialogBinding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(templates.size(), Common.dpToPx(10, context), true));
        orderStatusDialogBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        orderStatusDialogBinding.recyclerView.setAdapter(templateSelectionDialogAdapter);
        selectOrderChangeStatusDialog.show();
    }

    public void manageKioskDevices(View view) {
        Intent intent = new Intent(this, ManageKioskDevicesActivity.class);
        startActivity(intent);
    }

    public void onScanOrderClk(View view) {
        Log.d(TAG, "OnScanOrderClk");
        // If the camera permission is already held, the scan starts at once. Otherwise the flow
        // continues in onRequestPermissionsResult once the user answers.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            navigateToQRCodeActivity();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }
    }

    public void onDashboardNotifyCustomerClk(View view) {
        // The customer-notify screen opens only when this string resource reads ORDER_HEAD. Any
        // other value shows a cannot-perform toast instead.
        String businessType = getResources().getString(R.string.clover_business_manager_type);
        if (businessType.equals("ORDER_HEAD")) {
            Intent intent = new Intent(this, NotifyAllCustomers.class);
            startActivity(intent);
        } else {
            UIHelper.showToast(getString(R.string.manage_dashboard_cannot_perform_txt), ManageBusinessDashboardActivityCommon.this);
        }
    }

    public void onPublishAppBtnClick(View view) {
        Business businessInfo = ContextHelper.getBusinessInfo(this);
        Log.d(TAG, businessInfo.getStatus());
        // Any status other than DRAFT opens the publish-status screen. A draft business gets a
        // failure dialog instead.
        if (!ContextHelper.getBusinessInfo(this).getStatus().equals("DRAFT")) {
            Intent intent = new Intent(this, AppPublishStatusActivity.class);
            startActivity(intent);
        } else {
            UIHelper.showDialog(getString(R.string.app_publish_dialog_box_request), this, ContextHelper.DIALOG_STATUS.FAILURE);
        }
    }

    public void onDashboardSendFeedbackClk(View view) {
        Intent intent = new Intent(this, SendFeedbackActivity.class);
        startActivity(intent);
    }

    public void onApplicationSettingsClk(View view) {
        startActivity(new Intent(this, ApplicationSettingsActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == CAMERA_PERMISSION_REQUEST) {
            String dialogMessage = getString(R.string.camera_permission_required_txt);
            // grantResults can be empty when the permission request is interrupted, so its length
            // is checked before index 0 is read. A denial shows a dialog explaining that the
            // camera is required.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                UIHelper.showToast(getString(R.string.camera_permission_granted_txt), this, UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_SHORT);
                navigateToQRCodeActivity();
            } else {
                UIHelper.showDialog(dialogMessage, this, ContextHelper.DIALOG_STATUS.FAILURE);
            }
        }
    }

    private void navigateToQRCodeActivity() {
        // The scan beeps off and allows rotation, and it uses ScanSalesQRCodeActivity as the
        // capture screen. The scanned text arrives later in onActivityResult.
        IntentIntegrator integrator = new IntentIntegrator(ManageBusinessDashboardActivityCommon.this);
        integrator.setBeepEnabled(false);
        integrator.setOrientationLocked(false);
        integrator.setCaptureActivity(ScanSalesQRCodeActivity.class);
        integrator.initiateScan();
    }

    public void onApplicationHelpOrProductClk(View view) {
        Intent intent = new Intent(this, ProductListActivity.class);
        startActivity(intent);
    }

    public void onPromoCodeViewClk(View view) {
        Intent intent = new Intent(this, PromoCodeListActivity.class);
        startActivity(intent);
    }

    public void onOpenCashDrawerClk(View view) {
        // Cash-drawer opening only shows a not-supported failure toast. No drawer action is taken.
        UIHelper.showToast(getString(R.string.feature_not_supported_txt), this, UIHelper.CustomToastType.FAILED, Toast.LENGTH_SHORT);
    }

    protected void logConfigurations() {

    }

    public void searchByTokenClk(View view) {
        // The pad reports an int, or cancelled, which is ignored. The token is sent as the int's
        // decimal string, so an entry such as 0042 arrives as "42".
        UIHelper.showFourDigitDialog(this, getString(R.string.enter_token_number_txt), 0, new UIHelper.FourDigitPinPadSelectionCompleteListener() {
            @Override
            public void onPinPadSelectionCompleted(int number, boolean cancelled) {
                if (!cancelled) {
                    Log.d(TAG, String.valueOf(number));
                    Intent searchOrderByTokenIntent = new Intent(context, PurchaseOrderListByTokenActivity.class);
                    searchOrderByTokenIntent.putExtra(ContextHelper.TOKEN_NUMBER_INTENT, String.valueOf(number));
                    startActivity(searchOrderByTokenIntent);
                }
            }
        });
    }

    public void registerBtnClk(View view) {

        // Opens the promo-code list, the same screen as onPromoCodeViewClk. The REGISTER dashboard
        // button goes to onRegisterButtonClk instead.
        Intent intent = new Intent(this, PromoCodeListActivity.class);
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for request codes that IntentIntegrator did not start.
        // Those results go to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            // Null contents means the user backed out of the scan, so nothing opens.
            if (result.getContents() == null) {
                Log.d("MainActivity", "Cancelled scan");
            } else {
                Log.d("MainActivity", "Scanned");
                Intent qrScanIntent = new Intent(this, PurchaseOrderSingleViewActivity.class);
                // The raw scanned text is used as the purchase order id. The extra flag asks the
                // order screen to open charge selection.
                qrScanIntent.putExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT, result.getContents());
                qrScanIntent.putExtra(ContextHelper.PURCHASE_ORDER_INTENT_OPEN_CHARGE_SELECTION, true);
                startActivity(qrScanIntent);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onActionButtonClick(DashboardButtonItem dashboardButton, View view) {
        // Every button type that updateDashboardButtonSet can add has a case here. Types without a
        // case fall to default and do nothing. NOTIFY_CUSTOMER still goes through the ORDER_HEAD
        // check before anything opens.
        switch (dashboardButton.getButtonType()) {
            case SALES_ORDER:
                goToPurchaseOrderListActivity();
                break;
            case TABLE_ORDERS:
                goToTableOrdersActivity();
                break;
            case QR_SCAN:
                onScanOrderClk(view);
                break;
            case NOTIFY_CUSTOMER:
                onDashboardNotifyCustomerClk(view);
                break;
            case SETTINGS:
                onApplicationSettingsClk(view);
                break;
            case MANAGE_PRODUCTS:
                onApplicationHelpOrProductClk(view);
                break;
            case PROMO_CODE:
                onPromoCodeViewClk(view);
                break;
            case OPEN_CASH_DRAWER:
                onOpenCashDrawerClk(view);
                break;
            case REGISTER:
                onRegisterButtonClk(view);
                break;
            case SEARCH_BY_TOKEN:
                searchByTokenClk(view);
                break;
            case SALES_SUMMARY:
                onGetSalesSummaryClk(view);
                break;
            case MANAGE_KIOSK_DEVICES:
                manageKioskDevices(view);
                break;
            case GIFT_CARD:
                onOpenGiftCardsPage(view);
                break;
            default:
                break;
        }
    }

    private void onOpenGiftCardsPage(View view) {
        startActivity(new Intent(this, GiftCardsActivity.class));
    }

    private void onRegisterButtonClk(View view) {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    /**
     * The order of the adds is the display order across pages. SALES_ORDER, QR_SCAN and
     * SEARCH_BY_TOKEN are always added. The rest depend on a plugin, a permission, or both, giving
     * between 3 and 13 buttons, which is one to three pages.
     */
    private void updateDashboardButtonSet() {
        UserSessionHelper userSessionHelper = UserSessionHelper.getInstance(this);
        // A new list on each call keeps repeated rebuilds, such as after a clerk re-login, from
        // appending duplicate buttons.
        dashboardButtonItems = new ArrayList<>();
        // REGISTER, TABLE_ORDERS and GIFT_CARD depend only on their plugin, not on any clerk
        // permission.
        if (businessHelper.businessPluginCheck(BusinessPlugins.TALBEVIO_POS_REGISTER))
            dashboardButtonItems.add(new DashboardButtonItem(DashboardButtonItem.ButtonType.REGISTER, R.drawable.ic_talbevio_btn_register,
                    "#b7372a", getString(R.string.dashboard_button_register)));

        dashboardButtonItems.add(new DashboardButtonItem(DashboardButtonItem.ButtonType.SALES_ORDER, R.drawable.ic_talbevio_btn_open_sales,
                "#ff6700", getString(R.string.dashboard_button_sales_order)));

        if (businessHelper.businessPluginCheck(BusinessPlugins.TALBEVIO_CONTINUOUS_ORDERING))
            dashboardButtonItems.add(new DashboardButtonItem(DashboardButtonItem.ButtonType.TABLE_ORDERS, R.drawable.ic_talbevio_btn_table_orders,
                    "#f36265", getString(R.string.dashboard_button_table_orders)));

        dashboardButtonItems.add(new DashboardButtonItem(DashboardButtonItem.ButtonType.QR_SCAN, R.drawable.ic_talbevio_btn_scan_qr,
                "#4E8D64", getString(R.string.dashboard_button_qr_scan)));

        dashboardButtonItems.add(new DashboardButtonItem(DashboardButtonItem.ButtonType.SEARCH_BY_TOKEN, R.drawable.ic_talbevio_btn_search_token,
                "#2980b9", getString(R.string.dashboard_button_search_by_token)));

        if (businessHelper.businessPluginCheck(BusinessPlugins.TALBEVIO_GIFT_CARDS)) {
            dashboardButtonItems.add(new DashboardButtonItem(DashboardButtonItem.ButtonType.GIFT_CARD, R.drawable.ic_talbevio_btn_gift_cards,
                    "#5fadc5", getString(R.string.dashboard_button_gift_cards)));
        }

        // Cash drawer, kiosk devices and sales summary each need both their plugin and the
        // matching clerk permission.
        if (businessHelper.businessPluginCheck(BusinessPlugins.JALRIVIK_BUSINESS_MANAGER_CASH_DRAWER)) {
            if (userSessionHelper.checkPermission(ClerkUserPermissions.MANUAL_OPEN_CASH_DRAWER)) {
                dashboardButtonItems.add(new DashboardButtonItem(DashboardButtonItem.ButtonType.OPEN_CASH_DRAWER, R.drawable.ic_talbevio_btn_cash_drawer,
                        "#064651", getString(R.string.dashboard_button_open_cash_drawer)));
            }
        }

        if (userSessionHelper.checkPermission(ClerkUserPermissions.UPDATE_SETTINGS)) {
            dashboardButtonItems.add(new DashboardButtonItem(DashboardButtonItem.ButtonType.SETTINGS, R.drawable.ic_talbevio_btn_open_settings,
                    "#f7881c", getString(R.string.dashboard_button_settings)));
        }

        if (userSessionHelper.checkPermission(ClerkUserPermissions.SEND_CONSUMER_NOTIFICATIONS)) {
            dashboardButtonItems.add(new DashboardButtonItem(DashboardButtonItem.ButtonType.NOTIFY_CUSTOMER, R.drawable.ic_talbevio_btn_notify,
                    "#ff0000", getString(R.string.dashboard_button_notify_customer)));
        }

        // The promo button needs promo codes enabled for the business and the ADD_PROMO_CODE
        // permission.
        if (businessHelper.isPromoCodeEnabled() && userSessionHelper.checkPermission(ClerkUserPermissions.ADD_PROMO_CODE)) {
            dashboardButtonItems.add(new DashboardButtonItem(DashboardButtonItem.ButtonType.PROMO_CODE, R.drawable.ic_talbevio_btn_promo_code,
                    "#4b6584", getString(R.string.dashboard_button_promo_code)));
        }

        if (userSessionHelper.checkPermission(ClerkUserPermissions.EDIT_PRODUCTS_VIA_CLIENT)) {
            dashboardButtonItems.add(new DashboardButtonItem(DashboardButtonItem.ButtonType.MANAGE_PRODUCTS, R.drawable.ic_talbevio_btn_product_management,
                    "#ff0055", getString(R.string.dashboard_button_manage_products)));
        }

        if (businessHelper.businessPluginCheck(BusinessPlugins.JALRIVIK_MERCHANT_KIOSK)) {
            if (userSessionHelper.checkPermission(ClerkUserPermissions.MANAGE_DEVICES)) {
                dashboardButtonItems.add(new DashboardButtonItem(DashboardButtonItem.ButtonType.MANAGE_KIOSK_DEVICES, R.drawable.ic_talbevio_btn_kiosk_device_manager,
                        "#263238", getString(R.string.dashboard_button_manage_devices)));
            }
        }

        if (businessHelper.businessPluginCheck(BusinessPlugins.JALRIVIK_REPORTING)) {
            if (userSessionHelper.checkPermission(ClerkUserPermissions.VIEW_REPORTS)) {
                dashboardButtonItems.add(new DashboardButtonItem(DashboardButtonItem.ButtonType.SALES_SUMMARY, R.drawable.ic_talbevio_btn_sales_summary,
                        "#9c27b0", getString(R.string.dashboard_button_sales_summary)));
            }
        }
    }

    @Override
    public void onCurbsideUpdate(int purchaseOrdersCount, String orderListTab) {
        // The plural form is chosen by the count, which also fills the message placeholder. For
        // example, a count of 1 and a count of 3 use different phrasings.
        String message = getResources().getQuantityString(R.plurals.customer_curbside_arrivals_notification_message,
                purchaseOrdersCount, purchaseOrdersCount);
        HashSet<PurchaseFilterCriteria> filterCriteria = new HashSet<>();
        filterCriteria.add(PurchaseFilterCriteria.CURBSIDE_CUSTOMER_ARRIVED);
        // If a curbside dialog is already showing, this update is dropped, and the open dialog
        // keeps its earlier count and tab. "View now" opens the order list on orderListTab,
        // filtered to curbside-arrived orders.
        if (curbsideArrivalDialog == null || !curbsideArrivalDialog.isShowing())
            curbsideArrivalDialog = UIHelper.showDialog(message, this, ContextHelper.DIALOG_STATUS.NONE,
                    getString(R.string.view_now_btn), getString(R.string.view_later_btn),
                    view -> goToFilteredPurchaseOrderListActivity(orderListTab, filterCriteria));
    }

    @Override
    public void onCallWaiterRequestReceived() {
        String message = "A Dine-In Customer has requested for assistance";
        // As with curbside, a second request while the dialog is open does not stack another
        // dialog. "View now" goes to the table-orders swipe layout.
        if (callWaiterDialog == null || !callWaiterDialog.isShowing()) {
            callWaiterDialog = UIHelper.showDialog(message, ManageBusinessDashboardActivityCommon.this,
                    ContextHelper.DIALOG_STATUS.NONE, getString(R.string.view_now_btn),
                    getString(R.string.view_later_btn), view -> goToTableOrdersSwipeLayout());
        }
    }
}
