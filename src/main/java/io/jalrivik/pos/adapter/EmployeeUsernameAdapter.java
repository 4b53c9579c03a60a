/*
 * Lists clerk users by name and reports a tapped name through a listener supplied by the caller.
 * Rows are inflated from a shared employee/customer item layout; each bind sets the name and
 * replaces the row's click handler, so a recycled row always reports the user it now shows. The
 * list is kept by reference and its size sets the row count.
 */
package io.jalrivik.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.response.ClerkUser;
import io.jalrivik.pos.util.widget.CustomPinNumberPad;

import java.util.ArrayList;

public class EmployeeUsernameAdapter extends RecyclerView.Adapter<EmployeeUsernameAdapter.EmployeeUsernameViewHolder> {
    String TAG = EmployeeUsernameAdapter.class.getName();
    Context ctx;
    LayoutInflater lInflater;
    ArrayList<ClerkUser> clerkUsers ;
    /**
     * Called with the tapped user's name only, not the user object; it is invoked without a null
     * check, so a null listener fails only when a row is tapped.
     */
    private CustomPinNumberPad.OnUsernameClickListener usernameClickListener;

    public EmployeeUsernameAdapter(ArrayList<ClerkUser> clerkUsers, Context ctx, CustomPinNumberPad.OnUsernameClickListener usernameClickListener) {
        this.clerkUsers=clerkUsers;
        this.ctx = ctx;
        this.lInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.usernameClickListener=usernameClickListener;
    }

    @Override
    public EmployeeUsernameViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final  View view = lInflater.inflate(R.layout.employee_customer_list_item, viewGroup, false);
        return new EmployeeUsernameViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return clerkUsers.size();
    }

    @Override
    public void onBindViewHolder(EmployeeUsernameViewHolder viewHolder, int i) {
        ClerkUser clerkUser = clerkUsers.get(i);

        viewHolder.employeeName.setText(clerkUser.getUserName());
        // The click is taken on the background layout, not on the name text, and a new handler
        // replaces the old one on every bind.
        viewHolder.backGroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usernameClickListener.onUsernameClick(clerkUser.getUserName());
            }
        });
    }


    public class EmployeeUsernameViewHolder extends RecyclerView.ViewHolder{
        private static final String TAG = "EmployeeUsernameViewHolder";

        TextView employeeName;
        LinearLayout backGroundView ;

        public EmployeeUsernameViewHolder(@NonNull View itemView) {
            super(itemView);
            employeeName = itemView.findViewById(R.id.employeeName);
            backGroundView =itemView.findViewById(R.id.backGroundView);
        }
    }
}
