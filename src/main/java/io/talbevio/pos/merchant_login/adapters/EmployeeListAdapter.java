/*
 * Shows a list of ClerkUser entries by user name and reports a tapped row through
 * OnEmployeeSelectionListener. The list and listener come in through the constructor. Each bind
 * sets the name, re-enables the views and attaches a click handler, and in TV mode the first row
 * takes focus.
 */
package io.talbevio.pos.merchant_login.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.talbevio.pos.merchant_login.R;
import io.talbevio.pos.merchant_login.data.api.ClerkUser;

import java.util.List;

public class EmployeeListAdapter extends RecyclerView.Adapter<EmployeeListAdapter.EmployeeListViewHolder> {
    private final String TAG = EmployeeListAdapter.class.getSimpleName();
    private List<ClerkUser> employeeList;
    private boolean tvMode;
    private EmployeeListAdapter.OnEmployeeSelectionListener employeeSelectionListener;
    LayoutInflater lInflater;

    public EmployeeListAdapter(Context context, List<ClerkUser> employeeList, boolean tvMode, EmployeeListAdapter.OnEmployeeSelectionListener employeeSelectionListener) {
        lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.employeeList = employeeList;
        this.tvMode = tvMode;
        this.employeeSelectionListener = employeeSelectionListener;
    }

    @Override
    public EmployeeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ml_employee_list_item, parent, false);
        return new EmployeeListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(EmployeeListViewHolder holder, final int position) {
        // Position indexes straight into the held list, so if the list shrinks without notifying
        // the adapter, get throws IndexOutOfBoundsException.
        final ClerkUser employee = employeeList.get(position);
        holder.employeeName.setText(employee.getUserName());
        holder.employeeListButton.setEnabled(true);
        holder.employeeName.setEnabled(true);

        // The handler captures this row's employee; rebinding a recycled holder replaces it, so a
        // tap reports the entry currently shown.
        holder.employeeListButtonWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                employeeSelectionListener.onEmployeeSelected(employee);
            }
        });

        // In TV mode the first row requests focus each time it is bound, giving focus a starting
        // row.
        if (tvMode && position == 0) {
            holder.employeeListButtonWrapper.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        return employeeList.size();
    }

    public class EmployeeListViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "LIST_VIEW_HOLDER";
        TextView employeeName;
        LinearLayout employeeListButton;
        LinearLayout employeeListButtonWrapper;

        public EmployeeListViewHolder(View itemView) {
            super(itemView);
            employeeName = itemView.findViewById(R.id.employeeName);
            // Button and wrapper are looked up by the bussinessList ids, so ml_employee_list_item
            // must use those ids for the click handler to attach.
            employeeListButton = itemView.findViewById(R.id.bussinessListButton);
            employeeListButtonWrapper = itemView.findViewById(R.id.bussinessListButtonWrapper);
        }
    }

    public interface OnEmployeeSelectionListener{
        void onEmployeeSelected(ClerkUser employee);
    }
}
