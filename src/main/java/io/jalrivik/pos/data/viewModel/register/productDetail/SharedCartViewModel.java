/*
 * Keeps one shared cart in LiveData for a register flow, where a product detail screen builds a
 * line item by toggling option groups and then locks it into the cart, edits it, changes its count
 * or removes it. Each cart change runs the local bill calculator on the cart in place and
 * republishes the same CartData object. The mutable pointer currentLineItemPointer selects the
 * line item being built or edited, and editMode with lineItemBeforeEdit lets an abandoned edit be
 * restored. An existing purchase order can also be loaded into the cart for editing, after its
 * subtotal and discounts are checked. The cart is converted into a purchase request for purchase,
 * update and server bill checks, and promo reservations are tracked both on the cart and in
 * preferences. initializeCart or initializeCartAndPopulateOrder must run first, because most other
 * methods read the cart value and currencyData without null checks.
 */
package io.jalrivik.pos.data.viewModel.register.productDetail;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.jalrivik.pos.data.RetrofitJalrivikApiRestClient;
import io.jalrivik.pos.data.RetrofitJalrivikApiService;
import io.jalrivik.pos.data.domain.AddOnSubTypeData;
import io.jalrivik.pos.data.domain.AddOnTypeData;
import io.jalrivik.pos.data.domain.CatalogData;
import io.jalrivik.pos.data.domain.CurrencyData;
import io.jalrivik.pos.data.domain.PriceData;
import io.jalrivik.pos.data.domain.ProductData;
import io.jalrivik.pos.data.domain.TaxChargeData;
import io.jalrivik.pos.data.domain.VariantTypeData;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.BusinessSummary;
import io.jalrivik.pos.data.model.CollectionMethod;
import io.jalrivik.pos.data.model.CurrencyMeta;
import io.jalrivik.pos.data.model.Promo;
import io.jalrivik.pos.data.model.PromoCodeReservation;
import io.jalrivik.pos.data.model.PurchaseEntries;
import io.jalrivik.pos.data.model.TaxSummary;
import io.jalrivik.pos.data.model.TipAmount;
import io.jalrivik.pos.data.model.purchase.AppClient;
import io.jalrivik.pos.data.model.purchase.CollectionInfo;
import io.jalrivik.pos.data.model.purchase.ExemptedTaxItem;
import io.jalrivik.pos.data.model.purchase.PurchaseRequest;
import io.jalrivik.pos.data.model.register.AddonHybrid;
import io.jalrivik.pos.data.model.register.AddonHybridType;
import io.jalrivik.pos.data.model.register.Cart.CartData;
import io.jalrivik.pos.data.model.register.Cart.LineItemData;
import io.jalrivik.pos.data.model.register.ReservePromoResponse;
import io.jalrivik.pos.data.preferences.PreferenceProvider;
import io.jalrivik.pos.data.repository.ProductRepository;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.data.retrofit2.ApiResponse;
import io.jalrivik.pos.data.viewModel.livemodel.SingleLiveEvent;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.IdUtil;
import io.jalrivik.pos.util.RealmCollectors;
import io.jalrivik.pos.util.billCalculator.BillCalculator;
import io.jalrivik.pos.util.billCalculator.BillCalculatorConfig;
import io.jalrivik.pos.util.billCalculator.impl.HalfUpRounding;
import io.jalrivik.pos.util.billCalculator.impl.StandaloneBillCalculator;
import io.jalrivik.pos.util.converters.CartToPurchaseRequestConverter;
import io.jalrivik.pos.util.converters.ProductDataToLineItemConverter;
import io.jalrivik.pos.util.exceptions.BusinessManagerException;
import io.jalrivik.pos.util.exceptions.codes.BusinessManagerErrors;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.UserSessionHelper;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.apache.commons.collections.CollectionUtils;

/**
 * Scoped to the application, so activities and fragments can share one cart; it owns a Realm
 * instance that is closed in onCleared.
 */
public class SharedCartViewModel extends AndroidViewModel {

    private static final String TAG = SharedCartViewModel.class.getSimpleName();
    /**
     * Option groups of the product being shown. Each AddonHybrid is either a variant group or an
     * addon group, with a selectedCount and min/max limits, and its options carry the selected
     * flags that drive the draft line item.
     */
    private final MutableLiveData<List<AddonHybrid>> addonHybridTypes;
    /**
     * The pair is a group index and a flag: true when the scroll comes from
     * updateAddonDetailScrollLocation, false when checkRequiredVariantsAreFilled points at the
     * first group that is still short of its minimum.
     */
    private final SingleLiveEvent<Pair<Integer, Boolean>> detailViewScrollPosition;
    private final SingleLiveEvent<String> showMessageProductDetailFragmentEvent;
    /**
     * Values posted here are the list size after an append, pointer + 1 after a draft update, or
     * the index returned when an item was merged into an existing one.
     */
    private final SingleLiveEvent<Integer> cartScrollPosition;
    private final MutableLiveData<CartData> cartLiveData;
    private final ProductRepository productRepository;
    private Business business;
    /**
     * Deep copy taken by prepCartToEditLinetItem; clearAllDraftCartItems puts it back at the
     * pointer when an edit is abandoned, so the original item comes back as it was.
     */
    private LineItemData lineItemBeforeEdit;
    private ProductData productData;
    /**
     * Index of the draft or edited line item. After a new item is locked, it moves to the next
     * free slot, which equals the list size when the draft was the last entry.
     */
    private int currentLineItemPointer = 0;
    private RetrofitJalrivikApiService retrofitJalrivikApiService;
    private final Realm realm;
    /**
     * True only between prepCartToEditLinetItem and the next addLineItemToCart or
     * clearAllDraftCartItems.
     */
    private SingleLiveEvent<Boolean> editMode;
    /**
     * Set to true only by initializeCartAndPopulateOrder, so observers can tell that an existing
     * order is being edited.
     */
    private SingleLiveEvent<Boolean> purchaseEditMode;
    private BillCalculator billCalculator;
    private CurrencyData currencyData;
    private IdUtil idUtil;
    private PreferenceProvider preferenceProvider;
    final UserSessionHelper userSessionHelper;
    /**
     * Numeric zone pattern used for the collection time sent in purchase requests, for example
     * 2020-01-31T14:05:00+0530.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    /**
     * Reads the stored business, which must not be null because its name and id are passed to the
     * session helper; it also builds the API service from the stored service URL.
     */
    public SharedCartViewModel(Application application) {
        super(application);
        realm = Realm.getDefaultInstance();
        addonHybridTypes = new MutableLiveData<>();
        detailViewScrollPosition = new SingleLiveEvent<>();
        showMessageProductDetailFragmentEvent = new SingleLiveEvent<>();
        cartScrollPosition = new SingleLiveEvent<>();
        cartLiveData = new MutableLiveData<>();
        preferenceProvider = new PreferenceProvider(application.getApplicationContext());
        business = preferenceProvider.getBusinessInfo();
        retrofitJalrivikApiService = RetrofitJalrivikApiRestClient.getRetrofitInstance(preferenceProvider.getServiceURL()).create(RetrofitJalrivikApiService.class);
        editMode = new SingleLiveEvent<>();
        purchaseEditMode = new SingleLiveEvent<>();
        // Seeding both flags with false matters because clearAllDraftCartItems unboxes
        // editMode.getValue() directly and would throw a NullPointerException on a null value.
        editMode.setValue(false);
        purchaseEditMode.setValue(false);
        billCalculator = new StandaloneBillCalculator();
        idUtil = new IdUtil();
        productRepository = new ProductRepository(preferenceProvider, realm);
        userSessionHelper = UserSessionHelper.getInstance(application);
        userSessionHelper.setBusinessSummary(new BusinessSummary(business.getName(), business.getId()));
    }


    /**
     * Acts on the item at the pointer, so the pointer must be a valid index; when it equals the
     * list size, get throws IndexOutOfBoundsException.
     */
    public void increaseLineItemCount() {
        CartData cartData = cartLiveData.getValue();
        LineItemData lineItemData = cartData.getLineItems().get(currentLineItemPointer);
        lineItemData.setCount(lineItemData.getCount() + 1);
        calculateBill(cartData);
        cartLiveData.setValue(cartData);
    }

    /**
     * The tip takes the cart's currencyData; totals are then recalculated before the cart is
     * republished.
     */
    public void setTipAmount(double amount) {
        CartData cartData = cartLiveData.getValue();
        cartData.setTipAmount(new PriceData(amount, currencyData));
        calculateBill(cartData);
        cartLiveData.setValue(cartData);
    }

    /**
     * The count never goes below 1: at 1 nothing changes, no recalculation runs and no value is
     * emitted.
     */
    public void decreaseLineItemCount() {
        CartData cartData = cartLiveData.getValue();
        LineItemData lineItemData = cartData.getLineItems().get(currentLineItemPointer);
        if (lineItemData.getCount() > 1) {
            lineItemData.setCount(lineItemData.getCount() - 1);
            calculateBill(cartData);
            cartLiveData.setValue(cartData);
        }
    }


    /**
     * Assumes the cart and its subtotal are already set, which initializeCart guarantees.
     */
    public Double getCartSubTotal() {
        return cartLiveData.getValue().getSubtotal().getAmount();
    }

    /**
     * A cart without a tip reports 0.0 instead of null.
     */
    public Double getExistingTip() {
        CartData cartData = cartLiveData.getValue();
        if (cartData.getTipAmount() != null) {
            return cartData.getTipAmount().getAmount();
        }

        return Double.valueOf(0.0);
    }

    /**
     * Builds a DRAFT item from the current product. Its addons come from the options already
     * selected in non-variant groups, and base products get their first variant. The status is set
     * before getLineItemEditViewVisibility runs, so a fresh draft always has the edit view hidden.
     */
    private LineItemData getInitialLineItemData(ProductData productData) {
        LineItemData lineItemData = new LineItemData();
        lineItemData.setProductName(productData.getName());
        lineItemData.setProductId(productData.getProductId());
        lineItemData.setCount(1);
        lineItemData.setAddOnTypes(getDefaultSelectedAddons());
        if (Common.isBaseProduct(productData)) {
            FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "Setting variant type for base product getInitialLineItemData()");
            lineItemData.setVariantType(productData.getVariants().getTypes().get(0));
        }
        // The unit price is computed only after the variant and addons are attached. For a
        // non-base product without a variant, it therefore counts addon prices only.
        lineItemData.setUnitPrice(new PriceData(getUnitPrice(lineItemData), currencyData));
        lineItemData.setProductTaxPercentage(productData.getTaxPercentage());
        lineItemData.setTaxElementData(productData.getTaxElementData());
        // This id always uses the first variant's sku; updateLiveLineItem recomputes it with
        // getLineItemIdFromLineItem once options change.
        lineItemData.setId(productData.getProductId() + productData.getVariants().getTypes().get(0).getSku());
        lineItemData.setLineItemStatus(LineItemData.LineItemStatusForCart.DRAFT);
        lineItemData.setLineItemId(idUtil.uniqeId());
        lineItemData.setShowEditView(getLineItemEditViewVisibility(productData, lineItemData));

        return lineItemData;
    }

    /**
     * The edit view is shown only for non-draft items, and never for a base product with zero
     * addons, because such an item has nothing to edit. Example: a LOCKED base product with no
     * addons gives false.
     */
    private boolean getLineItemEditViewVisibility(ProductData productData, LineItemData lineItemData) {
        return !lineItemData.getLineItemStatus().equals(LineItemData.LineItemStatusForCart.DRAFT)
                && !(Common.isBaseProduct(productData) && productData.getAddOns().size() == 0);

    }

    /**
     * Each selected option in a non-variant group becomes an AddOnTypeData with exactly one
     * subtype built from that option. Variant groups are skipped, and the result is an empty list
     * when no groups are loaded.
     */
    private RealmList<AddOnTypeData> getDefaultSelectedAddons() {
        RealmList<AddOnTypeData> defaultAddons = new RealmList<>();
        List<AddonHybrid> addonHybrids = addonHybridTypes.getValue();
        if (addonHybrids != null) {
            Stream.of(addonHybrids).forEach(addonHybrid -> {
                if (addonHybrid != null && !addonHybrid.isVariant()) {
                    Stream.of(addonHybrid.getAddonHybridLists())
                            .filter(addonHybridType -> addonHybridType.isSelected())
                            .forEach(addonHybridType -> {
                                AddOnTypeData addOnTypeData = new AddOnTypeData(addonHybridType);
                                RealmList<AddOnSubTypeData> addOnSubTypeData = new RealmList<>();
                                addOnSubTypeData.add(new AddOnSubTypeData(addonHybridType));
                                addOnTypeData.setSubTypes(addOnSubTypeData);
                                defaultAddons.add(addOnTypeData);
                            });
                }

            });
        }

        return defaultAddons;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The Realm instance is shared with productRepository, so neither may be used after the
        // view model is cleared.
        realm.close();
    }

    public LiveData<List<AddonHybrid>> getAddonHybridTypes() {
        return addonHybridTypes;
    }

    /**
     * Outside edit mode, options marked select-by-default are ticked first. The previous groups'
     * state is then copied over groups and options with matching ids, so earlier choices override
     * the defaults. In edit mode both steps are skipped, because updateAddonHybridWithLineItem
     * rebuilds the selection from the edited item.
     */
    public void setAddonHybridTypes(List<AddonHybrid> addonOptionTypes, ProductData productData) {
        this.productData = productData;
        if (editMode.getValue() != null && !editMode.getValue()) {
            selectDefaultAddons(addonOptionTypes);
            persistExistingItem(addonOptionTypes);
        }
        addonHybridTypes.setValue(addonOptionTypes);
        // Runs after the groups are published, because a new draft reads its default addons from
        // addonHybridTypes.
        createDraftLineItemAndAddToCart();
    }

    public void clearAddonHybridTypes() {
        addonHybridTypes.setValue(Collections.emptyList());
        // Clearing drafts here also restores an item that was being edited.
        clearAllDraftCartItems(cartLiveData.getValue());
    }

    /**
     * In edit mode, the saved copy is put back at the pointer before filtering. That copy was
     * taken while the item was still LOCKED, so it survives the filter that keeps only LOCKED
     * items. The pointer then moves to the list size, the slot where the next draft will be
     * appended.
     */
    private void clearAllDraftCartItems(CartData cartData) {
        if (editMode.getValue()) {
            editMode.setValue(false);
            cartData.getLineItems().set(currentLineItemPointer, lineItemBeforeEdit);
        }
        cartData.setLineItems(Stream.of(cartData.getLineItems())
                .filter(lineItemData -> lineItemData.getLineItemStatus().equals(LineItemData.LineItemStatusForCart.LOCKED))
                .collect(RealmCollectors.toRealmList()));
        calculateBill(cartData);
        currentLineItemPointer = cartData.getLineItems().size();
        cartLiveData.setValue(cartData);
    }


    /**
     * Only one draft may exist. Without one, a new draft is appended at the end, which relies on
     * the pointer already equalling the old list size. With one, the groups are synced from the
     * draft at the pointer instead.
     */
    private void createDraftLineItemAndAddToCart() {
        CartData cartData = cartLiveData.getValue();
        if (!checkIfAnyItemIsDraft(cartData)) {
            LineItemData lineItemData = createNewLineItem();
            cartData.getLineItems().add(lineItemData);
            calculateBill(cartData);
            cartLiveData.setValue(cartData);
            // Posts the new size, one past the appended item's zero-based index.
            cartScrollPosition.setValue(cartData.getLineItems().size());
        } else updateAddonHybridWithLineItem(getLineItemAtPointer(cartData));
    }

    /**
     * True as soon as any line item has DRAFT status.
     */
    private boolean checkIfAnyItemIsDraft(CartData cartData) {
        return Stream.of(cartData.getLineItems())
                .filter(lineItemData -> lineItemData.getLineItemStatus().equals(LineItemData.LineItemStatusForCart.DRAFT)).findFirst().isPresent();
    }

    /**
     * Every select-by-default option is ticked and its group's selectedCount raised by one.
     * Example: a group with two default options goes from 0 to 2.
     */
    private void selectDefaultAddons(List<AddonHybrid> addonHybrids) {
        Stream.of(addonHybrids).forEach(parentAddon -> Stream.of(parentAddon.getAddonHybridLists()).forEach(addonAndVariant -> {
            if (addonAndVariant.isSelectByDefault()) {
                parentAddon.setSelectedCount(parentAddon.getSelectedCount() + 1);
                addonAndVariant.setSelected(true);
            }
        }));
    }

    /**
     * Groups and options are matched by id, ignoring case, against the list that is still
     * published. For each match the old selectedCount and selected flags are carried over; options
     * that are not in the old list keep the default state set just before.
     */
    private void persistExistingItem(List<AddonHybrid> addonOptionTypes) {
        List<AddonHybrid> existingAddonHybrids = addonHybridTypes.getValue();
        if (existingAddonHybrids != null) {
            Stream.of(existingAddonHybrids).forEach(oldAddon -> Stream.of(addonOptionTypes).forEach(addonHybrid -> {
                if (oldAddon.getId().equalsIgnoreCase(addonHybrid.getId())) {
                    addonHybrid.setSelectedCount(oldAddon.getSelectedCount());
                    Stream.of(oldAddon.getAddonHybridLists()).forEach(oldAddonHybridType -> {
                        Stream.of(addonHybrid.getAddonHybridLists()).forEach(newAddonHybridType -> {
                            if (oldAddonHybridType.getId().equalsIgnoreCase(newAddonHybridType.getId())) {
                                newAddonHybridType.setSelected(oldAddonHybridType.isSelected());
                            }
                        });
                    });
                }
            }));
        }
    }

    /**
     * The clicked option is toggled first, so updateCountIfPossible sees the new state. If the
     * count cannot change, a multi-select group reverts the click and posts a message. A
     * single-select group keeps the click, and setAddonHybridTypeAsSelected clears its siblings,
     * so one choice replaces another. Example: max 1 with count 1, clicking B keeps count 1,
     * selects B and clears A.
     */
    public void updateAddonHybridTypes(AddonHybridType clickedAddonHybridType) {
        clickedAddonHybridType.setSelected(!clickedAddonHybridType.isSelected());
        List<AddonHybrid> addonHybridTypeToUpdate = addonHybridTypes.getValue();
        if (addonHybridTypeToUpdate != null) {
            AddonHybrid addonHybrid = Stream.of(addonHybridTypeToUpdate)
                    .filter(newAddonHybrid -> clickedAddonHybridType.getTypeId().equalsIgnoreCase(newAddonHybrid.getId())).findFirst().get();
            if (!updateCountIfPossible(clickedAddonHybridType, addonHybrid)) {
                if (!isSingleSelectionAddon(addonHybrid)) {
                    clickedAddonHybridType.setSelected(false);
                    String msg = String.format("Unable to select %s, Please deselect any item from %s to select this", clickedAddonHybridType.getName(), addonHybrid.getTypeName());
                    showMessageProductDetailFragmentEvent.setValue(msg);
                }
            }
            setAddonHybridTypeAsSelected(clickedAddonHybridType, addonHybrid);

            // Pushes the new state of this group into the line item at the pointer and
            // recalculates the bill.
            updateLiveLineItem(addonHybrid);
        }

        addonHybridTypes.setValue(addonHybridTypeToUpdate);
    }

    /**
     * Exactly one allowed selection means single-select; a maximum of 0 is treated elsewhere as
     * unlimited.
     */
    private boolean isSingleSelectionAddon(AddonHybrid addonHybrid) {
        return addonHybrid.getMaximumSelectionCount() == 1;
    }

    /**
     * The unit price is updated inside its existing PriceData object. The id is then recomputed
     * from the new options, so items with the same choices get equal ids and can merge when added.
     */
    private void updateLiveLineItem(AddonHybrid addonHybrid) {
        CartData cartData = cartLiveData.getValue();
        LineItemData lineItemData = getLineItemAtPointer(cartData);
        setAddonOrVariant(addonHybrid, lineItemData);
        PriceData unitPrice = lineItemData.getUnitPrice();
        unitPrice.setAmount(getUnitPrice(lineItemData));
        lineItemData.setUnitPrice(unitPrice);
        lineItemData.setId(getLineItemIdFromLineItem(lineItemData));
        cartData.getLineItems().set(currentLineItemPointer, lineItemData);
        calculateBill(cartData);
        cartLiveData.setValue(cartData);
        // pointer + 1 follows the same one-past-index convention as the size posted on append.
        cartScrollPosition.setValue(currentLineItemPointer + 1);
    }

    /**
     * For a variant group, the variant is cleared and then set from each selected option, so the
     * last selected option in list order wins and no selection leaves it null. For an addon group,
     * only this group's addons are replaced, so addons from other groups stay on the item.
     */
    private void setAddonOrVariant(AddonHybrid addonHybrid, LineItemData lineItemData) {
        if (addonHybrid != null) {
            if (addonHybrid.isVariant()) {
                FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "updateLiveLineItem is variant true");
                lineItemData.setVariantType(null);
                Stream.of(addonHybrid.getAddonHybridLists()).filter(addonHybridType -> addonHybridType.isSelected())
                        .forEach(addonHybridType -> {
                            FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, addonHybridType.getSku() + " addon hybrid is selected setting it as variant");
                            lineItemData.setVariantType(new VariantTypeData(addonHybridType));
                        });
            } else {
                FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "updateLiveLineItem is variant false");
                RealmList<AddOnTypeData> lineItemDataAddOnTypes = lineItemData.getAddOnTypes();

                // remove all, in case they are deselected
                Stream.of(addonHybrid.getAddonHybridLists()).forEach(addonHybridType -> {
                    Optional<AddOnTypeData> maybeAddon = Stream.of(lineItemDataAddOnTypes)
                            .filter(addOnTypeData -> addonHybridType.getId().equalsIgnoreCase(addOnTypeData.getId()))
                            .findFirst();
                    if (maybeAddon.isPresent()) {
                        lineItemDataAddOnTypes.remove(maybeAddon.get());
                    }
                });

                Stream.of(addonHybrid.getAddonHybridLists()).filter(addonHybridType -> addonHybridType.isSelected())
                        .forEach(addonHybridType -> {
                            AddOnTypeData addOnTypeData = new AddOnTypeData(addonHybridType);
                            RealmList<AddOnSubTypeData> addOnSubTypeDataList = new RealmList<>();
                            addOnSubTypeDataList.add(new AddOnSubTypeData(addonHybridType));
                            addOnTypeData.setSubTypes(addOnSubTypeDataList);
                            lineItemDataAddOnTypes.add(addOnTypeData);
                        });

                lineItemData.setAddOnTypes(lineItemDataAddOnTypes);
            }
        }
    }

    /**
     * For base products, the variant is set again to the first variant, as getInitialLineItemData
     * already does; non-base products get theirs from the variant group.
     */
    private LineItemData createNewLineItem() {
        LineItemData lineItemData = getInitialLineItemData(productData);
        if (Common.isBaseProduct(productData)) {
            FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "Setting variant type from createNewLineItem");
            lineItemData.setVariantType(productData.getVariants().getTypes().get(0));
        } else {
            FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "Not Setting variant type from ProductData as it is not base createNewLineItem");
        }
        return lineItemData;
    }

    /**
     * With an empty cart, a fresh draft is returned that is not added to the list. Otherwise the
     * pointer must be below the list size.
     */
    private LineItemData getLineItemAtPointer(CartData cartData) {
        RealmList<LineItemData> lineItemDataList = cartData.getLineItems();
        if (lineItemDataList.size() > 0) {
            return lineItemDataList.get(currentLineItemPointer);
        }
        return getInitialLineItemData(productData);
    }

    /**
     * Only LOCKED items with an equal id, ignoring case, match, so a draft never merges with
     * itself. Example: a locked item with count 2 and an incoming item with count 3 leave the
     * locked item at 5, and its index is returned. No match gives -1.
     */
    private int checkIfLineItemAlreadyExistsIncrementCount(LineItemData lineItemData, CartData cartData) {
        RealmList<LineItemData> lineItemDataList = cartData.getLineItems();
        for (int index = 0; index < lineItemDataList.size(); index++) {
            LineItemData lineItemDataFromCart = lineItemDataList.get(index);
            if (lineItemData.getId().equalsIgnoreCase(lineItemDataFromCart.getId())
                    && lineItemDataFromCart.getLineItemStatus().equals(LineItemData.LineItemStatusForCart.LOCKED)) {

                lineItemDataFromCart.setCount(lineItemDataFromCart.getCount() + lineItemData.getCount());
                lineItemDataFromCart.setAnimateBackground(lineItemData.isAnimateBackground());
                return index;
            }
        }
        return -1;
    }

    /**
     * The id is productId + variant sku + the first subtype sku of each addon, in list order.
     * Example: "P1", variant "S", addons "A" and "B" give "P1SAB". An item without a variant gets
     * "".
     */
    private String getLineItemIdFromLineItem(LineItemData lineItemData) {
        String[] lineItemId = {""};
        if (lineItemData.getVariantType() != null) {
            lineItemId[0] = lineItemData.getProductId() + lineItemData.getVariantType().getSku();
            Stream.of(lineItemData.getAddOnTypes()).forEach(addOnTypeData -> {
                lineItemId[0] = lineItemId[0].concat(addOnTypeData.getSubTypes().get(0).getSku());
            });
        }
        return lineItemId[0];
    }

    /**
     * Unit price = variant price (0 without a variant) + the first subtype price of each addon.
     * Example: variant 5.00 with addons 0.50 and 1.25 gives 6.75.
     */
    private Double getUnitPrice(LineItemData lineItemData) {
        double price = 0;
        if (lineItemData.getVariantType() != null) {
            price = lineItemData.getVariantType().getPrice().getAmount();
        }
        if (lineItemData.getAddOnTypes() != null) {
            price += Stream.of(lineItemData.getAddOnTypes())
                    .mapToDouble(addOnTypeData -> addOnTypeData.getSubTypes().get(0).getPrice().getAmount())
                    .sum();
        }
        return price;
    }

    /**
     * Rebuilds the list with the clicked instance in place of the option with the same id. In
     * single-select groups every other option is deselected.
     */
    private void setAddonHybridTypeAsSelected(AddonHybridType clickedAddonHybridType, AddonHybrid addonHybrid) {
        addonHybrid.setAddonHybridLists(Stream.of(addonHybrid.getAddonHybridLists())
                .map(addonHybridTypes -> {
                    boolean aBoolean = addonHybridTypes.getId().equalsIgnoreCase(clickedAddonHybridType.getId());
                    if (isSingleSelectionAddon(addonHybrid) && !aBoolean) {
                        addonHybridTypes.setSelected(false);
                    }
                    return aBoolean ? clickedAddonHybridType : addonHybridTypes;
                }).collect(Collectors.toList()));
    }

    /**
     * Selecting raises the count when it is under the maximum or the maximum is 0 (unlimited).
     * Deselecting lowers it when the count is at least the minimum or the minimum is 0. Example:
     * max 2 with count 2 refuses a third selection and returns false; min 1 with count 1 still
     * allows a deselect, down to 0.
     */
    private boolean updateCountIfPossible(AddonHybridType clickedAddonHybridType, AddonHybrid addonHybrid) {
        if (clickedAddonHybridType.isSelected()) {
            if (addonHybrid.getSelectedCount() < addonHybrid.getMaximumSelectionCount()
                    || addonHybrid.getMaximumSelectionCount() == 0) {
                addonHybrid.setSelectedCount(addonHybrid.getSelectedCount() + 1);
                return true;
            }
            return false;
        }
        if (addonHybrid.getSelectedCount() >= addonHybrid.getMinimumSelectionCount()
                || addonHybrid.getMinimumSelectionCount() == 0) {
            addonHybrid.setSelectedCount(addonHybrid.getSelectedCount() - 1);
            return true;
        }
        return false;
    }

    /**
     * The true flag marks this as a user-requested scroll, unlike the false flag from validation.
     */
    public void updateAddonDetailScrollLocation(Integer position) {
        detailViewScrollPosition.setValue(new Pair<>(position, true));
    }

    public SingleLiveEvent<Pair<Integer, Boolean>> getDetailViewScrollPosition() {
        return detailViewScrollPosition;
    }

    public SingleLiveEvent<String> getShowMessageProductDetailFragmentEvent() {
        return showMessageProductDetailFragmentEvent;
    }

    /**
     * Returns false and leaves the cart unchanged when a required group is short. Otherwise the
     * item at the pointer is either merged into a matching locked item, which leaves the pointer
     * unchanged, or locked in place with the pointer moved past it. Example: cart [L0, D1] with
     * pointer 1 becomes [L0, L1] with pointer 2 and scroll 2.
     */
    public boolean addLineItemToCart() {
        if (checkRequiredVariantsAreFilled()) {
            editMode.setValue(false);
            CartData cartData = cartLiveData.getValue();
            LineItemData lineItemData = getLineItemAtPointer(cartData);
            lineItemData.setAnimateBackground(true);
            int position = checkIfLineItemAlreadyExistsIncrementCount(lineItemData, cartData);
            if (position < 0) {
                lineItemData.setLineItemStatus(LineItemData.LineItemStatusForCart.LOCKED);
                currentLineItemPointer++;
                position = currentLineItemPointer;
            }
            lineItemData.setShowEditView(getLineItemEditViewVisibility(productData, lineItemData));
            calculateBill(cartData);
            cartLiveData.setValue(cartData);
            cartScrollPosition.setValue(position);
            return true;
        }
        return false;
    }

    /**
     * The calculator updates the cart in place; a new config is built on every call, so changes to
     * currencyData or the store front settings take effect at once.
     */
    private void calculateBill(CartData cartData) {
        billCalculator.calculate(cartData, generateCalculatorConfigs());
    }

    /**
     * Uses half-up rounding and the pickup subtypes read from the store front config for the
     * current context.
     */
    private BillCalculatorConfig generateCalculatorConfigs() {
        List<String> pickupSubtypesSupported = BusinessHelper.StoreFrontConfig.getPickupSubtypesSupported(getApplication().getApplicationContext());
        return (new BillCalculatorConfig.Builder())
                .business(business)
                .rounding(new HalfUpRounding())
                .currencyMeta(getCurrencyMeta())
                .currencyData(currencyData)
                .pickupSubtypesSupported(pickupSubtypesSupported)
                .build();
    }

    /**
     * Uses base 10 with the ISO default fraction digits of the currency: 2 for USD, 0 for JPY, 3
     * for KWD. Currency returns -1 for codes without minor units, and these fall back to exponent
     * 2, as does a null currency. Currency.getInstance throws IllegalArgumentException for an
     * unknown code.
     */
    private CurrencyMeta getCurrencyMeta() {
        if (currencyData != null) {
            int exponent = Currency.getInstance(currencyData.getCode()).getDefaultFractionDigits();
            if (exponent >= 0) {
                return new CurrencyMeta(10, exponent);
            }

            Log.w(TAG, "Defaulting to currency exponent 2");
            return CurrencyMeta.BASE_TEN_EXP_TWO;
        }

        Log.w(TAG, "Defaulting to currency exponent 2");
        return CurrencyMeta.BASE_TEN_EXP_TWO;
    }

    /**
     * Every group below its minimum is flagged for animation, and the first such index is kept for
     * scrolling. Example: counts/minimums [1/1, 0/1, 0/2] flag groups 1 and 2, scroll to 1 and
     * return false. addonHybridTypes must not be null here.
     */
    private boolean checkRequiredVariantsAreFilled() {
        List<AddonHybrid> addonHybridTypeList = addonHybridTypes.getValue();
        boolean requirementsSatisfied = true;
        int firstUnfilledIndex = 0;
        for (int index = 0; index < addonHybridTypeList.size(); index++) {
            AddonHybrid addonHybrid = addonHybridTypeList.get(index);
            if (addonHybrid.getSelectedCount() < addonHybrid.getMinimumSelectionCount()) {
                if (requirementsSatisfied)
                    firstUnfilledIndex = index;
                addonHybrid.setAnimateRequired(true);
                requirementsSatisfied = false;
            }
        }
        // Republishes even when everything is satisfied, so that animation flags reach observers.
        addonHybridTypes.setValue(addonHybridTypeList);
        if (!requirementsSatisfied)
            detailViewScrollPosition.setValue(new Pair<>(firstUnfilledIndex, false));

        return requirementsSatisfied;
    }

    public MutableLiveData<CartData> getCartLiveData() {
        return cartLiveData;
    }

    public SingleLiveEvent<Boolean> getPurchaseEditMode() {
        return purchaseEditMode;
    }

    /**
     * Counts LOCKED items only, so a draft being built is not counted; gives 0 before the cart
     * exists.
     */
    public int getNonDraftLineItemCount() {
        int lineItemCount = 0;
        CartData cartData = cartLiveData.getValue();
        if (cartData != null) {
            RealmList<LineItemData> lineItemDataList = cartData.getLineItems();
            for (int index = 0; index < lineItemDataList.size(); index++) {
                if (lineItemDataList.get(index).getLineItemStatus().equals(LineItemData.LineItemStatusForCart.LOCKED)) {
                    lineItemCount++;
                }
            }
        }

        return lineItemCount;
    }

    public SingleLiveEvent<Integer> getCartScrollPosition() {
        return cartScrollPosition;
    }

    /**
     * Skips the draft step entirely. The item takes the first variant plus any addons currently
     * selected in the shown groups. Its id comes from getInitialLineItemData, so it merges with a
     * locked item that has the same variant and no addons.
     */
    public void addBaseProductWithNoAddonsToCart(ProductData productData) {
        this.productData = productData;
        LineItemData lineItemData = createNewLineItem();
        FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "Setting variant type from addBaseProductWithNoAddonsToCart");
        lineItemData.setVariantType(productData.getVariants().getTypes().get(0));
        CartData cartData = cartLiveData.getValue();
        RealmList<LineItemData> lineItemDataList = cartData.getLineItems();
        int position = checkIfLineItemAlreadyExistsIncrementCount(lineItemData, cartData);
        if (position < 0) {
            lineItemDataList.add(lineItemData);
            // The scroll position and the pointer both become the new size, one past the appended
            // item.
            position = lineItemDataList.size();
            currentLineItemPointer = lineItemDataList.size();
            lineItemData.setLineItemStatus(LineItemData.LineItemStatusForCart.LOCKED);
        }
        lineItemData.setShowEditView(getLineItemEditViewVisibility(productData, lineItemData));
        cartData.setLineItems(lineItemDataList);
        calculateBill(cartData);
        cartLiveData.setValue(cartData);
        cartScrollPosition.setValue(position);
    }

    /**
     * Removes the first item whose id matches, ignoring case. The pointer moves back by one when
     * it was past the removed index, so it keeps addressing the same item. Example: pointer 3
     * after removing index 1 becomes 2.
     */
    public void removeLineItemFromCart(LineItemData lineItemDataToRemove) {
        CartData cartData = cartLiveData.getValue();
        RealmList<LineItemData> lineItems = cartData.getLineItems();
        int position = 0;
        LineItemData lineItemToRemove = null;
        for (int index = 0; index < lineItems.size(); index++) {
            if (lineItemDataToRemove.getId().equalsIgnoreCase(lineItems.get(index).getId())) {
                lineItemToRemove = lineItems.get(index);
                position = index;
                break;
            }
        }
        if (lineItemToRemove != null) {
            cartData.getLineItems().remove(lineItemToRemove);
        }

        calculateBill(cartData);
        if (currentLineItemPointer > position) {
            currentLineItemPointer--;
        }

        cartLiveData.setValue(cartData);
    }

    /**
     * The item is found by id, ignoring case; get() throws NoSuchElementException when it is
     * missing.
     */
    public void increaseExistingLineItemCount(LineItemData lineItemDataToIncrease) {
        CartData cartData = cartLiveData.getValue();
        LineItemData lineItemToIncrement = Stream.of(cartData.getLineItems())
                .filter(lineItemData -> lineItemDataToIncrease.getId().equalsIgnoreCase(lineItemData.getId())).findFirst().get();
        lineItemToIncrement.setCount(lineItemToIncrement.getCount() + 1);
        int index = cartData.getLineItems().indexOf(lineItemToIncrement);
        cartData.getLineItems().set(index, lineItemToIncrement);
        calculateBill(cartData);
        cartLiveData.setValue(cartData);
    }

    /**
     * The count never goes below 1, but the bill is recalculated and the cart republished even
     * when nothing changed.
     */
    public void decreaseExistingLineItemCount(LineItemData lineItemDataToIncrease) {
        CartData cartData = cartLiveData.getValue();
        LineItemData lineItemToIncrement = Stream.of(cartData.getLineItems())
                .filter(lineItemData -> lineItemDataToIncrease.getId().equalsIgnoreCase(lineItemData.getId())).findFirst().get();
        if (lineItemToIncrement.getCount() > 1) {
            lineItemToIncrement.setCount(lineItemToIncrement.getCount() - 1);
        }
        int index = cartData.getLineItems().indexOf(lineItemToIncrement);
        cartData.getLineItems().set(index, lineItemToIncrement);
        calculateBill(cartData);
        cartLiveData.setValue(cartData);
    }

    /**
     * Remaining drafts are cleared first, which restores any earlier edit and moves the pointer to
     * the end. A deep copy is then taken for restoring, and the pointer is set to the matching
     * item, which becomes DRAFT for editing.
     */
    public void prepCartToEditLinetItem(LineItemData lineItemData) {
        CartData cartData = cartLiveData.getValue();
        clearAllDraftCartItems(cartData);
        lineItemBeforeEdit = copyCurrentLineItem(lineItemData);
        editMode.setValue(true);
        for (int index = 0; index < cartData.getLineItems().size(); index++) {
            if (TextUtils.equals(lineItemData.getId(), cartData.getLineItems().get(index).getId())) {
                currentLineItemPointer = index;
                break;
            }
        }

        getLineItemAtPointer(cartData).setLineItemStatus(LineItemData.LineItemStatusForCart.DRAFT);
        lineItemData.setShowEditView(getLineItemEditViewVisibility(productData, lineItemData));
        cartLiveData.setValue(cartData);
    }

    /**
     * Ticks each option whose sku matches the item's variant sku or the first subtype sku of one
     * of its addons, ignoring case. Each group is then applied back to the item at the pointer
     * through updateLiveLineItem, so the item's price and id are recomputed from the options.
     */
    private void updateAddonHybridWithLineItem(LineItemData lineItemData) {
        List<AddonHybrid> addonHybrids = addonHybridTypes.getValue();
        Stream.of(addonHybrids).forEach(addonHybrid -> {
            if (addonHybrid.isVariant()) {
                Stream.of(addonHybrid.getAddonHybridLists()).forEach(addonHybridType -> {
                    if (lineItemData.getVariantType() != null && addonHybridType.getSku().equalsIgnoreCase(lineItemData.getVariantType().getSku())) {
                        markAddonAsSelected(addonHybrid, addonHybridType);
                    }
                });
            } else {
                Stream.of(addonHybrid.getAddonHybridLists()).forEach(addonHybridType -> {
                    Stream.of(lineItemData.getAddOnTypes()).forEach(addOnTypeData -> {
                        if (addonHybridType != null && addonHybridType.getSku().equalsIgnoreCase(addOnTypeData.getSubTypes().get(0).getSku())) {
                            markAddonAsSelected(addonHybrid, addonHybridType);
                        }
                    });
                });
            }
            updateLiveLineItem(addonHybrid);
        });
        addonHybridTypes.setValue(addonHybrids);
    }

    /**
     * Selected counts only change in edit mode. Outside it, counts come from selectDefaultAddons
     * and persistExistingItem in setAddonHybridTypes, so only the flag is set here.
     */
    private void markAddonAsSelected(AddonHybrid addonHybrid, AddonHybridType addonHybridType) {
        boolean editMode = getEditMode().getValue() != null ? getEditMode().getValue() : false;
        addonHybridType.setSelected(true);
        if (editMode) {
            updateCountIfPossible(addonHybridType, addonHybrid);
        }
    }

    /**
     * currencyData is always replaced, but an existing cart is kept, so calling this again does
     * not discard line items.
     */
    public void initializeCart(CurrencyData currencyData) {
        this.currencyData = currencyData;
        CartData cartData = cartLiveData.getValue();
        if (cartData == null) {
            cartData = new CartData();
            cartData.setLineItems(new RealmList<>());
            cartData.setSubtotal(new PriceData(0.0, currencyData));
            cartData.setTotal(new PriceData(0.0, currencyData));
            cartLiveData.setValue(cartData);
        }
    }

    /**
     * The currency comes from the first catalog entry, so the catalog must not be empty. The
     * order's entries, tip and exempted taxes are loaded, the bill is recalculated locally and
     * then checked. A thrown check leaves cartLiveData unset. Nothing is loaded when a cart
     * already exists, though purchaseEditMode is still set.
     */
    public void initializeCartAndPopulateOrder(RealmResults<CatalogData> catalog, PurchaseOrderSingleResponse purchaseResponse) throws BusinessManagerException {
        currencyData = catalog.get(0).getCurrencyData();
        purchaseEditMode.setValue(true);
        CartData cartData = cartLiveData.getValue();
        if (cartData == null) {
            cartData = new CartData();
            cartData.setOrderId(purchaseResponse.getTransactionId());
            cartData.setLineItems(new RealmList<>());
            cartData.setSubtotal(new PriceData(0.0, currencyData));
            cartData.setTotal(new PriceData(0.0, currencyData));
            cartData.setPickupMethodSubtype(purchaseResponse.getPickupMethodSubtype().name());
            cartData.setAdditionalComments(purchaseResponse.getAdditionalComments());
            // Replaces the empty list set a few lines above with the converted order entries.
            cartData.setLineItems(getLineItemForOrder(purchaseResponse, catalog));
            if (purchaseResponse.getTip() != null) {
                cartData.setTipAmount(new PriceData(purchaseResponse.getTip().getAmount(), currencyData));
            }
            cartData.setExemptedTaxIds(getExemptedTaxIds(purchaseResponse.getExemptedTaxes()));
            calculateBill(cartData);
            validateBillTotal(cartData, purchaseResponse);
            validateDiscountAddedToPurchase(purchaseResponse);

            // Points past the loaded items, so the next draft is appended at the end.
            currentLineItemPointer = cartData.getLineItems().size();
            cartLiveData.setValue(cartData);
        }
    }

    /**
     * Returns an empty immutable list when the order has no exempted taxes.
     */
    private List<String> getExemptedTaxIds(List<ExemptedTaxItem> purchaseResponseTaxes) {
        List<String> exemptedTaxIds = Collections.emptyList();
        if (!CollectionUtils.isEmpty(purchaseResponseTaxes)) {
            exemptedTaxIds = Stream.of(purchaseResponseTaxes).map(ExemptedTaxItem::getId).toList();
        }
        return exemptedTaxIds;
    }

    /**
     * Editing is refused when any discount is present: an order discount above 0, a promo above 0,
     * or a total of entry discounts above 0. Each null check is grouped with its amount test
     * because && binds tighter than ||.
     */
    private void validateDiscountAddedToPurchase(PurchaseOrderSingleResponse purchaseResponse) throws BusinessManagerException {
        double discountAmount = 0.0;
        ArrayList<PurchaseEntries> entries = purchaseResponse.getPurchaseEntries();
        for (int index = 0; index < entries.size(); index++) {
            if (entries.get(index).getDiscount() != null) {
                discountAmount += entries.get(index).getDiscount().getAmount();
            }
        }

        if (purchaseResponse.getDiscount() != null && purchaseResponse.getDiscount().getAmount() > 0.00 ||
                purchaseResponse.getPromo() != null && purchaseResponse.getPromo().getAmount() > 0.00 ||
                discountAmount > 0) {
            throw new BusinessManagerException(BusinessManagerErrors.DISCOUNT_FOUND_FOR_PURCHASE_TO_EDIT, "");
        }
    }

    /**
     * The check passes when the two subtotals differ by less than 0.01. Example: 10.004 against
     * 10.00 passes, while 10.02 against 10.00 throws PRICE_CHANGED_FOR_PURCHASE_TO_EDIT.
     */
    private void validateBillTotal(CartData cartData, PurchaseOrderSingleResponse purchaseResponse) throws BusinessManagerException {
        boolean equals = Math.abs(cartData.getSubtotal().getAmount() - purchaseResponse.getSubTotalAmount()) < 0.01;
        if (!equals) {
            throw new BusinessManagerException(BusinessManagerErrors.PRICE_CHANGED_FOR_PURCHASE_TO_EDIT, "");

        }
    }

    /**
     * Each entry's product is loaded through getNonLiveProductForId, and a missing product throws
     * PRODUCT_NOT_AVAILABLE_FOR_PURCHASE_TO_EDIT. Unit price and id are recomputed the same way as
     * for drafts, so a new item with the same options merges into the loaded one.
     */
    private RealmList<LineItemData> getLineItemForOrder(PurchaseOrderSingleResponse purchaseResponse, RealmResults<CatalogData> catalog) throws BusinessManagerException {

        return Stream.of(purchaseResponse.getPurchaseEntries()).map(purchaseEntries -> {
            LineItemData lineItemData = new LineItemData();
            ProductData productData = productRepository.getNonLiveProductForId(purchaseEntries.getProductId());
            if (productData == null) {
                throw new BusinessManagerException(BusinessManagerErrors.PRODUCT_NOT_AVAILABLE_FOR_PURCHASE_TO_EDIT, "");
            }

            // The LOCKED status is set before conversion, because the converter receives this
            // instance as its starting line item.
            lineItemData.setLineItemStatus(LineItemData.LineItemStatusForCart.LOCKED);
            lineItemData = new ProductDataToLineItemConverter(lineItemData, purchaseEntries, currencyData).convert(productData);
            lineItemData.setUnitPrice(new PriceData(getUnitPrice(lineItemData), currencyData));
            lineItemData.setId(getLineItemIdFromLineItem(lineItemData));
            lineItemData.setShowEditView(getLineItemEditViewVisibility(productData, lineItemData));

            // The product's tax elements replace the converted ones only when the product has any.
            if (productData.getTaxElementData() != null && !productData.getTaxElementData().isEmpty()) {
                lineItemData.setTaxElementData(productData.getTaxElementData());
            }
            return lineItemData;
        })
                .filter(lineItemData -> lineItemData != null)
                .collect(RealmCollectors.toRealmList());
    }

    /**
     * True while a draft exists, whether it is a new item or one being edited.
     */
    public boolean isLineItemBeingAdded() {
        return checkIfAnyItemIsDraft(cartLiveData.getValue());
    }

    /**
     * Addon, subtype, variant and unit prices get new PriceData objects, because
     * updateLiveLineItem changes the live item's unit price in place and would otherwise alter
     * this copy. A null variant amount becomes 0.0.
     */
    private LineItemData copyCurrentLineItem(LineItemData lineItemData) {
        LineItemData lineItem = new LineItemData();
        lineItem.setAddOnTypes(Stream.of(lineItemData.getAddOnTypes()).map(addOnTypeData -> {
            AddOnTypeData data = new AddOnTypeData(addOnTypeData);
            data.setSubTypes(Stream.of(addOnTypeData.getSubTypes()).map(addOnSubTypeData -> {
                PriceData priceData = new PriceData(addOnSubTypeData.getPrice().getAmount(), addOnSubTypeData.getPrice().getCurrency());
                AddOnSubTypeData addOnSubType = new AddOnSubTypeData(addOnSubTypeData);
                addOnSubType.setPrice(priceData);
                return addOnSubType;
            }).collect(RealmCollectors.toRealmList()));
            return data;
        }).collect(RealmCollectors.toRealmList()));

        VariantTypeData variantTypeData = new VariantTypeData(lineItemData.getVariantType());
        variantTypeData.setPrice(new PriceData(variantTypeData.getPrice().getAmount() == null ? 0.0 : variantTypeData.getPrice().getAmount(),
                variantTypeData.getPrice().getCurrency()));
        FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "Setting variant type from copyCurrentLineItem");
        lineItem.setVariantType(variantTypeData);
        lineItem.setCount(lineItemData.getCount());
        lineItem.setUnitPrice(new PriceData(lineItemData.getUnitPrice().getAmount(), lineItemData.getUnitPrice().getCurrency()));
        lineItem.setId(lineItemData.getId());
        lineItem.setProductName(lineItemData.getProductName());
        lineItem.setProductId(lineItemData.getProductId());
        lineItem.setLineItemStatus(lineItemData.getLineItemStatus());
        lineItem.setProductTaxPercentage(lineItemData.getProductTaxPercentage());
        lineItem.setTaxElementData(lineItemData.getTaxElementData());
        lineItem.setLineItemId(lineItemData.getLineItemId());
        lineItem.setShowEditView(lineItemData.isShowEditView());
        return lineItem;
    }

    public SingleLiveEvent<Boolean> getEditMode() {
        return editMode;
    }

    /**
     * Always sends cash-on-collect payment, pick-up collection, an anonymous user and the current
     * time. The pickup subtype and comments are set only when present. The version stays "" if the
     * package lookup fails.
     */
    private PurchaseRequest convertCartToPurchaseRequest(CartData cartData) {
        FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "Cart Object Before Purchase Conversion >> " + cartData.toString());
        PurchaseRequest purchaseRequest = new CartToPurchaseRequestConverter().convert(cartData);

        purchaseRequest.setPaymentMethod(PurchaseOrderSingleResponse.PaymentMethod.CASH_ON_COLLECT.name());
        purchaseRequest.setCollectionMethod(CollectionMethod.PICK_UP.name());
        if (cartData.getPickupMethodSubtype() != null && !cartData.getPickupMethodSubtype().equals("")) {
            purchaseRequest.setPickupMethodSubtype(cartData.getPickupMethodSubtype());
        }
        purchaseRequest.setCollectionInfo(new CollectionInfo("ANONYMOUS_USER", dateFormat.format(new Date())));
        if (cartData.getAdditionalComments() != null) {
            purchaseRequest.setAdditionalComments(cartData.getAdditionalComments());
        }

        String version = "";
        try {
            version = getApplication().getPackageManager().getPackageInfo(getApplication().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        AppClient client = new AppClient();
        client.setOs(String.format("Android os - %s running on %s", Build.VERSION.RELEASE, Build.MODEL));
        client.setVersion(version);
        purchaseRequest.setClient(client);

        FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "Purchase Request after converstion >> " + purchaseRequest.toString());
        return purchaseRequest;
    }

    public void removeDraftLineItem() {
        clearAllDraftCartItems(cartLiveData.getValue());
    }

    /**
     * Sends the cart as a new purchase, using getId() of the stored business; the promo calls use
     * getBusinessId().
     */
    public LiveData<ApiResponse<PurchaseOrderSingleResponse>> performPurchase() {
        CartData cartData = cartLiveData.getValue();
        PurchaseRequest purchaseRequest = convertCartToPurchaseRequest(cartData);
        return retrofitJalrivikApiService.purchase(
                preferenceProvider.getFormattedMerchantToken(),
                preferenceProvider.getBusinessInfo().getId(), purchaseRequest);
    }

    /**
     * The order id is set only by initializeCartAndPopulateOrder, so this is meant for carts
     * loaded from an order.
     */
    public LiveData<ApiResponse<PurchaseOrderSingleResponse>> updatePurchase() {
        CartData cartData = cartLiveData.getValue();
        PurchaseRequest purchaseRequest = convertCartToPurchaseRequest(cartData);
        return retrofitJalrivikApiService.updatePurchase(
                preferenceProvider.getFormattedMerchantToken(),
                preferenceProvider.getBusinessInfo().getId(), cartData.getOrderId(), purchaseRequest);
    }

    /**
     * Any stored promo reservation is forgotten locally, and a new empty cart replaces the old one
     * with zero subtotal, total and tip. The current cart must not be null.
     */
    public void clearCart() {
        currentLineItemPointer = 0;
        String reservationId = cartLiveData.getValue().getPromoReservationId();
        if (!TextUtils.isEmpty(reservationId)) {
            preferenceProvider.removePromoReservationIdByReservationId(reservationId);
        }
        CartData cartData = new CartData();
        cartData.setLineItems(new RealmList<>());
        cartData.setSubtotal(new PriceData(0.0, currencyData));
        cartData.setTotal(new PriceData(0.0, currencyData));
        cartData.setTipAmount(new PriceData(0.0, currencyData));
        cartLiveData.setValue(cartData);
    }

    /**
     * The reservation amount is the cart subtotal rounded half-up to 3 decimals, for example
     * 12.3456 becomes 12.346, and it is sent with every cart line item.
     */
    public LiveData<ApiResponse<ReservePromoResponse>> applyPromoCode(String promoCode) {
        CartData cartData = cartLiveData.getValue();
        PromoCodeReservation promoCodeReservation = new PromoCodeReservation();
        setLineItemsForPromoReservation(promoCodeReservation, cartData);
        promoCodeReservation.setAmount(new BigDecimal(cartData.getSubtotal().getAmount()).setScale(3, BigDecimal.ROUND_HALF_UP));
        promoCodeReservation.setPromoCode(promoCode);
        return retrofitJalrivikApiService.reservePromoCode(preferenceProvider.getFormattedMerchantToken(),
                preferenceProvider.getBusinessInfo().getBusinessId(), promoCodeReservation);
    }

    /**
     * Built like applyPromoCode, but from the order's subtotal and entries, and sent for the
     * order's transaction id.
     */
    public LiveData<ApiResponse<PurchaseOrderSingleResponse>> applyPromoDiscount(String promoCode, PurchaseOrderSingleResponse order) {
        PromoCodeReservation promoCodeReservation = new PromoCodeReservation();
        setLineItemsForPromoDiscountReservation(promoCodeReservation, order);
        promoCodeReservation.setAmount(new BigDecimal(order.getSubTotalAmount()).setScale(3, BigDecimal.ROUND_HALF_UP));
        promoCodeReservation.setPromoCode(promoCode);
        return retrofitJalrivikApiService.applyPromoCodeForOrder(preferenceProvider.getFormattedMerchantToken(),
                preferenceProvider.getBusinessInfo().getBusinessId(), order.getTransactionId(), promoCodeReservation);
    }

    /**
     * Stores the reservation under the promo code key, the same store persistPromoReservationId
     * writes to.
     */
    public void persistPromoReservationIdForOrder(String reservationId, String promoCode, PurchaseOrderSingleResponse order) {
        preferenceProvider.savePromoReservationId(promoCode, reservationId);
    }

    /**
     * Each entry's count is cast to int, dropping any fraction, and its item price is rounded to 3
     * decimals. Line items stay unset when the order has no entries.
     */
    private void setLineItemsForPromoDiscountReservation(PromoCodeReservation promoCodeReservation, PurchaseOrderSingleResponse order) {
        ArrayList<PurchaseEntries> purchaseEntries = order.getPurchaseEntries();
        if (purchaseEntries != null) {
            List<PromoCodeReservation.PromoReserveLineItem> lineItems = new ArrayList<>();
            for (PurchaseEntries entries : purchaseEntries) {
                PromoCodeReservation.PromoReserveLineItem lineItem = new PromoCodeReservation.PromoReserveLineItem(
                        entries.getLineItemId(),
                        entries.getProductId(),
                        entries.getVariantId(),
                        new BigDecimal(entries.getItemPrice()).setScale(3, BigDecimal.ROUND_HALF_UP),
                        (int) entries.getCount()
                );

                lineItems.add(lineItem);
            }

            if (!lineItems.isEmpty()) {
                promoCodeReservation.setLineItems(lineItems);
            }
        }
    }

    /**
     * Uses each line item's variant sku as the variant id, so every item needs a variant here.
     */
    private void setLineItemsForPromoReservation(PromoCodeReservation promoCodeReservation, CartData cartData) {
        RealmList<LineItemData> lineItemsData = cartData.getLineItems();
        if (lineItemsData != null) {
            List<PromoCodeReservation.PromoReserveLineItem> lineItems = new ArrayList<>();
            for (LineItemData data : lineItemsData) {
                PromoCodeReservation.PromoReserveLineItem lineItem = new PromoCodeReservation.PromoReserveLineItem(
                        data.getLineItemId(),
                        data.getProductId(),
                        data.getVariantType().getSku(),
                        new BigDecimal(data.getUnitPrice().getAmount()).setScale(3, BigDecimal.ROUND_HALF_UP),
                        data.getCount()
                );

                lineItems.add(lineItem);
            }

            if (!lineItems.isEmpty()) {
                promoCodeReservation.setLineItems(lineItems);
            }
        }
    }

    /**
     * Saved on the cart for rollbackPromo and in preferences so checkForOldReservationAndRemove
     * can release leftovers later.
     */
    public void persistPromoReservationId(String reservationId, String promo) {
        CartData cartData = cartLiveData.getValue();
        cartData.setPromoReservationId(reservationId);
        cartLiveData.setValue(cartData);
        preferenceProvider.savePromoReservationId(promo, reservationId);
    }

    /**
     * Exempted ids are stored on the cart, and recalculation applies them to the totals.
     */
    public void setExemptedTaxIds(List<String> exemptedTaxIds) {
        CartData cartData = cartLiveData.getValue();
        cartData.setExemptedTaxIds(exemptedTaxIds);
        calculateBill(cartData);
        cartLiveData.setValue(cartData);
    }

    /**
     * The request is built from the current cart exactly as for a purchase, but sent to the bill
     * check endpoint.
     */
    public LiveData<ApiResponse<PurchaseOrderSingleResponse>> networkBillCalculate(ReservePromoResponse promoResponse) {
        CartData cartData = cartLiveData.getValue();
        PurchaseRequest purchaseRequest = convertCartToPurchaseRequest(cartData);
        return retrofitJalrivikApiService.checkBill(preferenceProvider.getFormattedMerchantToken(),
                preferenceProvider.getBusinessInfo().getBusinessId(), purchaseRequest);
    }

    /**
     * Server totals overwrite the local ones; a missing promo or tip becomes 0.0. A non-empty tax
     * summary is built twice, and the second pass through convertToTaxChargeData, which sets only
     * id, name, rate, included flag and amount, is what stays on the cart.
     */
    public void updateCartWithNetworkCheckBill(PurchaseOrderSingleResponse response) {
        CartData cartData = cartLiveData.getValue();
        cartData.setTotal(new PriceData(response.getTotalAmount(), currencyData));
        cartData.setTaxAmount(new PriceData(response.getTax().getAmount(), currencyData));
        double exclusiveTaxAmount = extractExclusiveTaxAmount(response);
        cartData.setExclusiveTaxAmount(new PriceData(exclusiveTaxAmount, currencyData));
        cartData.setSubtotal(new PriceData(response.getSubTotalAmount(), currencyData));
        cartData.setTaxSummary(extractTaxSummary(response, currencyData));
        Promo promo = response.getPromo();
        if (promo != null) {
            cartData.setPromoDiscount(new PriceData(promo.getAmount(), currencyData));
        } else {
            cartData.setPromoDiscount(new PriceData(0.0, currencyData));
        }

        TipAmount tip = response.getTip();
        if (tip != null) {
            cartData.setTipAmount(new PriceData(tip.getAmount(), currencyData));
        } else {
            cartData.setTipAmount(new PriceData(0.0, currencyData));
        }

        List<TaxSummary> taxSummaries = response.getTaxSummary();
        if (taxSummaries != null && !taxSummaries.isEmpty()) {
            RealmList<TaxChargeData> taxChargeDataList = new RealmList<>();
            for (TaxSummary taxSummary : taxSummaries) {
                taxChargeDataList.add(convertToTaxChargeData(taxSummary));
            }

            cartData.setTaxSummary(taxChargeDataList);
        }
        cartLiveData.setValue(cartData);
    }

    /**
     * Uses the exclusive tax when the server sends one, otherwise the whole tax amount.
     */
    private double extractExclusiveTaxAmount(PurchaseOrderSingleResponse response) {
        return response.getTax().getExclusiveTax() != null ? response.getTax().getExclusiveTax().getAmount() : response.getTax().getAmount();
    }

    /**
     * Gives an empty list when the response has no tax summary.
     */
    private RealmList<TaxChargeData> extractTaxSummary(PurchaseOrderSingleResponse pResponse, CurrencyData currencyData) {
        RealmList<TaxChargeData> taxSummaries = new RealmList<>();
        if (CollectionUtils.isNotEmpty(pResponse.getTaxSummary())) {
            for (TaxSummary summary : pResponse.getTaxSummary()) {
                taxSummaries.add(convertTaxSummary(summary, currencyData));
            }
        }

        return taxSummaries;
    }

    /**
     * Parses the amount text with Float.parseFloat, which throws NumberFormatException on
     * non-numeric text and NullPointerException on null.
     */
    private TaxChargeData convertTaxSummary(TaxSummary summary, CurrencyData currencyData) {
        TaxChargeData taxSummary = new TaxChargeData();
        taxSummary.setId(summary.getId());
        taxSummary.setName(summary.getName());
        taxSummary.setRate(summary.getRate());
        taxSummary.setAmount(new PriceData(Float.parseFloat(summary.getAmount()), currencyData));
        taxSummary.setTaxDependencyLevel(summary.getTaxDependencyLevel());
        taxSummary.setIncludedInPrice(summary.isIncludedInPrice());
        return taxSummary;
    }

    /**
     * Parses the amount as a double in the view model's currency and does not copy the tax
     * dependency level.
     */
    public TaxChargeData convertToTaxChargeData(TaxSummary taxSummary) {
        TaxChargeData taxChargeData = new TaxChargeData();
        taxChargeData.setId(taxSummary.getId());
        taxChargeData.setName(taxSummary.getName());
        taxChargeData.setRate(taxSummary.getRate());
        taxChargeData.setIncludedInPrice(taxSummary.isIncludedInPrice());
        taxChargeData.setAmount(new PriceData(Double.parseDouble(taxSummary.getAmount()), currencyData));
        return taxChargeData;
    }


    /**
     * A promo counts as added while the cart holds a non-empty reservation id.
     */
    public boolean isPromoAdded() {
        CartData cartData = cartLiveData.getValue();
        if (cartData != null) {
            return !TextUtils.isEmpty(cartData.getPromoReservationId());
        }
        return false;
    }

    /**
     * On a successful rollback, the stored entry is removed before the cart's id is blanked, since
     * the removal reads that id. Every response, successful or not, is forwarded, and the mediator
     * only does this while it is observed. Without a reservation, an error response is returned at
     * once.
     */
    public LiveData<ApiResponse<ResponseBody>> rollbackPromo() {
        CartData cartData = cartLiveData.getValue();
        if (cartData != null && !TextUtils.isEmpty(cartData.getPromoReservationId())) {
            LiveData<ApiResponse<ResponseBody>> liveData = retrofitJalrivikApiService.rollbackPromoCode(preferenceProvider.getFormattedMerchantToken(),
                    preferenceProvider.getBusinessInfo().getBusinessId(), cartData.getPromoReservationId());
            MediatorLiveData<ApiResponse<ResponseBody>> mediatorLiveData = new MediatorLiveData<>();
            mediatorLiveData.addSource(liveData, response -> {
                if (response.isSuccessful()) {
                    preferenceProvider.removePromoReservationIdByReservationId(cartData.getPromoReservationId());
                    cartData.setPromoReservationId("");
                    cartLiveData.setValue(cartData);
                }
                mediatorLiveData.setValue(response);
            });
            return mediatorLiveData;
        } else {
            MutableLiveData<ApiResponse<ResponseBody>> mutableLiveData = new MutableLiveData<>();
            mutableLiveData.setValue(new ApiResponse<ResponseBody>(new Throwable("Promo already rolled back")));
            return mutableLiveData;
        }
    }

    /**
     * Rolls back every stored reservation and removes each local entry once its response arrives,
     * even a failed one. It emits true when the response count reaches the number of stored
     * reservations, for example after the third of three, or at once when none are stored. The
     * one-element array gives the lambdas a counter they can change.
     */
    public MediatorLiveData<Boolean> checkForOldReservationAndRemove() {
        MediatorLiveData<Boolean> mediatorLiveData = new MediatorLiveData<>();
        // number of rollback responses received so far
        int[] count = {0};
        HashMap<String, String> oldPromoReservations = preferenceProvider.getPromoReservationIds();
        if (oldPromoReservations.size() == 0) {
            mediatorLiveData.setValue(true);
        }
        Stream.of(oldPromoReservations).forEach(oldPromoReservation -> {
            LiveData<ApiResponse<ResponseBody>> liveData = retrofitJalrivikApiService.rollbackPromoCode(preferenceProvider.getFormattedMerchantToken(),
                    preferenceProvider.getBusinessInfo().getBusinessId(), oldPromoReservation.getValue());
            mediatorLiveData.addSource(liveData, response -> {
                count[0]++;
                preferenceProvider.removePromoReservationId(oldPromoReservation.getKey());
                Log.d(TAG, "size " + oldPromoReservations.size() + " counter " + count[0]);
                if (count[0] == oldPromoReservations.size()) {
                    mediatorLiveData.setValue(true);
                }
            });
        });

        return mediatorLiveData;
    }

    public UserSessionHelper getUserSessionHelper() {
        return userSessionHelper;
    }
}
