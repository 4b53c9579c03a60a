/*
 * Shows a preview image in a data-bound layout that also has a loading overlay. Each newInstance
 * variant stores an image URL in the arguments: one uses the given URL, the other builds an asset
 * path from a zero-based position. onCreateView loads that URL into previewImage through
 * ImageHelper.loadPicassoImage. Afterwards the host can swap the image with updatePreview or
 * toggle the overlay with previewLoadingViewVisibility; both do nothing until the binding exists.
 */
package io.jalrivik.pos.fragment.slider.mobilePreview;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import io.jalrivik.pos.R;
import io.jalrivik.pos.databinding.FragmentIosPreviewBinding;
import io.jalrivik.pos.util.helper.ImageHelper;

public class IosPreviewTab extends Fragment {

    private static final String STENCIL_IMAGE_URL_PARAM = "STENCIL_IMAGE_URL_PARAM";
    FragmentIosPreviewBinding view;

    // Required empty public constructor
    public IosPreviewTab() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = DataBindingUtil.inflate(inflater, R.layout.fragment_ios_preview,
                container, false);
        if (getArguments() != null) {
            Log.d("TAG", "ARG not null");
            // Runs only when arguments were set, which both newInstance variants do.
            ImageHelper.loadPicassoImage(getArguments().getString(STENCIL_IMAGE_URL_PARAM), view.previewImage, 500);
        }
        return view.getRoot();
    }

    public static IosPreviewTab newInstance(String stencilURL) {
        IosPreviewTab fragment = new IosPreviewTab();
        Bundle args = new Bundle();
        args.putString(STENCIL_IMAGE_URL_PARAM, stencilURL);
        fragment.setArguments(args);
        return fragment;
    }

    public static IosPreviewTab newInstance(int position) {
        IosPreviewTab fragment = new IosPreviewTab();
        Bundle args = new Bundle();
        args.putString(STENCIL_IMAGE_URL_PARAM, "file:///android_asset/images/onboardingStencils/" + String.valueOf(position + 1) + ".png");
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces whatever image is currently shown, including one loaded in onCreateView.
     */
    public void updatePreview(BitmapDrawable drawable) {
        if (view != null) {
            view.previewImage.setImageDrawable(drawable);
        }
    }

    /**
     * Hiding uses GONE, so the overlay takes no layout space rather than only turning invisible.
     */
    public void previewLoadingViewVisibility(boolean isVisible) {
        if (view != null) {
            if (isVisible)
                view.loadingView.setVisibility(View.VISIBLE);
            else
                view.loadingView.setVisibility(View.GONE);

        }
    }
}
