/*
 * Displays a header text passed to newInstance as an HTML string. newInstance stores the string
 * under HEADER_TEXT in the arguments. onCreateView inflates the data-bound layout, keeps the
 * binding in the view field and, when arguments exist, renders the HTML into headerText.
 */
package io.jalrivik.pos.fragment.slider.mobilePreview;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import io.jalrivik.pos.R;
import io.jalrivik.pos.databinding.FragmentIosPreviewHeaderBinding;

public class IosPreviewHeaderTab extends Fragment {

    private static final String HEADER_TEXT = "HEADER_TEXT";
    /**
     * Holds the generated binding, not a View; it is set only once onCreateView has run.
     */
    FragmentIosPreviewHeaderBinding view;

    // Required empty public constructor
    public IosPreviewHeaderTab() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = DataBindingUtil.inflate(inflater, R.layout.fragment_ios_preview_header,
                container, false);
        if (getArguments() != null) {

            // The one-argument fromHtml is used on every API level, and the text is stored as
            // spannable so its spans can be changed later.
            view.headerText.setText(Html.fromHtml(getArguments().getString(HEADER_TEXT)), TextView.BufferType.SPANNABLE);
        }
        return view.getRoot();
    }

    public static IosPreviewHeaderTab newInstance(String text) {
        IosPreviewHeaderTab fragment = new IosPreviewHeaderTab();
        Bundle args = new Bundle();
        args.putString(HEADER_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }
}
