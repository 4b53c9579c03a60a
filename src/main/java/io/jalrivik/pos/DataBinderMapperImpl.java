/*
 * Maps this package's layout resources to their binding classes for the Android data binding
 * library, in both directions. A view's layout resource id is first turned into a private index
 * from 1 to 123 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that index, and
 * on the root view's tag string, to pick the portrait or landscape binding class to construct.
 * getLayoutId runs the other way, turning such a tag string back into a resource id through
 * InnerLayoutIdLookup, and convertBrIdToString names binding-variable ids through InnerBrLookup.
 * Static initializers fill every table, so no setup call is needed before the lookups, and
 * collectDependencies returns the other mappers that sit beside this one.
 */
package io.jalrivik.pos;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.databinding.ActivityAddPromoCodeBindingImpl;
import io.jalrivik.pos.databinding.ActivityAddPromoCodeBindingLandImpl;
import io.jalrivik.pos.databinding.ActivityAppCreationChargeBindingImpl;
import io.jalrivik.pos.databinding.ActivityAppCreationConfirmationBindingImpl;
import io.jalrivik.pos.databinding.ActivityAppCreationOptionBindingImpl;
import io.jalrivik.pos.databinding.ActivityAppCreationOptionBindingLandImpl;
import io.jalrivik.pos.databinding.ActivityAppCreationSuccessBindingImpl;
import io.jalrivik.pos.databinding.ActivityJalrivikMobilePreviewBindingImpl;
import io.jalrivik.pos.databinding.ActivityJalrivikMobilePreviewBindingLandImpl;
import io.jalrivik.pos.databinding.ActivityJalrivikTutorialBindingImpl;
import io.jalrivik.pos.databinding.ActivityJalrivikTutorialBindingLandImpl;
import io.jalrivik.pos.databinding.ActivityCashOutHistoryBindingImpl;
import io.jalrivik.pos.databinding.ActivityClearOrderListBindingImpl;
import io.jalrivik.pos.databinding.ActivityGiftCardsBindingImpl;
import io.jalrivik.pos.databinding.ActivityItemSalesSummaryReportBindingImpl;
import io.jalrivik.pos.databinding.ActivityManageDeliveryTimeExtensionBindingImpl;
import io.jalrivik.pos.databinding.ActivityManageDeliveryTimeExtensionBindingLandImpl;
import io.jalrivik.pos.databinding.ActivityMerchantSignatureBindingImpl;
import io.jalrivik.pos.databinding.ActivityMerchantWelcomeBindingImpl;
import io.jalrivik.pos.databinding.ActivityMerchantWelcomeBindingLandImpl;
import io.jalrivik.pos.databinding.ActivityPricePlanSelectionBindingImpl;
import io.jalrivik.pos.databinding.ActivityPrinterPreviewBindingImpl;
import io.jalrivik.pos.databinding.ActivityPromoCodeDetailBindingImpl;
import io.jalrivik.pos.databinding.ActivityPromoCodeListBindingImpl;
import io.jalrivik.pos.databinding.ActivityPurchaseOrderListByTokenBindingImpl;
import io.jalrivik.pos.databinding.ActivityRegisterBindingImpl;
import io.jalrivik.pos.databinding.AddCustomNoteDialogBindingImpl;
import io.jalrivik.pos.databinding.AddPromoCodeToBillDialogBindingImpl;
import io.jalrivik.pos.databinding.AddonHybridHeaderBindingImpl;
import io.jalrivik.pos.databinding.AddonHybridItemBindingImpl;
import io.jalrivik.pos.databinding.AppCreationPlanListItemBindingImpl;
import io.jalrivik.pos.databinding.AppCreationPlanListItemBindingLandImpl;
import io.jalrivik.pos.databinding.AppPublishStatusActivityBindingImpl;
import io.jalrivik.pos.databinding.ApplicationSettingsAuxiliaryScreenConfigDialogBindingImpl;
import io.jalrivik.pos.databinding.ApplicationSettingsPaScreenConfigDialogBindingImpl;
import io.jalrivik.pos.databinding.ApplicationSettingsPaymentSettingsConfigDialogBindingImpl;
import io.jalrivik.pos.databinding.ApplicationSettingsPrinterConfigDialogBindingImpl;
import io.jalrivik.pos.databinding.JalrivikCreateAppDetailsDialogBindingImpl;
import io.jalrivik.pos.databinding.AuxScreenConfigAuxScreenSearchDialogBindingImpl;
import io.jalrivik.pos.databinding.AuxScreenWaitingDialogLayoutBindingImpl;
import io.jalrivik.pos.databinding.BillCalculationFragmentBindingImpl;
import io.jalrivik.pos.databinding.BrotherPrinterListItemBindingImpl;
import io.jalrivik.pos.databinding.CardBalanceDialogBindingImpl;
import io.jalrivik.pos.databinding.CashoutDialogBindingImpl;
import io.jalrivik.pos.databinding.CategoryHeaderItemBindingImpl;
import io.jalrivik.pos.databinding.CategoryTagFragmentBindingImpl;
import io.jalrivik.pos.databinding.ConfigurePromoConfirmationFragmentBindingImpl;
import io.jalrivik.pos.databinding.ConfigurePromoDurationFragmentBindingImpl;
import io.jalrivik.pos.databinding.ConfigurePromoNameFragmentBindingImpl;
import io.jalrivik.pos.databinding.ConfigurePromoTypeFragmentBindingImpl;
import io.jalrivik.pos.databinding.CreateTableOrderDialogBindingImpl;
import io.jalrivik.pos.databinding.CreateTableOrderingTableDialogBindingImpl;
import io.jalrivik.pos.databinding.DeliverySettingsDialogBindingImpl;
import io.jalrivik.pos.databinding.DropboxAuthWebviewBindingImpl;
import io.jalrivik.pos.databinding.DropboxFileListDialogLayoutBindingImpl;
import io.jalrivik.pos.databinding.DropboxImagePreviewDialogLayoutBindingImpl;
import io.jalrivik.pos.databinding.EditTaxesFragmentBindingImpl;
import io.jalrivik.pos.databinding.FragmentDashboardPage1BindingImpl;
import io.jalrivik.pos.databinding.FragmentDashboardPage2BindingImpl;
import io.jalrivik.pos.databinding.FragmentGiftCardListBindingImpl;
import io.jalrivik.pos.databinding.FragmentIosPreviewBindingImpl;
import io.jalrivik.pos.databinding.FragmentIosPreviewHeaderBindingImpl;
import io.jalrivik.pos.databinding.FragmentMoreOptionCustomerMobileNumberFragmentBindingImpl;
import io.jalrivik.pos.databinding.FragmentMoreOptionNotifyCustomerBindingImpl;
import io.jalrivik.pos.databinding.FragmentMoreOptionOrderNoteFramentBindingImpl;
import io.jalrivik.pos.databinding.FragmentMoreOptionRefundPaymentConfirmBindingImpl;
import io.jalrivik.pos.databinding.FragmentMoreOptionRejectVoidStatusChangeConfirmBindingImpl;
import io.jalrivik.pos.databinding.FragmentMoreOptionSelectorBindingImpl;
import io.jalrivik.pos.databinding.FragmentMoreOptionStatusChangeConfirmBindingImpl;
import io.jalrivik.pos.databinding.FragmentProductSelectionBindingImpl;
import io.jalrivik.pos.databinding.GiftCardAmountInputNumberPadLayoutBindingImpl;
import io.jalrivik.pos.databinding.GiftCardItemMoreOptionsDialogBindingImpl;
import io.jalrivik.pos.databinding.ItemListForItemLevelRefundFragmentBindingImpl;
import io.jalrivik.pos.databinding.KioskDeviceManagerDeviceSettingsDialogBindingImpl;
import io.jalrivik.pos.databinding.KioskDeviceManagerScheduledTimeDialogBindingImpl;
import io.jalrivik.pos.databinding.LayoutPaymentSelectionDialogBindingImpl;
import io.jalrivik.pos.databinding.LayoutPaymentTypeBindingImpl;
import io.jalrivik.pos.databinding.LayoutSplitPaymentOptionItemBindingImpl;
import io.jalrivik.pos.databinding.LayoutTipSelectionDialogBindingImpl;
import io.jalrivik.pos.databinding.LineItemAddonContentBindingImpl;
import io.jalrivik.pos.databinding.LineItemFooterBindingImpl;
import io.jalrivik.pos.databinding.LineItemHeaderBindingImpl;
import io.jalrivik.pos.databinding.ManageBusinessDashboardActivityBindingImpl;
import io.jalrivik.pos.databinding.MobileNumberInputFragmentBindingImpl;
import io.jalrivik.pos.databinding.MomoRefundPaymentDialogBindingImpl;
import io.jalrivik.pos.databinding.NotificationSettingsDialogBindingImpl;
import io.jalrivik.pos.databinding.NumberPadDialogBindingImpl;
import io.jalrivik.pos.databinding.OrderCashTenderChangeDialogLayoutBindingImpl;
import io.jalrivik.pos.databinding.OrderCashTenderSummaryDialogBindingImpl;
import io.jalrivik.pos.databinding.OrderListFiltersDialogLayoutBindingImpl;
import io.jalrivik.pos.databinding.PaymentListDialogFragmentBindingImpl;
import io.jalrivik.pos.databinding.PricePlanListItemBindingImpl;
import io.jalrivik.pos.databinding.PricePlanListViewDialogBindingImpl;
import io.jalrivik.pos.databinding.PrinterConfigBrotherPrinterSearchDialogBindingImpl;
import io.jalrivik.pos.databinding.ProductDetailFragmentBindingImpl;
import io.jalrivik.pos.databinding.ProductListFragmentBindingImpl;
import io.jalrivik.pos.databinding.ProductsListForPromoFragmentBindingImpl;
import io.jalrivik.pos.databinding.ProgressDialogBindingImpl;
import io.jalrivik.pos.databinding.PromoCodeFragmentBindingImpl;
import io.jalrivik.pos.databinding.PromoListFragmentBindingImpl;
import io.jalrivik.pos.databinding.PurchaseOrderFilterDialogBindingImpl;
import io.jalrivik.pos.databinding.PurchaseOrderSettingsDialogBindingImpl;
import io.jalrivik.pos.databinding.PurchaseOrderSingleViewMoreOptionsDialogBindingImpl;
import io.jalrivik.pos.databinding.RegisterProductItemBindingImpl;
import io.jalrivik.pos.databinding.RegisterTaxExclusiveItemBindingImpl;
import io.jalrivik.pos.databinding.RegisterTaxInclusiveItemBindingImpl;
import io.jalrivik.pos.databinding.RemovePromoCodeConfirmationDialogBindingImpl;
import io.jalrivik.pos.databinding.SalesAgentInfoDialogBindingImpl;
import io.jalrivik.pos.databinding.SelectedProductsForPromoFragmentBindingImpl;
import io.jalrivik.pos.databinding.SelectedProductsForPromoFragmentEmptyViewBindingImpl;
import io.jalrivik.pos.databinding.TableOrderSettingsDialogBindingImpl;
import io.jalrivik.pos.databinding.TagItemBindingImpl;
import io.jalrivik.pos.databinding.TaxSummaryFragmentBindingImpl;
import io.jalrivik.pos.databinding.TaxSummaryInclusiveItemBindingImpl;
import io.jalrivik.pos.databinding.TemplateConfirmDialogBindingImpl;
import io.jalrivik.pos.databinding.TemplateConfirmDialogBulletViewExtenstionBindingImpl;
import io.jalrivik.pos.databinding.TemplateGiftcardBalanceCheckDialogBindingImpl;
import io.jalrivik.pos.databinding.TemplateSelectionGridDialogBindingImpl;
import io.jalrivik.pos.databinding.TemplateSelectionGridDialogPaymentSelectionExtensionBindingImpl;
import io.jalrivik.pos.databinding.TenderUiInitDialogBindingImpl;
import io.jalrivik.pos.databinding.TenderUiNumberPadDialogBindingImpl;
import io.jalrivik.pos.databinding.TerminalPaymentErrorDialogBindingImpl;
import io.jalrivik.pos.databinding.TerminalPaymentProgressDialogBindingImpl;
import io.jalrivik.pos.databinding.TerminalPaymentProgressDialogBindingLandImpl;
import io.jalrivik.pos.databinding.ThemeSettingsDialogBindingImpl;
import io.jalrivik.pos.databinding.TipPromptNumberPadDialogBindingImpl;
import io.jalrivik.pos.databinding.VariantAddonDetailListFragmentBindingImpl;
import io.jalrivik.pos.databinding.VariantAddonSummaryListFragmentBindingImpl;
import io.jalrivik.pos.databinding.VariantAddonSummaryListItemBindingImpl;
import io.jalrivik.pos.databinding.ViewPasscodesDialogLayoutBindingImpl;
import io.jalrivik.pos.databinding.WarningAreaLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fills the DataBinderMapper contract and keeps no instance state, so every instance gives the
 * same answers. Each supported layout must be entered three times, and the entries must agree: a
 * LAYOUT_ index with a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder whose tag
 * strings name the layout file, and keys in InnerLayoutIdLookup. A layout entered in only some of
 * these places is either unreachable, with getDataBinder returning null, or fails with
 * IllegalArgumentException when it is bound.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private index of one layout, used only as a switch label inside this class. The indices run
   * densely from 1 to 123, and none is 0. That matters because SparseIntArray.get returns 0 for a
   * resource id it does not hold, and getDataBinder reads 0 as meaning the layout is not handled
   * here. Example: R.layout.activity_add_promo_code is put with index 1, so looking up that id
   * yields 1, which reaches the first case of the switch.
   */
  private static final int LAYOUT_ACTIVITYADDPROMOCODE = 1;

  private static final int LAYOUT_ACTIVITYAPPCREATIONCHARGE = 2;

  private static final int LAYOUT_ACTIVITYAPPCREATIONCONFIRMATION = 3;

  /**
   * Indices 1, 4, 6, 7, 12, 14, 25 and 116 are the eight layouts that also have a layout-land
   * file. They still get only one index each. Both files of one layout share one R.layout id, so
   * the index cannot tell them apart; the portrait/landscape choice is made later from the view
   * tag, inside the matching case.
   */
  private static final int LAYOUT_ACTIVITYAPPCREATIONOPTION = 4;

  private static final int LAYOUT_ACTIVITYAPPCREATIONSUCCESS = 5;

  private static final int LAYOUT_ACTIVITYAPPTIZERMOBILEPREVIEW = 6;

  private static final int LAYOUT_ACTIVITYAPPTIZERTUTORIAL = 7;

  private static final int LAYOUT_ACTIVITYCASHOUTHISTORY = 8;

  private static final int LAYOUT_ACTIVITYCLEARORDERLIST = 9;

  private static final int LAYOUT_ACTIVITYGIFTCARDS = 10;

  private static final int LAYOUT_ACTIVITYITEMSALESSUMMARYREPORT = 11;

  private static final int LAYOUT_ACTIVITYMANAGEDELIVERYTIMEEXTENSION = 12;

  private static final int LAYOUT_ACTIVITYMERCHANTSIGNATURE = 13;

  private static final int LAYOUT_ACTIVITYMERCHANTWELCOME = 14;

  private static final int LAYOUT_ACTIVITYPRICEPLANSELECTION = 15;

  private static final int LAYOUT_ACTIVITYPRINTERPREVIEW = 16;

  private static final int LAYOUT_ACTIVITYPROMOCODEDETAIL = 17;

  private static final int LAYOUT_ACTIVITYPROMOCODELIST = 18;

  private static final int LAYOUT_ACTIVITYPURCHASEORDERLISTBYTOKEN = 19;

  private static final int LAYOUT_ACTIVITYREGISTER = 20;

  private static final int LAYOUT_ADDCUSTOMNOTEDIALOG = 21;

  private static final int LAYOUT_ADDPROMOCODETOBILLDIALOG = 22;

  private static final int LAYOUT_ADDONHYBRIDHEADER = 23;

  private static final int LAYOUT_ADDONHYBRIDITEM = 24;

  private static final int LAYOUT_APPCREATIONPLANLISTITEM = 25;

  private static final int LAYOUT_APPPUBLISHSTATUSACTIVITY = 26;

  private static final int LAYOUT_APPLICATIONSETTINGSAUXILIARYSCREENCONFIGDIALOG = 27;

  private static final int LAYOUT_APPLICATIONSETTINGSPASCREENCONFIGDIALOG = 28;

  private static final int LAYOUT_APPLICATIONSETTINGSPAYMENTSETTINGSCONFIGDIALOG = 29;

  private static final int LAYOUT_APPLICATIONSETTINGSPRINTERCONFIGDIALOG = 30;

  private static final int LAYOUT_APPTIZERCREATEAPPDETAILSDIALOG = 31;

  private static final int LAYOUT_AUXSCREENCONFIGAUXSCREENSEARCHDIALOG = 32;

  private static final int LAYOUT_AUXSCREENWAITINGDIALOGLAYOUT = 33;

  private static final int LAYOUT_BILLCALCULATIONFRAGMENT = 34;

  private static final int LAYOUT_BROTHERPRINTERLISTITEM = 35;

  private static final int LAYOUT_CARDBALANCEDIALOG = 36;

  private static final int LAYOUT_CASHOUTDIALOG = 37;

  private static final int LAYOUT_CATEGORYHEADERITEM = 38;

  private static final int LAYOUT_CATEGORYTAGFRAGMENT = 39;

  private static final int LAYOUT_CONFIGUREPROMOCONFIRMATIONFRAGMENT = 40;

  private static final int LAYOUT_CONFIGUREPROMODURATIONFRAGMENT = 41;

  private static final int LAYOUT_CONFIGUREPROMONAMEFRAGMENT = 42;

  private static final int LAYOUT_CONFIGUREPROMOTYPEFRAGMENT = 43;

  private static final int LAYOUT_CREATETABLEORDERDIALOG = 44;

  private static final int LAYOUT_CREATETABLEORDERINGTABLEDIALOG = 45;

  private static final int LAYOUT_DELIVERYSETTINGSDIALOG = 46;

  private static final int LAYOUT_DROPBOXAUTHWEBVIEW = 47;

  private static final int LAYOUT_DROPBOXFILELISTDIALOGLAYOUT = 48;

  private static final int LAYOUT_DROPBOXIMAGEPREVIEWDIALOGLAYOUT = 49;

  private static final int LAYOUT_EDITTAXESFRAGMENT = 50;

  private static final int LAYOUT_FRAGMENTDASHBOARDPAGE1 = 51;

  private static final int LAYOUT_FRAGMENTDASHBOARDPAGE2 = 52;

  private static final int LAYOUT_FRAGMENTGIFTCARDLIST = 53;

  private static final int LAYOUT_FRAGMENTIOSPREVIEW = 54;

  private static final int LAYOUT_FRAGMENTIOSPREVIEWHEADER = 55;

  private static final int LAYOUT_FRAGMENTMOREOPTIONCUSTOMERMOBILENUMBERFRAGMENT = 56;

  private static final int LAYOUT_FRAGMENTMOREOPTIONNOTIFYCUSTOMER = 57;

  private static final int LAYOUT_FRAGMENTMOREOPTIONORDERNOTEFRAMENT = 58;

  private static final int LAYOUT_FRAGMENTMOREOPTIONREFUNDPAYMENTCONFIRM = 59;

  private static final int LAYOUT_FRAGMENTMOREOPTIONREJECTVOIDSTATUSCHANGECONFIRM = 60;

  private static final int LAYOUT_FRAGMENTMOREOPTIONSELECTOR = 61;

  private static final int LAYOUT_FRAGMENTMOREOPTIONSTATUSCHANGECONFIRM = 62;

  private static final int LAYOUT_FRAGMENTPRODUCTSELECTION = 63;

  private static final int LAYOUT_GIFTCARDAMOUNTINPUTNUMBERPADLAYOUT = 64;

  private static final int LAYOUT_GIFTCARDITEMMOREOPTIONSDIALOG = 65;

  private static final int LAYOUT_ITEMLISTFORITEMLEVELREFUNDFRAGMENT = 66;

  private static final int LAYOUT_KIOSKDEVICEMANAGERDEVICESETTINGSDIALOG = 67;

  private static final int LAYOUT_KIOSKDEVICEMANAGERSCHEDULEDTIMEDIALOG = 68;

  private static final int LAYOUT_LAYOUTPAYMENTSELECTIONDIALOG = 69;

  private static final int LAYOUT_LAYOUTPAYMENTTYPE = 70;

  private static final int LAYOUT_LAYOUTSPLITPAYMENTOPTIONITEM = 71;

  private static final int LAYOUT_LAYOUTTIPSELECTIONDIALOG = 72;

  private static final int LAYOUT_LINEITEMADDONCONTENT = 73;

  private static final int LAYOUT_LINEITEMFOOTER = 74;

  private static final int LAYOUT_LINEITEMHEADER = 75;

  private static final int LAYOUT_MANAGEBUSINESSDASHBOARDACTIVITY = 76;

  private static final int LAYOUT_MOBILENUMBERINPUTFRAGMENT = 77;

  private static final int LAYOUT_MOMOREFUNDPAYMENTDIALOG = 78;

  private static final int LAYOUT_NOTIFICATIONSETTINGSDIALOG = 79;

  private static final int LAYOUT_NUMBERPADDIALOG = 80;

  private static final int LAYOUT_ORDERCASHTENDERCHANGEDIALOGLAYOUT = 81;

  private static final int LAYOUT_ORDERCASHTENDERSUMMARYDIALOG = 82;

  private static final int LAYOUT_ORDERLISTFILTERSDIALOGLAYOUT = 83;

  private static final int LAYOUT_PAYMENTLISTDIALOGFRAGMENT = 84;

  private static final int LAYOUT_PRICEPLANLISTITEM = 85;

  private static final int LAYOUT_PRICEPLANLISTVIEWDIALOG = 86;

  private static final int LAYOUT_PRINTERCONFIGBROTHERPRINTERSEARCHDIALOG = 87;

  private static final int LAYOUT_PRODUCTDETAILFRAGMENT = 88;

  private static final int LAYOUT_PRODUCTLISTFRAGMENT = 89;

  private static final int LAYOUT_PRODUCTSLISTFORPROMOFRAGMENT = 90;

  private static final int LAYOUT_PROGRESSDIALOG = 91;

  private static final int LAYOUT_PROMOCODEFRAGMENT = 92;

  private static final int LAYOUT_PROMOLISTFRAGMENT = 93;

  private static final int LAYOUT_PURCHASEORDERFILTERDIALOG = 94;

  private static final int LAYOUT_PURCHASEORDERSETTINGSDIALOG = 95;

  private static final int LAYOUT_PURCHASEORDERSINGLEVIEWMOREOPTIONSDIALOG = 96;

  private static final int LAYOUT_REGISTERPRODUCTITEM = 97;

  private static final int LAYOUT_REGISTERTAXEXCLUSIVEITEM = 98;

  private static final int LAYOUT_REGISTERTAXINCLUSIVEITEM = 99;

  private static final int LAYOUT_REMOVEPROMOCODECONFIRMATIONDIALOG = 100;

  private static final int LAYOUT_SALESAGENTINFODIALOG = 101;

  private static final int LAYOUT_SELECTEDPRODUCTSFORPROMOFRAGMENT = 102;

  private static final int LAYOUT_SELECTEDPRODUCTSFORPROMOFRAGMENTEMPTYVIEW = 103;

  private static final int LAYOUT_TABLEORDERSETTINGSDIALOG = 104;

  private static final int LAYOUT_TAGITEM = 105;

  private static final int LAYOUT_TAXSUMMARYFRAGMENT = 106;

  private static final int LAYOUT_TAXSUMMARYINCLUSIVEITEM = 107;

  private static final int LAYOUT_TEMPLATECONFIRMDIALOG = 108;

  private static final int LAYOUT_TEMPLATECONFIRMDIALOGBULLETVIEWEXTENSTION = 109;

  private static final int LAYOUT_TEMPLATEGIFTCARDBALANCECHECKDIALOG = 110;

  private static final int LAYOUT_TEMPLATESELECTIONGRIDDIALOG = 111;

  private static final int LAYOUT_TEMPLATESELECTIONGRIDDIALOGPAYMENTSELECTIONEXTENSION = 112;

  private static final int LAYOUT_TENDERUIINITDIALOG = 113;

  private static final int LAYOUT_TENDERUINUMBERPADDIALOG = 114;

  private static final int LAYOUT_TERMINALPAYMENTERRORDIALOG = 115;

  private static final int LAYOUT_TERMINALPAYMENTPROGRESSDIALOG = 116;

  private static final int LAYOUT_THEMESETTINGSDIALOG = 117;

  private static final int LAYOUT_TIPPROMPTNUMBERPADDIALOG = 118;

  private static final int LAYOUT_VARIANTADDONDETAILLISTFRAGMENT = 119;

  private static final int LAYOUT_VARIANTADDONSUMMARYLISTFRAGMENT = 120;

  private static final int LAYOUT_VARIANTADDONSUMMARYLISTITEM = 121;

  private static final int LAYOUT_VIEWPASSCODESDIALOGLAYOUT = 122;

  /**
   * The highest index, 123, equals the number of layouts handled here and the number of puts into
   * INTERNAL_LAYOUT_ID_LOOKUP. A new layout takes the next free value, 124; reusing a value would
   * make two layouts share one case.
   */
  private static final int LAYOUT_WARNINGAREALAYOUT = 123;

  /**
   * Translates an R.layout resource id into the 1..123 index above. SparseIntArray keeps its int
   * keys sorted and finds them by binary search, with no boxing of keys or values. get on an
   * absent key returns 0, which is the "unknown layout" signal used by both getDataBinder
   * overloads. The initial capacity of 123 holds all the entries the static block adds. The static
   * block fills the table once, when the class is initialized, and after that the table is only
   * read.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(123);

  static {
    // Runs when the class is initialized, so the table is complete before any getDataBinder call
    // can read it. Each resource id must be put only once, because a second put for the same key
    // replaces the earlier index instead of adding to it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_promo_code, LAYOUT_ACTIVITYADDPROMOCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_creation_charge, LAYOUT_ACTIVITYAPPCREATIONCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_creation_confirmation, LAYOUT_ACTIVITYAPPCREATIONCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_creation_option, LAYOUT_ACTIVITYAPPCREATIONOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_creation_success, LAYOUT_ACTIVITYAPPCREATIONSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jalrivik_mobile_preview, LAYOUT_ACTIVITYAPPTIZERMOBILEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jalrivik_tutorial, LAYOUT_ACTIVITYAPPTIZERTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cash_out_history, LAYOUT_ACTIVITYCASHOUTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clear_order_list, LAYOUT_ACTIVITYCLEARORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_cards, LAYOUT_ACTIVITYGIFTCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_item_sales_summary_report, LAYOUT_ACTIVITYITEMSALESSUMMARYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_delivery_time_extension, LAYOUT_ACTIVITYMANAGEDELIVERYTIMEEXTENSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merchant_signature, LAYOUT_ACTIVITYMERCHANTSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merchant_welcome, LAYOUT_ACTIVITYMERCHANTWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_price_plan_selection, LAYOUT_ACTIVITYPRICEPLANSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_printer_preview, LAYOUT_ACTIVITYPRINTERPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_promo_code_detail, LAYOUT_ACTIVITYPROMOCODEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_promo_code_list, LAYOUT_ACTIVITYPROMOCODELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_purchase_order_list_by_token, LAYOUT_ACTIVITYPURCHASEORDERLISTBYTOKEN);
    // Example trace: a view inflated from activity_register arrives with
    // R.layout.activity_register. The lookup gives 20, the switch jumps to the
    // LAYOUT_ACTIVITYREGISTER case, and that case returns ActivityRegisterBindingImpl if the tag
    // is "layout/activity_register_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_custom_note_dialog, LAYOUT_ADDCUSTOMNOTEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_promo_code_to_bill_dialog, LAYOUT_ADDPROMOCODETOBILLDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.addon_hybrid_header, LAYOUT_ADDONHYBRIDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.addon_hybrid_item, LAYOUT_ADDONHYBRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_creation_plan_list_item, LAYOUT_APPCREATIONPLANLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_publish_status_activity, LAYOUT_APPPUBLISHSTATUSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_settings_auxiliary_screen_config_dialog, LAYOUT_APPLICATIONSETTINGSAUXILIARYSCREENCONFIGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_settings_pa_screen_config_dialog, LAYOUT_APPLICATIONSETTINGSPASCREENCONFIGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_settings_payment_settings_config_dialog, LAYOUT_APPLICATIONSETTINGSPAYMENTSETTINGSCONFIGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_settings_printer_config_dialog, LAYOUT_APPLICATIONSETTINGSPRINTERCONFIGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jalrivik_create_app_details_dialog, LAYOUT_APPTIZERCREATEAPPDETAILSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aux_screen_config_aux_screen_search_dialog, LAYOUT_AUXSCREENCONFIGAUXSCREENSEARCHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aux_screen_waiting_dialog_layout, LAYOUT_AUXSCREENWAITINGDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bill_calculation_fragment, LAYOUT_BILLCALCULATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brother_printer_list_item, LAYOUT_BROTHERPRINTERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_balance_dialog, LAYOUT_CARDBALANCEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cashout_dialog, LAYOUT_CASHOUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_header_item, LAYOUT_CATEGORYHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_tag_fragment, LAYOUT_CATEGORYTAGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.configure_promo_confirmation_fragment, LAYOUT_CONFIGUREPROMOCONFIRMATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.configure_promo_duration_fragment, LAYOUT_CONFIGUREPROMODURATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.configure_promo_name_fragment, LAYOUT_CONFIGUREPROMONAMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.configure_promo_type_fragment, LAYOUT_CONFIGUREPROMOTYPEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_table_order_dialog, LAYOUT_CREATETABLEORDERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_table_ordering_table_dialog, LAYOUT_CREATETABLEORDERINGTABLEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delivery_settings_dialog, LAYOUT_DELIVERYSETTINGSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dropbox_auth_webview, LAYOUT_DROPBOXAUTHWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dropbox_file_list_dialog_layout, LAYOUT_DROPBOXFILELISTDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dropbox_image_preview_dialog_layout, LAYOUT_DROPBOXIMAGEPREVIEWDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_taxes_fragment, LAYOUT_EDITTAXESFRAGMENT);
    // The two dashboard pages are separate resources, so they have separate ids, indices 51 and
    // 52, and separate cases. Nothing in the table links related layouts; each is looked up on its
    // own.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_page1, LAYOUT_FRAGMENTDASHBOARDPAGE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_page2, LAYOUT_FRAGMENTDASHBOARDPAGE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gift_card_list, LAYOUT_FRAGMENTGIFTCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ios_preview, LAYOUT_FRAGMENTIOSPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ios_preview_header, LAYOUT_FRAGMENTIOSPREVIEWHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_option_customer_mobile_number_fragment, LAYOUT_FRAGMENTMOREOPTIONCUSTOMERMOBILENUMBERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_option_notify_customer, LAYOUT_FRAGMENTMOREOPTIONNOTIFYCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_option_order_note_frament, LAYOUT_FRAGMENTMOREOPTIONORDERNOTEFRAMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_option_refund_payment_confirm, LAYOUT_FRAGMENTMOREOPTIONREFUNDPAYMENTCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_option_reject_void_status_change_confirm, LAYOUT_FRAGMENTMOREOPTIONREJECTVOIDSTATUSCHANGECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_option_selector, LAYOUT_FRAGMENTMOREOPTIONSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_option_status_change_confirm, LAYOUT_FRAGMENTMOREOPTIONSTATUSCHANGECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_selection, LAYOUT_FRAGMENTPRODUCTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gift_card_amount_input_number_pad_layout, LAYOUT_GIFTCARDAMOUNTINPUTNUMBERPADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gift_card_item_more_options_dialog, LAYOUT_GIFTCARDITEMMOREOPTIONSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_for_item_level_refund_fragment, LAYOUT_ITEMLISTFORITEMLEVELREFUNDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kiosk_device_manager_device_settings_dialog, LAYOUT_KIOSKDEVICEMANAGERDEVICESETTINGSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kiosk_device_manager_scheduled_time_dialog, LAYOUT_KIOSKDEVICEMANAGERSCHEDULEDTIMEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_payment_selection_dialog, LAYOUT_LAYOUTPAYMENTSELECTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_payment_type, LAYOUT_LAYOUTPAYMENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_split_payment_option_item, LAYOUT_LAYOUTSPLITPAYMENTOPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tip_selection_dialog, LAYOUT_LAYOUTTIPSELECTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.line_item_addon_content, LAYOUT_LINEITEMADDONCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.line_item_footer, LAYOUT_LINEITEMFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.line_item_header, LAYOUT_LINEITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_business_dashboard_activity, LAYOUT_MANAGEBUSINESSDASHBOARDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mobile_number_input_fragment, LAYOUT_MOBILENUMBERINPUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.momo_refund_payment_dialog, LAYOUT_MOMOREFUNDPAYMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_settings_dialog, LAYOUT_NOTIFICATIONSETTINGSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.number_pad_dialog, LAYOUT_NUMBERPADDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_cash_tender_change_dialog_layout, LAYOUT_ORDERCASHTENDERCHANGEDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_cash_tender_summary_dialog, LAYOUT_ORDERCASHTENDERSUMMARYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_list_filters_dialog_layout, LAYOUT_ORDERLISTFILTERSDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_list_dialog_fragment, LAYOUT_PAYMENTLISTDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.price_plan_list_item, LAYOUT_PRICEPLANLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.price_plan_list_view_dialog, LAYOUT_PRICEPLANLISTVIEWDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.printer_config_brother_printer_search_dialog, LAYOUT_PRINTERCONFIGBROTHERPRINTERSEARCHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_fragment, LAYOUT_PRODUCTDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_list_fragment, LAYOUT_PRODUCTLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.products_list_for_promo_fragment, LAYOUT_PRODUCTSLISTFORPROMOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_dialog, LAYOUT_PROGRESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promo_code_fragment, LAYOUT_PROMOCODEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promo_list_fragment, LAYOUT_PROMOLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchase_order_filter_dialog, LAYOUT_PURCHASEORDERFILTERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchase_order_settings_dialog, LAYOUT_PURCHASEORDERSETTINGSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchase_order_single_view_more_options_dialog, LAYOUT_PURCHASEORDERSINGLEVIEWMOREOPTIONSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_product_item, LAYOUT_REGISTERPRODUCTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_tax_exclusive_item, LAYOUT_REGISTERTAXEXCLUSIVEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_tax_inclusive_item, LAYOUT_REGISTERTAXINCLUSIVEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remove_promo_code_confirmation_dialog, LAYOUT_REMOVEPROMOCODECONFIRMATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sales_agent_info_dialog, LAYOUT_SALESAGENTINFODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selected_products_for_promo_fragment, LAYOUT_SELECTEDPRODUCTSFORPROMOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selected_products_for_promo_fragment_empty_view, LAYOUT_SELECTEDPRODUCTSFORPROMOFRAGMENTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.table_order_settings_dialog, LAYOUT_TABLEORDERSETTINGSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tag_item, LAYOUT_TAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tax_summary_fragment, LAYOUT_TAXSUMMARYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tax_summary_inclusive_item, LAYOUT_TAXSUMMARYINCLUSIVEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_confirm_dialog, LAYOUT_TEMPLATECONFIRMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_confirm_dialog_bullet_view_extenstion, LAYOUT_TEMPLATECONFIRMDIALOGBULLETVIEWEXTENSTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_giftcard_balance_check_dialog, LAYOUT_TEMPLATEGIFTCARDBALANCECHECKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_selection_grid_dialog, LAYOUT_TEMPLATESELECTIONGRIDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_selection_grid_dialog_payment_selection_extension, LAYOUT_TEMPLATESELECTIONGRIDDIALOGPAYMENTSELECTIONEXTENSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tender_ui_init_dialog, LAYOUT_TENDERUIINITDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tender_ui_number_pad_dialog, LAYOUT_TENDERUINUMBERPADDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.terminal_payment_error_dialog, LAYOUT_TERMINALPAYMENTERRORDIALOG);
    // Only one put is needed for the terminal payment progress dialog, although the switch knows
    // two binding classes for it. Its portrait and landscape files share this one resource id and
    // so share index 116.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.terminal_payment_progress_dialog, LAYOUT_TERMINALPAYMENTPROGRESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_settings_dialog, LAYOUT_THEMESETTINGSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tip_prompt_number_pad_dialog, LAYOUT_TIPPROMPTNUMBERPADDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.variant_addon_detail_list_fragment, LAYOUT_VARIANTADDONDETAILLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.variant_addon_summary_list_fragment, LAYOUT_VARIANTADDONSUMMARYLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.variant_addon_summary_list_item, LAYOUT_VARIANTADDONSUMMARYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_passcodes_dialog_layout, LAYOUT_VIEWPASSCODESDIALOGLAYOUT);
    // The last of the 123 puts. A layout added to the index constants but not put here would never
    // be found by id, so getDataBinder would return null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.warning_area_layout, LAYOUT_WARNINGAREALAYOUT);
  }

  /**
   * Builds the binding object for a layout inflated as one root view. The resource id selects a
   * case through INTERNAL_LAYOUT_ID_LOOKUP. Inside the case, the view's tag, of the form
   * "layout/<name>_0" or "layout-land/<name>_0", picks the binding class, and the class is
   * constructed from the component and the root view. Results: a new binding when the layout is
   * known and the tag matches; null when the id is not in the table; RuntimeException when a known
   * layout's view has no tag; IllegalArgumentException when the tag matches none of that layout's
   * variants.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing id gives 0 instead of an exception, so layouts that belong to other mappers pass
    // through quietly.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every index in the table is positive, so only a miss fails this test. On a miss the tag is
    // never read, so even an untagged view from a foreign layout returns null instead of throwing.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here. The cases compare it
      // with string constants through String.equals, so a tag that is not a String equals none of
      // them and ends in that case's IllegalArgumentException.
      final Object tag = view.getTag();
      // Without a tag, the portrait and landscape classes of a known layout cannot be told apart,
      // so the method stops with a RuntimeException instead of guessing a class.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below ends in a return or a throw, so no case falls through into the next one.
      // An index that had no case would drop out of the switch to the final return null.
      switch(localizedLayoutId) {
        // The first of the eight layouts with a landscape variant. Each test calls equals on the
        // constant, so a null tag could not throw here, and two different constants can never both
        // match. The order of the two tests therefore does not change the result. Example:
        // "layout-land/activity_add_promo_code_0" fails the first test, passes the second and
        // returns ActivityAddPromoCodeBindingLandImpl.
        case  LAYOUT_ACTIVITYADDPROMOCODE: {
          if ("layout/activity_add_promo_code_0".equals(tag)) {
            return new ActivityAddPromoCodeBindingImpl(component, view);
          }
          if ("layout-land/activity_add_promo_code_0".equals(tag)) {
            return new ActivityAddPromoCodeBindingLandImpl(component, view);
          }
          // Reached when the layout is known but its tag names neither registered file. Examples
          // are a qualifier this case lacks, such as "layout-sw600dp/activity_add_promo_code_0",
          // or a different suffix, such as "layout/activity_add_promo_code_1". The received tag is
          // added to the message so the value that failed to match can be seen.
          throw new IllegalArgumentException("The tag for activity_add_promo_code is invalid. Received: " + tag);
        }
        // The single-variant pattern used by most cases: one tag string, one binding class,
        // otherwise throw. A view from a landscape file of this layout would carry a
        // "layout-land/" tag and end in the throw below. Adding such a file therefore needs both a
        // second test here and a matching key in InnerLayoutIdLookup.
        case  LAYOUT_ACTIVITYAPPCREATIONCHARGE: {
          if ("layout/activity_app_creation_charge_0".equals(tag)) {
            return new ActivityAppCreationChargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_creation_charge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPCREATIONCONFIRMATION: {
          if ("layout/activity_app_creation_confirmation_0".equals(tag)) {
            return new ActivityAppCreationConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_creation_confirmation is invalid. Received: " + tag);
        }
        // Here the landscape tag is tested first, the reverse of the add-promo-code case. The
        // result is the same either way, since a given tag can equal only one of the two
        // constants.
        case  LAYOUT_ACTIVITYAPPCREATIONOPTION: {
          if ("layout-land/activity_app_creation_option_0".equals(tag)) {
            return new ActivityAppCreationOptionBindingLandImpl(component, view);
          }
          if ("layout/activity_app_creation_option_0".equals(tag)) {
            return new ActivityAppCreationOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_creation_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPCREATIONSUCCESS: {
          if ("layout/activity_app_creation_success_0".equals(tag)) {
            return new ActivityAppCreationSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_creation_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPTIZERMOBILEPREVIEW: {
          if ("layout/activity_jalrivik_mobile_preview_0".equals(tag)) {
            return new ActivityJalrivikMobilePreviewBindingImpl(component, view);
          }
          if ("layout-land/activity_jalrivik_mobile_preview_0".equals(tag)) {
            return new ActivityJalrivikMobilePreviewBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jalrivik_mobile_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPTIZERTUTORIAL: {
          if ("layout-land/activity_jalrivik_tutorial_0".equals(tag)) {
            return new ActivityJalrivikTutorialBindingLandImpl(component, view);
          }
          if ("layout/activity_jalrivik_tutorial_0".equals(tag)) {
            return new ActivityJalrivikTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jalrivik_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCASHOUTHISTORY: {
          if ("layout/activity_cash_out_history_0".equals(tag)) {
            return new ActivityCashOutHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cash_out_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEARORDERLIST: {
          if ("layout/activity_clear_order_list_0".equals(tag)) {
            return new ActivityClearOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clear_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGIFTCARDS: {
          if ("layout/activity_gift_cards_0".equals(tag)) {
            return new ActivityGiftCardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gift_cards is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYITEMSALESSUMMARYREPORT: {
          if ("layout/activity_item_sales_summary_report_0".equals(tag)) {
            return new ActivityItemSalesSummaryReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_item_sales_summary_report is invalid. Received: " + tag);
        }
        // Landscape first again. Example: the tag
        // "layout/activity_manage_delivery_time_extension_0" fails the landscape test and then
        // returns ActivityManageDeliveryTimeExtensionBindingImpl from the portrait test. Each
        // class is constructed only for the tag that names its own file.
        case  LAYOUT_ACTIVITYMANAGEDELIVERYTIMEEXTENSION: {
          if ("layout-land/activity_manage_delivery_time_extension_0".equals(tag)) {
            return new ActivityManageDeliveryTimeExtensionBindingLandImpl(component, view);
          }
          if ("layout/activity_manage_delivery_time_extension_0".equals(tag)) {
            return new ActivityManageDeliveryTimeExtensionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_delivery_time_extension is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMERCHANTSIGNATURE: {
          if ("layout/activity_merchant_signature_0".equals(tag)) {
            return new ActivityMerchantSignatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant_signature is invalid. Received: " + tag);
        }
        // Portrait is tested first in this case. A view inflated from the landscape welcome file,
        // tagged "layout-land/activity_merchant_welcome_0", gets
        // ActivityMerchantWelcomeBindingLandImpl, not the portrait class.
        case  LAYOUT_ACTIVITYMERCHANTWELCOME: {
          if ("layout/activity_merchant_welcome_0".equals(tag)) {
            return new ActivityMerchantWelcomeBindingImpl(component, view);
          }
          if ("layout-land/activity_merchant_welcome_0".equals(tag)) {
            return new ActivityMerchantWelcomeBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRICEPLANSELECTION: {
          if ("layout/activity_price_plan_selection_0".equals(tag)) {
            return new ActivityPricePlanSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_price_plan_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRINTERPREVIEW: {
          if ("layout/activity_printer_preview_0".equals(tag)) {
            return new ActivityPrinterPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_printer_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROMOCODEDETAIL: {
          if ("layout/activity_promo_code_detail_0".equals(tag)) {
            return new ActivityPromoCodeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_promo_code_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROMOCODELIST: {
          if ("layout/activity_promo_code_list_0".equals(tag)) {
            return new ActivityPromoCodeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_promo_code_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPURCHASEORDERLISTBYTOKEN: {
          if ("layout/activity_purchase_order_list_by_token_0".equals(tag)) {
            return new ActivityPurchaseOrderListByTokenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchase_order_list_by_token is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDCUSTOMNOTEDIALOG: {
          if ("layout/add_custom_note_dialog_0".equals(tag)) {
            return new AddCustomNoteDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_custom_note_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDPROMOCODETOBILLDIALOG: {
          if ("layout/add_promo_code_to_bill_dialog_0".equals(tag)) {
            return new AddPromoCodeToBillDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_promo_code_to_bill_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDONHYBRIDHEADER: {
          if ("layout/addon_hybrid_header_0".equals(tag)) {
            return new AddonHybridHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for addon_hybrid_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDONHYBRIDITEM: {
          if ("layout/addon_hybrid_item_0".equals(tag)) {
            return new AddonHybridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for addon_hybrid_item is invalid. Received: " + tag);
        }
        // A list-item layout with a landscape variant. The same id-then-tag path runs for every
        // item view handed to this method, so each item view gets a new binding object of the
        // class its tag names.
        case  LAYOUT_APPCREATIONPLANLISTITEM: {
          if ("layout/app_creation_plan_list_item_0".equals(tag)) {
            return new AppCreationPlanListItemBindingImpl(component, view);
          }
          if ("layout-land/app_creation_plan_list_item_0".equals(tag)) {
            return new AppCreationPlanListItemBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_creation_plan_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_APPPUBLISHSTATUSACTIVITY: {
          if ("layout/app_publish_status_activity_0".equals(tag)) {
            return new AppPublishStatusActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_publish_status_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLICATIONSETTINGSAUXILIARYSCREENCONFIGDIALOG: {
          if ("layout/application_settings_auxiliary_screen_config_dialog_0".equals(tag)) {
            return new ApplicationSettingsAuxiliaryScreenConfigDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for application_settings_auxiliary_screen_config_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLICATIONSETTINGSPASCREENCONFIGDIALOG: {
          if ("layout/application_settings_pa_screen_config_dialog_0".equals(tag)) {
            return new ApplicationSettingsPaScreenConfigDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for application_settings_pa_screen_config_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLICATIONSETTINGSPAYMENTSETTINGSCONFIGDIALOG: {
          if ("layout/application_settings_payment_settings_config_dialog_0".equals(tag)) {
            return new ApplicationSettingsPaymentSettingsConfigDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for application_settings_payment_settings_config_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLICATIONSETTINGSPRINTERCONFIGDIALOG: {
          if ("layout/application_settings_printer_config_dialog_0".equals(tag)) {
            return new ApplicationSettingsPrinterConfigDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for application_settings_printer_config_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_APPTIZERCREATEAPPDETAILSDIALOG: {
          if ("layout/jalrivik_create_app_details_dialog_0".equals(tag)) {
            return new JalrivikCreateAppDetailsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jalrivik_create_app_details_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_AUXSCREENCONFIGAUXSCREENSEARCHDIALOG: {
          if ("layout/aux_screen_config_aux_screen_search_dialog_0".equals(tag)) {
            return new AuxScreenConfigAuxScreenSearchDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aux_screen_config_aux_screen_search_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_AUXSCREENWAITINGDIALOGLAYOUT: {
          if ("layout/aux_screen_waiting_dialog_layout_0".equals(tag)) {
            return new AuxScreenWaitingDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aux_screen_waiting_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BILLCALCULATIONFRAGMENT: {
          if ("layout/bill_calculation_fragment_0".equals(tag)) {
            return new BillCalculationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bill_calculation_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BROTHERPRINTERLISTITEM: {
          if ("layout/brother_printer_list_item_0".equals(tag)) {
            return new BrotherPrinterListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brother_printer_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDBALANCEDIALOG: {
          if ("layout/card_balance_dialog_0".equals(tag)) {
            return new CardBalanceDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_balance_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CASHOUTDIALOG: {
          if ("layout/cashout_dialog_0".equals(tag)) {
            return new CashoutDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cashout_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYHEADERITEM: {
          if ("layout/category_header_item_0".equals(tag)) {
            return new CategoryHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYTAGFRAGMENT: {
          if ("layout/category_tag_fragment_0".equals(tag)) {
            return new CategoryTagFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_tag_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGUREPROMOCONFIRMATIONFRAGMENT: {
          if ("layout/configure_promo_confirmation_fragment_0".equals(tag)) {
            return new ConfigurePromoConfirmationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for configure_promo_confirmation_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGUREPROMODURATIONFRAGMENT: {
          if ("layout/configure_promo_duration_fragment_0".equals(tag)) {
            return new ConfigurePromoDurationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for configure_promo_duration_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGUREPROMONAMEFRAGMENT: {
          if ("layout/configure_promo_name_fragment_0".equals(tag)) {
            return new ConfigurePromoNameFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for configure_promo_name_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGUREPROMOTYPEFRAGMENT: {
          if ("layout/configure_promo_type_fragment_0".equals(tag)) {
            return new ConfigurePromoTypeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for configure_promo_type_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATETABLEORDERDIALOG: {
          if ("layout/create_table_order_dialog_0".equals(tag)) {
            return new CreateTableOrderDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_table_order_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATETABLEORDERINGTABLEDIALOG: {
          if ("layout/create_table_ordering_table_dialog_0".equals(tag)) {
            return new CreateTableOrderingTableDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_table_ordering_table_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DELIVERYSETTINGSDIALOG: {
          if ("layout/delivery_settings_dialog_0".equals(tag)) {
            return new DeliverySettingsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delivery_settings_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DROPBOXAUTHWEBVIEW: {
          if ("layout/dropbox_auth_webview_0".equals(tag)) {
            return new DropboxAuthWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dropbox_auth_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_DROPBOXFILELISTDIALOGLAYOUT: {
          if ("layout/dropbox_file_list_dialog_layout_0".equals(tag)) {
            return new DropboxFileListDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dropbox_file_list_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DROPBOXIMAGEPREVIEWDIALOGLAYOUT: {
          if ("layout/dropbox_image_preview_dialog_layout_0".equals(tag)) {
            return new DropboxImagePreviewDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dropbox_image_preview_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITTAXESFRAGMENT: {
          if ("layout/edit_taxes_fragment_0".equals(tag)) {
            return new EditTaxesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_taxes_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARDPAGE1: {
          if ("layout/fragment_dashboard_page1_0".equals(tag)) {
            return new FragmentDashboardPage1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_page1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARDPAGE2: {
          if ("layout/fragment_dashboard_page2_0".equals(tag)) {
            return new FragmentDashboardPage2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_page2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGIFTCARDLIST: {
          if ("layout/fragment_gift_card_list_0".equals(tag)) {
            return new FragmentGiftCardListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gift_card_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIOSPREVIEW: {
          if ("layout/fragment_ios_preview_0".equals(tag)) {
            return new FragmentIosPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ios_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIOSPREVIEWHEADER: {
          if ("layout/fragment_ios_preview_header_0".equals(tag)) {
            return new FragmentIosPreviewHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ios_preview_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOREOPTIONCUSTOMERMOBILENUMBERFRAGMENT: {
          if ("layout/fragment_more_option_customer_mobile_number_fragment_0".equals(tag)) {
            return new FragmentMoreOptionCustomerMobileNumberFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more_option_customer_mobile_number_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOREOPTIONNOTIFYCUSTOMER: {
          if ("layout/fragment_more_option_notify_customer_0".equals(tag)) {
            return new FragmentMoreOptionNotifyCustomerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more_option_notify_customer is invalid. Received: " + tag);
        }
        // The tag string and the class name both repeat the resource name exactly as it is
        // spelled, including "frament". Changing that spelling in the resource without changing
        // this string, the class and the InnerLayoutIdLookup key would make the tag stop matching.
        case  LAYOUT_FRAGMENTMOREOPTIONORDERNOTEFRAMENT: {
          if ("layout/fragment_more_option_order_note_frament_0".equals(tag)) {
            return new FragmentMoreOptionOrderNoteFramentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more_option_order_note_frament is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOREOPTIONREFUNDPAYMENTCONFIRM: {
          if ("layout/fragment_more_option_refund_payment_confirm_0".equals(tag)) {
            return new FragmentMoreOptionRefundPaymentConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more_option_refund_payment_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOREOPTIONREJECTVOIDSTATUSCHANGECONFIRM: {
          if ("layout/fragment_more_option_reject_void_status_change_confirm_0".equals(tag)) {
            return new FragmentMoreOptionRejectVoidStatusChangeConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more_option_reject_void_status_change_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOREOPTIONSELECTOR: {
          if ("layout/fragment_more_option_selector_0".equals(tag)) {
            return new FragmentMoreOptionSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more_option_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOREOPTIONSTATUSCHANGECONFIRM: {
          if ("layout/fragment_more_option_status_change_confirm_0".equals(tag)) {
            return new FragmentMoreOptionStatusChangeConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more_option_status_change_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTSELECTION: {
          if ("layout/fragment_product_selection_0".equals(tag)) {
            return new FragmentProductSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTCARDAMOUNTINPUTNUMBERPADLAYOUT: {
          if ("layout/gift_card_amount_input_number_pad_layout_0".equals(tag)) {
            return new GiftCardAmountInputNumberPadLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_card_amount_input_number_pad_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTCARDITEMMOREOPTIONSDIALOG: {
          if ("layout/gift_card_item_more_options_dialog_0".equals(tag)) {
            return new GiftCardItemMoreOptionsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_card_item_more_options_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTFORITEMLEVELREFUNDFRAGMENT: {
          if ("layout/item_list_for_item_level_refund_fragment_0".equals(tag)) {
            return new ItemListForItemLevelRefundFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_for_item_level_refund_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_KIOSKDEVICEMANAGERDEVICESETTINGSDIALOG: {
          if ("layout/kiosk_device_manager_device_settings_dialog_0".equals(tag)) {
            return new KioskDeviceManagerDeviceSettingsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kiosk_device_manager_device_settings_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_KIOSKDEVICEMANAGERSCHEDULEDTIMEDIALOG: {
          if ("layout/kiosk_device_manager_scheduled_time_dialog_0".equals(tag)) {
            return new KioskDeviceManagerScheduledTimeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kiosk_device_manager_scheduled_time_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPAYMENTSELECTIONDIALOG: {
          if ("layout/layout_payment_selection_dialog_0".equals(tag)) {
            return new LayoutPaymentSelectionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_payment_selection_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPAYMENTTYPE: {
          if ("layout/layout_payment_type_0".equals(tag)) {
            return new LayoutPaymentTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_payment_type is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSPLITPAYMENTOPTIONITEM: {
          if ("layout/layout_split_payment_option_item_0".equals(tag)) {
            return new LayoutSplitPaymentOptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_split_payment_option_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTIPSELECTIONDIALOG: {
          if ("layout/layout_tip_selection_dialog_0".equals(tag)) {
            return new LayoutTipSelectionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tip_selection_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LINEITEMADDONCONTENT: {
          if ("layout/line_item_addon_content_0".equals(tag)) {
            return new LineItemAddonContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for line_item_addon_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LINEITEMFOOTER: {
          if ("layout/line_item_footer_0".equals(tag)) {
            return new LineItemFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for line_item_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LINEITEMHEADER: {
          if ("layout/line_item_header_0".equals(tag)) {
            return new LineItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for line_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGEBUSINESSDASHBOARDACTIVITY: {
          if ("layout/manage_business_dashboard_activity_0".equals(tag)) {
            return new ManageBusinessDashboardActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for manage_business_dashboard_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MOBILENUMBERINPUTFRAGMENT: {
          if ("layout/mobile_number_input_fragment_0".equals(tag)) {
            return new MobileNumberInputFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mobile_number_input_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MOMOREFUNDPAYMENTDIALOG: {
          if ("layout/momo_refund_payment_dialog_0".equals(tag)) {
            return new MomoRefundPaymentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for momo_refund_payment_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONSETTINGSDIALOG: {
          if ("layout/notification_settings_dialog_0".equals(tag)) {
            return new NotificationSettingsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_settings_dialog is invalid. Received: " + tag);
        }
        // Tag comparison is exact equality, not a prefix, suffix or substring test. So
        // "layout/tender_ui_number_pad_dialog_0" or "layout/tip_prompt_number_pad_dialog_0" can
        // never match this case, even though they end in the same words; each of those layouts
        // reaches its own case through its own id.
        case  LAYOUT_NUMBERPADDIALOG: {
          if ("layout/number_pad_dialog_0".equals(tag)) {
            return new NumberPadDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for number_pad_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERCASHTENDERCHANGEDIALOGLAYOUT: {
          if ("layout/order_cash_tender_change_dialog_layout_0".equals(tag)) {
            return new OrderCashTenderChangeDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_cash_tender_change_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERCASHTENDERSUMMARYDIALOG: {
          if ("layout/order_cash_tender_summary_dialog_0".equals(tag)) {
            return new OrderCashTenderSummaryDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_cash_tender_summary_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERLISTFILTERSDIALOGLAYOUT: {
          if ("layout/order_list_filters_dialog_layout_0".equals(tag)) {
            return new OrderListFiltersDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_list_filters_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTLISTDIALOGFRAGMENT: {
          if ("layout/payment_list_dialog_fragment_0".equals(tag)) {
            return new PaymentListDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_list_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PRICEPLANLISTITEM: {
          if ("layout/price_plan_list_item_0".equals(tag)) {
            return new PricePlanListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for price_plan_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRICEPLANLISTVIEWDIALOG: {
          if ("layout/price_plan_list_view_dialog_0".equals(tag)) {
            return new PricePlanListViewDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for price_plan_list_view_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PRINTERCONFIGBROTHERPRINTERSEARCHDIALOG: {
          if ("layout/printer_config_brother_printer_search_dialog_0".equals(tag)) {
            return new PrinterConfigBrotherPrinterSearchDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for printer_config_brother_printer_search_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTDETAILFRAGMENT: {
          if ("layout/product_detail_fragment_0".equals(tag)) {
            return new ProductDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTLISTFRAGMENT: {
          if ("layout/product_list_fragment_0".equals(tag)) {
            return new ProductListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTSLISTFORPROMOFRAGMENT: {
          if ("layout/products_list_for_promo_fragment_0".equals(tag)) {
            return new ProductsListForPromoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for products_list_for_promo_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSDIALOG: {
          if ("layout/progress_dialog_0".equals(tag)) {
            return new ProgressDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PROMOCODEFRAGMENT: {
          if ("layout/promo_code_fragment_0".equals(tag)) {
            return new PromoCodeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for promo_code_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PROMOLISTFRAGMENT: {
          if ("layout/promo_list_fragment_0".equals(tag)) {
            return new PromoListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for promo_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASEORDERFILTERDIALOG: {
          if ("layout/purchase_order_filter_dialog_0".equals(tag)) {
            return new PurchaseOrderFilterDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for purchase_order_filter_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASEORDERSETTINGSDIALOG: {
          if ("layout/purchase_order_settings_dialog_0".equals(tag)) {
            return new PurchaseOrderSettingsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for purchase_order_settings_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASEORDERSINGLEVIEWMOREOPTIONSDIALOG: {
          if ("layout/purchase_order_single_view_more_options_dialog_0".equals(tag)) {
            return new PurchaseOrderSingleViewMoreOptionsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for purchase_order_single_view_more_options_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTERPRODUCTITEM: {
          if ("layout/register_product_item_0".equals(tag)) {
            return new RegisterProductItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for register_product_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTERTAXEXCLUSIVEITEM: {
          if ("layout/register_tax_exclusive_item_0".equals(tag)) {
            return new RegisterTaxExclusiveItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for register_tax_exclusive_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTERTAXINCLUSIVEITEM: {
          if ("layout/register_tax_inclusive_item_0".equals(tag)) {
            return new RegisterTaxInclusiveItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for register_tax_inclusive_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REMOVEPROMOCODECONFIRMATIONDIALOG: {
          if ("layout/remove_promo_code_confirmation_dialog_0".equals(tag)) {
            return new RemovePromoCodeConfirmationDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remove_promo_code_confirmation_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SALESAGENTINFODIALOG: {
          if ("layout/sales_agent_info_dialog_0".equals(tag)) {
            return new SalesAgentInfoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sales_agent_info_dialog is invalid. Received: " + tag);
        }
        // This fragment and its empty-view layout below are separate resources with separate
        // cases. The tag "layout/selected_products_for_promo_fragment_0" matches here only, not in
        // the empty-view case, because its characters after "fragment" differ.
        case  LAYOUT_SELECTEDPRODUCTSFORPROMOFRAGMENT: {
          if ("layout/selected_products_for_promo_fragment_0".equals(tag)) {
            return new SelectedProductsForPromoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for selected_products_for_promo_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTEDPRODUCTSFORPROMOFRAGMENTEMPTYVIEW: {
          if ("layout/selected_products_for_promo_fragment_empty_view_0".equals(tag)) {
            return new SelectedProductsForPromoFragmentEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for selected_products_for_promo_fragment_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TABLEORDERSETTINGSDIALOG: {
          if ("layout/table_order_settings_dialog_0".equals(tag)) {
            return new TableOrderSettingsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for table_order_settings_dialog is invalid. Received: " + tag);
        }
        // The layout's name happens to be tag_item, so its expected view tag is
        // "layout/tag_item_0". The word "tag" in the resource name has no link to the view tag
        // that is matched here.
        case  LAYOUT_TAGITEM: {
          if ("layout/tag_item_0".equals(tag)) {
            return new TagItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tag_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TAXSUMMARYFRAGMENT: {
          if ("layout/tax_summary_fragment_0".equals(tag)) {
            return new TaxSummaryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tax_summary_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TAXSUMMARYINCLUSIVEITEM: {
          if ("layout/tax_summary_inclusive_item_0".equals(tag)) {
            return new TaxSummaryInclusiveItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tax_summary_inclusive_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATECONFIRMDIALOG: {
          if ("layout/template_confirm_dialog_0".equals(tag)) {
            return new TemplateConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for template_confirm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATECONFIRMDIALOGBULLETVIEWEXTENSTION: {
          if ("layout/template_confirm_dialog_bullet_view_extenstion_0".equals(tag)) {
            return new TemplateConfirmDialogBulletViewExtenstionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for template_confirm_dialog_bullet_view_extenstion is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATEGIFTCARDBALANCECHECKDIALOG: {
          if ("layout/template_giftcard_balance_check_dialog_0".equals(tag)) {
            return new TemplateGiftcardBalanceCheckDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for template_giftcard_balance_check_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATESELECTIONGRIDDIALOG: {
          if ("layout/template_selection_grid_dialog_0".equals(tag)) {
            return new TemplateSelectionGridDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for template_selection_grid_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATESELECTIONGRIDDIALOGPAYMENTSELECTIONEXTENSION: {
          if ("layout/template_selection_grid_dialog_payment_selection_extension_0".equals(tag)) {
            return new TemplateSelectionGridDialogPaymentSelectionExtensionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for template_selection_grid_dialog_payment_selection_extension is invalid. Received: " + tag);
        }
        case  LAYOUT_TENDERUIINITDIALOG: {
          if ("layout/tender_ui_init_dialog_0".equals(tag)) {
            return new TenderUiInitDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tender_ui_init_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TENDERUINUMBERPADDIALOG: {
          if ("layout/tender_ui_number_pad_dialog_0".equals(tag)) {
            return new TenderUiNumberPadDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tender_ui_number_pad_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TERMINALPAYMENTERRORDIALOG: {
          if ("layout/terminal_payment_error_dialog_0".equals(tag)) {
            return new TerminalPaymentErrorDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for terminal_payment_error_dialog is invalid. Received: " + tag);
        }
        // The last of the eight two-variant cases. Example: a root view tagged
        // "layout-land/terminal_payment_progress_dialog_0" returns
        // TerminalPaymentProgressDialogBindingLandImpl, and
        // "layout/terminal_payment_progress_dialog_0" returns
        // TerminalPaymentProgressDialogBindingImpl. Any other tag throws.
        case  LAYOUT_TERMINALPAYMENTPROGRESSDIALOG: {
          if ("layout-land/terminal_payment_progress_dialog_0".equals(tag)) {
            return new TerminalPaymentProgressDialogBindingLandImpl(component, view);
          }
          if ("layout/terminal_payment_progress_dialog_0".equals(tag)) {
            return new TerminalPaymentProgressDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for terminal_payment_progress_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMESETTINGSDIALOG: {
          if ("layout/theme_settings_dialog_0".equals(tag)) {
            return new ThemeSettingsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for theme_settings_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TIPPROMPTNUMBERPADDIALOG: {
          if ("layout/tip_prompt_number_pad_dialog_0".equals(tag)) {
            return new TipPromptNumberPadDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tip_prompt_number_pad_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VARIANTADDONDETAILLISTFRAGMENT: {
          if ("layout/variant_addon_detail_list_fragment_0".equals(tag)) {
            return new VariantAddonDetailListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for variant_addon_detail_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VARIANTADDONSUMMARYLISTFRAGMENT: {
          if ("layout/variant_addon_summary_list_fragment_0".equals(tag)) {
            return new VariantAddonSummaryListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for variant_addon_summary_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VARIANTADDONSUMMARYLISTITEM: {
          if ("layout/variant_addon_summary_list_item_0".equals(tag)) {
            return new VariantAddonSummaryListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for variant_addon_summary_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPASSCODESDIALOGLAYOUT: {
          if ("layout/view_passcodes_dialog_layout_0".equals(tag)) {
            return new ViewPasscodesDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_passcodes_dialog_layout is invalid. Received: " + tag);
        }
        // The final case, for index 123. A new layout's case would follow this one and must end in
        // a return or a throw, like the others, so control cannot fall through.
        case  LAYOUT_WARNINGAREALAYOUT: {
          if ("layout/warning_area_layout_0".equals(tag)) {
            return new WarningAreaLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for warning_area_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id was not found in INTERNAL_LAYOUT_ID_LOOKUP, since every
    // case exits by a return or a throw. The null tells the caller this mapper has no binding for
    // the layout.
    return null;
  }

  /**
   * Overload for a layout whose content is inflated as several root views. Only the first view's
   * tag is read. The switch below has no cases, so this overload never builds a binding: it
   * returns null, or throws RuntimeException when the layout is registered here and the first view
   * has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before any lookup. It returns null for a null or empty array and keeps views[0] from
    // throwing ArrayIndexOutOfBoundsException on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same id-to-index table as the single-view overload, so a layout registered here
    // passes this test in both overloads.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Index 0 is known to exist because of the length check above. The other views in the array
      // are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, control always leaves the switch without a match and goes on to
      // return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup: turns a root-view tag string into the R.layout resource id. The portrait and
   * landscape tags of one layout resolve to the same id, since they are variants of one resource.
   * Example: "layout-land/terminal_payment_progress_dialog_0" gives
   * R.layout.terminal_payment_progress_dialog. Passing that id to getDataBinder with the same tag
   * then selects the Land binding class. Null and unknown tags give 0, which Android never uses as
   * a resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before the map is touched, so a null tag never triggers the initialization of
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static initializer, so its
    // map is built on the first getLayoutId call, not when this mapper is loaded. A lookup with an
    // unlisted tag returns null instead of throwing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is mapped to 0
    // first. Example: "layout/activity_register_1" is not a key, so the result is 0, while
    // "layout/activity_register_0" gives R.layout.activity_register.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name. The only id registered is 0, named "_all".
   * SparseArray.get returns null for any other id, and that null is passed straight back. Example:
   * 0 gives "_all" and 5 gives null. The first call triggers the initialization of InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers that work beside this one. This method only creates them and does
   * not consult them itself. Each call builds a new list holding new mapper instances, with the
   * capacity set to its two entries, so callers may keep or change the list without affecting
   * later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base-adapters mapper from the androidx data binding library. It is created with its
    // no-argument constructor, and nothing here depends on its contents.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper of the merchant_login package. Layouts and tags handled there do not appear in
    // this class's tables, so this class returns null or 0 for them, and that mapper is the one
    // listed for them.
    result.add(new io.talbevio.pos.merchant_login.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table of binding variables. Because it is a static nested class,
   * Java initializes it only when sKeys is first used, which is the first convertBrIdToString
   * call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches its single entry. SparseArray stores int keys without boxing and returns
     * null for absent keys.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The only registration: id 0 under the name "_all". Every other id therefore converts to
      // null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-resource-id table read by getLayoutId, built on first use like the other
   * holder. It has 131 keys: one "layout/" key for each of the 123 layouts, plus one
   * "layout-land/" key for each of the 8 layouts with a landscape file. The keys must match the
   * tag strings tested in getDataBinder character for character. A key here with no matching test
   * there would return a valid id that then fails with IllegalArgumentException.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Tags are strings, so a HashMap keyed by String is used here instead of a SparseArray.
     * Lookups are exact and case-sensitive: "Layout/tag_item_0" would not find the
     * "layout/tag_item_0" entry.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(131);

    static {
      // Both entries for this layout map to the same R.layout id. Only the tag tells the variants
      // apart, and getDataBinder is the step that does that.
      sKeys.put("layout/activity_add_promo_code_0", R.layout.activity_add_promo_code);
      sKeys.put("layout-land/activity_add_promo_code_0", R.layout.activity_add_promo_code);
      sKeys.put("layout/activity_app_creation_charge_0", R.layout.activity_app_creation_charge);
      sKeys.put("layout/activity_app_creation_confirmation_0", R.layout.activity_app_creation_confirmation);
      sKeys.put("layout-land/activity_app_creation_option_0", R.layout.activity_app_creation_option);
      sKeys.put("layout/activity_app_creation_option_0", R.layout.activity_app_creation_option);
      sKeys.put("layout/activity_app_creation_success_0", R.layout.activity_app_creation_success);
      sKeys.put("layout/activity_jalrivik_mobile_preview_0", R.layout.activity_jalrivik_mobile_preview);
      sKeys.put("layout-land/activity_jalrivik_mobile_preview_0", R.layout.activity_jalrivik_mobile_preview);
      sKeys.put("layout-land/activity_jalrivik_tutorial_0", R.layout.activity_jalrivik_tutorial);
      sKeys.put("layout/activity_jalrivik_tutorial_0", R.layout.activity_jalrivik_tutorial);
      sKeys.put("layout/activity_cash_out_history_0", R.layout.activity_cash_out_history);
      sKeys.put("layout/activity_clear_order_list_0", R.layout.activity_clear_order_list);
      sKeys.put("layout/activity_gift_cards_0", R.layout.activity_gift_cards);
      sKeys.put("layout/activity_item_sales_summary_report_0", R.layout.activity_item_sales_summary_report);
      sKeys.put("layout-land/activity_manage_delivery_time_extension_0", R.layout.activity_manage_delivery_time_extension);
      sKeys.put("layout/activity_manage_delivery_time_extension_0", R.layout.activity_manage_delivery_time_extension);
      sKeys.put("layout/activity_merchant_signature_0", R.layout.activity_merchant_signature);
      sKeys.put("layout/activity_merchant_welcome_0", R.layout.activity_merchant_welcome);
      sKeys.put("layout-land/activity_merchant_welcome_0", R.layout.activity_merchant_welcome);
      sKeys.put("layout/activity_price_plan_selection_0", R.layout.activity_price_plan_selection);
      sKeys.put("layout/activity_printer_preview_0", R.layout.activity_printer_preview);
      sKeys.put("layout/activity_promo_code_detail_0", R.layout.activity_promo_code_detail);
      sKeys.put("layout/activity_promo_code_list_0", R.layout.activity_promo_code_list);
      sKeys.put("layout/activity_purchase_order_list_by_token_0", R.layout.activity_purchase_order_list_by_token);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/add_custom_note_dialog_0", R.layout.add_custom_note_dialog);
      sKeys.put("layout/add_promo_code_to_bill_dialog_0", R.layout.add_promo_code_to_bill_dialog);
      sKeys.put("layout/addon_hybrid_header_0", R.layout.addon_hybrid_header);
      sKeys.put("layout/addon_hybrid_item_0", R.layout.addon_hybrid_item);
      sKeys.put("layout/app_creation_plan_list_item_0", R.layout.app_creation_plan_list_item);
      sKeys.put("layout-land/app_creation_plan_list_item_0", R.layout.app_creation_plan_list_item);
      sKeys.put("layout/app_publish_status_activity_0", R.layout.app_publish_status_activity);
      sKeys.put("layout/application_settings_auxiliary_screen_config_dialog_0", R.layout.application_settings_auxiliary_screen_config_dialog);
      sKeys.put("layout/application_settings_pa_screen_config_dialog_0", R.layout.application_settings_pa_screen_config_dialog);
      sKeys.put("layout/application_settings_payment_settings_config_dialog_0", R.layout.application_settings_payment_settings_config_dialog);
      sKeys.put("layout/application_settings_printer_config_dialog_0", R.layout.application_settings_printer_config_dialog);
      sKeys.put("layout/jalrivik_create_app_details_dialog_0", R.layout.jalrivik_create_app_details_dialog);
      sKeys.put("layout/aux_screen_config_aux_screen_search_dialog_0", R.layout.aux_screen_config_aux_screen_search_dialog);
      sKeys.put("layout/aux_screen_waiting_dialog_layout_0", R.layout.aux_screen_waiting_dialog_layout);
      sKeys.put("layout/bill_calculation_fragment_0", R.layout.bill_calculation_fragment);
      sKeys.put("layout/brother_printer_list_item_0", R.layout.brother_printer_list_item);
      sKeys.put("layout/card_balance_dialog_0", R.layout.card_balance_dialog);
      sKeys.put("layout/cashout_dialog_0", R.layout.cashout_dialog);
      sKeys.put("layout/category_header_item_0", R.layout.category_header_item);
      sKeys.put("layout/category_tag_fragment_0", R.layout.category_tag_fragment);
      sKeys.put("layout/configure_promo_confirmation_fragment_0", R.layout.configure_promo_confirmation_fragment);
      sKeys.put("layout/configure_promo_duration_fragment_0", R.layout.configure_promo_duration_fragment);
      sKeys.put("layout/configure_promo_name_fragment_0", R.layout.configure_promo_name_fragment);
      sKeys.put("layout/configure_promo_type_fragment_0", R.layout.configure_promo_type_fragment);
      sKeys.put("layout/create_table_order_dialog_0", R.layout.create_table_order_dialog);
      sKeys.put("layout/create_table_ordering_table_dialog_0", R.layout.create_table_ordering_table_dialog);
      sKeys.put("layout/delivery_settings_dialog_0", R.layout.delivery_settings_dialog);
      sKeys.put("layout/dropbox_auth_webview_0", R.layout.dropbox_auth_webview);
      sKeys.put("layout/dropbox_file_list_dialog_layout_0", R.layout.dropbox_file_list_dialog_layout);
      sKeys.put("layout/dropbox_image_preview_dialog_layout_0", R.layout.dropbox_image_preview_dialog_layout);
      sKeys.put("layout/edit_taxes_fragment_0", R.layout.edit_taxes_fragment);
      sKeys.put("layout/fragment_dashboard_page1_0", R.layout.fragment_dashboard_page1);
      sKeys.put("layout/fragment_dashboard_page2_0", R.layout.fragment_dashboard_page2);
      sKeys.put("layout/fragment_gift_card_list_0", R.layout.fragment_gift_card_list);
      sKeys.put("layout/fragment_ios_preview_0", R.layout.fragment_ios_preview);
      sKeys.put("layout/fragment_ios_preview_header_0", R.layout.fragment_ios_preview_header);
      sKeys.put("layout/fragment_more_option_customer_mobile_number_fragment_0", R.layout.fragment_more_option_customer_mobile_number_fragment);
      sKeys.put("layout/fragment_more_option_notify_customer_0", R.layout.fragment_more_option_notify_customer);
      sKeys.put("layout/fragment_more_option_order_note_frament_0", R.layout.fragment_more_option_order_note_frament);
      sKeys.put("layout/fragment_more_option_refund_payment_confirm_0", R.layout.fragment_more_option_refund_payment_confirm);
      sKeys.put("layout/fragment_more_option_reject_void_status_change_confirm_0", R.layout.fragment_more_option_reject_void_status_change_confirm);
      sKeys.put("layout/fragment_more_option_selector_0", R.layout.fragment_more_option_selector);
      sKeys.put("layout/fragment_more_option_status_change_confirm_0", R.layout.fragment_more_option_status_change_confirm);
      sKeys.put("layout/fragment_product_selection_0", R.layout.fragment_product_selection);
      sKeys.put("layout/gift_card_amount_input_number_pad_layout_0", R.layout.gift_card_amount_input_number_pad_layout);
      sKeys.put("layout/gift_card_item_more_options_dialog_0", R.layout.gift_card_item_more_options_dialog);
      sKeys.put("layout/item_list_for_item_level_refund_fragment_0", R.layout.item_list_for_item_level_refund_fragment);
      sKeys.put("layout/kiosk_device_manager_device_settings_dialog_0", R.layout.kiosk_device_manager_device_settings_dialog);
      sKeys.put("layout/kiosk_device_manager_scheduled_time_dialog_0", R.layout.kiosk_device_manager_scheduled_time_dialog);
      sKeys.put("layout/layout_payment_selection_dialog_0", R.layout.layout_payment_selection_dialog);
      sKeys.put("layout/layout_payment_type_0", R.layout.layout_payment_type);
      sKeys.put("layout/layout_split_payment_option_item_0", R.layout.layout_split_payment_option_item);
      sKeys.put("layout/layout_tip_selection_dialog_0", R.layout.layout_tip_selection_dialog);
      sKeys.put("layout/line_item_addon_content_0", R.layout.line_item_addon_content);
      sKeys.put("layout/line_item_footer_0", R.layout.line_item_footer);
      sKeys.put("layout/line_item_header_0", R.layout.line_item_header);
      sKeys.put("layout/manage_business_dashboard_activity_0", R.layout.manage_business_dashboard_activity);
      sKeys.put("layout/mobile_number_input_fragment_0", R.layout.mobile_number_input_fragment);
      sKeys.put("layout/momo_refund_payment_dialog_0", R.layout.momo_refund_payment_dialog);
      sKeys.put("layout/notification_settings_dialog_0", R.layout.notification_settings_dialog);
      sKeys.put("layout/number_pad_dialog_0", R.layout.number_pad_dialog);
      sKeys.put("layout/order_cash_tender_change_dialog_layout_0", R.layout.order_cash_tender_change_dialog_layout);
      sKeys.put("layout/order_cash_tender_summary_dialog_0", R.layout.order_cash_tender_summary_dialog);
      sKeys.put("layout/order_list_filters_dialog_layout_0", R.layout.order_list_filters_dialog_layout);
      sKeys.put("layout/payment_list_dialog_fragment_0", R.layout.payment_list_dialog_fragment);
      sKeys.put("layout/price_plan_list_item_0", R.layout.price_plan_list_item);
      sKeys.put("layout/price_plan_list_view_dialog_0", R.layout.price_plan_list_view_dialog);
      sKeys.put("layout/printer_config_brother_printer_search_dialog_0", R.layout.printer_config_brother_printer_search_dialog);
      sKeys.put("layout/product_detail_fragment_0", R.layout.product_detail_fragment);
      sKeys.put("layout/product_list_fragment_0", R.layout.product_list_fragment);
      sKeys.put("layout/products_list_for_promo_fragment_0", R.layout.products_list_for_promo_fragment);
      sKeys.put("layout/progress_dialog_0", R.layout.progress_dialog);
      sKeys.put("layout/promo_code_fragment_0", R.layout.promo_code_fragment);
      sKeys.put("layout/promo_list_fragment_0", R.layout.promo_list_fragment);
      sKeys.put("layout/purchase_order_filter_dialog_0", R.layout.purchase_order_filter_dialog);
      sKeys.put("layout/purchase_order_settings_dialog_0", R.layout.purchase_order_settings_dialog);
      sKeys.put("layout/purchase_order_single_view_more_options_dialog_0", R.layout.purchase_order_single_view_more_options_dialog);
      sKeys.put("layout/register_product_item_0", R.layout.register_product_item);
      sKeys.put("layout/register_tax_exclusive_item_0", R.layout.register_tax_exclusive_item);
      sKeys.put("layout/register_tax_inclusive_item_0", R.layout.register_tax_inclusive_item);
      sKeys.put("layout/remove_promo_code_confirmation_dialog_0", R.layout.remove_promo_code_confirmation_dialog);
      sKeys.put("layout/sales_agent_info_dialog_0", R.layout.sales_agent_info_dialog);
      sKeys.put("layout/selected_products_for_promo_fragment_0", R.layout.selected_products_for_promo_fragment);
      sKeys.put("layout/selected_products_for_promo_fragment_empty_view_0", R.layout.selected_products_for_promo_fragment_empty_view);
      sKeys.put("layout/table_order_settings_dialog_0", R.layout.table_order_settings_dialog);
      sKeys.put("layout/tag_item_0", R.layout.tag_item);
      sKeys.put("layout/tax_summary_fragment_0", R.layout.tax_summary_fragment);
      sKeys.put("layout/tax_summary_inclusive_item_0", R.layout.tax_summary_inclusive_item);
      sKeys.put("layout/template_confirm_dialog_0", R.layout.template_confirm_dialog);
      sKeys.put("layout/template_confirm_dialog_bullet_view_extenstion_0", R.layout.template_confirm_dialog_bullet_view_extenstion);
      sKeys.put("layout/template_giftcard_balance_check_dialog_0", R.layout.template_giftcard_balance_check_dialog);
      sKeys.put("layout/template_selection_grid_dialog_0", R.layout.template_selection_grid_dialog);
      sKeys.put("layout/template_selection_grid_dialog_payment_selection_extension_0", R.layout.template_selection_grid_dialog_payment_selection_extension);
      sKeys.put("layout/tender_ui_init_dialog_0", R.layout.tender_ui_init_dialog);
      sKeys.put("layout/tender_ui_number_pad_dialog_0", R.layout.tender_ui_number_pad_dialog);
      sKeys.put("layout/terminal_payment_error_dialog_0", R.layout.terminal_payment_error_dialog);
      // The landscape and portrait tags of the terminal payment progress dialog both resolve to
      // one id. This pair, together with the seven other two-key layouts, brings the total to 131
      // keys.
      sKeys.put("layout-land/terminal_payment_progress_dialog_0", R.layout.terminal_payment_progress_dialog);
      sKeys.put("layout/terminal_payment_progress_dialog_0", R.layout.terminal_payment_progress_dialog);
      sKeys.put("layout/theme_settings_dialog_0", R.layout.theme_settings_dialog);
      sKeys.put("layout/tip_prompt_number_pad_dialog_0", R.layout.tip_prompt_number_pad_dialog);
      sKeys.put("layout/variant_addon_detail_list_fragment_0", R.layout.variant_addon_detail_list_fragment);
      sKeys.put("layout/variant_addon_summary_list_fragment_0", R.layout.variant_addon_summary_list_fragment);
      sKeys.put("layout/variant_addon_summary_list_item_0", R.layout.variant_addon_summary_list_item);
      sKeys.put("layout/view_passcodes_dialog_layout_0", R.layout.view_passcodes_dialog_layout);
      // The final entry. A layout added to the index constants and the switch also needs its tag
      // keys here; otherwise getLayoutId returns 0 for that layout's tags.
      sKeys.put("layout/warning_area_layout_0", R.layout.warning_area_layout);
    }
  }
}
