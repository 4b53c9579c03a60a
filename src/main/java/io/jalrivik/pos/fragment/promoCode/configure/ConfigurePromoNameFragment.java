/*
 * Collects a promo code and its campaign name from two text inputs and reports both together to
 * the host through OnPromoNameEnteredListener whenever either one changes. When created with a
 * PromoPlan, the campaign input is filled with the plan's title. The code input then either shows
 * the plan's existing code, locked, or stays open for a new code. The prefilled values are
 * reported once directly, because the text watchers are attached only after prefilling. A
 * visibility flag set through setUserVisibleHint decides whether the campaign input takes keyboard
 * focus, whether the hint arrives before or after the view is built.
 */
package io.jalrivik.pos.fragment.promoCode.configure;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.PromoPlan;
import io.jalrivik.pos.databinding.ConfigurePromoNameFragmentBinding;
import io.jalrivik.pos.util.helper.ContextHelper;

public class ConfigurePromoNameFragment extends DialogFragment {

    private static final String TAG = ConfigurePromoNameFragment.class.getSimpleName();
    private static final String PRE_CONFIGURED_PROMO = "PRE_CONFIGURED_PROMO";
    private static final String ENABLE_PROMO_CODE_FIELD = "ENABLE_PROMO_CODE_FIELD";

    private ConfigurePromoNameFragmentBinding configurePromoNameFragmentBinding;
    /**
     * Set from the host Context in onAttach. Every code or campaign change is reported through it.
     */
    private OnPromoNameEnteredListener onProductSelectionConfirmListener;
    /**
     * Keeps the last visibility hint, so onCreateView can give focus if the hint came before the
     * view existed.
     */
    boolean isViewVisible = false;

    public ConfigurePromoNameFragment() {
    }

    public static ConfigurePromoNameFragment newInstance() {
        ConfigurePromoNameFragment fragment = new ConfigurePromoNameFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With enablePromoCodeField true the code input stays editable for a new code. With false it
     * shows the plan's own code and is locked.
     */
    public static ConfigurePromoNameFragment newInstance(PromoPlan promoPlan, boolean enablePromoCodeField) {
        ConfigurePromoNameFragment fragment = new ConfigurePromoNameFragment();
        Bundle args = new Bundle();
        args.putSerializable(PRE_CONFIGURED_PROMO, promoPlan);
        args.putBoolean(ENABLE_PROMO_CODE_FIELD, enablePromoCodeField);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host without the listener fails here with a descriptive ClassCastException instead
            // of on the first report.
            onProductSelectionConfirmListener = (OnPromoNameEnteredListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnPromoNameEnteredListener");
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        configurePromoNameFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.configure_promo_name_fragment, container, false);
        PromoPlan promoPlan;
        boolean enablePromoCodeField;
        if (getArguments() != null) {
            promoPlan = (PromoPlan) getArguments().getSerializable(PRE_CONFIGURED_PROMO);
            enablePromoCodeField = getArguments().getBoolean(ENABLE_PROMO_CODE_FIELD);

            if (promoPlan != null) {
                configurePromoNameFragmentBinding.promoCodeCampaingInput.setText(promoPlan.getTitle());

                // With a locked field the plan's code is reported. With an editable field the code
                // is reported as an empty string until the user types one.
                if (!enablePromoCodeField) {
                    configurePromoNameFragmentBinding.promoCodeInput.setText(promoPlan.getPromoCode());
                    onProductSelectionConfirmListener.onPromoNameEntered(promoPlan.getPromoCode(), promoPlan.getTitle());
                } else {
                    onProductSelectionConfirmListener.onPromoNameEntered("", promoPlan.getTitle());
                }

                // The enabled state is set only when a plan is given. Otherwise the input keeps
                // whatever state the layout defines.
                configurePromoNameFragmentBinding.promoCodeInput.setEnabled(enablePromoCodeField);
            }
        }

        // Registered after the prefill above, so the setText calls there do not trigger these
        // watchers.
        configurePromoNameFragmentBinding.promoCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher sends the changed text from s and reads the other field from the
                // binding, so the host always gets the current pair.
                onProductSelectionConfirmListener.onPromoNameEntered(String.valueOf(s), String.valueOf(configurePromoNameFragmentBinding.promoCodeCampaingInput.getText()));
            }
        });

        configurePromoNameFragmentBinding.promoCodeCampaingInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onProductSelectionConfirmListener.onPromoNameEntered(String.valueOf(configurePromoNameFragmentBinding.promoCodeInput.getText()), String.valueOf(s));
            }
        });

        // Covers a visibility hint that arrived before the binding existed, when
        // setUserVisibleHint had nothing to focus.
        if (isViewVisible) {
            ContextHelper.setKeyboardFocus(configurePromoNameFragmentBinding.promoCodeCampaingInput);

        }

        return configurePromoNameFragmentBinding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored even when there is no view, so onCreateView can apply the focus later.
        isViewVisible = isVisibleToUser;
        // Make sure that we are currently visible
        if (configurePromoNameFragmentBinding != null && isVisibleToUser) {
            ContextHelper.setKeyboardFocus(configurePromoNameFragmentBinding.promoCodeCampaingInput);
        }
    }

    public interface OnPromoNameEnteredListener {
        public void onPromoNameEntered(String promoCodeName, String promoCodeCampaignName);
    }
}
