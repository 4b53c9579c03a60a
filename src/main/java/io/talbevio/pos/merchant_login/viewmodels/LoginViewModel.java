/*
 * Holds the login flow's state in LiveData and issues Retrofit calls that each return LiveData of
 * an ApiResponse. The state is one User carrying the email and selected business, a pair of
 * business lists and an employee list. setUp must run first: it builds the merchant registry
 * service, initializes the shared service generator, and seeds the LiveData with a new User and
 * empty lists. The setters read that User back, change it in place and re-set it. Calls to the
 * main API first point the shared generator at either the default URL or a business's service URL,
 * so each call targets whichever URL it set last.
 */
package io.talbevio.pos.merchant_login.viewmodels;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.annimon.stream.Stream;

import io.talbevio.pos.merchant_login.data.api.BasicBusinessSummary;
import io.talbevio.pos.merchant_login.data.api.Business;
import io.talbevio.pos.merchant_login.data.api.ClerkListResponse;
import io.talbevio.pos.merchant_login.data.api.ClerkLoginRequest;
import io.talbevio.pos.merchant_login.data.api.ClerkLoginResponse;
import io.talbevio.pos.merchant_login.data.api.ClerkUser;
import io.talbevio.pos.merchant_login.data.api.MerchantBusinessSummaryResponse;
import io.talbevio.pos.merchant_login.data.api.SignInRequest;
import io.talbevio.pos.merchant_login.data.api.SignInResponse;
import io.talbevio.pos.merchant_login.data.domain.User;
import io.talbevio.pos.merchant_login.data.restclients.TalbevioApiServiceGenerator;
import io.talbevio.pos.merchant_login.data.restclients.RetrofitTalbevioApiService;
import io.talbevio.pos.merchant_login.data.restclients.RetrofitMerchantRegistryApiRestClient;
import io.talbevio.pos.merchant_login.data.restclients.RetrofitMerchantRegistryApiService;
import io.jalrivik.pos.data.retrofit2.ApiResponse;
import io.talbevio.pos.merchant_login.helpers.SingleLiveEvent;

import java.util.Collections;
import java.util.List;

/**
 * ViewModel used to manage api calls and UI states
 */
public class LoginViewModel extends ViewModel {

    /**
     * Holds the single User instance; setters mutate it and call setValue again so observers are
     * notified.
     */
    private final MutableLiveData<User> userMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<ClerkUser> employeeMutableLiveData = new MutableLiveData<>();
    /**
     * The first list holds active businesses and the second all of the merchant's businesses, as
     * built by getBusinessListFromClerkBusinessList.
     */
    private final MutableLiveData<Pair<List<Business>, List<Business>>> businessListLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<ClerkUser>> employeeListLiveData = new MutableLiveData<>();

    /**
     * One-shot event fired by setSelectedBusiness alongside the User update.
     */
    private final SingleLiveEvent<Business> selectedBusiness = new SingleLiveEvent<>();
    private RetrofitMerchantRegistryApiService retrofitMerchantRegistryApiService;
    private boolean enableMerchantRegistry;
    private String defaultServiceUrl;
    private boolean tvMode;
    private boolean employeeModeEnabled;

    /**
     * Called by LoginViewModelFactory right after construction; the employeeModelEnabled argument
     * is stored in employeeModeEnabled.
     */
    public void setUp(String merchantRegistryUrl, boolean enableMerchantRegistry, String defaultServiceUrl, boolean tvMode, boolean employeeModelEnabled) {
        retrofitMerchantRegistryApiService = RetrofitMerchantRegistryApiRestClient.getRetrofitInstance(merchantRegistryUrl).create(RetrofitMerchantRegistryApiService.class);
        TalbevioApiServiceGenerator.initialize();
        this.enableMerchantRegistry = enableMerchantRegistry;
        this.defaultServiceUrl = defaultServiceUrl;
        userMutableLiveData.setValue(new User());
        // Seeds an empty pair and an empty list so observers get non-null values before any fetch
        // completes.
        businessListLiveData.setValue(android.util.Pair.create(Collections.emptyList(), Collections.emptyList()));
        employeeListLiveData.setValue(Collections.emptyList());
        this.tvMode = tvMode;
        this.employeeModeEnabled = employeeModelEnabled;
    }

    public LiveData<ApiResponse<List<Business>>> fetchMerchantRegistryConfiguredBusinesses(String merchantId) {
        // Goes through the registry service built in setUp at merchantRegistryUrl, not through the
        // shared generator.
        return retrofitMerchantRegistryApiService.getBusinessList(merchantId);
    }

    /**
     * fetch all businesses user has access
     */
    public LiveData<ApiResponse<MerchantBusinessSummaryResponse>> fetchAvailableBusinessesForMerchant(String email) {
        // The base URL has to be changed before createService, so that the new service targets the
        // default URL.
        TalbevioApiServiceGenerator.changeApiBaseUrl(this.defaultServiceUrl);
        return TalbevioApiServiceGenerator.createService(RetrofitTalbevioApiService.class).getMerchantBusinessList(email);
    }

    public LiveData<ApiResponse<ClerkListResponse>> fetchClerksForBusiness(Business business) {
        // Clerks are fetched from the business's own service URL, not the default one.
        TalbevioApiServiceGenerator.changeApiBaseUrl(business.getServiceUrl());
        return TalbevioApiServiceGenerator.createService(RetrofitTalbevioApiService.class).getClerksForBusiness(business.getBusinessId());
    }

    public LiveData<ApiResponse<ClerkLoginResponse>> validateEmployeePin(ClerkUser clerkUser, String employeePin, Business business) {
        TalbevioApiServiceGenerator.changeApiBaseUrl(business.getServiceUrl());
        // Sends the clerk's username, the entered pin and the business id, after switching to the
        // business's service URL.
        return TalbevioApiServiceGenerator.createService(RetrofitTalbevioApiService.class).clerkLogin(new ClerkLoginRequest(clerkUser.getUserName(), employeePin, business.getBusinessId()));
    }

    public void setUserEmail(String email) {
        User user = userMutableLiveData.getValue();
        // getValue returns the User seeded in setUp; setting the same object again is what
        // notifies observers.
        user.setEmail(email);
        userMutableLiveData.setValue(user);
    }

    public LiveData<User> getUserLiveData() {
        return userMutableLiveData;
    }

    /**
     * Get the business that was selected by the user
     *
     * @return selectedBusiness
     */
    public SingleLiveEvent<Business> getSelectedBusiness() {
        return selectedBusiness;
    }

    public LiveData<Pair<List<Business>, List<Business>>> getBusinessListLiveData() {
        return businessListLiveData;
    }

    public MutableLiveData<List<ClerkUser>> getEmployeeListLiveData() {
        return employeeListLiveData;
    }

    public void setSelectedBusiness(Business selectedBusiness) {
        User user = userMutableLiveData.getValue();
        // The User LiveData keeps the choice for later calls such as authenticate, while the event
        // lets observers react once.
        user.setSelectedBusiness(selectedBusiness);
        userMutableLiveData.setValue(user);

        //post event
        this.selectedBusiness.setValue(selectedBusiness);
    }

    public void setEmailAndDefaultUrl(String email) {
        User user = userMutableLiveData.getValue();
        user.setEmail(email);
        // The business is built from empty strings except the email in the third position and
        // defaultServiceUrl in the fourth, so authenticate then targets the default URL.
        user.setSelectedBusiness(new Business("", "", email, defaultServiceUrl, ""));
        userMutableLiveData.setValue(user);
    }

    public LiveData<ApiResponse<SignInResponse>> authenticate(String password) {
        // Needs a selected business from setSelectedBusiness or setEmailAndDefaultUrl; its service
        // URL becomes the base URL and the stored email becomes the username.
        User user = userMutableLiveData.getValue();
        //set base url as the selected business service url
        TalbevioApiServiceGenerator.changeApiBaseUrl(user.getSelectedBusiness().getServiceUrl());
        RetrofitTalbevioApiService retrofitTalbevioApiService = TalbevioApiServiceGenerator.createService(RetrofitTalbevioApiService.class);
        SignInRequest signInRequest = new SignInRequest();
        signInRequest.setUsername(user.getEmail());
        signInRequest.setPassword(password);
        return retrofitTalbevioApiService.authenticate(signInRequest);
    }

    public boolean isTvMode() {
        return tvMode;
    }

    public boolean isEmployeeModeEnabled() {
        return employeeModeEnabled;
    }

    public void setBusinessList(android.util.Pair<List<Business>, List<Business>> listListPair) {
        this.businessListLiveData.setValue(listListPair);
    }

    public void setEmployeeList(List<ClerkUser> clerkUserList) {
        this.employeeListLiveData.setValue(clerkUserList);
    }

    /**
     * Both lists are mapped the same way, in input order, using the summary's name and id,
     * merchantId, defaultServiceUrl and null. Example: two summaries and five summaries yield a
     * pair of two and five Business objects.
     */
    public android.util.Pair<List<Business>, List<Business>> getBusinessListFromClerkBusinessList(List<BasicBusinessSummary> businessSummaryList, List<BasicBusinessSummary> allMerchantBusinessList, String merchantId) {
        List<Business> activeBusinessList = Stream.of(businessSummaryList).map(basicBusinessSummary -> new Business(basicBusinessSummary.getBusinessName(), basicBusinessSummary.getBusinessId(), merchantId, defaultServiceUrl, null)).toList();

        List<Business> inactiveBusinessList = Stream.of(allMerchantBusinessList).map(basicBusinessSummary -> new Business(basicBusinessSummary.getBusinessName(), basicBusinessSummary.getBusinessId(), merchantId, defaultServiceUrl, null)).toList();

        return android.util.Pair.create(activeBusinessList, inactiveBusinessList);
    }
}
