/*
 * Lets the merchant add a rush-hour extension of some minutes to every delivery area's maximum
 * delivery time, and later revert it. The applied minutes are stored as a named business manager
 * config entry. Each action starts with the same business fetch, whether from onCreate, the extend
 * button or the revert button. The fetch callback then extends, reverts or only shows state,
 * depending on which layout is visible and whether the config entry exists. Extending and
 * reverting each send two JSON patches in one request, one for the config list and one for the
 * delivery areas, and the patch callback chooses the layout from timeExtension. The timeExtension
 * field is shared by the button selection, the fetch check and the patch building.
 */
package io.jalrivik.pos.activity.applicationSetting.deliverySetting;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;

import io.jalrivik.pos.R;
import io.jalrivik.pos.async.BusinessInfoAsyncTask;
import io.jalrivik.pos.async.PatchBusinessInformationAsyncTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.model.AdditionalInfo;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.BusinessDetail;
import io.jalrivik.pos.data.model.BusinessManagerConfigurations;
import io.jalrivik.pos.data.model.DeliverySupportedArea;
import io.jalrivik.pos.data.request.PatchItemEntry;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.databinding.ActivityManageDeliveryTimeExtensionBinding;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ManageDeliveryTimeExtensionActivity extends AppCompatActivity {
    private static final String TAG = "ManageDeliveryTimeExtensionActivity";
    /**
     * Config name under which the applied minutes are stored; when an entry with this name exists,
     * the business counts as currently extended.
     */
    private static final String DELIVERY_TIME_EXTENSION_KEY = "Delivery.RushHour.TimeExtension.Minutes";
    private ActivityManageDeliveryTimeExtensionBinding activityBinding;
    private ServiceURLHelper serviceURLHelper;
    private Activity thisActivity;
    /**
     * Latest business copy; each fetch replaces it, and its id is used when patching.
     */
    private Business businessInfo;

    /**
     * View id of the selected time button; the default 0 means nothing has been selected yet.
     */
    private int selectedBtnId;
    /**
     * Minutes chosen in the UI, or the stored extension once a fetch finds one; 0 means there is
     * nothing to apply.
     */
    private int timeExtension;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityBinding = DataBindingUtil.setContentView(this, R.layout.activity_manage_delivery_time_extension);
        businessInfo = ContextHelper.getBusinessInfo(this);
        serviceURLHelper = ServiceURLHelper.getInstance(this);
        thisActivity = this;

        // The first fetch decides whether the screen opens in the extended state or the default
        // one.
        executeBusinessInfoAsyncTask();

        setExtendBtnListener();
        setRevertBtnListener();
    }

    private void executeBusinessInfoAsyncTask() {
        // The fresh business replaces businessInfo and the saved copy before any extend or revert
        // decision is made, so patches are built on current server data.
        new BusinessInfoAsyncTask(serviceURLHelper.getServiceURL(),
                ContextHelper.getBusinessInfo(this).getBusinessId(),
                ContextHelper.getJalrivikMerchantToken(this),
                new AsyncCompleteCallback() {
                    @Override
                    public void onDataLoaded(Object result) {
                        if (result instanceof BusinessDetail)
                        {
                            BusinessDetail businessDetail = (BusinessDetail)result;
                            businessInfo = businessDetail.getBusiness();
                            ContextHelper.saveBusinessInfo(thisActivity, businessInfo);
                            BusinessHelper.destroyInstance();
                            ContextHelper.PrinterQueue.clearAllQueues(thisActivity,
                                    ContextHelper.PrinterQueue.PrinterQueueClearAction.ON_BUSINESS_SYNC);

                            // Branch order matters. Each getDeliveryTimeExtension call also loads
                            // the stored minutes into timeExtension. An entry found while the
                            // extended layout is hidden, including on the first load, wins over
                            // the user's selection and is shown instead of extending again. Only a
                            // visible default layout with no stored entry leads to an extension.
                            if (activityBinding.layoutAfterExtension.getVisibility() == View.VISIBLE && getDeliveryTimeExtension(businessInfo) != null) {
                                //extended and the revert button was pressed.
                                //Should be allowed to revert.
                                revertDeliveryTime(businessInfo, getDeliveryTimeExtension(businessInfo));

                            } else if (activityBinding.layoutAfterExtension.getVisibility() == View.VISIBLE && getDeliveryTimeExtension(businessInfo) == null) {
                                //not extended any more while the extended layout is shown.
                                //Show default.
                                timeExtension = 0;
                                showDefaultLayout();

                            } else if (getDeliveryTimeExtension(businessInfo) != null) {
                                //someone extended recently.
                                //show toast
                                UIHelper.showToast(getString(R.string.manage_time_extension_already_extended_toast_txt),
                                        thisActivity, UIHelper.CustomToastType.DEFAULT, Toast.LENGTH_LONG);
                                // timeExtension now holds the stored minutes, so the label shows
                                // the value actually applied on the server.
                                showLayoutAfterExtension();

                            } else if (activityBinding.defaultLayout.getVisibility() == View.VISIBLE) {
                                //add the extension time
                                extendDeliveryTime(businessInfo);
                            } else {
                                //show default and hide progressBar.
                                activityBinding.onCreateProgressCircle.setVisibility(View.GONE);
                                activityBinding.defaultLayout.setVisibility(View.VISIBLE);
                            }

                        }
                        else if (result instanceof ErrorResponse)
                        {
                            ErrorResponse errorResponse = (ErrorResponse) result;
                            Log.d(TAG, "Error occurred while executing the async task \n" +
                                    errorResponse.getMessage());
                            // An ErrorResponse puts the pressed button back instead of patching;
                            // any other result type is ignored.
                            restoreLayoutAfterFailure();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.d(TAG, "Error occurred while executing the async task \n" +
                                e.getMessage());
                        restoreLayoutAfterFailure();
                    }

                    @Override
                    public void onComplete(Object result) {
                        Log.d(TAG, "Async task successful");
                    }
                }).execute();
    }

    /**
     * Returns the first config whose name matches the key case-insensitively, or null when there
     * is no config container or no match. The config list must be non-null whenever the container
     * exists. As a side effect the entry's value is parsed into timeExtension, so a stored "20"
     * sets it to 20 and a non-numeric value throws NumberFormatException.
     */
    private AdditionalInfo getDeliveryTimeExtension(Business businessInfo) {
        AdditionalInfo deliveryTimeExtension = null;

        if (businessInfo.getBusinessManagerConfigurations() != null) {
            for (AdditionalInfo configs : businessInfo.getBusinessManagerConfigurations().getConfigs()) {
                if (configs.getName() != null && configs.getName().equalsIgnoreCase(DELIVERY_TIME_EXTENSION_KEY)) {
                    deliveryTimeExtension = configs;
                    timeExtension = Integer.parseInt(configs.getValue());
                    return deliveryTimeExtension;
                }
            }
        }

        return deliveryTimeExtension;
    }

    private void setExtendBtnListener() {
        activityBinding.extendBtn.setOnClickListener(v -> {
            // The click is ignored until a positive time is chosen and the business has delivery
            // areas. Instead of patching at once it fetches again, and the fetch callback performs
            // the extension on the current server state.
            if (timeExtension > 0 && businessInfo.getDeliverySupportedAreas() != null) {
                activityBinding.extendBtn.setVisibility(View.GONE);
                activityBinding.extendingProgressLayout.setVisibility(View.VISIBLE);
                executeBusinessInfoAsyncTask();
            }
        });
    }

    /**
     * Builds two patches: the config entry carrying the chosen minutes, and every delivery area
     * with its maximum time raised by those minutes.
     */
    private void extendDeliveryTime(Business businessInfoResponse) {
        List<DeliverySupportedArea> deliverySupportedAreas = businessInfoResponse.getDeliverySupportedAreas();

        //new entry
        AdditionalInfo timeExtensionObj = new AdditionalInfo();
        timeExtensionObj.setName(DELIVERY_TIME_EXTENSION_KEY);
        timeExtensionObj.setValue(String.valueOf(timeExtension));

        //adding patchItemEntries.
        PatchItemEntry patchItemEntry = new PatchItemEntry();
        // With an existing container, the new entry is appended to the fetched list and the whole
        // list replaces the server's. Without one, a new container holding only this entry is
        // added.
        if (businessInfoResponse.getBusinessManagerConfigurations() != null) {
            List<AdditionalInfo> additionalInfoList = businessInfoResponse.getBusinessManagerConfigurations().getConfigs();
            additionalInfoList.add(timeExtensionObj);
            patchItemEntry.setOp("replace");
            patchItemEntry.setPath("/businessManagerConfigurations/configs");
            patchItemEntry.setValue(new Gson().toJsonTree(additionalInfoList));

        } else {
            BusinessManagerConfigurations businessManagerConfigurations = new BusinessManagerConfigurations();
            businessManagerConfigurations.setConfigs(Collections.singletonList(timeExtensionObj));
            patchItemEntry.setOp("add");
            patchItemEntry.setPath("/businessManagerConfigurations");
            patchItemEntry.setValue(new Gson().toJsonTree(businessManagerConfigurations));
        }

        List<PatchItemEntry> patchItemEntries = new ArrayList<>();
        patchItemEntries.add(patchItemEntry);

        //Now add the extension to the delivery timings.
        for (DeliverySupportedArea deliverySupportedArea : deliverySupportedAreas) {
            if (deliverySupportedArea != null) {
                // For example, a 30-minute area with a 15-minute extension is sent as 45. Null
                // areas are skipped.
                deliverySupportedArea.setMaxDeliveryTimeInMinutes(deliverySupportedArea.getMaxDeliveryTimeInMinutes() + timeExtension);
            }
        }

        //adding patchItemEntries
        patchItemEntry = new PatchItemEntry();
        patchItemEntry.setOp("replace");
        patchItemEntry.setPath("/deliverySupportedAreas");
        patchItemEntry.setValue(new Gson().toJsonTree(deliverySupportedAreas));
        patchItemEntries.add(patchItemEntry);

        patchBusinessInfo(patchItemEntries);
    }

    /**
     * Revert always fetches first; the fetch callback reverts only if the entry is still on the
     * server.
     */
    private void setRevertBtnListener() {
        activityBinding.revertBtn.setOnClickListener(v -> {
            activityBinding.revertBtn.setVisibility(View.GONE);
            activityBinding.revertingProgressLayout.setVisibility(View.VISIBLE);
            executeBusinessInfoAsyncTask();
        });
    }

    /**
     * Mirror of extendDeliveryTime. It removes the entry from the fetched config list and
     * subtracts timeExtension, which the fetch callback has just set from the stored value. For
     * example, an area at 45 with a stored 15 is sent as 30, whatever is currently selected in the
     * UI.
     */
    private void revertDeliveryTime(Business businessInfo, AdditionalInfo timeExtensionObj) {
        List<AdditionalInfo> additionalInfoList;

        additionalInfoList = businessInfo.getBusinessManagerConfigurations().getConfigs();
        // Removes the same instance that getDeliveryTimeExtension found in this list.
        additionalInfoList.remove(timeExtensionObj);
        PatchItemEntry patchItemEntry = new PatchItemEntry();
        patchItemEntry.setOp("replace");
        patchItemEntry.setPath("/businessManagerConfigurations/configs");
        patchItemEntry.setValue(new Gson().toJsonTree(additionalInfoList));

        List<PatchItemEntry> patchItemEntries = new ArrayList<>();
        patchItemEntries.add(patchItemEntry);

        //now reduce the extended time from maxDeliveryTime.

        List<DeliverySupportedArea> deliverySupportedAreas = businessInfo.getDeliverySupportedAreas();
        for (DeliverySupportedArea deliverySupportedArea : deliverySupportedAreas) {
            if (deliverySupportedArea != null) {
                deliverySupportedArea.setMaxDeliveryTimeInMinutes(deliverySupportedArea.getMaxDeliveryTimeInMinutes() - timeExtension);
            }
        }

        patchItemEntry = new PatchItemEntry();
        patchItemEntry.setOp("replace");
        patchItemEntry.setPath("/deliverySupportedAreas");
        patchItemEntry.setValue(new Gson().toJsonTree(deliverySupportedAreas));
        patchItemEntries.add(patchItemEntry);
        // Reset before patching, so the patch callback shows the default layout on success.
        timeExtension = 0;

        patchBusinessInfo(patchItemEntries);
    }

    /**
     * Sends the patches. A BusinessDetail response is saved locally, and timeExtension above 0
     * selects the extended layout, otherwise the default one. An exception restores the pressed
     * button.
     */
    private void patchBusinessInfo(List<PatchItemEntry> patchItemEntries) {
        new PatchBusinessInformationAsyncTask(this,
                businessInfo.getBusinessId(), serviceURLHelper.getServiceURL(),
                patchItemEntries,
                ContextHelper.getJalrivikMerchantToken(this),
                new AsyncCompleteCallback() {
                    @Override
                    public void onDataLoaded(Object result) {
                        if (result instanceof BusinessDetail)
                        {
                            BusinessDetail businessDetail = (BusinessDetail) result;
                            ContextHelper.saveBusinessInfo(thisActivity, businessDetail.getBusiness());

                            if (timeExtension > 0) {
                                showLayoutAfterExtension();
                            } else {
                                showDefaultLayout();
                            }
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        Log.d(TAG, "Error occurred while executing the task");
                        restoreLayoutAfterFailure();
                    }

                    @Override
                    public void onComplete(Object result) {
                        Log.d(TAG, "Task successfully executed");
                    }
                }
        ).execute();
    }

    /**
     * Undoes the in-progress state. If the extended layout is showing, the revert button comes
     * back; otherwise the default layout and the extend button are shown again.
     */
    private void restoreLayoutAfterFailure() {
        activityBinding.onCreateProgressCircle.setVisibility(View.GONE);
        if (activityBinding.layoutAfterExtension.getVisibility() == View.VISIBLE) {
            activityBinding.revertingProgressLayout.setVisibility(View.GONE);
            activityBinding.revertBtn.setVisibility(View.VISIBLE);
        } else {
            activityBinding.defaultLayout.setVisibility(View.VISIBLE);
            activityBinding.extendingProgressLayout.setVisibility(View.GONE);
            activityBinding.extendBtn.setVisibility(View.VISIBLE);
        }
    }

    private void showDefaultLayout() {
        activityBinding.layoutAfterExtension.setVisibility(View.GONE);
        activityBinding.defaultLayout.setVisibility(View.VISIBLE);
        // Clears the highlight of the previously selected time button; timeExtension keeps
        // whatever value it has.
        setButtonsToDefault();
        activityBinding.extendingProgressLayout.setVisibility(View.GONE);
        activityBinding.extendBtn.setVisibility(View.VISIBLE);
    }

    private void showLayoutAfterExtension() {
        activityBinding.onCreateProgressCircle.setVisibility(View.GONE);
        activityBinding.defaultLayout.setVisibility(View.GONE);
        activityBinding.layoutAfterExtension.setVisibility(View.VISIBLE);
        String extendedTime = getString(R.string.manage_time_extension_extended_time_lbl,
                timeExtension, getText(R.string.manage_time_extension_time_minutes));

        // HTML parsing with FROM_HTML_MODE_LEGACY needs API 24; older versions set the formatted
        // string as plain text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Spanned text = Html.fromHtml(extendedTime, Html.FROM_HTML_MODE_LEGACY);
            activityBinding.extendedTime.setText(text);

        } else {
            activityBinding.extendedTime.setText(extendedTime);
        }
        activityBinding.revertingProgressLayout.setVisibility(View.GONE);
        activityBinding.revertBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Handles taps on the time buttons. A preset button must be a RelativeLayout whose first two
     * children are TextViews and whose tag holds the minutes, so a tag "15" sets timeExtension to
     * 15. The custom button opens a number dialog instead.
     */
    public void selectBtn(View view) {
        setButtonsToDefault();
        int viewId = view.getId();
        // Recorded before the dialog opens, so the next selection resets the custom button even if
        // this dialog is cancelled.
        selectedBtnId = viewId;

        if (viewId == R.id.customTimeBtn) {
            openCustomTimeDialog();
        } else {
            RelativeLayout relativeLayout = (RelativeLayout) view;
            relativeLayout.setBackgroundResource(R.drawable.round_select_btn_selected);

            TextView timeLbl = (TextView) relativeLayout.getChildAt(0);
            timeLbl.setTextColor(ContextCompat.getColor(thisActivity, R.color.white));

            TextView unitLbl = (TextView) relativeLayout.getChildAt(1);
            unitLbl.setTextColor(ContextCompat.getColor(thisActivity, R.color.white));

            timeExtension = Integer.parseInt(relativeLayout.getTag().toString());
        }
    }

    private void setButtonsToDefault() {
        // The custom button has its own value layout to hide; a preset only gets its default
        // background and black text back. When selectedBtnId is still 0 nothing is changed.
        if (selectedBtnId == R.id.customTimeBtn) {
            findViewById(R.id.customTimeBtn).setBackgroundResource(R.drawable.round_select_btn_default);
            findViewById(R.id.customTimeLayout).setVisibility(View.GONE);
            findViewById(R.id.customTimeLblDefault).setVisibility(View.VISIBLE);

        } else if (selectedBtnId != 0) {
            RelativeLayout relativeLayout = findViewById(selectedBtnId);
            relativeLayout.setBackgroundResource(R.drawable.round_select_btn_default);

            TextView timeLbl = (TextView) relativeLayout.getChildAt(0);
            timeLbl.setTextColor(ContextCompat.getColor(thisActivity, R.color.black));

            TextView unitLbl = (TextView) relativeLayout.getChildAt(1);
            unitLbl.setTextColor(ContextCompat.getColor(thisActivity, R.color.black));
        }
    }

    private void openCustomTimeDialog() {
        UIHelper.showFourDigitDialog(this, getString(R.string.manage_time_extension_custom_time_dialog_header),
                0, ((newValue, cancelled) -> {
                    // Only a positive, non-cancelled value is applied. Otherwise timeExtension
                    // becomes 0, so the extend button ignores clicks until a new time is chosen.
                    if(!cancelled && newValue > 0) {
                        timeExtension = newValue;
                        findViewById(R.id.customTimeBtn).setBackgroundResource(R.drawable.round_select_btn_selected);
                        findViewById(R.id.customTimeLblDefault).setVisibility(View.GONE);
                        findViewById(R.id.customTimeLayout).setVisibility(View.VISIBLE);
                        TextView customTimeValue = findViewById(R.id.customTimeValue);
                        customTimeValue.setText(String.valueOf(timeExtension));

                    } else {
                        timeExtension = 0;
                    }
                }));
    }

    public void onBackToSettingsClick(View view) {
        finish();
    }
}
