/*
 * Asks the terminal for a PIN block through a ManageRequest with transaction type GETPINBLOCK and
 * returns the PIN block and KSN. getPinBlock packs the caller's request and uses the shared
 * singleton on a single background thread. With a function callback and comm type AIDL it takes
 * the callback path; otherwise it takes the plain path. On the callback path a steps map routes
 * ENTER_PIN, ADD_PIN_CHAR and CLEAR_PIN events. PIN character events go to the EnterPinCallBack
 * the app set through handleInputPinStart. unregisterAll drops that callback at the start of each
 * run.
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
import com.pax.poslink.aidl.step.GetPINBlockEnterPinStep;
import com.pax.poslink.aidl.step.IOneStep;
import com.pax.poslink.base.BaseRequest;
import com.pax.poslink.base.BaseResponse;
import com.pax.poslink.internal.POSLinkThreadPool;
import com.pax.poslink.util.LogStaticWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link GetPINBlock#getPinBlock(Context, GetPINBlockRequest, CommSetting, BasePOSLinkCallback, GetPINBlockCallback)}
 */
public class GetPINBlock extends FullIntegrationBase {

	/**
	 * One shared instance, so the PIN and step callbacks the app sets are the ones the running
	 * exchange reads.
	 */
	private static GetPINBlock instance;

	/**
	 * Synchronized so concurrent first calls still create just one instance.
	 */
	public static synchronized GetPINBlock getInstance() {
		if (instance == null) {
			instance = new GetPINBlock();
		}

		return instance;
	}

	/**
	 * Set by handleInputPinStart and cleared by unregisterAll; the step wrappers read it at each
	 * event and skip it when null.
	 */
	private EnterPinCallBack enterPinCallback;

	public interface EnterPinCallBack extends BaseEnterPinCallback {
	}

	/**
	 * Returns at once; the response arrives later through posLinkCallback's onFinish, run on the
	 * container.
	 */
	public static void getPinBlock(final Context context,
								   final GetPINBlockRequest request,
								   final CommSetting commSetting,
								   final BasePOSLinkCallback<GetPINBlockResponse> posLinkCallback,
								   final GetPINBlockCallback functionCallback) {
		// One container per call, initialised here and shared by the event handlers and the final
		// notification.
		final IOneStep.HandlerRunnerContainer container = new IOneStep.HandlerRunnerContainer();
		container.init();

		final CommunicateFinishCallback communicateFinishCallback = new CommunicateFinishCallback() {
			@Override
			public BaseResponse onFinish(PosLink posLink) {
				// ProcessTrans performs the exchange; the response is then filled from the link's
				// ManageResponse.
				ProcessTransResult processTransResult = posLink.ProcessTrans();

				GetPINBlockResponse response = new GetPINBlockResponse();
				response.setProcessTransResult(processTransResult);
				response.unpack(posLink.ManageResponse);

				return response;
			}
		};

		// commSetting must not be null, since its type is read here. Without a function callback,
		// or with any type other than AIDL, no step events are wired up.
		if (functionCallback != null && "AIDL".equals(commSetting.getType()))
			POSLinkThreadPool.getInstance()
					.runInSingleThread(new Runnable() {
						@Override
						public void run() {
							// A fresh steps map is built for every call, and its wrappers look up
							// enterPinCallback on this same singleton.
							getInstance()
									.communicateWithCallback(
											context,
											request.pack(),
											commSetting,
											posLinkCallback,
											functionCallback,
											container,
											getInstance().createSteps(),
											communicateFinishCallback);
						}
					});
		else
			POSLinkThreadPool.getInstance()
					.runInSingleThread(new Runnable() {
						@Override
						public void run() {
							getInstance()
									.communicateWithoutCallback(
											context,
											request.pack(),
											commSetting,
											posLinkCallback,
											container,
											communicateFinishCallback);
						}
					});
	}

	/**
	 * 设置 密码回调
	 *
	 * @param callback receives the added / cleared PIN character events
	 */
	public void handleInputPinStart(EnterPinCallBack callback, CurrentStepCallback currentStepCallback) {
		// Both callbacks replace earlier ones. The step callback is registered under ENTER_PIN, so
		// forward and fail events reach it until another step registers.
		this.enterPinCallback = callback;
		LogStaticWrapper.getLog().v("handleInputPinStart");

		setCurrentStepCallback("ENTER_PIN", currentStepCallback);
	}

	@Override
	protected void unregisterAll() {
		// The base reset runs first, then the PIN callback is dropped so a new run does not send
		// character events to the previous caller.
		super.unregisterAll();

		enterPinCallback = null;
	}

	/**
	 * Both wrappers are identical and the step decides which method fires. Each checks
	 * enterPinCallback at call time, so a callback set after the map is built still gets events.
	 */
	private Map<String, IOneStep> createSteps() {
		return new HashMap<String, IOneStep>() {
			{
				put("ENTER_PIN", new GetPINBlockEnterPinStep());
				put("ADD_PIN_CHAR", new AddedPinCharacterStep(new EnterPinCallBack() {
					@Override
					public void onAddedPinCharacter() {
						if (enterPinCallback != null) {
							enterPinCallback.onAddedPinCharacter();
						}
					}

					@Override
					public void onClearPin() {
						if (enterPinCallback != null) {
							enterPinCallback.onClearPin();
						}
					}
				}));
				put("CLEAR_PIN", new ClearPinStep(new EnterPinCallBack() {
					@Override
					public void onAddedPinCharacter() {
						if (enterPinCallback != null) {
							enterPinCallback.onAddedPinCharacter();
						}
					}

					@Override
					public void onClearPin() {
						if (enterPinCallback != null) {
							enterPinCallback.onClearPin();
						}
					}
				}));
			}
		};
	}

	/**
	 * getPinBlock uses this only to choose the path and hands it to the base for step handling.
	 */
	public interface GetPINBlockCallback extends BaseAIDLCallback {
		void onEnterPinStart();
	}

	/**
	 * Private so getInstance is the only way to obtain the object.
	 */
	private GetPINBlock() {
		// default constructor
	}

	/**
	 * Fields default to empty strings except the encryption flag and the timeout; pack copies them
	 * into a ManageRequest.
	 */
	public static class GetPINBlockRequest extends BaseRequest<ManageRequest> {

		//ManageRequest.EDCType
		private String edcType = "";
		//ManageRequest.TransType
		private String transType = "";
		//ManageRequest.AccountNumber
		private String accountNumber = "";
		//ManageRequest.EncryptionFlag
		private String encryptionType = "1";
		//ManageRequest.KeySlot
		private String keySlot = "";
		//ManageRequest.PinMinLength
		private String pinMinLength = "";
		//ManageRequest.PinMaxLength
		private String pinMaxLength = "";
		//ManageRequest.NullPinFlag
		private String pinBypassFlag = "";
		//ManageRequest.PinAlgorithm
		private String pinAlgorithm = "";
		//ManageRequest.TimeOut, in units of 100 ms
		private int timeOut100ms = 300;
		//ManageRequest.Title
		private String title = "";

		public void setEdcType(String edcType) {
			this.edcType = edcType;
		}

		public void setTransType(String transType) {
			this.transType = transType;
		}

		public void setAccountNumber(String accountNumber) {
			this.accountNumber = accountNumber;
		}

		public void setEncryptionType(String encryptionType) {
			this.encryptionType = encryptionType;
		}

		public void setKeySlot(String keySlot) {
			this.keySlot = keySlot;
		}

		public void setPinMinLength(String pinMinLength) {
			this.pinMinLength = pinMinLength;
		}

		public void setPinMaxLength(String pinMaxLength) {
			this.pinMaxLength = pinMaxLength;
		}

		public void setPinBypassFlag(String pinBypassFlag) {
			this.pinBypassFlag = pinBypassFlag;
		}

		public void setPinAlgorithm(String pinAlgorithm) {
			this.pinAlgorithm = pinAlgorithm;
		}

		/**
		 * Counted in tenths of a second: the default 300 means 30 seconds.
		 */
		public void setTimeOut100ms(int timeOut100ms) {
			this.timeOut100ms = timeOut100ms;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getTitle() {
			return title;
		}

		@Override
		protected ManageRequest pack() {
			ManageRequest request = new ManageRequest();

			// The transaction type is always GETPINBLOCK; the caller's transType sets Trans
			// instead.
			request.TransType = request.ParseTransType("GETPINBLOCK");
			request.AccountNumber = accountNumber;
			request.EncryptionFlag = encryptionType;
			request.KeySlot = keySlot;
			request.PinMinLength = pinMinLength;
			request.PinMaxLength = pinMaxLength;
			request.NullPinFlag = pinBypassFlag;
			request.PinAlgorithm = pinAlgorithm;
			// Sent as a decimal string, e.g. 300 becomes "300", with no range check here.
			request.TimeOut = String.valueOf(timeOut100ms);
			// EDC type and Trans go through the request's own parsers instead of being copied as
			// strings.
			request.EDCType = request.ParseEDCType(edcType);
			request.Trans = request.ParseTrans(transType);
			request.Title = title;

			return request;
		}
	}

	/**
	 * Adds the PIN block and KSN to the result code and text; both stay empty when no
	 * ManageResponse arrives.
	 */
	public static class GetPINBlockResponse extends BaseResponse<ManageResponse> {
		private String pinBlock = "";
		private String ksn = "";

		public String getPinBlock() {
			return pinBlock;
		}

		public String getKSN() {
			return ksn;
		}

		@Override
		protected void unpack(ManageResponse manageResponse) {
			// A null ManageResponse leaves the result code and text unset.
			if (manageResponse == null) return;

			this.resultCode = manageResponse.ResultCode;
			this.resultTxt = manageResponse.ResultTxt;
			// Copied as returned, so a null from the response replaces the empty default.
			this.pinBlock = manageResponse.PinBlock;
			this.ksn = manageResponse.KSN;
		}
	}
}
