/*
 * Runs the welcome screen that picks between a login button and a stored business, and sets up the
 * payment-terminal link library from an INI settings file in the app's files folder. onCreate
 * builds the API client and runs that terminal setup. onResume, a network change or a retry calls
 * showManageBusinessBtn, which reloads the saved business and token and fetches business details
 * in the background. A login result from LoginActivity saves the session, then opens the business
 * list or fetches the chosen business and opens the dashboard. The loginFlowInitialized flag stops
 * onResume from running the stored-business check while a login result is on its way.
 */
package io.jalrivik.pos.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.util.CollectionUtils;
import com.pax.poslink.CommSetting;
import com.pax.poslink.LogSetting;
import com.pax.poslink.POSLinkAndroid;
import com.pax.poslink.util.LogStaticWrapper;

import io.talbevio.pos.merchant_login.activities.LoginActivity;
import io.talbevio.pos.merchant_login.data.domain.User;
import io.jalrivik.pos.Application;
import io.jalrivik.pos.R;
import io.jalrivik.pos.async.BusinessInfoAsyncTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.RetrofitJalrivikApiRestClient;
import io.jalrivik.pos.data.RetrofitJalrivikApiService;
import io.jalrivik.pos.data.StatusCode;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.BusinessDetail;
import io.jalrivik.pos.data.model.BusinessSummary;
import io.jalrivik.pos.data.preferences.PreferenceProvider;
import io.jalrivik.pos.data.response.ClerkListResponse;
import io.jalrivik.pos.data.response.ClerkLoginResponse;
import io.jalrivik.pos.data.response.ClerkUser;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.util.Property;
import io.jalrivik.pos.util.broadcastReceiver.ConnectivityReceiver;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.PermissionUtil;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.helper.UserSessionHelper;
import io.jalrivik.pos.util.helper.Util;
import io.jalrivik.pos.util.pax.domain.Convenience;
import io.jalrivik.pos.util.pax.domain.SettingINI;
import io.jalrivik.pos.util.pax.domain.SharedPreferenceHelper;
import io.jalrivik.pos.util.pax.log.CrashHandler;
import io.jalrivik.pos.util.pax.log.LogStaticAndroidImpl;
import io.jalrivik.pos.util.pax.thread.AppThreadPool;
import io.jalrivik.pos.util.widget.CustomPinNumberPad;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends MainActivityCommon implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Set in onCreate and used inside callbacks and listeners, where this would point to the
     * anonymous class.
     */
    private Context ctx;
    private String TAG = "MainActivity";
    /**
     * Refreshed by showManageBusinessBtn, so onManageBusinessBtnClick reads whatever business that
     * method last loaded.
     */
    Business business;
    String jalrivikToken;
    private PreferenceProvider preferenceProvider;
    private RetrofitJalrivikApiService retrofitJalrivikApiService;

    /**
     * Matched in onActivityResult to spot the result that LoginActivity returns.
     */
    private final int loginActivityRequestCode = 8956;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.ctx = this;
        preferenceProvider = new PreferenceProvider(getApplicationContext());
        // The base URL comes from the service URL stored when this screen opens; URLs saved later
        // by saveServiceURL do not reach this client.
        retrofitJalrivikApiService = RetrofitJalrivikApiRestClient
                .getRetrofitInstance(serviceURLHelper.getServiceURL())
                .create(RetrofitJalrivikApiService.class);
        Log.d(TAG, "Merchant token loaded");
        paxInit();
    }

    /**
     * Order matters: the shared preference helper must exist before setupSetting, because
     * disableProxyForThisVersion reads and writes it, and the log implementation is set before the
     * link library is started with the settings.
     */
    private void paxInit() {
        PermissionUtil.init(getApplicationContext());
        AppThreadPool.getInstance();
        SharedPreferenceHelper.instance(getApplicationContext());
        CommSetting commSetting = setupSetting(getApplicationContext());
        LogStaticWrapper.setLogImpl(new LogStaticAndroidImpl());
        POSLinkAndroid.init(getApplicationContext(), commSetting);
        Log.i("DEBUG", "Start Application");
        CrashHandler.init(getApplicationContext());
        Convenience.init(getApplicationContext());
    }

    /**
     * Reads the communication settings, fills in and saves defaults when the stored type is not in
     * the known list, loads or creates the log settings, and returns the settings read again from
     * the file so the caller gets what is stored.
     */
    private static CommSetting setupSetting(Context context) {
        String iniFilePath = context.getFilesDir().getAbsolutePath() + "/setting.ini";
        CommSetting commSetting = SettingINI.getCommSettingFromFile(iniFilePath);

        disableProxyForThisVersion(commSetting, iniFilePath);
        // findStringId gives -1 when the stored type matches no entry of the array, as on a first
        // run with no INI file.
        int commSettingIndex = Util.findStringId(context.getResources().getStringArray(R.array.commSetting_types),
                commSetting.getType());
        if (commSettingIndex == -1) {

            // The connection type depends on the device model prefix: a model such as "E500" gets
            // USB, "A920" gets AIDL, and any other model gets TCP.
            if (Build.MODEL.startsWith("E")) {
                commSetting.setType("USB");
            } else if (Build.MODEL.startsWith("A9")) {
                commSetting.setType("AIDL");
            } else {
                commSetting.setType("TCP");
            }

            commSetting.setTimeOut("60000");
            commSetting.setSerialPort("COM1");
            commSetting.setBaudRate("9600");
            commSetting.setDestIP("172.16.20.15");
            commSetting.setDestPort("10009");
            commSetting.setMacAddr("");
            commSetting.setEnableProxy(false);
            // Saving the defaults means the next launch finds a valid type and skips this block.
            SettingINI.saveCommSettingToFile(iniFilePath, commSetting);
        }

        // load LogSetting from file.
        boolean bSuccess = SettingINI.loadSettingFromFile(iniFilePath);

        // When no log settings could be loaded, debug logging is turned on and written to the
        // app's external files folder, or to internal storage when getExternalFilesDir gives null.
        if (!bSuccess) {
            File logDir = context.getExternalFilesDir(null);
            String logPath = (logDir != null ? logDir : context.getFilesDir()).getPath();
            LogSetting.setLogMode(true);
            LogSetting.setLevel(LogSetting.LOGLEVEL.DEBUG);
            LogSetting.setOutputPath(logPath);
            SettingINI.saveLogSettingToFile(iniFilePath);
        }

        return SettingINI.getCommSettingFromFile(iniFilePath);
    }

    /**
     * Runs once per install: after the first run the flag is true, so any proxy setting stored
     * later is left as it is.
     */
    private static void disableProxyForThisVersion(CommSetting commSetting, String iniFilePath) {
        if (!SharedPreferenceHelper.get("HAS_DISABLE_PROXY_ONCE", false)) {
            commSetting.setEnableProxy(false);
            SettingINI.saveCommSettingToFile(iniFilePath, commSetting);
            SharedPreferenceHelper.save("HAS_DISABLE_PROXY_ONCE", true);
        }
    }

    public void onLoginToDashboardClk(View view) {
        // onActivityResult runs before the onResume that follows the login screen, and this flag
        // makes that onResume skip showManageBusinessBtn, which would otherwise reset the layout
        // while fetchBusinessForUser is loading.
        loginFlowInitialized = true;
        startActivityForResult(LoginActivity.getLoginIntent(true, Property.MERCHANT_REGISTRY_API_URL, Property.API_BASE_URL, false, true,this, LoginActivity.class), loginActivityRequestCode);
    }

    /**
     * An owner (TYPE_USER) goes straight to the dashboard. Anyone else causes a clerk list request
     * for the loaded business. An empty list or a failed request saves the session as an owner. A
     * non-empty list stores the business and clerks and opens a PIN login dialog, and the
     * dashboard opens only after a successful PIN login.
     */
    public void onManageBusinessBtnClick(View view) {
        ClerkLoginResponse clerkLoginResponse = UserSessionHelper.getInstance(this).getUserSession();
        if (clerkLoginResponse.getUserType() == User.UserType.TYPE_USER) {
            navigateToDashboard();
        } else {
            // The result is observed with this activity as lifecycle owner, so the handler runs on
            // the main thread and can change views.
            retrofitJalrivikApiService.getClerkList(business.getBusinessId()).observe(this, clerkListResponse -> {

                if (clerkListResponse.isSuccessful()) {
                    ClerkListResponse listResponse = clerkListResponse.body;
                    ArrayList<ClerkUser> clerkSummaries = listResponse.getClerkSummaries();
                    if (CollectionUtils.isEmpty(clerkSummaries)) {
                        navigateToDashboardAsNormalUser(clerkLoginResponse);
                    } else {
                        UserSessionHelper userSessionHelper = UserSessionHelper.getInstance(this);

                        userSessionHelper.setBusinessSummary(new BusinessSummary(business.getName(),
                                business.getId()));
                        userSessionHelper.setClerkList(clerkSummaries);
                        userSessionHelper.showLoginDialog(this, false, true, new CustomPinNumberPad.OnLoginSuccessListener() {

                            @Override
                            public void onLoginSuccess(ClerkLoginResponse clerkLoginResponse) {
                                navigateToDashboard();
                            }
                        });
                    }
                } else {
                    // Need to treat error as normal user
                    navigateToDashboardAsNormalUser(clerkLoginResponse);
                }
            });
        }
    }

    /**
     * Changing the type before saving means the next tap on the manage business button skips the
     * clerk lookup.
     */
    private void navigateToDashboardAsNormalUser(ClerkLoginResponse clerkLoginResponse) {
        clerkLoginResponse.setUserType(User.UserType.TYPE_USER);
        ContextHelper.saveUserSession(getApplicationContext(), clerkLoginResponse);
        navigateToDashboard();
    }

    /**
     * Handles only the login request when data came back, building a session from the returned
     * User extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ClerkLoginResponse clerkLoginResponse;
        User user;
        if (requestCode == loginActivityRequestCode && data != null) {
            user = (User) data.getSerializableExtra("USER");
            Log.d(TAG, "onActivityResult: user received");
            clerkLoginResponse = new ClerkLoginResponse();
            clerkLoginResponse.setUsername(user.getEmail());
            clerkLoginResponse.setAccessToken(user.getAuthToken());
            if(user.getUserType() == User.UserType.TYPE_EMPLOYEE) {
                clerkLoginResponse.setPermissions(new ArrayList<>(user.getPermissions()));
                // For employees the clerk user name replaces the email set just above, and their
                // permissions are copied into a new list.
                clerkLoginResponse.setUsername(user.getClerkUserName());
                clerkLoginResponse.setUserType(User.UserType.TYPE_EMPLOYEE);
            } else {
                clerkLoginResponse.setUserType(User.UserType.TYPE_USER);
            }
            ContextHelper.saveUserSession(this, clerkLoginResponse);

            // An empty business id means no business was selected, so the user goes to the
            // business list. finish() removes this screen from the back stack.
            if(user.getSelectedBusiness().getBusinessId().equalsIgnoreCase("")) {
                ServiceURLHelper.saveServiceURL(ctx,user.getSelectedBusiness().getServiceUrl());
                Intent intent = new Intent(this, BusinessListActivity.class);
                finish();
                startActivity(intent);
            } else {
                fetchBusinessForUser(user);
            }
        }
    }

    /**
     * Hides both buttons and shows the loading layout, then fetches with isLogin true so success
     * leads straight to the dashboard.
     */
    private void fetchBusinessForUser(User user) {
        activityMerchantWelcomeBinding.loginToDashboard.setVisibility(View.GONE);
        Log.d(TAG,"Login visibility 1 : "+activityMerchantWelcomeBinding.loginToDashboard.getVisibility());
        activityMerchantWelcomeBinding.ManageBusinessDashboard.setVisibility(View.GONE);
        activityMerchantWelcomeBinding.businessInfoLoadingLayout.setVisibility(View.VISIBLE);
        fetchBusiness(user.getSelectedBusiness().getBusinessId(),user.getAuthToken(),user.getSelectedBusiness().getServiceUrl(),true);
    }



    /**
     * True only between starting LoginActivity and the next onResume, which resets it.
     */
    private boolean loginFlowInitialized = false;
    private ConnectivityReceiver connectivityReceiver;

    @Override
    protected void onResume() {
        super.onResume();

        if (!loginFlowInitialized) {

            showManageBusinessBtn();
        } else {
            loginFlowInitialized = false;
        }


        // A new receiver is registered on each resume and unregistered in onPause, keeping each
        // registration paired with one release.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityReceiver = new ConnectivityReceiver();
        registerReceiver(connectivityReceiver, intentFilter);
        // Points the application-wide listener at this activity so connectivity changes call
        // onNetworkConnectionChanged.
        Application.getInstance().setConnectivityListener(this);



    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(connectivityReceiver);
    }

    /**
     * Shows the login button when the saved token is empty, when no business is saved, or when the
     * saved business has a null id. Otherwise it shows the loading layout and fetches when online,
     * or shows the network error layout when offline.
     */
    private void showManageBusinessBtn() {

        activityMerchantWelcomeBinding.businessInfoErrorRetryLayout.setVisibility(View.GONE);
        business = ContextHelper.getBusinessInfo(ctx);
        jalrivikToken = ContextHelper.getJalrivikMerchantToken(ctx);
        if (!jalrivikToken.equals("") && business!=null) {
            if (business.getId() == null) {
                activityMerchantWelcomeBinding.loginToDashboard.setVisibility(View.VISIBLE);
                activityMerchantWelcomeBinding.ManageBusinessDashboard.setVisibility(View.GONE);
                return;
            }
            activityMerchantWelcomeBinding.loginToDashboard.setVisibility(View.GONE);
            activityMerchantWelcomeBinding.ManageBusinessDashboard.setVisibility(View.GONE);
            activityMerchantWelcomeBinding.businessInfoLoadingLayout.setVisibility(View.VISIBLE);

            if(checkConnection()) {
                // The generic failure text is set before the fetch, so error codes that
                // handleBusinessInfoError does not map keep this text in the retry layout.
                activityMerchantWelcomeBinding.businessInfoErrorRetryText.setText(getResources().getString(R.string.merchant_welcome_business_info_failed));
                fetchBusiness(business.getBusinessId(),jalrivikToken,serviceURLHelper.getServiceURL(),false);
            } else {
                activityMerchantWelcomeBinding.businessInfoLoadingLayout.setVisibility(View.GONE);
                activityMerchantWelcomeBinding.businessInfoErrorRetryLayout.setVisibility(View.VISIBLE);
                activityMerchantWelcomeBinding.businessInfoErrorRetryText.setText(getResources().getString(R.string.merchant_welcome_business_info_network_failed));
            }
            Log.d(TAG,"Login visibility c : "+activityMerchantWelcomeBinding.loginToDashboard.getVisibility());
        } else {

            activityMerchantWelcomeBinding.loginToDashboard.setVisibility(View.VISIBLE);
            activityMerchantWelcomeBinding.ManageBusinessDashboard.setVisibility(View.GONE);
        }

    }

    //Business Info contains Information of business
    private void fetchBusiness(String businessId, String authToken, String serviceUrl, boolean isLogin) {
        Log.d(TAG,"Login visibility 2 : "+activityMerchantWelcomeBinding.loginToDashboard.getVisibility());
        AsyncCompleteCallback businessInfoCompleteCallback = new AsyncCompleteCallback() {

            @Override
            public void onDataLoaded(Object data) {

                if (data instanceof BusinessDetail) {
                    ContextHelper.saveBusinessInfo(ctx, ((BusinessDetail) data).getBusiness());
                    // The service URL is saved only after a successful fetch, so a failed fetch
                    // against a new server leaves the stored URL unchanged.
                    ServiceURLHelper.saveServiceURL(ctx,serviceUrl);
                    activityMerchantWelcomeBinding.businessInfoLoadingLayout.setVisibility(View.GONE);
                    activityMerchantWelcomeBinding.ManageBusinessDashboard.setVisibility(View.VISIBLE);
                    if(isLogin) {
                        navigateToDashboard();
                    }
                } else {
                    activityMerchantWelcomeBinding.businessInfoLoadingLayout.setVisibility(View.GONE);
                    activityMerchantWelcomeBinding.businessInfoErrorRetryLayout.setVisibility(View.VISIBLE);
                    ErrorResponse errorResponse = (ErrorResponse)data;
                    // For this code a session-expired toast is shown and the staff list dialog
                    // opens. Once a clerk logs in, the login path repeats the fetch with the
                    // clerk's new token, and the resume path goes straight to the dashboard.
                    if(errorResponse.getCode().equals("E1001")) {
                        Log.d("Suspended User", "Error Occurred Business Details");
                        UIHelper.showToast(getString(R.string.session_expired_msg_txt), ctx, UIHelper
                                .CustomToastType.FAILED, Toast.LENGTH_SHORT);
                        UserSessionHelper userSessionHelper = UserSessionHelper.getInstance(ctx);
                        // business can be null on the login path, so the summary then takes a null
                        // name with the requested id.
                        userSessionHelper.setBusinessSummary(new BusinessSummary(business != null ? business.getName() : null,
                                businessId));
                        userSessionHelper.showStaffListDialog(ctx, false, true, new CustomPinNumberPad.OnLoginSuccessListener() {

                            @Override
                            public void onLoginSuccess(ClerkLoginResponse clerkLoginResponse) {
                                if (isLogin) {
                                    // Repeats the fetch with isLogin still true, so success goes
                                    // to the dashboard and the same code opens the dialog again.
                                    fetchBusiness(businessId, clerkLoginResponse.getAccessToken(), serviceUrl, true);
                                } else {
                                    navigateToDashboard();
                                }
                            }
                        });
                    } else {
                        handleBusinessInfoError(errorResponse);
                    }
                }
            }

            @Override
            public void onComplete(Object data) {
            }

            // Exceptions hide the loading layout and show the generic failure text with the retry
            // button.
            @Override
            public void onError(Exception e) {
                activityMerchantWelcomeBinding.businessInfoLoadingLayout.setVisibility(View.GONE);
                activityMerchantWelcomeBinding.businessInfoErrorRetryLayout.setVisibility(View.VISIBLE);
                activityMerchantWelcomeBinding.businessInfoErrorRetryText.setText(getResources().getString(R.string.merchant_welcome_business_info_failed));
            }
        };

        new BusinessInfoAsyncTask(serviceUrl, businessId,
                authToken, businessInfoCompleteCallback).execute("");
    }

    /**
     * The dashboard opens on top without finishing this screen, so Back returns here.
     */
    final void navigateToDashboard() {
        Intent intent = new Intent(this, ManageBusinessDashboardActivity.class);
        startActivity(intent);
    }

    /**
     * Retry runs the whole stored-business check again, including the connectivity test.
     */
    public void onMerchantWelcomeRetryClk(View view) {
        showManageBusinessBtn();
    }

    /**
     * Only two error codes change the message, and both switch the retry button to logout; other
     * codes leave the existing text and retry action.
     */
    protected void handleBusinessInfoError(ErrorResponse errorResponse) {
        if (errorResponse.getCode().equalsIgnoreCase(StatusCode.NO_MERCHANT_API_ACCESS)) {
            showErrorMessage(getString(R.string.business_list_page_merchant_api_not_activated_text_with_login));
        } else if(errorResponse.getCode().equalsIgnoreCase("E2111")) {
            showErrorMessage(getString(R.string.business_list_page_business_terminated_error_message));
        }
    }

    /**
     * Turns the retry button into a logout. Its new click listener clears the saved session and
     * business and shows the login button again.
     */
    private void showErrorMessage(String errorMsg) {
        activityMerchantWelcomeBinding.businessInfoErrorRetryText.setText(errorMsg);
        activityMerchantWelcomeBinding.retryBtn.setText(getString(R.string.logout_text));
        activityMerchantWelcomeBinding.retryBtn.setOnClickListener(view -> {
            ContextHelper.saveUserSession(ctx, null);
            ContextHelper.removeSavedBusinessInfo(ctx);
            activityMerchantWelcomeBinding.businessInfoErrorRetryLayout.setVisibility(View.GONE);
             activityMerchantWelcomeBinding.loginToDashboard.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Every connectivity change, up or down, runs the check again, which may start a new fetch or
     * show the offline message.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        Log.d(TAG,"Network Change Detected | Connectivity : "+isConnected);
        showManageBusinessBtn();
    }

    /**
     * Reads the connectivity state from ConnectivityReceiver; showManageBusinessBtn uses it to
     * choose between fetching and the offline message.
     */
    public boolean checkConnection() {
        return ConnectivityReceiver.isConnected();
    }
}
