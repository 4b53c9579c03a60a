/*
 * Shows a purchase order's delivery tracking page in a WebView. The factory packs the login
 * response and the order into the arguments, and onCreateView reads the order back and loads the
 * tracking URL from its delivery gateway info.
 */
package io.jalrivik.pos.fragment.purchaseOrderDetailtab.moreOptionsActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.response.ClerkLoginResponse;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;

public class TrackDeliveryFragment extends Fragment {
    private static final String TAG = "TrackDeliveryFragment";
    public static final String TEMP_TOKEN = "TEMP_TOKEN";
    public static final String PURCHASE_ORDER_RESPONSE = "PURCHASE_ORDER_RESPONSE";

    private PurchaseOrderSingleResponse purchaseOrderSingleResponse;

    WebView mapView;


    public TrackDeliveryFragment() {
    }

    public static TrackDeliveryFragment newInstance(ClerkLoginResponse clerkLoginResponse, PurchaseOrderSingleResponse purchaseOrderSingleResponse) {
        TrackDeliveryFragment fragment = new TrackDeliveryFragment();
        Bundle args = new Bundle();
        args.putSerializable(TEMP_TOKEN, clerkLoginResponse);
        args.putSerializable(PURCHASE_ORDER_RESPONSE, purchaseOrderSingleResponse);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_more_option_track_delivery, container, false);
        purchaseOrderSingleResponse = (PurchaseOrderSingleResponse) getArguments().getSerializable(PURCHASE_ORDER_RESPONSE);
        mapView = view.findViewById(R.id.mapWebView);
        // Needs delivery info, gateway info and a tracking URL on the order; a null anywhere in
        // that chain throws here.
        mapView.loadUrl(purchaseOrderSingleResponse.getDeliveryInfo().getDeliveryGatewayInfo().getTrackingUrl());
        mapView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mapView.setWebViewClient(new WebViewClient());

        return view;
    }
}
