/*
 * Runs the card-authorize management transaction. AuthorizeRequest packs its fields into a
 * ManageRequest of type AUTHORIZECARD. authorize hands the exchange to the POSLink thread pool,
 * and the finish callback runs ProcessTrans and unpacks the ManageResponse into an
 * AuthorizeResponse. With a step callback over AIDL, the callback-driven path runs with a map of
 * PIN step handlers; otherwise the plain path runs. Those handlers forward to the PIN callback
 * that handleInputPinStart stores on the shared singleton and unregisterAll clears.
 */
package com.pax.poslink.fullIntegration;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.ManageRequest;
import com.pax.poslink.ManageResponse;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;
import com.pax.poslink.aidl.BaseAIDLCallback;
import com.pax.poslink.aidl.BasePOSLinkCallback;
import com.pax.poslink.aidl.step.AddedPinCharacterStep;
import com.pax.poslink.aidl.step.ClearPinStep;
import com.pax.poslink.aidl.step.EnterPinStep;
import com.pax.poslink.aidl.step.IOneStep;
import com.pax.poslink.base.BaseRequest;
import com.pax.poslink.base.BaseResponse;
import com.pax.poslink.internal.POSLinkThreadPool;
import com.pax.poslink.util.LogStaticWrapper;

import java.util.HashMap;
import java.util.Map;

public class AuthorizeCard extends FullIntegrationBase {

    /**
     * Created lazily by getInstance; both paths of the static authorize entry point work through
     * it.
     */
    private static AuthorizeCard instance;
    /**
     * Step callback used on the AIDL path, extending BaseAIDLCallback with onEnterPinStart.
     */
    public interface AuthorizeCallback extends BaseAIDLCallback {
        void onEnterPinStart();
    }

    /**
     * Receives the added-character and clear-PIN events forwarded by the PIN step handlers.
     */
    public interface EnterPinCallBack extends BaseEnterPinCallback {
    }

    /**
     * Set by handleInputPinStart and cleared by unregisterAll. The step handlers read it when an
     * event arrives, so they forward events only while it is set.
     */
    private EnterPinCallBack enterPinCallBack;

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized AuthorizeCard getInstance() {
        if (instance == null) {
            instance = new AuthorizeCard();
        }
        return instance;
    }

    /**
     * Both paths pack the request and hand the exchange to the thread pool's single-thread runner,
     * sharing one container and one finishCallback. The callback path runs only when
     * authorizeCallback is non-null and the comm type is exactly "AIDL". Otherwise the result
     * still reaches callback, but no step handlers are supplied.
     */
    public static void authorize(final Context context, final AuthorizeRequest request, final CommSetting commSetting, final BasePOSLinkCallback<AuthorizeResponse> callback, final AuthorizeCallback authorizeCallback) {
        // init runs here, before either runnable is queued.
        final IOneStep.HandlerRunnerContainer container = new IOneStep.HandlerRunnerContainer();
        container.init();
        // Runs once communication ends: ProcessTrans performs the transaction, its result is
        // attached, and the fields of posLink.ManageResponse are copied into the response.
        final CommunicateFinishCallback finishCallback = new CommunicateFinishCallback() {
            @Override
            public BaseResponse onFinish(PosLink posLink) {
                ProcessTransResult result = posLink.ProcessTrans();
                AuthorizeResponse authorizeResponse = new AuthorizeResponse();
                authorizeResponse.setProcessTransResult(result);
                authorizeResponse.unpack(posLink.ManageResponse);
                return authorizeResponse;
            }
        };
        if (authorizeCallback != null && "AIDL".equals(commSetting.getType())) {
            POSLinkThreadPool.getInstance().runInSingleThread(new Runnable() {
                @Override
                public void run() {
                    // Each call builds a fresh step-handler map.
                    getInstance().communicateWithCallback(context, request.pack(), commSetting, callback, authorizeCallback, container, getInstance().clearMessageSender(), finishCallback);
                }
            });
        } else {
            POSLinkThreadPool.getInstance().runInSingleThread(new Runnable() {
                @Override
                public void run() {
                    getInstance().communicateWithoutCallback(context, request.pack(), commSetting, callback, container, finishCallback);
                }
            });
        }
    }

    /******************************* callback *****************************************************/

    public void handleInputPinStart(EnterPinCallBack callback, CurrentStepCallback currentStepCallback) {
        // Stores the PIN callback for the ADD_PIN_CHAR and CLEAR_PIN handlers and registers
        // currentStepCallback under the ENTER_PIN step name.
        enterPinCallBack = callback;
        LogStaticWrapper.getLog().v("handleInputPinStart");
        setCurrentStepCallback("ENTER_PIN", currentStepCallback);
    }

    @Override
    protected void unregisterAll() {
        // Clears the base registrations first, then the PIN callback, so later PIN events are
        // ignored.
        super.unregisterAll();
        enterPinCallBack = null;
    }

    /**
     * Maps step names to handlers. ENTER_PIN uses EnterPinStep as is. ADD_PIN_CHAR and CLEAR_PIN
     * each get an adapter that forwards both events to enterPinCallBack only when it is set.
     */
    private Map<String, IOneStep> clearMessageSender() {
        return new HashMap<String, IOneStep>() {{
            put("ENTER_PIN", new EnterPinStep());
            put("ADD_PIN_CHAR", new AddedPinCharacterStep(new EnterPinCallBack() {
                @Override
                public void onAddedPinCharacter() {
                    if (enterPinCallBack != null) {
                        enterPinCallBack.onAddedPinCharacter();
                    }
                }
                @Override
                public void onClearPin() {
                    if (enterPinCallBack != null) {
                        enterPinCallBack.onClearPin();
                    }
                }
            }));
            put("CLEAR_PIN", new ClearPinStep(new EnterPinCallBack() {
                @Override
                public void onAddedPinCharacter() {
                    if (enterPinCallBack != null) {
                        enterPinCallBack.onAddedPinCharacter();
                    }
                }
                @Override
                public void onClearPin() {
                    if (enterPinCallBack != null) {
                        enterPinCallBack.onClearPin();
                    }
                }
            }));
        }};
    }

    /******************************* data struct **************************************************/
    public static class AuthorizeRequest extends BaseRequest<ManageRequest> {
        private String amount;
        private String cashBackAmt;
        private String merchantDecision;
        private String pinEncryptionType;
        private String keySlot;
        private String pinMinLength;
        private String pinMaxLength;
        private String pinBypassFlag;
        private String pinAlgorithm;
        private TerminalConfiguration terminalConfiguration;
        private String tagList;
        /**
         * Stays 0 unless setTimeOut is called, so pack sends "0"; setTimeOut(60) makes it send
         * "60".
         */
        private int timeOut;

        public AuthorizeRequest() {
            amount = "";
            cashBackAmt = "";
            merchantDecision = "";
            // The encryption flag defaults to "1"; every other text field starts empty.
            pinEncryptionType = "1";
            keySlot = "";
            pinMinLength = "";
            pinMaxLength = "";
            pinBypassFlag = "";
            pinAlgorithm = "";
            // Created here so callers can fill it through getTerminalConfiguration before packing.
            terminalConfiguration = new TerminalConfiguration();
            tagList = "";
        }

        /**
         * set amount
         *
         * @param amount amount
         */
        public void setAmount(String amount) {
            this.amount = amount;
        }

        /**
         * set cashback amount
         *
         * @param cashBackAmt cashBackAmt
         */
        public void setCashBackAmt(String cashBackAmt) {
            this.cashBackAmt = cashBackAmt;
        }

        public void setMerchantDecision(String merchantDecision) {
            this.merchantDecision = merchantDecision;
        }

        /**
         * Sent as the encryption flag of the request.
         *
         * @param pinEncryptionType pinEncryptionType
         */
        public void setPinEncryptionType(String pinEncryptionType) {
            this.pinEncryptionType = pinEncryptionType;
        }

        public void setKeySlot(String keySlot) {
            this.keySlot = keySlot;
        }

        /**
         * minimum length of PIN to be entered.
         *
         * @param pinMinLength pinMinLength
         */
        public void setPinMinLength(String pinMinLength) {
            this.pinMinLength = pinMinLength;
        }

        /**
         * maximum length of PIN to be entered.
         *
         * @param pinMaxLength pinMaxLength
         */
        public void setPinMaxLength(String pinMaxLength) {
            this.pinMaxLength = pinMaxLength;
        }

        /**
         * the flag to not prompt for PIN, sent as the null PIN flag of the request.
         *
         * @param pinBypassFlag pinBypassFlag
         */
        public void setPinBypassFlag(String pinBypassFlag) {
            this.pinBypassFlag = pinBypassFlag;
        }

        public void setPinAlgorithm(String pinAlgorithm) {
            this.pinAlgorithm = pinAlgorithm;
        }

        /**
         * Terminal configuration copied into the request when packing.
         *
         * @return the terminal configuration
         */
        public TerminalConfiguration getTerminalConfiguration() {
            return terminalConfiguration;
        }

        public void setTagList(String tagList) {
            this.tagList = tagList;
        }

        @Override
        protected ManageRequest pack() {
            ManageRequest manageRequest = new ManageRequest();
            // ManageRequest parses the trans type from its name.
            manageRequest.TransType = manageRequest.ParseTransType("AUTHORIZECARD");
            manageRequest.Amount = this.amount;
            manageRequest.CashBackAmt = this.cashBackAmt;
            manageRequest.MerchantDecision = this.merchantDecision;
            manageRequest.EncryptionFlag = this.pinEncryptionType;
            manageRequest.KeySlot = this.keySlot;
            manageRequest.PinMinLength = this.pinMinLength;
            manageRequest.PinMaxLength = this.pinMaxLength;
            manageRequest.NullPinFlag = this.pinBypassFlag;
            manageRequest.PinAlgorithm = this.pinAlgorithm;
            // Copies six terminal configuration values, or none if the field is null.
            if (this.terminalConfiguration != null) {
                manageRequest.EmvKernelConfigurationSelection = this.terminalConfiguration.getEmvKernelConfigurationSelection();
                manageRequest.TransactionDate = this.terminalConfiguration.getTransactionDate();
                manageRequest.TransactionTime = this.terminalConfiguration.getTransactionTime();
                manageRequest.CurrencyCode = this.terminalConfiguration.getCurrencyCode();
                manageRequest.CurrencyExponent = this.terminalConfiguration.getCurrencyExponent();
                manageRequest.MerchantCategoryCode = this.terminalConfiguration.getMerchantCategoryCode();
            }
            manageRequest.TagList = this.tagList;
            // Converts the int timeout to text.
            manageRequest.TimeOut = String.valueOf(this.timeOut);
            return manageRequest;
        }

        public void setTimeOut(int timeOut) {
            this.timeOut =  timeOut;
        }
    }

    /**
     * Result of an authorize call, filled from the ManageResponse by unpack; every field starts
     * empty.
     */
    public static class AuthorizeResponse extends BaseResponse<ManageResponse> {
        private String authorizationResult;
        private String signatureFlag;
        private String pinBypassStatus;
        private String pinBlock;
        private String ksn;
        private String emvData;

        public AuthorizeResponse() {
            authorizationResult = "";
            signatureFlag = "";
            pinBypassStatus = "";
            pinBlock = "";
            ksn = "";
            emvData = "";
        }

        public String getAuthorizationResult() {
            return authorizationResult;
        }

        public String getSignatureFlag() {
            return signatureFlag;
        }

        public String getPinBypassStatus() {
            return pinBypassStatus;
        }

        public String getPinBlock() {
            return pinBlock;
        }

        public String getKSN() {
            return ksn;
        }

        public String getEmvData() {
            return emvData;
        }

        @Override
        protected void unpack(ManageResponse manageResponse) {
            // A null response leaves every field at its default.
            if (manageResponse == null) {
                return;
            }
            // resultCode and resultTxt are inherited from BaseResponse.
            this.resultCode = manageResponse.ResultCode;
            this.resultTxt = manageResponse.ResultTxt;
            this.authorizationResult = manageResponse.AuthorizationResult;
            this.signatureFlag = manageResponse.SignatureFlag;
            this.pinBypassStatus = manageResponse.PinBypassStatus;
            this.pinBlock = manageResponse.PinBlock;
            this.ksn = manageResponse.KSN;
            this.emvData = manageResponse.EMVData;
        }
    }

}
