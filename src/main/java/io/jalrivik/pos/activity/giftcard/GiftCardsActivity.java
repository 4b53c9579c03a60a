/*
 * Runs a point-of-sale gift card screen. Three tabbed list fragments (all, issued, voided) show
 * cards fetched through GiftCardsViewModel, and buttons start issue, top-up and balance-check
 * flows. For issue and top-up, an amount entered on a number pad creates a purchase through the
 * view model and opens PurchaseOrderSingleViewActivity for payment; on its RESULT_OK the terminal
 * issues or tops up the card and the order is marked COMPLETED. A void starts from a card's
 * options dialog or from intent extras, needs a clerk with REJECT_ORDER permission, calls the
 * terminal void for the card's type and on success leads to a refund of the order. Pending-void
 * data waits in the view model until the next list load, and every terminal step shares the single
 * progressDialog field.
 */
package io.jalrivik.pos.activity.giftcard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.BusinessSummary;
import io.jalrivik.pos.data.model.Currency;
import io.jalrivik.pos.data.response.ClerkLoginResponse;
import io.jalrivik.pos.data.response.GiftCardBalanceResponse;
import io.jalrivik.pos.data.response.GiftCardItem;
import io.jalrivik.pos.data.response.GiftCardsResponse;
import io.jalrivik.pos.data.response.NewGiftCardResponse;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.data.retrofit2.ApiResponse;
import io.jalrivik.pos.databinding.ActivityGiftCardsBinding;
import io.jalrivik.pos.databinding.GiftCardAmountInputNumberPadLayoutBinding;
import io.jalrivik.pos.databinding.GiftCardItemMoreOptionsDialogBinding;
import io.jalrivik.pos.databinding.TerminalPaymentErrorDialogBinding;
import io.jalrivik.pos.fragment.giftCard.GiftCardListFragment;
import io.jalrivik.pos.fragment.giftCard.OnGiftCardClickListener;
import io.jalrivik.pos.fragment.giftCard.OnGiftCardLoadListener;
import io.jalrivik.pos.util.BusinessPlugins;
import io.talbevio.pos.merchant_login.data.domain.ClerkUserPermissions;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.DeviceSerialUtil;
import io.jalrivik.pos.util.PluginConfiguration;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.helper.UserSessionHelper;
import io.jalrivik.pos.util.widget.TenderNumberPad;
import io.jalrivik.pos.util.widget.ViewPagerAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Implements both fragment callbacks: initializeFragments hands this activity to every
 * GiftCardListFragment, which reports its card count through onGiftCardsLoaded and forwards taps
 * through onGiftCardClick.
 */
public class GiftCardsActivity extends AppCompatActivity implements OnGiftCardLoadListener, OnGiftCardClickListener {
    private static final String TAG = GiftCardsActivity.class.getSimpleName();
    /**
     * Shown when the amount dialog opens and used as the strict lower bound that enables its
     * finish button, so only an entered value above 0.00 can start a purchase.
     */
    private static final double GIFT_CARD_AMOUNT_ZERO = 0.00;
    /**
     * Request code for the payment screen opened by navigateToOrderPage; onActivityResult only
     * handles issue or top-up results that carry this code.
     */
    public static final int PURCHASE_LIST_ACTIVITY_REQUEST = 1993;

    private GiftCardsViewModel giftCardsViewModel;
    private ActivityGiftCardsBinding activityGiftCardsBinding;
    private AlertDialog cardAmountInputCustomDialog;
    private GiftCardAmountInputNumberPadLayoutBinding giftCardAmountInputNumberPadLayoutBinding;
    /**
     * Single slot for whichever progress dialog is current (balance check, issue, top-up or void);
     * hideProgressDialog dismisses the old one before a flow stores a new one, and the error
     * dialogs receive it as a parameter.
     */
    private Dialog progressDialog;
    /**
     * Built once in onCreate from the business currency code and used to format card amounts and
     * balances in the success and balance dialogs.
     */
    private Currency currency;
    private Business businessInfo;
    private BusinessHelper businessHelper;
    /**
     * Same object as this; lambdas and dialog helpers use it as their context.
     */
    private Activity activity;
    private UserSessionHelper userSessionHelper;

    /**
     * Created before the pager adapter is built; the order in which setupViewPager adds them fixes
     * the tab indexes 0, 1 and 2 that onCreate and onGiftCardsLoaded rely on.
     */
    private GiftCardListFragment allCardsFragment;
    private GiftCardListFragment issuedCardsFragment;
    private GiftCardListFragment voidedCardsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        businessHelper = BusinessHelper.getInstance(getApplicationContext());
        activityGiftCardsBinding = DataBindingUtil.setContentView(this, R.layout.activity_gift_cards);
        giftCardsViewModel = ViewModelProviders.of(this).get(GiftCardsViewModel.class);
        businessInfo = ContextHelper.getBusinessInfo(this);
        // The business currency code must be one that java.util.Currency knows, because
        // getInstance throws IllegalArgumentException otherwise; getSymbol returns the symbol for
        // the default locale.
        currency = new Currency(businessInfo.getCurrency(), java.util.Currency.getInstance(businessInfo.getCurrency()).getSymbol());

        // The fragments must exist before setupViewPager adds them to the adapter.
        initializeFragments();

        // With three pages, a limit of two keeps every page's fragment alive whichever tab is
        // selected, so all three can load and report their counts.
        activityGiftCardsBinding.viewPager.setOffscreenPageLimit(2);
        setupViewPager(activityGiftCardsBinding.viewPager);
        // setupWithViewPager creates one tab per adapter page. The custom headers below can
        // therefore only be set after this call and after the adapter holds three pages, because
        // getTabAt returns null for an index past the tab count.
        activityGiftCardsBinding.giftCardTabLayout.setupWithViewPager(activityGiftCardsBinding.viewPager);

        //Setting up custom tab headers from layouts
        activityGiftCardsBinding.giftCardTabLayout.getTabAt(0).setCustomView(R.layout.gift_cards_all_cards_custom_tab_header);
        activityGiftCardsBinding.giftCardTabLayout.getTabAt(1).setCustomView(R.layout.gift_cards_issued_cards_custom_tab_header);
        activityGiftCardsBinding.giftCardTabLayout.getTabAt(2).setCustomView(R.layout.gift_cards_voided_cards_tab_header);

        // Issue and top-up share one amount dialog. The CardType passed here goes through the
        // purchase and the order screen's extras, and in the end selects which terminal call runs.
        activityGiftCardsBinding.issueGiftCardButton.setOnClickListener(buttonView -> showCardAmountInputCustomDialog(CardType.ISSUE));

        activityGiftCardsBinding.topUpGiftCartButton.setOnClickListener(buttonView -> showCardAmountInputCustomDialog(CardType.TOP_UP));

        activityGiftCardsBinding.checkBalanceButton.setOnClickListener(buttonView -> initiateGiftCardBalanceCheck());

        // Both buttons start hidden. They are shown only when the gift-card plugin setting is
        // present and Boolean.parseBoolean reads it as true, which means "true" in any letter
        // case; a missing setting or any other value keeps them hidden.
        activityGiftCardsBinding.issueGiftCardButton.setVisibility(View.GONE);
        activityGiftCardsBinding.topUpGiftCartButton.setVisibility(View.GONE);

        businessHelper.getPluginConfiguration(BusinessPlugins.TALBEVIO_GIFT_CARDS, PluginConfiguration.GIFT_CARD_ISSUE_ENABLED)
                .ifPresent(val -> {
                    if (Boolean.parseBoolean(val)) {
                        activityGiftCardsBinding.issueGiftCardButton.setVisibility(View.VISIBLE);
                        activityGiftCardsBinding.topUpGiftCartButton.setVisibility(View.VISIBLE);
                    }
                });
        userSessionHelper = UserSessionHelper.getInstance(this);
        userSessionHelper.setBusinessSummary(new BusinessSummary(businessInfo.getName(), businessInfo.getId()));
        // Reads void-request extras from the launching intent before onResume starts the first
        // list load, so a pending void can be matched against that first result.
        setVoidIntentData(getIntent());
    }

    /**
     * Copies a void request from intent extras into the view model. When the boolean extra is set,
     * the card type name and purchase id are stored and the pending flag is raised. Otherwise the
     * flag is cleared, so a later intent without the extra cancels a void that is still pending.
     */
    private void setVoidIntentData(Intent intent) {
        boolean isVoidRequest = intent.getBooleanExtra(ContextHelper.GIFT_CARD_INITIATE_VOID_INTENT, false);
        if (isVoidRequest) {
            String type = intent.getStringExtra(ContextHelper.GIFT_CARD_PURCHASE_TYPE_INTENT);
            String purchaseId = intent.getStringExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT);
            giftCardsViewModel.setInitiateGiftCardVoid(true);
            // The type extra must be exactly ISSUE or TOP_UP; Enum.valueOf throws
            // IllegalArgumentException for any other name and NullPointerException when the extra
            // is absent.
            giftCardsViewModel.setVoidGiftCardType(CardType.valueOf(type));
            giftCardsViewModel.setVoidGiftCardTransactionId(purchaseId);
        } else {
            giftCardsViewModel.setInitiateGiftCardVoid(false);
        }
    }

    /**
     * Opens an options dialog for a tapped card with close, void and view-order actions, and each
     * action dismisses the dialog before it runs. The void action is hidden when the status is
     * exactly VOIDED, so an already voided card can only be viewed. Only these buttons close the
     * dialog, and it is not shown while the activity is finishing.
     */
    @Override
    public void onGiftCardClick(GiftCardItem giftCardItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        GiftCardItemMoreOptionsDialogBinding giftCardItemMoreOptionsDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.gift_card_item_more_options_dialog, null, false);
        builder.setView(giftCardItemMoreOptionsDialogBinding.getRoot());
        AlertDialog dialog = builder.create();
        giftCardItemMoreOptionsDialogBinding.dialogClose.setOnClickListener(buttonView -> dialog.dismiss());
        giftCardItemMoreOptionsDialogBinding.voidGiftCard.setOnClickListener(buttonView -> {
            dialog.dismiss();
            initiateVoidGiftCard(giftCardItem);
        });
        giftCardItemMoreOptionsDialogBinding.viewOrderButton.setOnClickListener(buttonView -> {
            dialog.dismiss();
            viewOrder(giftCardItem);
        });
        if (giftCardItem.getStatus().equals("VOIDED")) {
            giftCardItemMoreOptionsDialogBinding.voidGiftCard.setVisibility(View.GONE);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (!this.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Captures the device serial, merchant token and business id, then asks for a clerk with
     * REJECT_ORDER permission. Once that is granted, a confirmation dialog naming the card's last
     * four digits leads to invokeGiftCardVoid, and the clerk login returned by the check is
     * carried through to the later refund.
     */
    private void initiateVoidGiftCard(GiftCardItem giftCardItem) {
        String deviceSerialId = DeviceSerialUtil.getDeviceSerial(getApplicationContext());
        String mercToken = ContextHelper.getFormattedJalrivikMerchantToken(getApplicationContext());
        String businessId = businessInfo.getBusinessId();
        userSessionHelper.checkPermissionWithDialog(ClerkUserPermissions.REJECT_ORDER, this, clerkLoginResponse -> {
            // CardType.valueOf runs only when continue is pressed, and it needs the item's type to
            // be exactly ISSUE or TOP_UP. The item's transaction id becomes the request's
            // transaction id, which both the void and the refund use.
            UIHelper.showDialog(getString(R.string.void_gift_card_title),
                    String.format(getString(R.string.void_gift_card_question), giftCardItem.getLastFourDigits()),
                    GiftCardsActivity.this,
                    ContextHelper.DIALOG_STATUS.NONE,
                    getString(R.string.table_order_continue_btn),
                    getString(R.string.cancel_text),
                    buttonView -> invokeGiftCardVoid(new GiftCardRequest(businessId,
                            deviceSerialId,
                            giftCardItem.getTransactionId(),
                            mercToken,
                            CardType.valueOf(giftCardItem.getType())), clerkLoginResponse));
        });
    }

    /**
     * Opens the order that produced this card, found by the card's transaction id.
     */
    private void viewOrder(GiftCardItem giftCardItem) {
        startActivity(PurchaseOrderSingleViewActivity.getViewOrderIntent(this, giftCardItem.getTransactionId()));
    }


    /**
     * Reloads the list on every resume, which also covers coming back from the order and refund
     * screens. A pending void is acted on only after such a load finishes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadGiftCardsFromApi();
    }

    /**
     * Shows the loading view, then observes the list request. On success the cards are published
     * to the view model and checked for a pending void. On failure the list is replaced with an
     * empty one and a network error dialog appears.
     */
    public void loadGiftCardsFromApi() {
        giftCardsViewModel.showLoadingView(true);
        giftCardsViewModel.updateGiftCardsFromApi().observe(this, giftCardsApiResponse -> {
            if (giftCardsApiResponse.isSuccessful()) {
                giftCardsViewModel.showLoadingView(false);
                List<GiftCardItem> results = giftCardsApiResponse.body.getGiftCards();
                giftCardsViewModel.updateGiftCardList(results);
                Log.d(TAG, "{[GIFT_CARD_DEBUG] Response received and posted to live data");
                // Runs after the list is published, so a pending void is matched against the cards
                // just loaded.
                initiatePendingGiftCardVoid(results);
            } else {
                giftCardsViewModel.showLoadingView(false);
                giftCardsViewModel.updateGiftCardList(Collections.emptyList());
                UIHelper.showDialog("Network Error",
                        "Error occurred while fetching Gift Cards. Please check your internet connection."
                        , activity,
                        ContextHelper.DIALOG_STATUS.FAILURE,
                        getString(R.string.okay_text));
            }
        });
    }

    /**
     * A new intent replaces any stored void request, and the list load in the following onResume
     * acts on it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setVoidIntentData(intent);
    }

    /**
     * Acts on a stored void request at most once. The flag is cleared before matching, so later
     * loads from onResume or onActivityResult do not repeat it, even when no card matched. The
     * first card whose transaction id equals the stored id is voided: for example, a stored id T2
     * with cards T1 and T2 picks T2. When nothing matches, the method only logs.
     */
    private void initiatePendingGiftCardVoid(List<GiftCardItem> results) {
        if (giftCardsViewModel.isInitiateGiftCardVoid()) {
            giftCardsViewModel.setInitiateGiftCardVoid(false);
            CardType cardType = giftCardsViewModel.getVoidGiftCardType();
            String txnId = giftCardsViewModel.getVoidGiftCardTransactionId();
            if (cardType != null && txnId != null) {
                List<GiftCardItem> filteredItems =
                        Stream.of(results)
                                .filter(it -> txnId.equals(it.getTransactionId()))
                                .collect(Collectors.toList());
                if (!filteredItems.isEmpty()) {
                    initiateVoidGiftCard(filteredItems.get(0));
                } else {
                    Log.d(TAG, "Gift Card not found for void request");
                }
            }
        }
    }

    /**
     * These keys are the same strings that onGiftCardsLoaded switches on, so changing one means
     * changing both.
     */
    private void initializeFragments() {
        allCardsFragment = GiftCardListFragment
                .newInstance("TYPE_ALL", this);

        issuedCardsFragment = GiftCardListFragment
                .newInstance("ISSUED", this);

        voidedCardsFragment = GiftCardListFragment
                .newInstance("VOIDED", this);
    }

    /**
     * The order of addFragment fixes the page order: all at 0, issued at 1 and voided at 2, which
     * matches the custom tab headers set in onCreate.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(allCardsFragment, getString(R.string.gift_card_all_cards));
        adapter.addFragment(issuedCardsFragment, getString(R.string.gift_card_issued_cards));
        adapter.addFragment(voidedCardsFragment, getString(R.string.gift_card_voided_cards));
        viewPager.setAdapter(adapter);
    }

    /**
     * Builds a fresh amount dialog on every tap and stores both the dialog and its binding in
     * fields, so later code reaches the newest one. The pad reports each new value and the display
     * is reformatted on every key. Finish closes the dialog and starts the purchase with the pad's
     * current value and the given card type.
     */
    private void showCardAmountInputCustomDialog(CardType cardType) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        giftCardAmountInputNumberPadLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.gift_card_amount_input_number_pad_layout, null, false);
        builder.setView(giftCardAmountInputNumberPadLayoutBinding.getRoot());
        cardAmountInputCustomDialog = builder.create();
        giftCardAmountInputNumberPadLayoutBinding.changeAmount.setText(Common.formatPrice(GIFT_CARD_AMOUNT_ZERO));
        giftCardAmountInputNumberPadLayoutBinding.currencySymbol.setText(java.util.Currency.getInstance(businessInfo.getCurrency()).getSymbol());
        giftCardAmountInputNumberPadLayoutBinding.cancelBtn.setOnClickListener(view -> {
            // setFinalAmount is called on the class, not on this dialog's pad. Resetting it to
            // "000" on cancel stops a discarded amount from carrying into the next dialog, and the
            // purchase flow resets it the same way after success.
            TenderNumberPad.setFinalAmount("000");
            cardAmountInputCustomDialog.dismiss();
        });
        giftCardAmountInputNumberPadLayoutBinding.finishTenderBtn.setEnabled(false);
        giftCardAmountInputNumberPadLayoutBinding.tenderNumberPad.setNumberPadClickListener(enteredValue -> {
            // A value of 0 keeps finish disabled, and any positive value, such as 5, enables it.
            giftCardAmountInputNumberPadLayoutBinding.finishTenderBtn.setEnabled(enteredValue > GIFT_CARD_AMOUNT_ZERO);
            String tenderText = Common.formatPrice(enteredValue);
            giftCardAmountInputNumberPadLayoutBinding.currencySymbol.setText(java.util.Currency.getInstance(businessInfo.getCurrency()).getSymbol());
            giftCardAmountInputNumberPadLayoutBinding.changeAmount.setText(tenderText);
        });
        giftCardAmountInputNumberPadLayoutBinding.finishTenderBtn.setOnClickListener(view -> {
            cardAmountInputCustomDialog.dismiss();
            initiateGiftCardPurchaseFlow(giftCardAmountInputNumberPadLayoutBinding.tenderNumberPad.getCurrentEnterValue(), cardType);
        });
        // Once shown, the dialog closes only through cancel or finish, not by back or an outside
        // touch.
        cardAmountInputCustomDialog.show();
        cardAmountInputCustomDialog.setCanceledOnTouchOutside(false);
        cardAmountInputCustomDialog.setCancelable(false);
    }

    /**
     * Dismisses any earlier progress dialog, shows a new one and asks the terminal, through the
     * view model, for the balance of the presented card. Success opens the balance dialog. Failure
     * opens an error dialog whose retry calls this method again.
     */
    private void initiateGiftCardBalanceCheck() {
        hideProgressDialog();
        progressDialog = UIHelper.showProgressDialog(getString(R.string.gift_card_balance_check_progress_text), this);
        String deviceSerialId = DeviceSerialUtil.getDeviceSerial(getApplicationContext());
        String mercToken = ContextHelper.getFormattedJalrivikMerchantToken(getApplicationContext());
        String businessId = businessInfo.getBusinessId();
        giftCardsViewModel.invokeTerminalForBalanceCheck(businessId, deviceSerialId, mercToken).observe(this, response -> {
            hideProgressDialog();
            if (response.isSuccessful()) {
                GiftCardBalanceResponse.GiftCardBalance balance = response.body.getGiftCardBalance();
                balance.getMaskedCardNumber();
                showGiftCardBalanceDialog(balance);
            } else {
                // The error text is the fixed failure message, a newline, then the response's
                // errorMessage.
                showGiftCardBalanceTerminalErrorDialog(progressDialog, getString(R.string.gift_card_balance_check_failed) + "\n" + response.errorMessage);
            }
        });

    }

    /**
     * Reuses a confirm template for the balance. The reject button, header image and close area
     * are hidden, and the accept button, relabelled done, dismisses the dialog. Touching outside
     * does not close it.
     */
    private void showGiftCardBalanceDialog(GiftCardBalanceResponse.GiftCardBalance balance) {

        String lastFourDigits = balance.getMaskedCardNumber();

        balance.getBalance();
        final ViewGroup container = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.template_giftcard_balance_check_dialog, null);
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setView(container);
        final LinearLayout closeLayout = container.findViewById(R.id.confirmTemplateDialogClose);
        final TextView lastfourdigitText = container.findViewById(R.id.lastFourDigitsTextView);
        final TextView balanceText = container.findViewById(R.id.balanceTextView);
        final ImageView headerImage = container.findViewById(R.id.confirmTemplateHeaderImage);
        final Button rejectBtn = container.findViewById(R.id.confirmTemplateRejectBtn);
        final Button acceptBtn = container.findViewById(R.id.confirmTemplateAcceptBtn);
        rejectBtn.setVisibility(View.GONE);
        acceptBtn.setText(activity.getResources().getString(R.string.done_btn));
        headerImage.setVisibility(View.GONE);
        closeLayout.setVisibility(View.GONE);

        balanceText.setText(Common.formatPriceWithCurrencyCode(balance.getBalance(), currency));
        // Shows only the last four characters of the masked number, so "**** **** 1234" becomes
        // "1234". substring needs the masked string to be at least four characters long.
        lastfourdigitText.setText(lastFourDigits.substring(lastFourDigits.length() - 4));
        final Dialog dialog = builder.create();
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Closes the screen with no confirmation.
     */
    public void onBackButtonClicked(View view) {
        finish();
    }

    /**
     * Creates the purchase order for the amount. On success the pad is reset and the order screen
     * opens for payment. A failure with no errorMessage shows nothing; otherwise the message is
     * appended to the initialization-failed text.
     */
    private void initiateGiftCardPurchaseFlow(double amount, CardType cardType) {
        giftCardsViewModel.performPurchase(amount, cardType).observe(this, response -> {
            if (response.isSuccessful()) {
                cardAmountInputCustomDialog.dismiss();
                TenderNumberPad.setFinalAmount("000");
                navigateToOrderPage(response.body, cardType);
            } else if (response.errorMessage != null) {
                UIHelper.showDialog(getString(R.string.bill_calculation_payment_initialization_failed_txt),
                        String.format(getString(R.string.bill_calculation_unable_to_initialize_txt) + "%s", response.errorMessage),
                        activity,
                        ContextHelper.DIALOG_STATUS.FAILURE,
                        getString(R.string.okay_text));
            }
        });
    }

    /**
     * Opens payment for the new order, flagged as a gift-card purchase with charge selection open.
     * The card type is sent as its enum name, so onActivityResult can turn it back with valueOf
     * when the order screen returns it.
     */
    private void navigateToOrderPage(PurchaseOrderSingleResponse purchaseOrderSingleResponse, CardType cardType) {
        Intent intent = new Intent(activity, PurchaseOrderSingleViewActivity.class);
        intent.putExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT, purchaseOrderSingleResponse.getTransactionId());
        intent.putExtra(ContextHelper.PURCHASE_ORDER_INTENT_OPEN_CHARGE_SELECTION, true);
        intent.putExtra(ContextHelper.GIFT_CARD_PURCHASE_INTENT, true);
        intent.putExtra(ContextHelper.GIFT_CARD_PURCHASE_TYPE_INTENT, cardType.toString());
        startActivityForResult(intent, PURCHASE_LIST_ACTIVITY_REQUEST);
    }

    /**
     * Sets the count badge on the tab that matches the fragment key. Each custom header layout
     * must contain a view with id giftCardsCount, and any key other than the three listed is
     * ignored.
     */
    @Override
    public void onGiftCardsLoaded(int count, String type) {
        switch (type) {
            case "TYPE_ALL":
                ((TextView) activityGiftCardsBinding.giftCardTabLayout
                        .getTabAt(0)
                        .getCustomView()
                        .findViewById(R.id.giftCardsCount))
                        .setText(String.valueOf(count));
                break;
            case "ISSUED":
                ((TextView) activityGiftCardsBinding.giftCardTabLayout
                        .getTabAt(1)
                        .getCustomView()
                        .findViewById(R.id.giftCardsCount))
                        .setText(String.valueOf(count));
                break;
            case "VOIDED":
                ((TextView) activityGiftCardsBinding.giftCardTabLayout
                        .getTabAt(2)
                        .getCustomView()
                        .findViewById(R.id.giftCardsCount))
                        .setText(String.valueOf(count));
                break;
        }
    }

    /**
     * Reloads the list on every result, then handles the payment screen. RESULT_OK with a card
     * type starts the terminal issue or top-up for the returned purchase id. RESULT_OK without a
     * type, or RESULT_CANCELED with data, shows the payment-failed dialog. A cancel with null
     * data, or any other request code, only reloads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadGiftCardsFromApi();
        if (requestCode == PURCHASE_LIST_ACTIVITY_REQUEST && resultCode == RESULT_OK && data != null) {
            String cardTypeStr = data.getStringExtra(ContextHelper.GIFT_CARD_PURCHASE_TYPE_INTENT);
            if (cardTypeStr != null) {
                CardType cardType = CardType.valueOf(cardTypeStr);
                String purchaseOrderId = data.getStringExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT);
                String deviceSerialId = DeviceSerialUtil.getDeviceSerial(getApplicationContext());
                String mercToken = ContextHelper.getFormattedJalrivikMerchantToken(getApplicationContext());
                String businessId = businessInfo.getBusinessId();

                // Anything other than ISSUE is handled as a top-up; the enum has only these two
                // values.
                if (cardType == CardType.ISSUE) {
                    handleGiftCardIssue(new GiftCardRequest(businessId, deviceSerialId, purchaseOrderId, mercToken, cardType));
                } else {
                    handleGiftCardTopUp(new GiftCardRequest(businessId, deviceSerialId, purchaseOrderId, mercToken, cardType));
                }

            } else {
                handleGiftCardPaymentFailure();
            }
        } else if (requestCode == PURCHASE_LIST_ACTIVITY_REQUEST && resultCode == RESULT_CANCELED && data != null) {
            handleGiftCardPaymentFailure();
        }
    }

    /**
     * Shown when payment for a gift card purchase did not complete, so no terminal call is made.
     */
    private void handleGiftCardPaymentFailure() {
        UIHelper.showDialog(getString(R.string.payment_failed_txt),
                getString(R.string.gift_card_payment_failed),
                activity,
                ContextHelper.DIALOG_STATUS.FAILURE,
                getString(R.string.okay_text));
    }

    /**
     * Replaces the progress dialog and calls the terminal void that matches the card type. Both
     * branches hide the progress and pass the response, request and clerk login to one handler, so
     * a retry from its error dialog comes back here with the same request.
     */
    private void invokeGiftCardVoid(GiftCardRequest gcr, ClerkLoginResponse clerkLoginResponse) {
        hideProgressDialog();
        progressDialog = UIHelper.showProgressDialog(getString(R.string.processing_gift_card_void), this);
        if (gcr.getCardType() == CardType.ISSUE) {
            giftCardsViewModel.invokeTerminalForIssueVoid(gcr.getBusinessId(),
                    gcr.getDeviceId(),
                    gcr.getTransactionId(),
                    gcr.getMerchantToken())
                    .observe(this, response -> {
                        hideProgressDialog();
                        handleGiftCardVoidPGWResponse(response, gcr, clerkLoginResponse);
                    });
        } else {
            giftCardsViewModel.invokeTerminalForTopUpVoid(gcr.getBusinessId(),
                    gcr.getDeviceId(),
                    gcr.getTransactionId(),
                    gcr.getMerchantToken())
                    .observe(this, response -> {
                        hideProgressDialog();
                        handleGiftCardVoidPGWResponse(response, gcr, clerkLoginResponse);
                    });
        }
    }

    /**
     * On success, the dialog's continue action opens a refund of the card's order, with the
     * gift-card-void reason and the clerk login from the permission check. On failure, the text
     * from getVoidErrorText goes to an error dialog whose retry repeats the void.
     */
    private void handleGiftCardVoidPGWResponse(ApiResponse<NewGiftCardResponse> response, GiftCardRequest gcr, ClerkLoginResponse clerkLoginResponse) {
        if (response.isSuccessful()) {
            UIHelper.showDialog(getString(R.string.gift_card_void_success),
                    getString(R.string.gift_card_void_continue_refund_text),
                    activity,
                    ContextHelper.DIALOG_STATUS.SUCCESS,
                    getString(R.string.table_order_continue_btn),
                    view -> startActivity(PurchaseOrderSingleViewActivity.getRefunOrderIntent(GiftCardsActivity.this, gcr.getTransactionId(), getString(R.string.refund_reason_gift_card_void), clerkLoginResponse))
            );
        } else {
            showVoidGiftCardTerminalErrorDialog(progressDialog, getString(R.string.gift_card_void_error) + "\n" + getVoidErrorText(response.errorMessage), gcr, clerkLoginResponse);
        }
    }

    /**
     * Works like handleGiftCardIssue: progress dialog, terminal top-up, then on success a list
     * reload and the order marked COMPLETED. The progress dialog stays up until the status update
     * answers.
     */
    private void handleGiftCardTopUp(GiftCardRequest gcr) {
        showNewGiftCardProgressDialog(gcr.getCardType());
        giftCardsViewModel.invokeTerminalForTopUp(gcr.getBusinessId(),
                gcr.getDeviceId(),
                gcr.getTransactionId(),
                gcr.getMerchantToken())
                .observe(this, response -> {
                    if (response.isSuccessful()) {
                        loadGiftCardsFromApi();
                        GiftCardItem giftCardItem = response.body.getGiftCardEntry();
                        updateOrderAsCompletedAndShowSuccessMessage(gcr, () -> {
                            hideProgressDialog();
                            String amount = Common.formatPriceWithCurrencyCode(giftCardItem.getAmount(), currency);
                            // The format arguments are the last four digits and then the amount,
                            // the reverse of the issue message; each order must match its own
                            // string's placeholders.
                            UIHelper.showDialog(getString(R.string.gift_card_top_up_success),
                                    String.format(getString(R.string.gift_card_top_up_text), giftCardItem.getLastFourDigits(), amount),
                                    activity,
                                    ContextHelper.DIALOG_STATUS.SUCCESS,
                                    getString(R.string.okay_text));
                        });
                    } else {
                        hideProgressDialog();
                        showNewGiftCardTerminalErrorDialog(progressDialog, getString(R.string.gift_card_top_up_failed) + "\n" + response.errorMessage, gcr);
                    }
                });
    }

    /**
     * Marks the order COMPLETED and runs the callback as soon as the update answers, whether it
     * succeeded or failed. The outcome only changes which toast appears, so the card's success
     * dialog is shown even when the status update fails.
     */
    private void updateOrderAsCompletedAndShowSuccessMessage(GiftCardRequest gcr, Runnable callback) {
        giftCardsViewModel.changeOrderStatus(gcr.getBusinessId(), gcr.getTransactionId(), gcr.getMerchantToken(), "COMPLETED")
                .observe(this, it -> {
                    callback.run();
                    if (it.isSuccessful()) {
                        UIHelper.showToast(getString(R.string.order_for_gift_card_update_successful), getApplicationContext(), UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_SHORT);
                    } else {
                        UIHelper.showToast(getString(R.string.error_updating_order_for_gift_card), getApplicationContext(), UIHelper.CustomToastType.FAILED, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Shows a progress dialog and asks the terminal to issue a card for the paid order. On success
     * it reloads the list, marks the order completed, then dismisses the progress dialog and shows
     * the amount and last four digits. On failure it dismisses the progress dialog and offers a
     * retry or a refund.
     */
    private void handleGiftCardIssue(GiftCardRequest gcr) {
        showNewGiftCardProgressDialog(gcr.getCardType());
        giftCardsViewModel.invokeTerminalForIssue(gcr.getBusinessId(),
                gcr.getDeviceId(),
                gcr.getTransactionId(),
                gcr.getMerchantToken())
                .observe(this, response -> {
                    if (response.isSuccessful()) {
                        loadGiftCardsFromApi();
                        GiftCardItem giftCardItem = response.body.getGiftCardEntry();
                        updateOrderAsCompletedAndShowSuccessMessage(gcr, () -> {
                            hideProgressDialog();
                            String amount = Common.formatPriceWithCurrencyCode(giftCardItem.getAmount(), currency);
                            UIHelper.showDialog(getString(R.string.gift_card_issue_success),
                                    String.format(getString(R.string.gift_card_issue_text), amount, giftCardItem.getLastFourDigits()),
                                    activity,
                                    ContextHelper.DIALOG_STATUS.SUCCESS,
                                    getString(R.string.okay_text));
                        });
                    } else {
                        hideProgressDialog();
                        showNewGiftCardTerminalErrorDialog(progressDialog, getString(R.string.gift_card_issue_failed) + "\n" + response.errorMessage, gcr);
                    }
                });
    }

    /**
     * The field is null only until the first flow creates a dialog. After a dismiss the reference
     * is kept, so a later call dismisses the same dialog again.
     */
    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The progress text inserts a localized type word; any type other than TOP_UP is worded as an
     * issue.
     */
    private void showNewGiftCardProgressDialog(CardType cardType) {
        String cardTypeText = cardType == CardType.TOP_UP ? getString(R.string.gift_card_type_top_up) : getString(R.string.gift_card_type_issue);
        progressDialog = UIHelper.showProgressDialog(String.format(getString(R.string.processing_gift_card_message), cardTypeText), this);
    }

    /**
     * Error dialog for the balance check. Retry dismisses the passed progress dialog if it is
     * showing and starts a new check; cancel only closes. Back and outside touches do not close
     * it, and it is not shown while the activity is finishing.
     */
    private void showGiftCardBalanceTerminalErrorDialog(Dialog progressDialog, String errorMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TerminalPaymentErrorDialogBinding terminalPaymentErrorDialogBinding
                = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.terminal_payment_error_dialog, null, false);
        builder.setView(terminalPaymentErrorDialogBinding.getRoot());
        AlertDialog errorDialog = builder.create();
        terminalPaymentErrorDialogBinding.errorMessage.setText(errorMessage);
        terminalPaymentErrorDialogBinding.retryBtn.setOnClickListener(view -> {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            errorDialog.dismiss();
            initiateGiftCardBalanceCheck();
        });
        terminalPaymentErrorDialogBinding.cancelBtn.setOnClickListener(view -> {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            errorDialog.dismiss();
        });
        errorDialog.setCanceledOnTouchOutside(false);
        errorDialog.setCancelable(false);
        if (!this.isFinishing()) {
            errorDialog.show();
        }
    }

    /**
     * Error dialog for when payment succeeded but the terminal issue or top-up failed. Retry
     * repeats the same terminal call with the same request. The cancel button, relabelled, opens a
     * refund of the purchase with the issue-error reason and no clerk login.
     */
    private void showNewGiftCardTerminalErrorDialog(Dialog progressDialog, String errorMessage, GiftCardRequest gcr) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TerminalPaymentErrorDialogBinding terminalPaymentErrorDialogBinding
                = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.terminal_payment_error_dialog, null, false);
        builder.setView(terminalPaymentErrorDialogBinding.getRoot());
        AlertDialog errorDialog = builder.create();
        terminalPaymentErrorDialogBinding.errorMessage.setText(errorMessage);
        terminalPaymentErrorDialogBinding.retryBtn.setOnClickListener(view -> {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            errorDialog.dismiss();
            if (gcr.getCardType() == CardType.ISSUE) {
                handleGiftCardIssue(gcr);
            } else {
                handleGiftCardTopUp(gcr);
            }
        });
        terminalPaymentErrorDialogBinding.cancelBtn.setText(getString(R.string.refund_gift_card_purchase));
        terminalPaymentErrorDialogBinding.cancelBtn.setOnClickListener(view -> {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            errorDialog.dismiss();
            startActivity(PurchaseOrderSingleViewActivity.getRefunOrderIntent(GiftCardsActivity.this,
                    gcr.getTransactionId(),
                    getString(R.string.refund_reason_gift_card_issue_error),
                    null));
        });
        errorDialog.setCanceledOnTouchOutside(false);
        errorDialog.setCancelable(false);
        if (!this.isFinishing()) {
            errorDialog.show();
        }
    }

    /**
     * Error dialog for a failed void. Retry calls invokeGiftCardVoid again with the same request
     * and clerk login; cancel closes it without starting a refund.
     */
    private void showVoidGiftCardTerminalErrorDialog(Dialog progressDialog, String errorMessage, GiftCardRequest gcr, ClerkLoginResponse clerkLoginResponse) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TerminalPaymentErrorDialogBinding terminalPaymentErrorDialogBinding
                = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.terminal_payment_error_dialog, null, false);
        builder.setView(terminalPaymentErrorDialogBinding.getRoot());
        AlertDialog errorDialog = builder.create();
        terminalPaymentErrorDialogBinding.errorMessage.setText(errorMessage);
        terminalPaymentErrorDialogBinding.retryBtn.setOnClickListener(view -> {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            errorDialog.dismiss();
            invokeGiftCardVoid(gcr, clerkLoginResponse);
        });
        terminalPaymentErrorDialogBinding.cancelBtn.setOnClickListener(view -> {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            errorDialog.dismiss();
        });
        errorDialog.setCanceledOnTouchOutside(false);
        errorDialog.setCancelable(false);
        if (!this.isFinishing()) {
            errorDialog.show();
        }
    }

    /**
     * Maps a void error that ends in the literal suffix "[Account In Use]" to a localized message;
     * any other message, null included, is returned unchanged.
     */
    private String getVoidErrorText(String errorMessage) {
        if (errorMessage != null && errorMessage.endsWith("[Account In Use]")) {
            return getString(R.string.error_void_card_account_in_use);
        } else {
            return errorMessage;
        }
    }

    /**
     * The constant names are written to and read from intent extras and parsed from card item
     * types, so renaming a constant changes those strings.
     */
    public enum CardType {ISSUE, TOP_UP}

    /**
     * Holds the values that one terminal call needs. The fields have no setters, so a request
     * reused by a retry carries the same business id, device id, transaction id, token and type as
     * the first attempt.
     */
    private class GiftCardRequest {
        private String businessId;
        private String deviceId;
        private String transactionId;
        private String merchantToken;
        private CardType cardType;

        public GiftCardRequest(String businessId, String deviceId, String transactionId, String merchantToken, CardType cardType) {
            this.businessId = businessId;
            this.deviceId = deviceId;
            this.transactionId = transactionId;
            this.merchantToken = merchantToken;
            this.cardType = cardType;
        }

        public String getBusinessId() {
            return businessId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public String getMerchantToken() {
            return merchantToken;
        }

        public CardType getCardType() {
            return cardType;
        }
    }
}
