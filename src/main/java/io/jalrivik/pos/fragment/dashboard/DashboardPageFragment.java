/*
 * Renders a page of dashboard action buttons in a grid and forwards each button tap to the hosting
 * activity. The button items come from fragment arguments stored under
 * DASHBOARD_BUTTONS_TO_RENDER. The host must implement DashboardActionButtonClickListener, because
 * the fragment casts it on attach.
 */
package io.jalrivik.pos.fragment.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.util.DashboardButtonsAdapter;
import io.jalrivik.pos.databinding.FragmentDashboardPage1Binding;
import io.jalrivik.pos.util.model.ui.DashboardButtonItem;
import io.jalrivik.pos.util.widget.SpanningGridLayoutManager;

import java.util.ArrayList;

public class DashboardPageFragment extends Fragment {

    private static final String TAG = "DashboardPageFragment";
    private static final String DASHBOARD_BUTTONS_TO_RENDER = "DASHBOARD_BUTTONS_TO_RENDER";

    FragmentDashboardPage1Binding fragmentDashboardPage1Binding;
    ArrayList<DashboardButtonItem> dashboardButtonItems;
    private DashboardButtonsAdapter dashboardButtonsAdapter;

    private DashboardActionButtonClickListener onDashboardActionClickListener;

    public static DashboardPageFragment newInstance() {

        return new DashboardPageFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Casting in onAttach makes a host that lacks the listener fail as soon as the fragment
        // attaches, rather than on the first button tap.
        try {
            onDashboardActionClickListener = (DashboardActionButtonClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement onAddonListSelectedCallback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentDashboardPage1Binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_dashboard_page1, container, false);

        // Arguments must be set and must hold a list of DashboardButtonItem under this key,
        // because getArguments() is used without a null check and the cast is unchecked.
        dashboardButtonItems = (ArrayList<DashboardButtonItem>) getArguments().getSerializable(DASHBOARD_BUTTONS_TO_RENDER);

        fragmentDashboardPage1Binding.dashboardRecyclerView.setLayoutManager(new SpanningGridLayoutManager(getContext(), 3, 2));

        // The adapter gets its own listener, which only relays the tapped item and view to the
        // host listener captured in onAttach.
        dashboardButtonsAdapter = new DashboardButtonsAdapter(dashboardButtonItems, getActivity(), new DashboardActionButtonClickListener() {
            @Override
            public void onActionButtonClick(DashboardButtonItem selectedItem, View view) {
                onDashboardActionClickListener.onActionButtonClick(selectedItem, view);
            }
        });

        fragmentDashboardPage1Binding.dashboardRecyclerView.setAdapter(dashboardButtonsAdapter);

        return fragmentDashboardPage1Binding.getRoot();
    }

    /**
     * Implemented by the host activity, which receives the tapped item and the view that was
     * clicked.
     */
    public interface DashboardActionButtonClickListener {
        void onActionButtonClick(DashboardButtonItem selectedItem, View view);
    }
}
