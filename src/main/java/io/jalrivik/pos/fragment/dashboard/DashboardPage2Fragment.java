/*
 * Shows the tipping cash-out balance on a dashboard page. It lets the user cash out the whole
 * balance after a confirmation dialog, and a menu entry opens the cash-out history.
 * loadCashOutBalance fetches the balance in the background and stores the amount and currency in
 * fields that the cash-out button handler later reads. The button therefore stays hidden until a
 * balance arrives. A successful cash-out dismisses the dialog and reloads the balance, which
 * refreshes the amount and the last cash-out date.
 */
package io.jalrivik.pos.fragment.dashboard;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.tipping.CashOutHistoryActivity;
import io.jalrivik.pos.async.tipping.CashOutBalanceAsyncTask;
import io.jalrivik.pos.async.tipping.TippingCashOutAsyncTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.model.Currency;
import io.jalrivik.pos.data.request.CashOutRequest;
import io.jalrivik.pos.data.response.CashOutResponse;
import io.jalrivik.pos.databinding.CashoutDialogBinding;
import io.jalrivik.pos.databinding.FragmentDashboardPage2Binding;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.helper.UIHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DashboardPage2Fragment extends Fragment {

    private FragmentDashboardPage2Binding fragmentView;
    /**
     * Replaced each time the confirmation dialog is built. The dialog's callbacks read this field,
     * so they act on the views of the most recently built dialog.
     */
    private CashoutDialogBinding cashoutDialogBinding;
    private static final DateFormat convertedFormat = new SimpleDateFormat("MMM dd, yyyy");
    /**
     * Parses server timestamps that carry a numeric zone offset. A value in another shape throws
     * ParseException, which is only printed and leaves the date label as it was.
     */
    private static final DateFormat baseTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    private Currency currency;
    private Menu menu;
    /**
     * Zero until a balance loads; the cash-out button treats exactly 0.0 as an insufficient
     * balance.
     */
    private double cashOutAmount = 0.0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard_page2, container, false);

        fragmentView.cashOutButtonView.setVisibility(View.GONE);

        loadCashOutBalance();

        setOnClickListeners();

        return fragmentView.getRoot();
    }

    /**
     * Before fetching, it switches to the loading state and hides the cash-out button, so a reload
     * after a cash-out starts from the loading state again.
     */
    public void loadCashOutBalance() {

        fragmentView.cashOutBalanceView.setVisibility(View.GONE);
        fragmentView.cashoutBalanceLoadView.setVisibility(View.VISIBLE);
        fragmentView.cashOutButtonView.setVisibility(View.GONE);

        new CashOutBalanceAsyncTask(new AsyncCompleteCallback() {
            @Override
            public void onDataLoaded(Object responseObject) {
                // Other response types leave the loader showing, since only this branch and
                // onError hide it.
                if (responseObject instanceof CashOutResponse) {
                    CashOutResponse cashOutResponse = (CashOutResponse) responseObject;
                    cashOutAmount = cashOutResponse.getAmount();
                    currency = cashOutResponse.getCurrency();

                    fragmentView.cashOutButtonView.setVisibility(View.VISIBLE);
                    fragmentView.priceCurrencyText.setText(cashOutResponse.getCurrency().getCode());

                    fragmentView.cashoutBalanceLoadView.setVisibility(View.GONE);
                    fragmentView.cashOutBalanceView.setVisibility(View.VISIBLE);

                    // A missing date hides the label; a present but unparsable date leaves the
                    // label's current text.
                    if (cashOutResponse.getPurchaseDate() != null) {
                        try {
                            Date date = baseTimeFormat.parse(cashOutResponse.getPurchaseDate());
                            String dateInDisplayFormat = convertedFormat.format(date);

                            // The localized prefix is concatenated with "%s", so the formatted
                            // date is appended directly after the prefix text.
                            fragmentView.lastCashOutDate.setText(String.format(getString(R.string.dashboard_cash_out) + "%s", dateInDisplayFormat));

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        fragmentView.lastCashOutDate.setVisibility(View.GONE);
                    }

                    fragmentView.priceText.setText(String.valueOf(Common.formatPrice(cashOutResponse.getAmount())));
                }
            }

            @Override
            public void onError(Exception ex) {
                // On failure the balance view is shown again with whatever it already held, and
                // the cash-out button stays hidden.
                fragmentView.cashoutBalanceLoadView.setVisibility(View.GONE);
                fragmentView.cashOutBalanceView.setVisibility(View.VISIBLE);
                UIHelper.showToast(getString(R.string.dashboard_error_message), getActivity());
            }

            @Override
            public void onComplete(Object data) {

            }
        }, getContext()).execute("");
    }

    private void setOnClickListeners() {
        fragmentView.cashOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Blocks the dialog only for an exact zero; any other loaded amount, including a
                // negative one, opens it.
                if (cashOutAmount == 0.0) {
                    UIHelper.showToast(getString(R.string.dashboard_balance_insufficient_txt), getActivity());
                    return;
                }

                LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                // Inflated without a parent because AlertDialog attaches the view itself through
                // setView.
                cashoutDialogBinding = DataBindingUtil.inflate(layoutInflater, R.layout.cashout_dialog, null, false);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setView(cashoutDialogBinding.getRoot());

                // The confirmation text formats the full stored amount with the stored currency,
                // both taken from the last balance load.
                String formattedAmount = Common.formatPriceWithCurrencyCode(cashOutAmount, currency);
                cashoutDialogBinding.confirmTemplateMessage.setText(String.format(getString(R.string.cash_out_confirmation_message), formattedAmount));

                final Dialog confirmDialog = alertDialogBuilder.create();

                cashoutDialogBinding.confirmTemplateAcceptBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Disabling accept and swapping in the loader prevents a second submission
                        // while the request runs; onComplete re-enables them.
                        cashoutDialogBinding.confirmTemplateAcceptBtn.setEnabled(false);
                        cashoutDialogBinding.loadingView.setVisibility(View.VISIBLE);
                        cashoutDialogBinding.contentView.setVisibility(View.GONE);

                        CashOutRequest cashOutRequest = new CashOutRequest();
                        // The amount is narrowed from double to float, so the requested value can
                        // lose precision beyond about seven significant digits.
                        cashOutRequest.setAmount((float) cashOutAmount);

                        new TippingCashOutAsyncTask(new AsyncCompleteCallback() {
                            @Override
                            public void onDataLoaded(Object responseData) {
                                // Only a CashOutResponse counts as success. Anything else shows
                                // the generic error and keeps the dialog open, so the user can
                                // retry.
                                if (responseData instanceof CashOutResponse) {
                                    confirmDialog.dismiss();
                                    loadCashOutBalance();
                                    UIHelper.showToast(getString(R.string.dashboard_cash_out_success), getActivity());
                                } else {
                                    UIHelper.showToast(getString(R.string.dashboard_error_message), getActivity());
                                }
                            }

                            @Override
                            public void onError(Exception ex) {
                                UIHelper.showToast(getString(R.string.dashboard_error_message), getActivity());
                            }

                            @Override
                            public void onComplete(Object data) {
                                cashoutDialogBinding.confirmTemplateAcceptBtn.setEnabled(true);
                                cashoutDialogBinding.loadingView.setVisibility(View.GONE);
                                cashoutDialogBinding.contentView.setVisibility(View.VISIBLE);
                            }
                        }, cashOutRequest, getContext()).execute("");
                    }
                });

                cashoutDialogBinding.confirmTemplateRejectBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });
                // Touches outside the dialog do not dismiss it, so closing normally goes through
                // the reject button or a successful cash-out.
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.show();
            }
        });

        fragmentView.cogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(getActivity(), view);
                MenuInflater inflater = popupMenu.getMenuInflater();
                inflater.inflate(R.menu.cash_out_more_options, popupMenu.getMenu());
                menu = popupMenu.getMenu();
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Only the history item acts, but every click is reported as handled by
                        // returning true.
                        if (menuItem.getItemId() == R.id.cashOutHistory) {
                            Intent intent = new Intent(getActivity(), CashOutHistoryActivity.class);
                            getActivity().startActivity(intent);
                        }
                        return true;
                    }
                });
            }
        });
    }
}
