/*
 * Shows the register's bill for the cart held in an activity-scoped SharedCartViewModel, redrawing
 * line items, subtotal, promo discount, tip, taxes, total, order-type spinner and order note on
 * every cart change. Clerk actions (cancel, the more-actions popup, proceed to pay, and per-item
 * delete, edit, increment and decrement) call the view model, which mostly answers with LiveData
 * that the fragment observes once per call. While a request runs, the pay and cancel buttons are
 * swapped for a loading view. Click listeners are installed only when the purchase-edit-mode value
 * is first emitted, so the buttons do nothing until then.
 */
package io.jalrivik.pos.fragment.register.productDetail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.annimon.stream.Stream;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Section;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
import io.jalrivik.pos.activity.purchaseOrderDetails.payments.TipSelectionDialog;
import io.jalrivik.pos.data.domain.CurrencyData;
import io.jalrivik.pos.data.domain.PriceData;
import io.jalrivik.pos.data.domain.TaxChargeData;
import io.jalrivik.pos.data.model.PickupMethodSubtype;
import io.jalrivik.pos.data.model.register.Cart.CartData;
import io.jalrivik.pos.data.model.register.Cart.LineItemData;
import io.jalrivik.pos.data.model.register.ReservePromoResponse;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.data.viewModel.register.productDetail.SharedCartViewModel;
import io.jalrivik.pos.databinding.AddPromoCodeToBillDialogBinding;
import io.jalrivik.pos.databinding.BillCalculationFragmentBinding;
import io.jalrivik.pos.fragment.register.domain.Cart.LineItemAddonContent;
import io.jalrivik.pos.fragment.register.domain.Cart.LineItemFooter;
import io.jalrivik.pos.fragment.register.domain.Cart.LineItemHeader;
import io.jalrivik.pos.fragment.register.domain.Cart.LineItemInteractListener;
import io.jalrivik.pos.util.BusinessConfiguration;
import io.talbevio.pos.merchant_login.data.domain.ClerkUserPermissions;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Fragment is to display anything to be added by the clerk and also an option to change the order types.
 */
public class BillCalculationFragment extends Fragment implements OnApplyOrderChangeListener {

    /**
     * Log tag used by scrollCartToPosition and fillRecyclerView for debug output.
     */
    private static final String TAG = "BillCalculationFragment";

    /**
     * Created on the first fillRecyclerView call and reused afterwards, so its saved scroll state
     * can be carried across adapter rebuilds; scrollCartToPosition also scrolls through it.
     */
    LinearLayoutManager layoutManager;
    /**
     * Assigned in onActivityCreated from the activity's ViewModel store, so every fragment of the
     * same activity that asks for it works on the same cart.
     */
    SharedCartViewModel sharedCartViewModel;
    /**
     * Inflated in onCreateView; every UI method below reads its views, so none of them may run
     * before the view exists.
     */
    BillCalculationFragmentBinding billCalculationFragmentBinding;

    /**
     * Set together with the binding below by showPromoInputDialog; showPromoCodeLoadingView and
     * showPromoCodeContentView dereference that binding, so they only work after that method has
     * run.
     */
    private AlertDialog addPromoCodeDialog;
    private AddPromoCodeToBillDialogBinding addPromoCodeToBillDialogBinding;
    /**
     * Captured in onCreateView and used for popup theming, BusinessHelper lookups and toasts.
     */
    private Context context;
    private BusinessHelper businessHelper;

    /**
     * Each id serves as group id, item id and sort order of its popup entry, and the menu click
     * handler dispatches on the group id. Only EDIT_TAXES uses actionName as its title; the other
     * entries take their titles from string resources or literals.
     */
    public enum BillMoreActionType {
        PROMO_CODE(1, "Add Promo Code"), PROMO_CODE_REMOVE(2, "Remove Promo Code"), EDIT_TAXES(3, "Edit Taxes"), ADD_CUSTOM_NOTE(4, "Add Note");

        private int id;
        private String actionName;

        BillMoreActionType(int id, String actionName) {
            this.id = id;
            this.actionName = actionName;
        }

        public int getId() {
            return id;
        }

        public String getActionName() {
            return actionName;
        }
    }

    /**
     * One Groupie Section per cart line item, in cart order; rebuilt by fillRecyclerView and
     * indexed by scrollCartToPosition. It starts empty in onCreateView, so an early scroll request
     * just hits IndexOutOfBoundsException and is logged.
     */
    ArrayList<Section> lineItemSections;

    /**
     * Replaced with a new adapter on every fillRecyclerView call; scrollCartToPosition maps a
     * Section to its adapter position through it.
     */
    private GroupAdapter groupAdapter;

    /**
     * Public no-argument constructor, which the Android framework needs to re-create the fragment;
     * newInstance wraps it.
     */
    public BillCalculationFragment() {
    }

    public static BillCalculationFragment newInstance() {

        return new BillCalculationFragment();
    }


    /**
     * OnApplyOrderChangeListener callback for a chosen promo code; addPromoCode first rolls back
     * any older reservation and then reserves this code.
     */
    @Override
    public void applyPromoCode(String promoCode) {
        addPromoCode(promoCode);
    }

    /**
     * OnApplyOrderChangeListener callback for the tax exemption choice; the list is handed to the
     * view model unchanged.
     */
    @Override
    public void applyTaxChanges(final List<String> exemptedTaxIds) {
        addExemptedTaxes(exemptedTaxIds);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Stored for later use because getContext() is only non-null while the fragment is
        // attached.
        context = getContext();
        billCalculationFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.bill_calculation_fragment, container, false);
        // Initialised here so the list is never null when the scroll-position observer fires
        // before the first fill.
        lineItemSections = new ArrayList<>();
        businessHelper = BusinessHelper.getInstance(getContext());
        return billCalculationFragmentBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to getActivity(), not to this fragment, so the cart survives this fragment's view
        // and is shared with sibling fragments.
        sharedCartViewModel =
                ViewModelProviders.of(getActivity()).get(SharedCartViewModel.class);

        // Observers are tied to the view lifecycle, so callbacks stop when the view is destroyed
        // and are not doubled when it is re-created.
        sharedCartViewModel.getCartLiveData().observe(getViewLifecycleOwner(), this::updateUI);
        // This observer also installs all button listeners, so their behaviour always follows the
        // most recently emitted edit mode.
        sharedCartViewModel.getPurchaseEditMode().observe(getViewLifecycleOwner(), this::updateUIForPurchaseEditMode);
        sharedCartViewModel.getCartScrollPosition().observe(getViewLifecycleOwner(), this::scrollCartToPosition);
    }

    /**
     * Updates UI with correct options based on whether we are editing a purchase or adding a fresh one.
     */
    private void updateUIForPurchaseEditMode(Boolean isInPurchaseEditMode) {
        // The pay button text is only switched to the update text; a later false value does not
        // switch it back.
        if (isInPurchaseEditMode) {
            billCalculationFragmentBinding.proceedToPay.setText(R.string.bill_calculation_update_pay_txt);
        }
        // Re-installing replaces the previous listeners, so each lambda captures the latest mode
        // value.
        setOnClickListeners(isInPurchaseEditMode);
    }

    private void setOnClickListeners(Boolean isInPurchaseEditMode) {
        // Only line items that are not drafts count. With at least one, the clerk must confirm
        // before the activity finishes, and the text differs between editing and a new order. With
        // none, the activity finishes at once.
        billCalculationFragmentBinding.cancelBtn.setOnClickListener(v -> {
            if (sharedCartViewModel.getNonDraftLineItemCount() > 0) {
                if (isInPurchaseEditMode) {
                    UIHelper.showDialog(getString(R.string.bill_calculation_cancel_editing_confirm_txt), getString(R.string.bill_calculation_changes_will_be_lost), getActivity(), ContextHelper.DIALOG_STATUS.FAILURE, getString(R.string.yes_text),
                            getString(R.string.no_text), canceledView -> getActivity().finish(), null);

                } else {
                    UIHelper.showDialog(getString(R.string.bill_calculation_cancel_order_txt), getString(R.string.bill_calculation_items_in_cart_txt), getActivity(), ContextHelper.DIALOG_STATUS.FAILURE, getString(R.string.yes_text),
                            getString(R.string.no_text), canceledView -> getActivity().finish(), null);

                }
            } else {
                getActivity().finish();
            }
        });

        // The popup is rebuilt on every tap, so its entries reflect the promo state and note
        // present at that moment.
        billCalculationFragmentBinding.billMoreActionsBtn.setOnClickListener(billMoreActionButtonView -> {

            // The theme wrapper applies the popup menu style without changing the fragment's own
            // context.
            Context wrapper = new ContextThemeWrapper(context, R.style.BillAdditionalPopupMenuStyle);
            PopupMenu popup = new PopupMenu(wrapper, billMoreActionButtonView);
            // Promo entries appear only for new orders when the business has promo codes enabled,
            // and exactly one of add or remove is shown depending on whether a promo is applied.
            if (!isInPurchaseEditMode && BusinessHelper.getInstance(context).isPromoCodeEnabled()) {
                if (sharedCartViewModel.isPromoAdded()) {
                    //Show Promo Removal option
                    popup.getMenu().add(BillMoreActionType.PROMO_CODE_REMOVE.getId(), BillMoreActionType.PROMO_CODE_REMOVE.getId(), BillMoreActionType.PROMO_CODE_REMOVE.getId(), getString(R.string.bill_calculation_remove_promo_code_txt));
                } else {
                    //Show add promo options
                    popup.getMenu().add(BillMoreActionType.PROMO_CODE.getId(), BillMoreActionType.PROMO_CODE.getId(), BillMoreActionType.PROMO_CODE.getId(), getString(R.string.promo_code_add_promo_code_txt));
                }
            }
            // Edit Taxes is always listed; its preconditions are checked only after it is tapped.
            popup.getMenu().add(BillMoreActionType.EDIT_TAXES.getId(), BillMoreActionType.EDIT_TAXES.getId(), BillMoreActionType.EDIT_TAXES.getId(), BillMoreActionType.EDIT_TAXES.getActionName());

            // Snapshot of the cart taken when the popup opens; every menu action below works on
            // this instance.
            CartData currentCartData = sharedCartViewModel.getCartLiveData().getValue();
            // When order notes are enabled, a single entry is shown, titled Edit Note if a
            // non-empty note exists and Add Note otherwise; both share the same id.
            if (BusinessHelper.getInstance(context).getConfigurationBoolean(BusinessConfiguration.REGISTER_ORDER_NOTE_ENABLED)) {
                if (currentCartData.getAdditionalComments() != null && !currentCartData.getAdditionalComments().equals("")) {
                    popup.getMenu().add(BillMoreActionType.ADD_CUSTOM_NOTE.getId(), BillMoreActionType.ADD_CUSTOM_NOTE.getId(), BillMoreActionType.ADD_CUSTOM_NOTE.getId(), "Edit Note");
                } else {
                    popup.getMenu().add(BillMoreActionType.ADD_CUSTOM_NOTE.getId(), BillMoreActionType.ADD_CUSTOM_NOTE.getId(), BillMoreActionType.ADD_CUSTOM_NOTE.getId(), "Add Note");
                }

            }

            // Returning true for every item marks the click as handled, including ids that match
            // no branch.
            popup.setOnMenuItemClickListener(menuItem -> {
                if (menuItem.getGroupId() == BillMoreActionType.PROMO_CODE.getId()) {
                    // A promo needs at least one line item and no line item currently being added;
                    // otherwise an explanatory dialog is shown instead.
                    if (CollectionUtils.isEmpty(currentCartData.getLineItems()) || sharedCartViewModel.isLineItemBeingAdded()) {
                        UIHelper.showDialog(getString(R.string.bill_calculation_unable_to_add_promo_code_txt), getString(R.string.bill_calculation_add_items_txt), getActivity(), ContextHelper.DIALOG_STATUS.FAILURE, getString(R.string.okay_text));
                    } else {
                        showPromoDialogFragment();
                    }
                } else if (menuItem.getGroupId() == BillMoreActionType.PROMO_CODE_REMOVE.getId()) {
                    // Rollback starts only after the clerk confirms with yes.
                    UIHelper.showDialog(getString(R.string.bill_calculation_remove_promo_code_txt), getString(R.string.bill_calculation_remove_code_txt), getActivity(), ContextHelper.DIALOG_STATUS.NONE, getString(R.string.yes_text),
                            getString(R.string.no_text), removedView -> removeAppliedPromoCode(), null);
                } else if (menuItem.getGroupId() == BillMoreActionType.EDIT_TAXES.getId()) {
                    //Warn to remove promocode first if promo was added
                    if (sharedCartViewModel.isPromoAdded()) {
                        // Taxes cannot be edited while a promo is applied; the clerk must remove
                        // the promo first.
                        UIHelper.showDialog("Unable to edit taxes while promo is added", "Please remove the promo code to edit the taxes", getActivity(), ContextHelper.DIALOG_STATUS.FAILURE, "Okay");
                    } else {

                        //Check at least one item added ?
                        if (CollectionUtils.isEmpty(currentCartData.getLineItems()) || sharedCartViewModel.isLineItemBeingAdded()) {
                            UIHelper.showDialog("Unable to Edit Taxes", "Please add items to the cart before editing the taxes!", getActivity(), ContextHelper.DIALOG_STATUS.FAILURE, "OKAY");
                        } else {
                            // Builds two sets for the taxes dialog: taxes already exempted on the
                            // cart, and every tax id carried by any line item.
                            HashSet<String> exemptedTaxIds = getAvailableExemptedTaxIds(currentCartData.getExemptedTaxIds());
                            HashSet<String> lineItemTaxIds = getLineItemTaxIds(Stream.of(currentCartData.getLineItems()).toList());
                            showEditTaxesDialogFragment(exemptedTaxIds, lineItemTaxIds);
                        }
                    }
                } else if (menuItem.getGroupId() == BillMoreActionType.ADD_CUSTOM_NOTE.getId()) {
                    showAddNoteDialog(currentCartData);
                }
                return true;
            });

            popup.show();

        });

        // Checkout needs at least one committed line item. If a draft item is still being added,
        // the clerk confirms first and ContinueWithoutDraftItemListener receives this fragment and
        // the mode; otherwise placeOrder runs directly.
        billCalculationFragmentBinding.proceedToPay.setOnClickListener(v -> {

            if (sharedCartViewModel.getNonDraftLineItemCount() > 0) {
                if (sharedCartViewModel.isLineItemBeingAdded()) {
                    UIHelper.showDialog(getString(R.string.bill_calculation_draft_item_txt), getString(R.string.bill_calculation_draft_item_confirm_txt), getActivity(), ContextHelper.DIALOG_STATUS.FAILURE, getString(R.string.yes_text),
                            getString(R.string.no_text), new ContinueWithoutDraftItemListener(this, isInPurchaseEditMode), null);

                } else {
                    placeOrder(isInPurchaseEditMode);
                }
            } else {
                UIHelper.showDialog(getString(R.string.bill_calculation_cart_empty_txt), getString(R.string.bill_calculation_add_items_checkout_txt), getActivity(), ContextHelper.DIALOG_STATUS.FAILURE, getString(R.string.okay_text));
            }
        });
    }

    /**
     * Method is to place the order.
     *
     */
    final void placeOrder(Boolean isOrderInEditMode) {
        // Tip selection appears only when tipping is on and split payments are off. Examples:
        // tipping on, split off, new order → tip dialog in create mode. Tipping on, split on →
        // performPurchase directly. Tipping off, edit mode → updatePurchase directly.
        boolean isTippingEnabled = businessHelper.isTippingEnabled();
        boolean isSplitPaymentsEnabled = businessHelper.isSplitPaymentsEnabled();
        // Subtotal and any tip already on the cart seed the tip dialog.
        Double cartSubTotal = sharedCartViewModel.getCartSubTotal();
        Double currentTipAmount = sharedCartViewModel.getExistingTip();

        if (!isOrderInEditMode) { //creating fresh order
            if (isTippingEnabled && !isSplitPaymentsEnabled) {
                showTipSelectionDialog(cartSubTotal, currentTipAmount, false);
            } else { //perform actual purchase without showing tip selection
                performPurchase();
            }
        } else { //updating existing order
            if (isTippingEnabled && !isSplitPaymentsEnabled) {
                showTipSelectionDialog(cartSubTotal, currentTipAmount, true);
            } else {
                updatePurchase();
            }
        }
    }

    /**
     * Method is to perform the actual purchase of adding list of items
     */

    private void performPurchase() {
        // Buttons are hidden until the response arrives. The callback ignores results once the
        // activity is finishing, since it would otherwise touch a closing screen. A failure with a
        // null message only restores the buttons, with no dialog.
        showLoader();
        sharedCartViewModel.performPurchase().observe(getViewLifecycleOwner(),
                cartResponse -> {
                    if (!getActivity().isFinishing()) {
                        showPaymentButton();
                        if (cartResponse.isSuccessful()) {
                            navigateToOrderPage(cartResponse.body);
                        } else if (cartResponse.errorMessage != null) {
                            // The error text is appended to the resource string, which becomes the
                            // format pattern, so the message fills the trailing %s.
                            UIHelper.showDialog(getString(R.string.bill_calculation_payment_initialization_failed_txt), String.format(getString(R.string.bill_calculation_unable_to_initialize_txt) + "%s", cartResponse.errorMessage),
                                    getActivity(), ContextHelper.DIALOG_STATUS.FAILURE, getString(R.string.okay_text));
                        }
                    }
                });
    }

    /**
     * Method is to update the existing purchase with the list of items added
     */
    private void updatePurchase() {
        showLoader();
        // Same flow as performPurchase, but for an existing order; it uses the update error text
        // on failure.
        sharedCartViewModel.updatePurchase().observe(getViewLifecycleOwner(),
                cartResponse -> {
                    if (!getActivity().isFinishing()) {
                        showPaymentButton();
                        if (cartResponse.isSuccessful()) {
                            navigateToOrderPage(cartResponse.body);
                        } else if (cartResponse.errorMessage != null) {
                            UIHelper.showDialog(getString(R.string.bill_calculation_payment_initialization_failed_txt), String.format(getString(R.string.bill_calculation_unable_to_update_txt) + "%s", cartResponse.errorMessage),
                                    getActivity(), ContextHelper.DIALOG_STATUS.FAILURE, getString(R.string.okay_text));
                        }
                    }
                });
    }

    /**
     * Method is to show the tip selection dialog fragment
     */
    private void showTipSelectionDialog(Double cartSubTotal, Double currentTipAmount, boolean isEditMode) {
        // The dialog's continue actions route back here: proceedPurchase for a new order and
        // updateExistingPurchase for an edited one.
        TipSelectionDialog tipSelectionDialog = new TipSelectionDialog(cartSubTotal, currentTipAmount, isEditMode, new OnProceedPaymentListener() {
            @Override
            public void proceedPurchase() {
                performPurchase();
            }

            @Override
            public void updateExistingPurchase() {
                updatePurchase();
            }
        });
        // Shown through the parent's fragment manager, not this fragment's child manager.
        tipSelectionDialog.show(getFragmentManager(), TipSelectionDialog.TAG);
    }

    /**
     * Method has one job, showing loading view :)
     */
    private void showLoader() {
        // While loading, both pay and cancel are hidden, so neither can be tapped again until
        // showPaymentButton runs.
        billCalculationFragmentBinding.proceedToPay.setVisibility(View.GONE);
        billCalculationFragmentBinding.cancelBtn.setVisibility(View.GONE);
        billCalculationFragmentBinding.loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Method has one job, show payment button :)
     */
    private void showPaymentButton() {
        // Reverses showLoader; every response callback calls it before examining success.
        billCalculationFragmentBinding.proceedToPay.setVisibility(View.VISIBLE);
        billCalculationFragmentBinding.cancelBtn.setVisibility(View.VISIBLE);
        billCalculationFragmentBinding.loadingView.setVisibility(View.GONE);
    }

    private void navigateToOrderPage(PurchaseOrderSingleResponse purchaseOrderSingleResponse) {
        // The cart is cleared and the product-selection back stacks are popped before the order
        // page opens. The intent carries the transaction id plus flags that ask the detail page to
        // open charge selection and to refresh its list on return.
        sharedCartViewModel.clearCart();
        navigateBack();
        Intent intent = new Intent(getActivity(), PurchaseOrderSingleViewActivity.class);
        intent.putExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT, purchaseOrderSingleResponse.getTransactionId());
        intent.putExtra(ContextHelper.PURCHASE_ORDER_INTENT_OPEN_CHARGE_SELECTION, true);
        // This extra key is a string literal, not a ContextHelper constant, so the receiving side
        // must use the same text.
        intent.putExtra("SHOULD_REFRESH_LIST_ON_DETAIL_PAGE_BACK", true);
        startActivity(intent);
    }

    private void removeAppliedPromoCode() {
        showLoader();
        // After a successful rollback the bill is recalculated with a null reservation, which
        // recomputes totals without the promo. On failure, the server's error message is shown.
        sharedCartViewModel.rollbackPromo().observe(getViewLifecycleOwner(), rollbackPromoResponse -> {
            showPaymentButton();
            if (rollbackPromoResponse.isSuccessful()) {
                performNetworkCheckBill(null);
                UIHelper.showDialog(getString(R.string.bill_calculation_promo_code_removed_txt), getString(R.string.bill_calculation_promo_code_removed_message_txt), getActivity(), ContextHelper.DIALOG_STATUS.SUCCESS,  getString(R.string.okay_text));

            } else {
                UIHelper.showDialog(
                        getString(R.string.bill_calculation_removing_promo_code_txt),
                        rollbackPromoResponse.errorMessage,
                        getActivity(), ContextHelper.DIALOG_STATUS.SUCCESS,  getString(R.string.okay_text));
            }
        });
    }

    /**
     * Method is to show the promocode dialog fragment
     */
    private void showPromoDialogFragment() {

        // The rest runs in the permission callback, so the promo list opens only after the
        // ADD_DISCOUNT permission check with its dialog.
        sharedCartViewModel.getUserSessionHelper().checkPermissionWithDialog(ClerkUserPermissions.ADD_DISCOUNT, getActivity(),
                response -> {
                    if(response != null) {
                        String accessToken = response.getAccessToken();
                    }

                    // Any promo dialog still present is dismissed before a fresh one is added; the
                    // transaction goes on the back stack so back navigation removes it.
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    Fragment fragmentPrev = getFragmentManager().findFragmentById(R.id.promocodeFragment);
                    if (fragmentPrev != null) {
                        DialogFragment dialogFragment = (DialogFragment) fragmentPrev;
                        dialogFragment.dismiss();
                    }
                    fragmentTransaction.addToBackStack(null);
                    // Create and show the dialog.
                    PromoCodeListFragment promoCodeListFragment = PromoCodeListFragment.newInstance();
                    // Not cancelable, so it can only close through its own controls. Setting this
                    // fragment as target lets the dialog reach this OnApplyOrderChangeListener
                    // implementation.
                    promoCodeListFragment.setCancelable(false);
                    promoCodeListFragment.setTargetFragment(this, 0);
                    promoCodeListFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.RightDialogStyle);
                    promoCodeListFragment.show(fragmentTransaction, "dialog");

                });

    }

    //add notes dialog
    private void showAddNoteDialog(CartData currentCartData) {
        //setup element
        ViewGroup addNoteDialogView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.add_custom_note_dialog, null);
        // A plain layout is inflated with a null parent and passed to an appcompat dialog, so the
        // buttons are wired by view id rather than through data binding.
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        Button acceptBtn = addNoteDialogView.findViewById(R.id.registerAddNoteLayoutAcceptBtn);
        Button cancelBtn = addNoteDialogView.findViewById(R.id.registerAddNoteLayoutCancelBtn);

        //set existing note
        if ((currentCartData.getAdditionalComments() != null && !currentCartData.getAdditionalComments().equals(""))) {
            // The field is pre-filled only when the cart already has a non-empty note.
            EditText addNoteEditText = addNoteDialogView.findViewById(R.id.registerAddNoteLayoutEditTxt);
            String note = currentCartData.getAdditionalComments();
            addNoteEditText.setText(note);
        }

        //dialog
        dialogBuilder.setView(addNoteDialogView);
        // The dialog is created before the listeners so their lambdas can dismiss it.
        Dialog dialog = dialogBuilder.create();

        //Set onclick listener to the buttons
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time. Empty text leaves the existing note unchanged
                // and keeps the dialog open.
                EditText addNoteEditText = addNoteDialogView.findViewById(R.id.registerAddNoteLayoutEditTxt);
                String noteToCart = addNoteEditText.getText().toString();

                if (noteToCart != null && !noteToCart.equals("")) {
                    // The note is written into the CartData instance passed in, and the note views
                    // are updated here directly from it.
                    currentCartData.setAdditionalComments(noteToCart);
                    dialog.dismiss();
                    billCalculationFragmentBinding.orderNoteText.setText(currentCartData.getAdditionalComments());
                    billCalculationFragmentBinding.orderNoteTitle.setText(R.string.register_order_create_note_area_title);
                }

                // This block runs whether or not a note was saved: with any line items, the note
                // area and text are shown and the edit button is hidden.
                if (currentCartData.getLineItems().size() > 0) {
                    billCalculationFragmentBinding.noteLayout.setVisibility(View.VISIBLE);
                    billCalculationFragmentBinding.orderNoteText.setVisibility(View.VISIBLE);
                    billCalculationFragmentBinding.editBtn.setVisibility(View.GONE);

                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel discards the typed text; the cart is untouched.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private HashSet<String> getAvailableExemptedTaxIds(RealmList<String> exemptedTaxIds) {
        // Copies the Realm list into a HashSet, so duplicates collapse. A null or empty list
        // yields an empty set, because CollectionUtils.isEmpty treats null as empty.
        HashSet<String> exemptedTaxSet = new HashSet<>();
        if (!CollectionUtils.isEmpty(exemptedTaxIds)) {
            Stream.of(exemptedTaxIds).forEach(exemptedTaxSet::add);

        }
        return exemptedTaxSet;
    }

    private HashSet<String> getLineItemTaxIds(List<LineItemData> lineItems) {
        // Union of tax ids over all line items. Example: item A with taxes t1, t2 and item B with
        // t2 give {t1, t2}. Items whose tax list is null or empty add nothing.
        HashSet<String> lineItemTaxIds = new HashSet<>();

        Stream.of(lineItems).forEach(lineItemData -> {
            if (lineItemData.getTaxElementData() != null && !lineItemData.getTaxElementData().isEmpty()) {
                Stream.of(lineItemData.getTaxElementData()).forEach(taxElementData -> {
                    lineItemTaxIds.add(taxElementData.getId());
                });
            }
        });


        return lineItemTaxIds;
    }

    private void showEditTaxesDialogFragment(HashSet<String> exemptedTaxIds, HashSet<String> lineItemTaxIds) {

        // Gated by the EDIT_TAXES permission check; the dialog is created inside the callback with
        // the two sets captured when the menu item was tapped.
        sharedCartViewModel.getUserSessionHelper().checkPermissionWithDialog(ClerkUserPermissions.EDIT_TAXES, getActivity(),
                response -> {
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    // Any earlier taxes dialog is dismissed first so only one is shown; back-stack
                    // and target setup match the promo dialog.
                    Fragment fragmentPrev = getFragmentManager().findFragmentById(R.id.editTaxesFragment);
                    if (fragmentPrev != null) {
                        DialogFragment dialogFragment = (DialogFragment) fragmentPrev;
                        dialogFragment.dismiss();
                    }
                    fragmentTransaction.addToBackStack(null);

                    // Create and show the dialog.
                    TaxesListFragment taxesListFragment = TaxesListFragment.newInstance(exemptedTaxIds, lineItemTaxIds);
                    taxesListFragment.setCancelable(false);
                    taxesListFragment.setTargetFragment(this, 0);
                    taxesListFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.RightDialogStyle);
                    taxesListFragment.show(fragmentTransaction, "dialog");

                });

    }

    private void showPromoInputDialog() {
        //inflate view
        AlertDialog.Builder addPromoCodeDialogBuilder = new AlertDialog.Builder(context);
        // The binding field is assigned first because showPromoCodeContentView and the listeners
        // below read it.
        addPromoCodeToBillDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.add_promo_code_to_bill_dialog, null, false);
        addPromoCodeDialogBuilder.setView(addPromoCodeToBillDialogBinding.getRoot());

        showPromoCodeContentView();
        // The cancel lambda reads addPromoCodeDialog at click time; the field is assigned further
        // down, before the dialog is shown.
        addPromoCodeToBillDialogBinding.addPromoCodeCancelBtn.setOnClickListener(v -> addPromoCodeDialog.dismiss());

        addPromoCodeToBillDialogBinding.applyPromoCodeBtn.setOnClickListener(v -> onPromoCodeSubmit(addPromoCodeToBillDialogBinding.promoCodeInput.getText().toString()));

        //Submit on enter key
        addPromoCodeToBillDialogBinding.promoCodeInput.setOnKeyListener((v, keyCode, event) -> {
            // Only ACTION_DOWN of Enter submits, so one key press submits once. Other keys return
            // false so the EditText still handles them.
            if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                    (keyCode == KeyEvent.KEYCODE_ENTER)) {
                onPromoCodeSubmit(addPromoCodeToBillDialogBinding.promoCodeInput.getText().toString());
                return true;
            }
            return false;
        });


        // Outside touches and the back key cannot close the dialog; only its buttons do.
        addPromoCodeDialog = addPromoCodeDialogBuilder.create();
        addPromoCodeDialog.setCanceledOnTouchOutside(false);
        addPromoCodeDialog.setCancelable(false);
        addPromoCodeDialog.show();

    }

    private void showPromoCodeLoadingView() {
        // Hides the input, shows progress and disables apply, so a second submit cannot start
        // during a request.
        addPromoCodeToBillDialogBinding.processingContent.setVisibility(View.VISIBLE);
        addPromoCodeToBillDialogBinding.contentLayout.setVisibility(View.GONE);
        addPromoCodeToBillDialogBinding.applyPromoCodeBtn.setEnabled(false);
    }

    private void showPromoCodeContentView() {
        // Restores the input state; also the initial state when the dialog is built.
        addPromoCodeToBillDialogBinding.processingContent.setVisibility(View.GONE);
        addPromoCodeToBillDialogBinding.contentLayout.setVisibility(View.VISIBLE);
        addPromoCodeToBillDialogBinding.applyPromoCodeBtn.setEnabled(true);
    }

    //Listener for promocode submit
    private void onPromoCodeSubmit(String enteredPromoCode) {
        // Surrounding whitespace is trimmed first, so "  ABC " is submitted as "ABC".
        // Whitespace-only input becomes empty and produces a toast instead of a request.
        String cleanedPromoCode = enteredPromoCode.trim();
        if (!cleanedPromoCode.equalsIgnoreCase("")) {
            showPromoCodeLoadingView();
            addPromoCode(cleanedPromoCode);
        } else {
            UIHelper.showToast(getString(R.string.bill_calculation_enter_valid_promo_txt), context, UIHelper.CustomToastType.FAILED, Toast.LENGTH_SHORT);
        }

    }

    private void addPromoCode(String promoCode) {
        //Check if old reservation persisted and rollback
        sharedCartViewModel.checkForOldReservationAndRemove().observe(getViewLifecycleOwner(), reservePromoResponse -> {

            //Now add new Reservation
            sharedCartViewModel.applyPromoCode(promoCode).observe(getViewLifecycleOwner(), promoCodeResponse -> {
                //Check for success
                if (promoCodeResponse.isSuccessful()) {
                    // The reservation id and code are stored so isPromoAdded and a later rollback
                    // know about them, and the bill is recalculated with the new reservation.
                    sharedCartViewModel.persistPromoReservationId(promoCodeResponse.body.getTransactionId(), promoCode);
                    performNetworkCheckBill(promoCodeResponse.body);
                    UIHelper.showToast(getString(R.string.bill_calculation_success_txt), getContext(), UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_LONG);
                } else {
                    // The server error is appended to the resource text and fills the trailing %s.
                    UIHelper.showDialog(String.format(getString(R.string.bill_calculation_error_adding_code_txt) + "%s", promoCodeResponse.errorMessage),
                            getActivity(), ContextHelper.DIALOG_STATUS.FAILURE);
                }
            });
        });
    }

    private void addExemptedTaxes(final List<String> exemptedTaxIds) {
        // The loader is shown and hidden around a synchronous call, so the success toast appears
        // right after the exempted ids are stored.
        showLoader();
        sharedCartViewModel.setExemptedTaxIds(exemptedTaxIds);
        showPaymentButton();
        UIHelper.showToast("Taxes applied successfully", getContext(), UIHelper.CustomToastType.SUCCESS, Toast.LENGTH_LONG);

    }

    //Performs network billcalculate
    private void performNetworkCheckBill(ReservePromoResponse reservePromoResponse) {
        showLoader();
        // Passing a reservation recalculates with the promo, and null recalculates without one. On
        // success the view model updates the cart, whose LiveData then drives updateUI.
        sharedCartViewModel.networkBillCalculate(reservePromoResponse).observe(getViewLifecycleOwner(), billCalculateResponse -> {
            showPaymentButton();
            if (billCalculateResponse.isSuccessful()) {
                sharedCartViewModel.updateCartWithNetworkCheckBill(billCalculateResponse.body);
            } else {
                UIHelper.showDialog(getString(R.string.bill_calculation_update_cart_error_txt), billCalculateResponse.errorMessage, getActivity(), ContextHelper.DIALOG_STATUS.FAILURE);
            }
        });
    }

    private void scrollCartToPosition(Integer position) {
        try {
            Section scrolledSection;
            // Positions are one-based here: position 3 scrolls to section index 2, and 0 or below
            // goes to the first section. The target is placed 100 pixels below the top.
            if (position > 0) {
                scrolledSection = lineItemSections.get(position - 1);
            } else {
                scrolledSection = lineItemSections.get(0);
            }
            int scrollPos = groupAdapter.getAdapterPosition(scrolledSection);
            layoutManager.scrollToPositionWithOffset(scrollPos, 100);
        } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
            // An empty or too-short section list only logs the exception; the scroll is skipped.
            Log.d(TAG, String.valueOf(indexOutOfBoundsException.getMessage()));
        }
    }

    /**
     * Update the UI if there is any update to the cart
     *
     * @param cartData current cart data
     */
    private void updateUI(final CartData cartData) {

        // Rebound on each cart update so the note dialog always receives the current CartData.
        billCalculationFragmentBinding.noteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showAddNoteDialog(cartData);
            }
        });

        // Both flags are read on every update, so configuration changes take effect on the next
        // cart emission.
        boolean orderNoteEnabled = BusinessHelper.getInstance(context).getConfigurationBoolean(BusinessConfiguration.REGISTER_ORDER_NOTE_ENABLED);
        boolean orderTypeEnabled = BusinessHelper.getInstance(context).getConfigurationBoolean(BusinessConfiguration.REGISTER_ORDER_TYPES_ENABLED);

        // Labels are display name plus a common suffix, in configured order.
        // PickupMethodSubtype.valueOf throws IllegalArgumentException for a configured name that
        // is not an enum constant.
        List<String> subtypes = BusinessHelper.StoreFrontConfig.getPickupSubtypesSupported(context);
        List<String> stringList = new ArrayList<>();
        for (String in : subtypes) {
            stringList.add(PickupMethodSubtype.valueOf(in).getDisplayName() + " " + getString(R.string.pickup_subtype_list_order));
        }

        // The order-type spinner needs both configured subtypes and the order-types flag;
        // otherwise the static order text is shown.
        if (!CollectionUtils.isEmpty(subtypes) && orderTypeEnabled) {
            // A new order without an order id always shows the spinner. An existing order shows it
            // only when it already has a subtype other than NONE.
            if (cartData.getOrderId() == null) {
                Spinner spinner = billCalculationFragmentBinding.spinner;
                ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), R.layout.order_type_spinner, stringList);
                arrayAdapter.setDropDownViewResource(R.layout.order_type_list);
                spinner.setAdapter(arrayAdapter);

                // The stored enum name is matched to its label and the spinner is moved to that
                // label's adapter position.
                if(cartData.getPickupMethodSubtype() != null) {
                    for(PickupMethodSubtype methodSubtype : PickupMethodSubtype.values()) {
                        if(cartData.getPickupMethodSubtype().equals(methodSubtype.name())) {
                            spinner.setSelection(arrayAdapter.getPosition(methodSubtype.getDisplayName() + " " + getString(R.string.pickup_subtype_list_order)));
                        }
                    }
                }

                spinner.setVisibility(View.VISIBLE);
                billCalculationFragmentBinding.currentOrderText.setVisibility(View.GONE);

                // A selected label is mapped back by prefix match on display names, and the enum
                // name is written into the cart. If one display name is a prefix of another, the
                // later match in values() order wins.
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        for (PickupMethodSubtype methodSubtype : PickupMethodSubtype.values()) {
                            if (spinner.getSelectedItem().toString().startsWith(methodSubtype.getDisplayName())) {
                                cartData.setPickupMethodSubtype(methodSubtype.name());
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {

                // An existing order without a subtype, or with NONE, shows the fixed order text
                // instead of a spinner.
                if (cartData.getPickupMethodSubtype() == null || cartData.getPickupMethodSubtype().equals(PickupMethodSubtype.NONE.name())) {
                    billCalculationFragmentBinding.spinner.setVisibility(View.GONE);
                    billCalculationFragmentBinding.currentOrderText.setVisibility(View.VISIBLE);
                } else {
                    Spinner spinner = billCalculationFragmentBinding.spinner;
                    ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), R.layout.order_type_spinner, stringList);
                    arrayAdapter.setDropDownViewResource(R.layout.order_type_list);
                    spinner.setAdapter(arrayAdapter);

                    if(cartData.getPickupMethodSubtype() != null) {
                        for(PickupMethodSubtype methodSubtype : PickupMethodSubtype.values()) {
                            if(cartData.getPickupMethodSubtype().equals(methodSubtype.name())) {
                                spinner.setSelection(arrayAdapter.getPosition(methodSubtype.getDisplayName() + " " + getString(R.string.pickup_subtype_list_order)));
                            }
                        }
                    }

                    spinner.setVisibility(View.VISIBLE);
                    billCalculationFragmentBinding.currentOrderText.setVisibility(View.GONE);

                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            for (PickupMethodSubtype methodSubtype : PickupMethodSubtype.values()) {
                                if (spinner.getSelectedItem().toString().startsWith(methodSubtype.getDisplayName())) {
                                    cartData.setPickupMethodSubtype(methodSubtype.name());
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            }
        } else {
            billCalculationFragmentBinding.spinner.setVisibility(View.GONE);
            billCalculationFragmentBinding.currentOrderText.setVisibility(View.VISIBLE);
        }

        // A null cart or one with no line items takes the empty branch; getLineItems() itself must
        // be non-null.
        if (cartData != null && cartData.getLineItems().size() > 0) {
           // The subtotal's currency is reused to format the tip.
           CurrencyData currencyData = cartData.getSubtotal().getCurrency();
            billCalculationFragmentBinding.cartItemRecyclerView.setVisibility(View.VISIBLE);
            billCalculationFragmentBinding.emptyLayout.setVisibility(View.GONE);
            billCalculationFragmentBinding.subtotalLayout.setVisibility(View.VISIBLE);
            billCalculationFragmentBinding.totalLayout.setVisibility(View.VISIBLE);
            billCalculationFragmentBinding.taxLayout.setVisibility(View.VISIBLE);

            //Note text area
            if (orderNoteEnabled) {
                // The note row appears only with items present and notes enabled: the title and
                // text show when a note exists, otherwise a hint and an edit button.
                billCalculationFragmentBinding.noteLayout.setVisibility(View.VISIBLE);
                if (cartData.getAdditionalComments() != null && !cartData.getAdditionalComments().equals("")) {
                    billCalculationFragmentBinding.orderNoteText.setText(cartData.getAdditionalComments());
                    billCalculationFragmentBinding.orderNoteTitle.setText(R.string.register_order_create_note_area_title);
                    billCalculationFragmentBinding.orderNoteText.setVisibility(View.VISIBLE);
                    billCalculationFragmentBinding.editBtn.setVisibility(View.GONE);
                } else {
                    billCalculationFragmentBinding.orderNoteTitle.setText(R.string.register_add_note_hint);
                    billCalculationFragmentBinding.orderNoteText.setVisibility(View.GONE);
                    billCalculationFragmentBinding.editBtn.setVisibility(View.VISIBLE);
                }
            }

            //Handling promo
            if (cartData.getPromoDiscount() != null && cartData.getPromoDiscount().getAmount() != null && cartData.getPromoDiscount().getAmount() > 0) {
                // The promo row shows only for a positive discount; a null price, null amount or
                // zero hides it.
                billCalculationFragmentBinding.promoDiscountLayout.setVisibility(View.VISIBLE);
                billCalculationFragmentBinding.promoDiscountAmountTxt.setText(Common.formatPriceWithCurrencyCode(cartData.getPromoDiscount().getAmount(),cartData.getSubtotal().getCurrency()));
            } else {
                billCalculationFragmentBinding.promoDiscountLayout.setVisibility(View.GONE);
            }

            PriceData tipAmountData = cartData.getTipAmount();
            // Same rule for the tip: shown only when the amount is present and above zero.
            if (tipAmountData != null && tipAmountData.getAmount() != null && tipAmountData.getAmount() > 0) {
                billCalculationFragmentBinding.tipAmountLayout.setVisibility(View.VISIBLE);
                billCalculationFragmentBinding.tipAmountText.setText(Common.formatPriceWithCurrencyCode(tipAmountData.getAmount(),currencyData));
            } else {
                billCalculationFragmentBinding.tipAmountLayout.setVisibility(View.GONE);
            }

            if (cartData.getTaxAmount() != null && cartData.getTaxAmount().getAmount() != null) {
                // When every tax is included in prices, the total tax appears in an "included"
                // summary line; otherwise the separate exclusive tax amount is shown.
                if (isAllInclusiveTaxes(cartData)) {
                    billCalculationFragmentBinding.taxTxt.setVisibility(View.GONE);
                    billCalculationFragmentBinding.taxIncludedSummaryTxt.setVisibility(View.VISIBLE);
                    billCalculationFragmentBinding.taxIncludedSummaryTxt.setText(generateInclusionTxt(cartData));

                } else {
                   billCalculationFragmentBinding.taxTxt.setVisibility(View.VISIBLE);
                   billCalculationFragmentBinding.taxIncludedSummaryTxt.setVisibility(View.GONE);
                   billCalculationFragmentBinding.taxTxt.setText(Common.formatPriceWithCurrencyCode(cartData.getExclusiveTaxAmount().getAmount(), cartData.getSubtotal().getCurrency()));
                }

            }

            if(cartData.getTaxSummary() != null && cartData.getTaxSummary().isEmpty() == false) {
                // A summary button and a tappable tax row appear only when a tax breakdown exists;
                // tapping opens it as a child dialog.
                billCalculationFragmentBinding.taxSummaryBtn.setVisibility(View.VISIBLE);

                billCalculationFragmentBinding.taxLayout.setOnClickListener((v) -> {
                    TaxSummaryFragment taxSummaryFragment = (TaxSummaryFragment) TaxSummaryFragment.getInstance(cartData.getTaxSummary());
                    taxSummaryFragment.show(getChildFragmentManager(), "TAX_SUMMARY_FRAG");
                });
            } else {
                billCalculationFragmentBinding.taxSummaryBtn.setVisibility(View.GONE);
                //clear tax summary listener
                billCalculationFragmentBinding.taxLayout.setOnClickListener(null);
            }

            // Subtotal and total are each formatted with their own currency.
            billCalculationFragmentBinding.subtotalTxt.setText(Common.formatPriceWithCurrencyCode(cartData.getSubtotal().getAmount(), cartData.getSubtotal().getCurrency()));
            billCalculationFragmentBinding.totalTxt.setText(Common.formatPriceWithCurrencyCode(cartData.getTotal().getAmount(), cartData.getTotal().getCurrency()));
            // The list is rebuilt from scratch, and the order id label is refreshed only when the
            // cart has an id.
            fillRecyclerView(cartData);
            updateOrderId(cartData);
        } else {
            // An empty cart hides every amount row, the note area and the list, and shows the
            // empty-state layout instead.
            billCalculationFragmentBinding.cartItemRecyclerView.setVisibility(View.GONE);
            billCalculationFragmentBinding.noteLayout.setVisibility(View.GONE);
            billCalculationFragmentBinding.emptyLayout.setVisibility(View.VISIBLE);
            //Hide fixed content layout footer
            billCalculationFragmentBinding.subtotalLayout.setVisibility(View.GONE);
            //Hide promo amount
            billCalculationFragmentBinding.promoDiscountLayout.setVisibility(View.GONE);
            billCalculationFragmentBinding.totalLayout.setVisibility(View.GONE);
            billCalculationFragmentBinding.taxLayout.setVisibility(View.GONE);
            billCalculationFragmentBinding.tipAmountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Verifies if all taxes are inclusive in price
     * @param cartData current cart data holding fetched data
     * @return true if there is at least one tax and all of them are included in price
     */

    private boolean isAllInclusiveTaxes(CartData cartData) {
        // Starts true and turns false at the first tax not included in price. Example: [included,
        // included] → true; [included, excluded] → false at the second entry. A null cart or empty
        // summary returns false.
        boolean isAllInclusiveTaxes = true;
        if(cartData != null && CollectionUtils.isEmpty(cartData.getTaxSummary()) == false) {
           for(TaxChargeData taxChargeData : cartData.getTaxSummary()) {
               if(isAllInclusiveTaxes && taxChargeData.isIncludedInPrice()) {
                   continue;
               }
               isAllInclusiveTaxes = false;
               break;
           }
        } else {
            isAllInclusiveTaxes = false;
        }
        return isAllInclusiveTaxes;
    }

    private void updateOrderId(CartData cartData) {
        // Null or empty ids leave whatever the label showed before.
        String orderId = cartData.getOrderId();
        if (orderId != null && !orderId.equalsIgnoreCase("")) {
            billCalculationFragmentBinding.currentOrderId.setText(String.format("#%s", orderId));
        }
    }


    /**
     * Method is to check if the promocode is added. If the promocode is added, a dialog is shown, to remove the promocode, before making any changes to the cart items.
     *
     * @return promocode added - true, if not false.
     */

    private boolean checkIfPromoCodeIsAdded() {
        // Returns the promo state and also shows a blocking dialog when a promo is applied;
        // callers abort on true.
        boolean isPromoAdded = sharedCartViewModel.isPromoAdded();
        if (isPromoAdded) {
            UIHelper.showDialog(getString(R.string.bill_calculation_unable_to_edit_header_txt), getString(R.string.bill_calculation_remove_code_to_edit_txt), getActivity(), ContextHelper.DIALOG_STATUS.FAILURE, getString(R.string.okay_text));
        }
        return isPromoAdded;
    }

    /**
     * Listener for line item actions: delete, edit, increment and decrement.
     */
    LineItemInteractListener lineItemInteractListener = new LineItemInteractListener() {
        @Override
        public void onItemDeleteClick (LineItemData lineItemData){
            // Cart edits are refused while a promo is applied. Otherwise the clerk confirms, and
            // only then is the line item removed.
            if (checkIfPromoCodeIsAdded()) {
                return;
            }
            //Create a delete dialog popup
            UIHelper.showDialog(getString(R.string.bill_calculation_remove_item_header_txt), String.
                            format(getString(R.string.bill_calculation_remove_txt) + "%s" +
                                    getString(R.string.bill_calculation_remove_from_cart_txt), lineItemData.getProductName()), getActivity(), ContextHelper.DIALOG_STATUS.FAILURE,
                    getString(R.string.yes_text), getString(R.string.no_text), abandonView -> sharedCartViewModel.removeLineItemFromCart(lineItemData), null);

        }

        @Override
        public void onItemEditClick (LineItemData lineItemData){
            // If another item is mid-add, the clerk confirms that its draft changes will be lost
            // before the edit screen opens.
            if (checkIfPromoCodeIsAdded()) {
                return;
            }

            if (sharedCartViewModel.isLineItemBeingAdded()) {
                //Draft line item edit
                UIHelper.showDialog(getString(R.string.bill_calculation_edit_item_header_txt), String.format(getString(R.string.bill_calculation_edit_txt) + "%s" +
                        getString(R.string.bill_calculation_changes_lost_txt), lineItemData.getProductName()), getActivity(), ContextHelper.DIALOG_STATUS.FAILURE, getString(R.string.yes_text), getString(R.string.no_text), editView -> showEditUI(lineItemData), null);

            } else {
                showEditUI(lineItemData); //take clerk to edit page
            }


        }

        @Override
        public void onItemIncrementClick (LineItemData lineItemData){
            // Quantity changes go straight to the view model without confirmation, also refused
            // while a promo is applied.
            if (checkIfPromoCodeIsAdded()) {
                return;
            }
            sharedCartViewModel.increaseExistingLineItemCount(lineItemData);
        }

        @Override
        public void onItemDecrementClick (LineItemData lineItemData){
            if (checkIfPromoCodeIsAdded()) {
                return;
            }
            sharedCartViewModel.decreaseExistingLineItemCount(lineItemData);
        }
    };

    /**
     * Method is to show the drilled down fragment with the prep cart with the line item data
     * @param lineItemData recently edited line item data
     */
    private void showEditUI(LineItemData lineItemData) {
        // The view model prepares the cart for editing this line item before the product detail
        // fragment is shown.
        sharedCartViewModel.prepCartToEditLinetItem(lineItemData);
        //Switch fragment
        switchFragment(lineItemData.getProductId());

    }

    /**
     * Method is to switch the fragment with the prod id as parameter
     * @param id line item product id
     */

    private void switchFragment(String id) {

        // The transaction is begun before navigateBack pops the stacks and is committed afterwards
        // with the product detail fragment for this product id, on the back stack.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        //Remove layout addon control fragment
        navigateBack();
        // Add the product detail fragment

        transaction.add(R.id.productSelectionFragment, ProductDetailFragment.newInstance(id));

        transaction.addToBackStack(null);
        // Commit the transaction
        transaction.commit();
    }

    /**
     * Navigate back and pop the stack i.e., destroy the existing fragment
     */

    final void navigateBack() {
        //Pop the stack gracefully
        getFragmentManager().findFragmentById(R.id.productSelectionFragment).getChildFragmentManager().popBackStack();
        // Pops the child back stack of the fragment in the product-selection container, then the
        // back stack of that fragment's own manager. popBackStack is asynchronous, so both pops
        // are only queued here.
        getFragmentManager().findFragmentById(R.id.productSelectionFragment).getFragmentManager().popBackStack();
    }


    /**
     * Fills the cart recycler view with a section per line item.
     *
     * @param cartData current cart data to represent in rv
     */

    private void fillRecyclerView(CartData cartData) {

        // A fresh adapter and section list are built on each call, so scroll targets always match
        // the current cart.
        groupAdapter = new GroupAdapter();
        lineItemSections = new ArrayList<>();

        //iterate through
        Stream.of(cartData.getLineItems()).forEach(lineItemCartData -> {

            Log.d(TAG, lineItemCartData.getProductName());
            // Each line item becomes a Section with a header, a footer wired to the shared
            // interaction listener, and one child per add-on between them.
            Section section = new Section();
            LineItemHeader lineItemHeader = new LineItemHeader(getContext(), lineItemCartData);
            LineItemFooter lineItemFooter = new LineItemFooter(lineItemCartData, lineItemInteractListener);
            section.setHeader(lineItemHeader);
            section.setFooter(lineItemFooter);


            Stream.of(lineItemCartData.getAddOnTypes()).forEach(lineItemData1 -> {
                LineItemAddonContent childAddonContent = new LineItemAddonContent(lineItemData1);
                section.add(childAddonContent);
            });

            lineItemSections.add(section);

        });

        groupAdapter.addAll(lineItemSections);
        // The layout manager's state is saved before the new adapter is set and restored
        // afterwards, so the scroll position survives redraws; the first call creates the manager
        // and has nothing to restore.
        Parcelable onSaveInstanceState = null;
        if (layoutManager != null) {
            onSaveInstanceState = layoutManager.onSaveInstanceState();
        } else {
            layoutManager = new LinearLayoutManager(getActivity());
        }

        billCalculationFragmentBinding.cartItemRecyclerView.setLayoutManager(layoutManager);
        billCalculationFragmentBinding.cartItemRecyclerView.setAdapter(groupAdapter);
        if (onSaveInstanceState != null) {
            layoutManager.onRestoreInstanceState(onSaveInstanceState);
        }
    }

    private String generateInclusionTxt(CartData thisCartData) {

        // Formats the cart's total tax amount with its currency into the tax-included resource
        // text and wraps the result in parentheses.
        return String.format("(%s)", String.format(getResources().getString(R.string.tax_included_summary),
                Common.formatPriceWithCurrencyCode(thisCartData.getTaxAmount())));

    }

}
