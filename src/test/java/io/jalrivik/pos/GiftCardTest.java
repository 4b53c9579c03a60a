package io.jalrivik.pos;

import static io.jalrivik.pos.Screens.click;
import static io.jalrivik.pos.Screens.ownerDashboard;
import static io.jalrivik.pos.Screens.text;
import static io.jalrivik.pos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.jalrivik.pos.activity.giftcard.GiftCardsActivity;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.stub.server.StubServer;

/**
 * Gift cards from the owner's dashboard: the cards listed by status, issuing and topping up (paid through
 * an order), checking the balance of the card at the terminal and voiding.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftCardTest {

    /**
     * Tab positions, shared by the tab layout and the view pager.
     */
    private static final int ALL = 0;
    private static final int ISSUED = 1;
    private static final int VOIDED = 2;

    private StubServer server;

    @Before
    public void server() throws Exception {
        server = Screens.server();
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void ownerIssuesGiftCardPaidThroughItsOrder() {
        GiftCardsActivity cards = giftCards();
        // Tab counts are read as label text; the stub server starts with 4 cards, 3 of them issued
        // and 1 voided.
        assertEquals(Arrays.asList("4", "3", "1"), Arrays.asList(count(cards, ALL), count(cards, ISSUED), count(cards, VOIDED)));
        // The keys 2, 5 and 00 enter 2500 cents, that is $25.00.
        String sale = payInCash(cards, sell(cards, R.id.issueGiftCardButton, R.id.numberTwo, R.id.numberFive, R.id.numberDoubleZero));

        assertEquals("A gift card of $25.00 was issued to the card ending in 0004.", dialogMessage(R.id.confirmTemplateMessage));
        // The list reloads asynchronously, so the test waits until the new card appears.
        waitUntil("the new card is listed", () -> "5".equals(count(cards, ALL)));
        assertEquals("4", count(cards, ISSUED));
        // The newest card is listed first.
        assertEquals("0004 Issue Issued $25.00", rows(cards, ALL).get(0));
        JsonObject card = server.find("giftCards", "cardNumber", "6036710000400004");
        assertEquals(25, card.get("balance").getAsDouble(), 0);
        // The issue's sale is completed once it is paid.
        assertEquals("COMPLETED", server.find("purchases", "transactionId", sale).get("purchaseStatus").getAsString());
    }

    @Test
    public void ownerChecksBalanceOfCardAtTheTerminal() {
        GiftCardsActivity cards = giftCards();
        present("6036710000100217");
        click(cards, R.id.checkBalanceButton);
        waitUntil("the balance", () -> ShadowDialog.getLatestDialog().findViewById(R.id.balanceTextView) != null);
        assertEquals("0217", dialogMessage(R.id.lastFourDigitsTextView));
        // The stub server's card 0217 holds $45.00.
        assertEquals("$45.00", dialogMessage(R.id.balanceTextView));
    }

    @Test
    public void ownerTopsUpCardAtTheTerminal() {
        GiftCardsActivity cards = giftCards();
        present("6036710000100217");
        // The keys 2, 0 and 00 enter $20.00; 45 + 20 = 65.
        payInCash(cards, sell(cards, R.id.topUpGiftCartButton, R.id.numberTwo, R.id.numberZero, R.id.numberDoubleZero));

        assertEquals("The gift card ending in 0217 was topped up with $20.00.", dialogMessage(R.id.confirmTemplateMessage));
        waitUntil("the top-up is listed", () -> "5".equals(count(cards, ALL)));
        assertEquals("0217 Top up Issued $20.00", rows(cards, ALL).get(0));
        assertEquals(65, server.find("giftCards", "cardNumber", "6036710000100217").get("balance").getAsDouble(), 0);
    }

    /** A top-up paid by card at the cloud terminal: once the card is charged, Done leads back to the top-up. */
    @Test
    public void topUpPaidByCardAtTheTerminalTopsUpTheCard() {
        GiftCardsActivity cards = giftCards();
        present("6036710000100217");
        // The keys 1, 2, 2 and 5 enter $12.25; 45 + 12.25 = 57.25.
        PurchaseOrderSingleViewActivity order = sell(cards, R.id.topUpGiftCartButton, R.id.numberOne, R.id.numberTwo, R.id.numberTwo, R.id.numberFive);
        PaymentsTest.chooseMethod(order, false, R.string.card_txt);
        waitUntil("the card is charged", () -> {
            // Each poll advances the main looper by one second, so delayed posts from the terminal
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.confirmTemplateAcceptBtn) != null;
        });
        assertEquals(order.getString(R.string.full_payment_of_txt) + " $12.25 " + order.getString(R.string.has_been_charged_txt),
                dialogMessage(R.id.confirmTemplateMessage));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTemplateAcceptBtn).performClick();
        backToGiftCards(cards, order);

        assertEquals("The gift card ending in 0217 was topped up with $12.25.", dialogMessage(R.id.confirmTemplateMessage));
        assertEquals(57.25, server.find("giftCards", "cardNumber", "6036710000100217").get("balance").getAsDouble(), 0);
    }

    @Test
    public void ownerVoidsIssuedCard() {
        GiftCardsActivity cards = giftCards();
        // Row 0 of the All tab is the issued card 0542 of $100.00.
        voidCard(cards, 0);
        assertEquals(cards.getString(R.string.gift_card_void_continue_refund_text), dialogMessage(R.id.confirmTemplateMessage));
        JsonObject card = server.find("giftCards", "cardNumber", "6036710000100542");
        assertEquals("VOIDED", card.get("status").getAsString());
        // Voiding sets the balance to zero.
        assertEquals(0, card.get("balance").getAsDouble(), 0);

        // Continue leads to the refund of the card's order; back on the list it shows the card voided
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTemplateAcceptBtn).performClick();
        Intent refund = orderPage(cards);
        assertEquals("0b6f2d1e-5c1a-4f7e-9a35-1d2c3b4a5e04", refund.getStringExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT));
        Screens.comeBack(cards);
        waitUntil("the voided card", () -> "2".equals(count(cards, VOIDED)));
        assertEquals("0542 Issue Voided $100.00", rows(cards, ALL).get(0));
    }

    /** A voided card offers no void; one voided meanwhile (the list not reloaded yet) is refused by the gateway. */
    @Test
    public void voidedCardCannotBeVoidedAgain() {
        GiftCardsActivity cards = giftCards();
        // Row 1 is already voided.
        assertEquals("0381 Issue Voided $30.00", rows(cards, ALL).get(1));
        Dialog options = openCard(cards, 1);
        assertFalse(options.findViewById(R.id.voidGiftCard).isShown());
        options.findViewById(R.id.dialogClose).performClick();

        voidCard(cards, 0);
        // The dialog is closed without going on to the refund, so the list is not reloaded and row
        // 0 still offers Void.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTemplateDialogClose).performClick();
        // The second void of the same card goes to the gateway and is refused.
        voidCard(cards, 0);
        assertEquals(cards.getString(R.string.gift_card_void_error) + "\nThe gift card transaction is already voided",
                dialogMessage(R.id.errorMessage));
    }

    /** The gateway refuses to top up a voided card or read its balance; the card keeps its state. */
    @Test
    public void voidedCardCannotBeToppedUpOrChecked() {
        GiftCardsActivity cards = giftCards();
        present("6036710000100381");
        String sale = payInCash(cards, sell(cards, R.id.topUpGiftCartButton, R.id.numberFive, R.id.numberDoubleZero));
        assertEquals(cards.getString(R.string.gift_card_top_up_failed) + "\nThe gift card ending in 0381 is voided and cannot be topped up",
                dialogMessage(R.id.errorMessage));
        // The refused top-up adds no entry; the four entries listed in All stay four.
        assertEquals(4, server.table("giftCardEntries").size());
        // The voided card's balance stays zero.
        assertEquals(0, server.find("giftCards", "cardNumber", "6036710000100381").get("balance").getAsDouble(), 0);

        // the staff refund the sale instead
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
        assertEquals(sale, orderPage(cards).getStringExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT));
        click(cards, R.id.checkBalanceButton);
        waitUntil("the balance check's answer", () -> ShadowDialog.getLatestDialog().findViewById(R.id.errorMessage) != null);
        assertEquals(cards.getString(R.string.gift_card_balance_check_failed) + "\nThe gift card ending in 0381 is voided",
                dialogMessage(R.id.errorMessage));
    }

    /** Issuing and topping up are offered only where the gift card add-on's configuration enables issuing. */
    @Test
    public void issuingNeedsTheAddOnsIssueSetting() {
        // Dropping additionalInfos from every activated add-on removes the issue setting before
        // the screen opens.
        for (com.google.gson.JsonElement addOn : server.find("businesses", "businessId", "HC-0001").getAsJsonArray("activatedAddOns")) {
            addOn.getAsJsonObject().remove("additionalInfos");
        }
        GiftCardsActivity cards = giftCards();
        assertFalse(Screens.shown(cards, R.id.issueGiftCardButton));
        assertFalse(Screens.shown(cards, R.id.topUpGiftCartButton));
        assertTrue(Screens.shown(cards, R.id.checkBalanceButton));
    }

    private GiftCardsActivity giftCards() {
        GiftCardsActivity cards = Screens.open(ownerDashboard(), R.string.dashboard_button_gift_cards, GiftCardsActivity.class);
        // The count reads "0" until the list has loaded.
        waitUntil("the gift cards", () -> !"0".equals(count(cards, ALL)));
        return cards;
    }

    /** The customer hands the card to the business's gift card terminal (the stand-in terminal reads it). */
    private void present(String cardNumber) {
        // The stub reader answers with the card number stored under presentedCard.
        server.find("giftCardReaders", "businessId", "HC-0001").addProperty("presentedCard", cardNumber);
    }

    /** Keys the amount for an issue or a top-up and confirms it; returns the order page the screen opens for its sale. */
    private static PurchaseOrderSingleViewActivity sell(GiftCardsActivity cards, int button, int... keys) {
        click(cards, button);
        Dialog amount = ShadowDialog.getLatestDialog();
        for (int key : keys) {
            amount.findViewById(key).performClick();
        }
        amount.findViewById(R.id.finishTenderBtn).performClick();
        // the dashboard's request of the system's battery settings is not a screen of the app
        waitUntil("the order page", () -> {
            Intent started = shadowOf(cards).peekNextStartedActivity();
            if (started != null && started.getComponent() == null) {
                shadowOf(cards).getNextStartedActivity();
            }
            return started != null && started.getComponent() != null;
        });
        return Screens.next(cards, PurchaseOrderSingleViewActivity.class);
    }

    /** On the sale's order page, Charge > Cash of the amount due and Done; returns the sale once the screen has the terminal's answer. */
    private static String payInCash(GiftCardsActivity cards, PurchaseOrderSingleViewActivity order) {
        PaymentsTest.chooseMethod(order, false, R.string.cash_txt);
        Dialog tender = PaymentsTest.dialogWith(R.id.currentAmount);
        // A tap on the current amount tenders exactly the amount due.
        tender.findViewById(R.id.currentAmount).performClick();
        tender.findViewById(R.id.finishTenderBtn).performClick();
        PaymentsTest.dialogWith(R.id.doneCashBtn).findViewById(R.id.doneCashBtn).performClick();
        backToGiftCards(cards, order);
        return order.getIntent().getStringExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT);
    }

    /** The order page closes with its result for the gift cards screen, which asks the gift card terminal for the card. */
    private static void backToGiftCards(GiftCardsActivity cards, PurchaseOrderSingleViewActivity order) {
        waitUntil("the order page closes", order::isFinishing);
        // The order page's result is handed to the gift cards screen by hand, as its request.
        shadowOf(cards).receiveResult(order.getIntent(), shadowOf(order).getResultCode(), shadowOf(order).getResultIntent());
        waitUntil("the terminal's answer", () -> ShadowDialog.getLatestDialog().isShowing()
                && (ShadowDialog.getLatestDialog().findViewById(R.id.confirmTemplateMessage) != null
                || ShadowDialog.getLatestDialog().findViewById(R.id.errorMessage) != null));
        // the screen asks for its list on the result and again after the terminal's answer; as the answers may
        // land in either order, the list is read once the screen is shown again
        Screens.comeBack(cards);
    }

    /** The order page the screen opened last (other screens' requests, e.g. the system settings', are skipped). */
    private static Intent orderPage(GiftCardsActivity cards) {
        Intent[] order = new Intent[1];
        waitUntil("the order page", () -> {
            // All started intents are drained, and the last order page among them is kept.
            for (Intent started = shadowOf(cards).getNextStartedActivity(); started != null; started = shadowOf(cards).getNextStartedActivity()) {
                if (started.getComponent() != null && started.getComponent().getClassName().equals(PurchaseOrderSingleViewActivity.class.getName())) {
                    order[0] = started;
                }
            }
            return order[0] != null;
        });
        return order[0];
    }

    /** Taps the card's row in the All tab, chooses Void and confirms it; waits for the gateway's answer. */
    private static void voidCard(GiftCardsActivity cards, int position) {
        openCard(cards, position).findViewById(R.id.voidGiftCard).performClick();
        // Idling lets the confirmation dialog show before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirmTemplateAcceptBtn).performClick();
        // A new dialog, not the confirmation, marks the gateway's answer.
        waitUntil("the void's answer", () -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing()
                && (ShadowDialog.getLatestDialog().findViewById(R.id.confirmTemplateMessage) != null
                || ShadowDialog.getLatestDialog().findViewById(R.id.errorMessage) != null));
    }

    private static Dialog openCard(GiftCardsActivity cards, int position) {
        RecyclerView list = list(cards, ALL);
        // Scrolling first and idling makes the row's view holder exist; otherwise
        // findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogMessage(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static String count(GiftCardsActivity cards, int tab) {
        TabLayout tabs = cards.findViewById(R.id.giftCardTabLayout);
        return ((TextView) tabs.getTabAt(tab).getCustomView().findViewById(R.id.giftCardsCount)).getText().toString();
    }

    private static RecyclerView list(GiftCardsActivity cards, int tab) {
        ViewPager pager = cards.findViewById(R.id.viewPager);
        // The tab's page is taken from the pager's adapter; its view must already be created.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        return page.getView().findViewById(R.id.giftCardRecyclerView);
    }

    /** The tab's rows as "last four, type, status, amount" (every row, also those out of sight). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> rows(GiftCardsActivity cards, int tab) {
        RecyclerView list = list(cards, tab);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // Binding every item into a fresh holder reads rows that are off screen too; a missing
        // adapter gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View row = holder.itemView;
            rows.add(String.join(" ", text(row, R.id.cardLastFourDigitsTxt), text(row, R.id.cardIssueTypeText),
                    text(row, R.id.cardStatus), text(row, R.id.issuedAmountTotalTxt)));
        }
        return rows;
    }
}
