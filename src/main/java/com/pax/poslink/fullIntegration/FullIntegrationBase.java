/*
 * Runs one request through a PosLink and posts its response to the caller's callback on the
 * container's handler. The plain path builds a PosLink from a Context and hands it straight to the
 * caller's finish callback. The callback path builds it over an AIDL process factory. Each event
 * pushes its state onto a shared stack and goes to the matching step in a caller-supplied map.
 * Forward and fail events go to the current step callback. The stack and message sender are
 * static, so every subclass instance shares them.
 */
package com.pax.poslink.fullIntegration;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.ManageRequest;
import com.pax.poslink.POSLinkCommon;
import com.pax.poslink.PaymentRequest;
import com.pax.poslink.PosLink;
import com.pax.poslink.aidl.AIDLCallbackConnection;
import com.pax.poslink.aidl.BaseAIDLCallback;
import com.pax.poslink.aidl.BasePOSLinkCallback;
import com.pax.poslink.aidl.ProcessFactoryAIDLCallback;
import com.pax.poslink.aidl.step.IOneStep;
import com.pax.poslink.base.BaseResponse;
import com.pax.poslink.proxy.ProxyFactory;
import com.pax.poslink.util.LogStaticWrapper;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * {@link FullIntegrationBase#communicateWithoutCallback(Context, Object, CommSetting, BasePOSLinkCallback, IOneStep.HandlerRunnerContainer, CommunicateFinishCallback)}
 * <br/>{@link FullIntegrationBase#communicateWithCallback(Context, Object, CommSetting, BasePOSLinkCallback, BaseAIDLCallback, IOneStep.HandlerRunnerContainer, Map, CommunicateFinishCallback)}
 *
 * @see FullIntegrationBase#communicateWithoutCallback(Context, Object, CommSetting, BasePOSLinkCallback, IOneStep.HandlerRunnerContainer, CommunicateFinishCallback)
 * @see FullIntegrationBase#communicateWithCallback(Context, Object, CommSetting, BasePOSLinkCallback, BaseAIDLCallback, IOneStep.HandlerRunnerContainer, Map, CommunicateFinishCallback)
 */
public class FullIntegrationBase {

	/**
	 * Each AIDL event pushes its parsed state here and each forward event pops one, so the top is
	 * the latest state not yet forwarded. Volatile covers only the reference; Stack itself
	 * synchronizes its own methods.
	 */
	protected volatile static Stack<IOneStep.CurrentStateInfo> currentStateStack = new Stack<>();

	/**
	 * Sender from the latest AIDL event; every new event overwrites it and unregisterAll sets it
	 * to null.
	 */
	protected static AIDLCallbackConnection.MessageSender messageSender;

	/**
	 * Step callbacks by step key. A second registration under the same key replaces the first, and
	 * clearStepCallbacks empties the map.
	 */
	protected Map<String, CurrentStepCallback> currentStepCallbackMap = new HashMap<>();

	/**
	 * Performs the exchange on an already configured PosLink and builds the response, which is
	 * then posted back through notifyFinish.
	 */
	protected interface CommunicateFinishCallback {
		BaseResponse onFinish(PosLink posLink);
	}

	public interface BaseEnterPinCallback {

		/**
		 * Called once on each password character input
		 */
		void onAddedPinCharacter();

		void onClearPin();
	}

	/**
	 * Receives forward and fail events for the step the app is handling; only the most recently
	 * set callback gets them.
	 */
	public interface CurrentStepCallback {

		void onSuccess();

		void onFail(String eventName, String errorMessage);
	}

	/**
	 * Target of forward and fail events. It is null before any step registers and after
	 * unregisterAll, and that null is passed on as is.
	 */
	protected CurrentStepCallback currentStepCallback;

	/**
	 * Wraps a value in a tag pair, e.g. key "A" and value "1" give "<A>1</A>".
	 */
	protected static String addExtDataField(String key, String value) {
		return String.format("<%s>%s</%s>", key, value, key);
	}

	protected static String readFromExt(String extData, String key) {
		return POSLinkCommon.readFromExt(extData, key);
	}

	/**
	 * Posts the finish call onto the container instead of calling it on the worker thread, so the
	 * app gets the response where the container runs its tasks.
	 */
	private static void notifyFinish(final BasePOSLinkCallback posLinkCallback,
									 IOneStep.HandlerRunnerContainer handlerRunnerContainer,
									 final BaseResponse response) {
		handlerRunnerContainer.run(new Runnable() {
			@Override
			public void run() {
				posLinkCallback.onFinish(response);
			}
		});
	}

	private static void clearMessageSender() {
		messageSender = null;
	}

	/**
	 * Uses a plain PosLink built from the Context, so no step events are raised; only the final
	 * response reaches the app.
	 */
	protected <T> void communicateWithoutCallback(Context context,
												  T request,
												  CommSetting commSetting,
												  BasePOSLinkCallback posLinkCallback,
												  IOneStep.HandlerRunnerContainer handlerRunnerContainer,
												  CommunicateFinishCallback communicateFinishCallback) {
		PosLink posLink = new PosLink(context);

		posLink.SetCommSetting(commSetting);

		// A request of any other type is attached to neither field, yet the finish callback still
		// runs.
		if (request instanceof PaymentRequest)
			posLink.PaymentRequest = (PaymentRequest) request;
		else if (request instanceof ManageRequest)
			posLink.ManageRequest = (ManageRequest) request;

		// Whatever the finish callback returns, null included, is what the app receives.
		BaseResponse response = communicateFinishCallback.onFinish(posLink);

		notifyFinish(posLinkCallback, handlerRunnerContainer, response);
	}

	protected <T> void communicateWithCallback(final Context context,
											   AIDLCallbackConnection.ConnectParam connectParam,
											   T request,
											   final CommSetting commSetting,
											   final BasePOSLinkCallback posLinkCallback,
											   final BaseAIDLCallback functionCallback,
											   final IOneStep.HandlerRunnerContainer container,
											   final Map<String, IOneStep> steps,
											   final CommunicateFinishCallback communicateFinishCallback) {

		ProcessFactoryAIDLCallback processFactory = new ProcessFactoryAIDLCallback(
				context,
				connectParam,
				new AIDLCallbackConnection.AIDLCallback() {
					@Override
					public void onEvent(final String msg, AIDLCallbackConnection.MessageSender sender) {
						// Kept so later code can reply to this event; each new event replaces it.
						messageSender = sender;

						// Parsing and stack bookkeeping run on the callback thread, while the
						// step's own handling is posted to the container below.
						final IOneStep.CurrentStateInfo currentStateInfo = IOneStep.Const.onEvent(msg, container, steps, functionCallback);
						currentStateStack.push(currentStateInfo);
						LogStaticWrapper.getLog().v(currentStateInfo.toString());

						container.run(new Runnable() {
							@Override
							public void run() {
								// A state with no entry in the steps map goes to
								// handleNotSupportState, which does nothing unless a subclass
								// overrides it.
								if (steps.containsKey(currentStateInfo.getState())) {
									steps.get(currentStateInfo.getState()).handle(msg, functionCallback);
								} else {
									// 有需要可根据项目需要，补充 "不支持" 对应的方法
									handleNotSupportState(context, msg);
								}
							}
						});

					}

					@Override
					public void onForward(String reason) {
						// Guarded because a forward can arrive with nothing pushed, for example
						// after unregisterAll has cleared the stack.
						if (!currentStateStack.empty()) {
							currentStateStack.pop();
						}

						// The step callback is read when the forward arrives, so whichever step
						// registered last receives it.
						IOneStep.Const.onEventForward(container, getCurrentStepCallback());
					}

					@Override
					public void onFail(String msg) {
						IOneStep.Const.onEventFail(msg, container, getCurrentStepCallback());
					}

				});

		// Unlike the plain path, this PosLink talks through the process factory, which is what
		// raises the events above.
		PosLink posLink = new PosLink(processFactory, new ProxyFactory());

		posLink.SetCommSetting(commSetting);

		if (request instanceof PaymentRequest)
			posLink.PaymentRequest = (PaymentRequest) request;
		else if (request instanceof ManageRequest)
			posLink.ManageRequest = (ManageRequest) request;

		// Clears state from an earlier run before the exchange starts; clearing after it would
		// wipe step callbacks registered during this run.
		unregisterAll();

		BaseResponse response = communicateFinishCallback.onFinish(posLink);

		notifyFinish(posLinkCallback, container, response);
	}

	protected <T> void communicateWithCallback(Context context,
											   T request,
											   CommSetting commSetting,
											   BasePOSLinkCallback posLinkCallback,
											   BaseAIDLCallback functionCallback,
											   IOneStep.HandlerRunnerContainer container,
											   Map<String, IOneStep> steps,
											   CommunicateFinishCallback communicateFinishCallback) {
		// Supplies a fixed AIDL service action for the callback connection.
		communicateWithCallback(context,
				new AIDLCallbackConnection.ConnectParam("com.pax.us.std.poslink.callback.aidl"),
				request,
				commSetting,
				posLinkCallback,
				functionCallback,
				container,
				steps,
				communicateFinishCallback
		);
	}

	protected CurrentStepCallback getCurrentStepCallback() {
		return currentStepCallback;
	}

	/**
	 * Resets shared and per-instance step state; subclasses extend it to drop their own callbacks.
	 */
	protected void unregisterAll() {
		currentStateStack.clear();
		clearMessageSender();
		clearStepCallbacks();
	}

	private void clearStepCallbacks() {
		currentStepCallback = null;
		currentStepCallbackMap.clear();
	}

	/**
	 * Makes the callback active and also records it under key.
	 */
	protected void setCurrentStepCallback(String key, CurrentStepCallback callback) {
		currentStepCallback = callback;
		currentStepCallbackMap.put(key, callback);
	}

	/**
	 * Hook for event states that have no step entry.
	 */
	protected void handleNotSupportState(Context context, String eventJsonData) {
		// DO NOTHING
	}
}
