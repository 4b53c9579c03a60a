/*
 * Fragment that edits an order note and hands the outcome to its host. newInstance stores the
 * starting note in the arguments. onCreateView fills the text field from those arguments and wires
 * the two buttons, and each click reports to the listener that onAttach took from the host
 * context. The listener is set only between onAttach and onDetach. A host that does not implement
 * the interface makes onAttach throw.
 */
package io.jalrivik.pos.fragment.purchaseOrderDetailtab.moreOptionsActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import io.jalrivik.pos.R;
import io.jalrivik.pos.databinding.FragmentMoreOptionOrderNoteFramentBinding;

public class AddOrderNoteFragmentFragment extends Fragment {
    private static final String ORDER_NOTE = "ORDER_NOTE";

    private OnFragmentInteractionListener mListener;
    private FragmentMoreOptionOrderNoteFramentBinding viewBinding;

    public AddOrderNoteFragmentFragment() {
    }

    /**
     * Fragment arguments are kept with the fragment, so the note is still there when the system
     * re-creates it.
     */
    public static AddOrderNoteFragmentFragment newInstance(String orderNote) {
        AddOrderNoteFragmentFragment fragment = new AddOrderNoteFragmentFragment();
        Bundle args = new Bundle();
        args.putString(ORDER_NOTE, orderNote);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_more_option_order_note_frament, container, false);

        // Arguments are null when the fragment was built with the bare constructor instead of
        // newInstance. In that case the field starts empty.
        String orderNote = getArguments() == null ? null : getArguments().getString(ORDER_NOTE);
        if (orderNote != null) {
            viewBinding.moreOptionsScreenOrderNoteLayoutEditTxt.setText(orderNote);
            // Puts the cursor after the last character so typing appends. For the note "No ice"
            // that is position 6.
            viewBinding.moreOptionsScreenOrderNoteLayoutEditTxt.setSelection(orderNote.length());
        }

        // Cancel reports false together with an empty note.
        viewBinding.moreOptionsScreenOrderNoteLayoutCancelBtn.setOnClickListener(v ->
                mListener.onOrderNoteDialogConfirmation(false, ""));
        // Save reports true with the field's text trimmed at both ends. For example, "  extra
        // sauce " becomes "extra sauce", and an all-blank field gives an empty string.
        viewBinding.moreOptionsScreenOrderNoteLayoutSaveBtn.setOnClickListener(v ->
                mListener.onOrderNoteDialogConfirmation(true,
                        String.valueOf(viewBinding.moreOptionsScreenOrderNoteLayoutEditTxt.getText()).trim()));
        return viewBinding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the interface. Otherwise attaching fails with a
        // RuntimeException naming that context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference on detach stops the fragment from holding on to a host it no
        // longer belongs to.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onOrderNoteDialogConfirmation(boolean isAccepted, String orderNote);
    }
}
