/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * one step (event) of a full-integration transaction reported by the terminal payment app.
 */
package com.pax.poslink.aidl.step;

import android.os.Handler;
import android.os.Looper;

import com.pax.poslink.aidl.BaseAIDLCallback;
import com.pax.poslink.fullIntegration.FullIntegrationBase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public interface IOneStep {

    void handle(String msg, BaseAIDLCallback callback);

    /** the state named by an event */
    class CurrentStateInfo {
        private final String state;
        private final String message;

        public CurrentStateInfo(String state, String message) {
            this.state = state;
            this.message = message;
        }

        public String getState() {
            return state;
        }

        @Override
        public String toString() {
            return "CurrentStateInfo{state='" + state + "', message='" + message + "'}";
        }
    }

    /** runs callbacks on the looper of the thread that called init(), or directly when it had none */
    class HandlerRunnerContainer {
        private Handler handler;

        public void init() {
            Looper looper = Looper.myLooper();
            handler = looper != null ? new Handler(looper) : null;
        }

        public void run(Runnable runnable) {
            if (handler != null) {
                handler.post(runnable);
            } else {
                runnable.run();
            }
        }
    }

    /** event handling shared by the full-integration calls */
    class Const {

        /**
         * @param msg the event: a JSON object whose "state" (or "event") names the step, or the step name itself
         */
        public static CurrentStateInfo onEvent(String msg, HandlerRunnerContainer container,
                                               Map<String, IOneStep> steps, BaseAIDLCallback callback) {
            String state = msg == null ? "" : msg.trim();
            if (state.startsWith("{")) {
                try {
                    JSONObject json = new JSONObject(state);
                    state = json.optString("state", json.optString("event", ""));
                } catch (JSONException e) {
                    state = "";
                }
            }
            return new CurrentStateInfo(state, msg);
        }

        public static void onEventForward(HandlerRunnerContainer container,
                                          final FullIntegrationBase.CurrentStepCallback callback) {
            if (callback == null) {
                return;
            }
            container.run(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }

        public static void onEventFail(final String msg, HandlerRunnerContainer container,
                                       final FullIntegrationBase.CurrentStepCallback callback) {
            if (callback == null) {
                return;
            }
            container.run(new Runnable() {
                @Override
                public void run() {
                    callback.onFail("FAIL", msg);
                }
            });
        }
    }
}
