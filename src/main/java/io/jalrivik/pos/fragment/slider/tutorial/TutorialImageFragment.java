/*
 * Shows one tutorial image, reusing the preview layout binding. newInstance turns a zero-based
 * position into an asset URL under onboardingStencils/tutorial. onCreateView sets FIT_CENTER
 * scaling, then loads that URL via ImageHelper.loadPicassoImage.
 */
package io.jalrivik.pos.fragment.slider.tutorial;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import io.jalrivik.pos.R;
import io.jalrivik.pos.databinding.FragmentIosPreviewBinding;
import io.jalrivik.pos.util.helper.ImageHelper;

public class TutorialImageFragment extends Fragment {

    private static final String IMAGE_TO_LOAD_ID = "IMAGE_TO_LOAD_ID";
    /**
     * Uses the same binding class as IosPreviewTab, so changes to fragment_ios_preview affect both
     * fragments.
     */
    FragmentIosPreviewBinding view;

    // Required empty public constructor
    public TutorialImageFragment() {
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
            // Set before loading, so the whole image fits inside the view and keeps its aspect
            // ratio.
            view.previewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageHelper.loadPicassoImage(getArguments().getString(IMAGE_TO_LOAD_ID), view.previewImage, 500);
        }
        return view.getRoot();
    }


    public static TutorialImageFragment newInstance(int position) {
    TutorialImageFragment fragment = new TutorialImageFragment();
        Bundle args = new Bundle();
        args.putString(IMAGE_TO_LOAD_ID, "file:///android_asset/images/onboardingStencils/tutorial/" + String.valueOf(position + 1) + ".png");
        fragment.setArguments(args);
        return fragment;
    }
}
