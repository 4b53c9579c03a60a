/*
 * Runs an employee sign-in panel: it loads a list of clerks, lets the user tap a name, then takes
 * a four-digit PIN and sends a login request. The clerk list comes from setClerkList, an earlier
 * stored response, or a ClerkListAsyncTask, in that order. Tapping a name enables the digit keys,
 * and the fourth digit starts a ClerkLoginAsyncTask. Success checks the printer queues and
 * notifies the listener, while a failure shows the error view. When the task completes, a
 * two-second timer reloads the list. setBusinessSummary and setServiceURL must be called before
 * fetchUserList, since both requests dereference them.
 */
package io.jalrivik.pos.util.widget;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.EmployeeUsernameAdapter;
import io.jalrivik.pos.async.ClerkListAsyncTask;
import io.jalrivik.pos.async.ClerkLoginAsyncTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.model.BusinessSummary;
import io.jalrivik.pos.data.request.ClerkLoginRequest;
import io.jalrivik.pos.data.response.ClerkListResponse;
import io.jalrivik.pos.data.response.ClerkLoginResponse;
import io.jalrivik.pos.data.response.ClerkUser;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.UIHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class CustomPinNumberPad extends LinearLayout implements View.OnClickListener {

    private static String TAG = CustomPinNumberPad.class.getName();
    /**
     * Kept in step with pinCode: a digit appends and increments, backspace trims both, and
     * showContentView resets both.
     */
    private int textCount = 0;
    private int PIN_ENTRY_COUNT = 4;
    private String pinCode = "";
    private static String BUTTON_TAG_NAME = "number_button";

    private FrameLayout contentLayout;
    private LinearLayout errorView;
    private LinearLayout loadingLayout;
    private LinearLayout userNameLayout;
    private RecyclerView usernameListView;
    private TextView loadingViewText;
    private TextView finalText;
    private LinearLayout pinPadLayout;
    private TextView errorText;
    private View pinEntryPasswordPrevBtn;
    /**
     * Fetched list kept after the first success, so later fetchUserList calls reuse it without a
     * new request.
     */
    private ClerkListResponse clerkListResponse = null;
    private BusinessSummary businessSummary;
    private String serviceURL;
    private String selectedUsername;
    /**
     * Gates digit keys only, not backspace. It turns on when a name is tapped and off whenever a
     * loading or error view appears, so no digit can be added while a request is running.
     */
    private boolean isNumberPadEnabled = false;
    private ArrayList<ClerkUser> clerkList = new ArrayList<>();

    private OnLoginSuccessListener onLoginSuccessListener;
    private TextView dialogTitle;

    public CustomPinNumberPad(Context context) {
        super(context);
        init();
    }

    public CustomPinNumberPad(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomPinNumberPad(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.employee_custom_pin_entry_number_pad, this);
        initViews();
    }

    private void initViews() {
        finalText = $(R.id.pinNumberTextView);

        $(R.id.numberOne).setOnClickListener(this);
        $(R.id.numberTwo).setOnClickListener(this);
        $(R.id.numberThree).setOnClickListener(this);
        $(R.id.numberFour).setOnClickListener(this);
        $(R.id.numberFive).setOnClickListener(this);
        $(R.id.numberSix).setOnClickListener(this);
        $(R.id.numberSeven).setOnClickListener(this);
        $(R.id.numberEight).setOnClickListener(this);
        $(R.id.numberNine).setOnClickListener(this);
        $(R.id.numberZero).setOnClickListener(this);
        $(R.id.backSpace).setOnClickListener(this);

        loadingLayout = findViewById(R.id.loadingView);
        userNameLayout = findViewById(R.id.userNameLayout);
        contentLayout =  findViewById(R.id.contentLayout);
        usernameListView = findViewById(R.id.usernameListView);
        loadingViewText = findViewById(R.id.loadingViewText);
        pinPadLayout = findViewById(R.id.pinPadLayout);
        pinEntryPasswordPrevBtn = findViewById(R.id.pinEntryPasswordPrevBtn);
        errorView = findViewById(R.id.errorView);
        errorText =  findViewById(R.id.errorText);
        dialogTitle = findViewById(R.id.dialogTitle);

        pinEntryPasswordPrevBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchUserList();
            }
        });
    }

    /**
     * Clears all queues once at least 24 hours have passed since the stored clear time. If the
     * queues were cleared at 09:00 yesterday and it is now 10:00, since becomes 09:00 today, which
     * is not after now, so they are cleared. At 08:00 it would be after now, and nothing happens.
     */
    private void checkPrinterQueues(final String username) {
        Log.i(TAG, "Printer Queue clearing on User Switch Started by: " + username);
        Calendar since = ContextHelper.PrinterQueue.getPrinterQueueClearedTimestamp(getContext());
        Calendar now = Calendar.getInstance();
        since.add(Calendar.HOUR, 24);

        if (!since.after(now)) {
            ContextHelper.PrinterQueue.clearAllQueues(getContext(), ContextHelper.PrinterQueue.PrinterQueueClearAction.ON_USER_SWITCH);
        }
    }

    @Override
    public void onClick(View v) {
        // A press counts only when it carries the number tag, the pad is enabled, and fewer than
        // four digits are entered; other presses are ignored.
        if (v.getTag() != null && BUTTON_TAG_NAME.equals(v.getTag()) && isNumberPadEnabled) {
            if (textCount < PIN_ENTRY_COUNT) {
                ContextHelper.hideSoftKeyboard(v);

                CharSequence numberClicked = ((TextView) v).getText();
                pinCode += numberClicked.toString();
                textCount++;
                updatePinTextView();
                // The fourth digit sends the login at once, and showLoginLoadingView disables the
                // pad first so no extra digit is appended meanwhile. It uses selectedUsername,
                // which is set by tapping a name.
                if (textCount == PIN_ENTRY_COUNT) {
                    // api call made
                    showLoginLoadingView();
                    ClerkLoginRequest clerkLoginRequest =
                            new ClerkLoginRequest(selectedUsername, pinCode, businessSummary.getBusinessId());
                    new ClerkLoginAsyncTask(clerkLoginRequest, serviceURL, new AsyncCompleteCallback() {
                        @Override
                        public void onDataLoaded(Object data) {
                            if (data instanceof ClerkLoginResponse) {
                                ClerkLoginResponse clerkResponse = (ClerkLoginResponse) data;
                                clerkResponse.setUsername(selectedUsername);
                                checkPrinterQueues(selectedUsername);
                                // The listener is called without a null check, so
                                // setOnLoginSuccessListener must be called before any login.
                                onLoginSuccessListener.onLoginSuccess(clerkResponse);
                            } else if (data instanceof ErrorResponse){
                                ErrorResponse errorResponse = (ErrorResponse) data;
                                showErrorView(errorResponse);
                            }
                            else {
                                ErrorResponse errorResponse = new ErrorResponse("Sorry Unable to Login");
                                showErrorView(errorResponse);
                            }
                        }
                        @Override
                        public void onError(Exception ex) {
                            // Only shows a toast; this branch leaves the loading view as it is.
                            UIHelper.showToast(getContext().getString(R.string.network_connection_error_txt), (Activity) getContext());
                        }

                        @Override
                        public void onComplete(Object data) {
                            // Reloading the list resets the PIN and returns to name selection;
                            // onTick is empty, so only onFinish does work.
                            new CountDownTimer(TimeUnit.SECONDS.toMillis(2), TimeUnit.SECONDS.toMillis(2)) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    fetchUserList();
                                }

                            }.start();
                        }
                    }).execute();
                }
            }

        } else if (v.getId() == R.id.backSpace) {
            // Keeps the count from going negative and substring from running on an empty PIN.
            if (textCount > 0) {
                textCount--;
                pinCode = pinCode.substring(0, pinCode.length() - 1);
            }
            updatePinTextView();
        }
    }

    /**
     * Codes E2001 and E1001 both map to the invalid-credentials text; any other code, or none,
     * shows the response message. The pad stays disabled until a name is tapped again.
     */
    private void showErrorView(ErrorResponse errorResponse) {

        isNumberPadEnabled = false;

        loadingLayout.setVisibility(GONE);
        contentLayout.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);

        if (errorResponse.getCode() != null) {
            switch (errorResponse.getCode()) {
                case "E2001":
                    errorText.setText(R.string.invalid_credentials_txt);
                    break;
                case "E1001":
                    errorText.setText(R.string.invalid_credentials_txt);
                    break;

                default:
                    errorText.setText(errorResponse.getMessage());
            }
        } else {
            errorText.setText(errorResponse.getMessage());
        }
    }

    private void showLoginLoadingView() {
        isNumberPadEnabled = false;

        loadingLayout.setVisibility(VISIBLE);
        contentLayout.setVisibility(GONE);
        errorView.setVisibility(GONE);

        pinPadLayout.setVisibility(VISIBLE);
        userNameLayout.setVisibility(GONE);
        loadingViewText.setText(R.string.signing_in_txt);

    }

    /**
     * Hides both the pad and the name list but leaves contentLayout's visibility unchanged.
     */
    private void showUsernameSelectionLoadingView() {
        isNumberPadEnabled = false;
        loadingLayout.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
        pinPadLayout.setVisibility(GONE);
        userNameLayout.setVisibility(GONE);
        loadingViewText.setText(R.string.fetching_employees_txt);

    }

    /**
     * Resets the PIN and binds a new adapter on every call. Tapping a name stores it, enables the
     * pad and puts it into the title through the enter_pin_txt format; until then the list is
     * shown and the pad hidden.
     */
    private void showContentView(ClerkListResponse clerkListResponse) {
        dialogTitle.setText(R.string.choose_employee_account_txt);
        loadingLayout.setVisibility(GONE);
        errorView.setVisibility(GONE);
        contentLayout.setVisibility(VISIBLE);

        textCount = 0;
        updatePinTextView();
        pinCode = "";

        usernameListView.setLayoutManager(new LinearLayoutManager(getContext()));
        usernameListView.setAdapter(new EmployeeUsernameAdapter(clerkListResponse.getClerkSummaries(), getContext(), new OnUsernameClickListener() {
            @Override
            public void onUsernameClick(String name) {

                isNumberPadEnabled = true;
                pinPadLayout.setVisibility(VISIBLE);
                userNameLayout.setVisibility(GONE);

                dialogTitle.setText(String.format(getContext().getString(R.string.enter_pin_txt), name));
                selectedUsername = name;
            }
        }));

        pinPadLayout.setVisibility(GONE);
        userNameLayout.setVisibility(VISIBLE);
    }

    /**
     * Draws four dots as HTML, black for each entered digit and grey for the rest; one digit gives
     * one black and three grey dots.
     */
    private void updatePinTextView() {

        String enteredPins = "";
        int enteredCount = 0;
        for (int i = 0; i < textCount; i++) {
            enteredCount++;
            enteredPins  +=  "<font color='black'>" + '\u25CF' + "</font>";
        }

        int unEnteredCount = PIN_ENTRY_COUNT - enteredCount;
        if (unEnteredCount > 0) {
            for (int i = 0; i < unEnteredCount; i++) {
                enteredPins  += "<font color='grey'>" + '\u25CF' + "</font>";
            }
        }

        finalText.setText(Html.fromHtml(enteredPins), TextView.BufferType.SPANNABLE);
    }

    /**
     * Called by the host, by the back button, and by the post-login timer.
     */
    public void fetchUserList(){

        showUsernameSelectionLoadingView();

        if (!CollectionUtils.isEmpty(clerkList)){

            ClerkListResponse fetchedClerkListResponse = new ClerkListResponse();
            fetchedClerkListResponse.setClerkSummaries(clerkList);
            showContentView(fetchedClerkListResponse);
        }
        else if (clerkListResponse == null){

            new ClerkListAsyncTask(businessSummary.getBusinessId(), serviceURL, new AsyncCompleteCallback() {
                @Override
                public void onDataLoaded(Object data) {
                    if (data instanceof ClerkListResponse){
                        clerkListResponse = (ClerkListResponse) data;
                        // The response is stored before this size check, so an empty list is kept
                        // and later calls show an empty selection instead of this error.
                        if (clerkListResponse.getClerkSummaries().size() > 0){
                            showContentView(clerkListResponse);
                        }
                        else{
                            String message = getContext().getString(R.string.pin_pad_no_employees_error_txt);
                            ErrorResponse errorResponse = new ErrorResponse(message);
                            showErrorView(errorResponse);
                        }
                    }
                    else if (data instanceof ErrorResponse){
                        ErrorResponse errorResponse = (ErrorResponse) data;
                        showErrorView(errorResponse);
                    }else{
                        String message = getContext().getString(R.string.pin_pad_network_error_txt);
                        ErrorResponse errorResponse = new ErrorResponse(message);
                        showErrorView(errorResponse);
                    }
                }

                @Override
                public void onError(Exception ex) {
                    String message = getContext().getString(R.string.pin_pad_network_error_txt);
                    ErrorResponse errorResponse = new ErrorResponse(message);
                    showErrorView(errorResponse);
                }

                @Override
                public void onComplete(Object data) {
                }
            }).execute();

        }else{
            //show the previous data
            showContentView(clerkListResponse);
        }

    }

    public void setOnLoginSuccessListener(OnLoginSuccessListener onLoginSuccessListener) {
        this.onLoginSuccessListener = onLoginSuccessListener;
    }

    public interface OnLoginSuccessListener {
        void onLoginSuccess(ClerkLoginResponse clerkResponse);
    }

    public interface OnUsernameClickListener {
        void onUsernameClick(String name);
    }

    protected <T extends View> T $(int id) {
        return (T) super.findViewById(id);
    }

    public void setBusinessSummary(BusinessSummary businessSummary) {
        this.businessSummary = businessSummary;
    }

    /**
     * A non-empty list here takes precedence over any fetched response in every later
     * fetchUserList.
     */
    public void setClerkList(ArrayList<ClerkUser> clerkList) {
        this.clerkList = clerkList;
    }

    public void setServiceURL(String serviceURL) {
        this.serviceURL = serviceURL;
    }
}
