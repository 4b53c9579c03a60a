/*
 * Shows one merchant welcome slider page: an image and an HTML-formatted footer text, both given
 * as resource ids. The static getInstance stores the two ids in the arguments bundle, onCreate
 * copies them into the fields, and onCreateView applies them to the inflated layout, so the fields
 * are set before any view uses them.
 */
package io.jalrivik.pos.fragment.slider.merchant;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.jalrivik.pos.R;

public class MerchantSliderFragment extends Fragment {

    private int imageResourceId;

    private int footerTextResourceId;

    public MerchantSliderFragment() {
    }

    /**
     * Returns a new fragment with no arguments, so onCreate sets both ids to -1.
     */
    public Fragment getInstance() {
        MerchantSliderFragment merchantSliderFragment = new MerchantSliderFragment();
        return merchantSliderFragment;
    }

    public static Fragment getInstance(int resourceId, int footerTextResourceId) {
        MerchantSliderFragment fragment = new MerchantSliderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("resourceId", resourceId);
        bundle.putInt("footerTextResourceId",footerTextResourceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without an arguments bundle both ids fall back to -1.
        if (bundle != null) {
            imageResourceId = bundle.getInt("resourceId");
            footerTextResourceId = bundle.getInt("footerTextResourceId");
        } else {
            imageResourceId = -1;
            footerTextResourceId = -1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchant_slider, container, false);
        ImageView image = view.findViewById(R.id.imageView);
        TextView footerText = view.findViewById(R.id.footerText);
        image.setImageResource(imageResourceId);

        // The two-argument Html.fromHtml exists only from API 24 (N); COMPACT mode separates
        // block-level elements with single line breaks. Older releases have only the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // for Android versions >= 24
            footerText.setText(Html.fromHtml(getString(footerTextResourceId),
                    Html.FROM_HTML_MODE_COMPACT));

        } else {
            // for Android versions < 24
            footerText.setText(Html.fromHtml(getString(footerTextResourceId)));
        }

        return view;
    }
}
