/*
 * Holds the values of a promo being configured and shows them read-only in a summary layout:
 * campaign name, code name, start and end text, promo type and whole-order discount percentage.
 * Each setter stores its value and then calls updateUI. updateUI writes the fields into the
 * binding only once a binding exists. Values set before the view is inflated are kept and appear
 * when onCreateView binds the layout and calls updateUI itself. The host can also pass in its own
 * binding through the binding setter, which redraws at once.
 */
package io.jalrivik.pos.fragment.promoCode.configure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import io.jalrivik.pos.R;
import io.jalrivik.pos.databinding.ConfigurePromoConfirmationFragmentBinding;
import io.jalrivik.pos.fragment.promoCode.configure.ConfigurePromoTypeFragment.PromoType;
import io.jalrivik.pos.util.Common;

public class ConfigurePromoConfirmationFragment extends DialogFragment {

    private static final String TAG = ConfigurePromoConfirmationFragment.class.getSimpleName();
    private static final String PROMO_NAME = "PROMO_NAME";
    private static final String PROMO_START_DATE = "PROMO_START_DATE";
    private static final String PROMO_END_DATE = "PROMO_END_DATE";
    private static final String PROMO_TYPE = "PROMO_TYPE";
    private static final String PROMO_FULL_ORDER_DISCOUNT = "PROMO_FULL_ORDER_DISCOUNT";


    private ConfigurePromoConfirmationFragmentBinding configurePromoConfirmationFragmentBinding;

    private String promoName = "";
    private String promoStartDate = "";
    private String promoEndDate = "";
    private String promoCampaignName = "";

    /**
     * NONE is the default, and it makes updateUI leave the type text untouched, so no type line is
     * written until a real type is set.
     */
    private PromoType promoType = PromoType.NONE;
    /**
     * Read only for FULL_ORDER, where it goes through Common.formatPrice into the whole-order
     * text.
     */
    private double fullOrderPromoDiscountPercentage = 0;

    public ConfigurePromoConfirmationFragment() {
    }

    public static ConfigurePromoConfirmationFragment newInstance() {
        ConfigurePromoConfirmationFragment fragment = new ConfigurePromoConfirmationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The binding has to exist before updateUI runs, because updateUI skips every write while
        // the binding is null.
        configurePromoConfirmationFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.configure_promo_confirmation_fragment, container, false);
        updateUI();

        return configurePromoConfirmationFragmentBinding.getRoot();
    }

    /**
     * Sets the binding value
     *
     * @param configurePromoConfirmationFragmentBinding
     */
    public void setConfigurePromoConfirmationFragmentBinding(ConfigurePromoConfirmationFragmentBinding configurePromoConfirmationFragmentBinding) {
        this.configurePromoConfirmationFragmentBinding = configurePromoConfirmationFragmentBinding;
        updateUI();
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
        updateUI();
    }

    public void setPromoStartDate(String promoStartDate) {
        this.promoStartDate = promoStartDate;
        updateUI();
    }

    public void setPromoEndDate(String promoEndDate) {
        this.promoEndDate = promoEndDate;
        updateUI();
    }

    public void setPromoType(PromoType promoType) {
        this.promoType = promoType;
        updateUI();
    }

    public void setFullOrderPromoDiscountPercentage(double fullOrderPromoDiscountPercentage) {
        this.fullOrderPromoDiscountPercentage = fullOrderPromoDiscountPercentage;
        updateUI();
    }

    /**
     * Can be called before the view exists: with no binding nothing is written, and the stored
     * fields wait for the next call. The four text fields are rewritten on every call, so the
     * latest value passed to each setter is what shows.
     */
    public void updateUI() {
        if (configurePromoConfirmationFragmentBinding != null) {
            configurePromoConfirmationFragmentBinding.promoCampaignCodeName.setText(promoCampaignName);
            configurePromoConfirmationFragmentBinding.promoCodeName.setText(promoName);
            configurePromoConfirmationFragmentBinding.promoCodeStartFrom.setText(promoStartDate);
            configurePromoConfirmationFragmentBinding.promoCodeEndsAt.setText(promoEndDate);

            switch (promoType) {
                case NONE:
                    break;
                case FULL_ORDER:
                    // The localized whole-order template gets the percentage after
                    // Common.formatPrice has formatted it, placed where the template's placeholder
                    // sits.
                    configurePromoConfirmationFragmentBinding.promoCodeType.setText(String.format(getString(R.string.promo_code_whole_order_txt), Common.formatPrice(this.fullOrderPromoDiscountPercentage)));
                    break;
                case SPECIFIC_PRODUCT:
                    configurePromoConfirmationFragmentBinding.promoCodeType.setText(String.format(getString(R.string.promo_code_specific_products_txt)));
                    break;
            }
        }
    }

    public void setPromoCampaignName(String promoCampaignName) {
        this.promoCampaignName = promoCampaignName;
        updateUI();
    }
}
