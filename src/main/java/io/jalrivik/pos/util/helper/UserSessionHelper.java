/*
 * Holds the logged-in clerk's session for the point-of-sale app, checks that clerk's permissions,
 * and offers PIN-entry dialogs to log in or to get another clerk's approval. One shared instance
 * loads the stored session when built. showLoginDialog and showStaffListDialog wrap a
 * CustomPinNumberPad in a dialog, and on a non-temporary login they save the response and replace
 * the cached session. checkPermissionWithDialog tests the cached session first; on denial its
 * prompt opens a temporary login whose response is tested with checkTempPermission.
 * setBusinessSummary must be called before any dialog method, or that method throws
 * NullPointerException.
 */
package io.jalrivik.pos.util.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.common.util.CollectionUtils;

import io.talbevio.pos.merchant_login.data.api.Permission;
import io.talbevio.pos.merchant_login.data.domain.User;
import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.BusinessSummary;
import io.jalrivik.pos.data.response.ClerkLoginResponse;
import io.jalrivik.pos.data.response.ClerkUser;
import io.talbevio.pos.merchant_login.data.domain.ClerkUserPermissions;
import io.jalrivik.pos.util.widget.CustomPinNumberPad;

import java.util.ArrayList;
import java.util.Objects;

public class UserSessionHelper {

    /**
     * Shared instance, rebuilt by getInstance whenever it holds no session and cleared by
     * destroyInstance.
     */
    private static UserSessionHelper instance;
    /**
     * Session of the logged-in clerk; null means nobody is logged in, which checkPermission treats
     * as allowing every action.
     */
    private ClerkLoginResponse userSession;
    private Context context;


    /**
     * Passed to the number pad only by showLoginDialog, and only when non-empty;
     * showStaffListDialog never passes it.
     */
    private ArrayList<ClerkUser> clerkList;



    public void setClerkList(ArrayList<ClerkUser> clerkList){
        this.clerkList = clerkList;
    }

    /**
     * Kept in a field so a repeat call of showStaffListDialog can dismiss the earlier dialog, and
     * so the listeners close the current one.
     */
    private Dialog userListDialogV2;
    /**
     * Kept so that a temporary login lacking the permission can show the same denial prompt again.
     */
    private Dialog permissionDenieDialog;
    private BusinessSummary businessSummary;

    protected UserSessionHelper(Context context){
        this.context = context;
        // When nothing is stored the field keeps its default null.
        ClerkLoginResponse userSession = ContextHelper.getUserSession(context);
        if (userSession != null){
            this.userSession = userSession;
        }
    }

    public static UserSessionHelper getInstance(Context context){
        // Rebuilding while the session is null lets a later call pick up a session saved since;
        // the rebuilt instance has no business summary or clerk list, so setBusinessSummary must
        // be called again. When the instance is reused, the passed context is ignored.
        if (instance == null || instance.userSession == null) {
            instance = new UserSessionHelper(context);
        }
        return instance;
    }



    public Dialog showLoginDialog(final Context context, final boolean isTempLogin,
                               boolean showCloseButton,
                                  final CustomPinNumberPad.OnLoginSuccessListener onLoginSuccessListener){

        Objects.requireNonNull(this.businessSummary, "please call the set business method before " +
                "calling this method");

        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup pinDialogView = (ViewGroup) inflater.inflate(R.layout.employee_pin_entry_dialog, null);
        AlertDialog.Builder userListDialogBuilderV2 = new AlertDialog.Builder(context);
        userListDialogBuilderV2.setView(pinDialogView);
        // A new local dialog per call, so repeated calls can stack dialogs, unlike
        // showStaffListDialog.
        final Dialog confirmDialog = userListDialogBuilderV2.create();
        LinearLayout dialogClose = pinDialogView.findViewById(R.id.dialogClose);

        CustomPinNumberPad customPinNumberPad =  pinDialogView.findViewById(R.id.cutomNumberPad);

        customPinNumberPad.setBusinessSummary(this.businessSummary);
        customPinNumberPad.setServiceURL(ServiceURLHelper.getInstance(context).getServiceURL());
        if(!CollectionUtils.isEmpty(clerkList)){
            customPinNumberPad.setClerkList(clerkList);
        }
        customPinNumberPad.fetchUserList();
        customPinNumberPad.setOnLoginSuccessListener(new CustomPinNumberPad.OnLoginSuccessListener() {
            @Override
            public void onLoginSuccess(ClerkLoginResponse response) {
                confirmDialog.dismiss();
                // The context is cast to Activity here, so it must be an Activity or this throws
                // ClassCastException.
                UIHelper.showToast(context.getString(R.string.user_sessions_login_successful), (Activity) context, UIHelper.CustomToastType.SUCCESS, 0);


                // A temporary login only reaches the caller's listener; the stored and cached
                // sessions stay unchanged, which lets another clerk approve a single action.
                if(!isTempLogin){
                    // Only this method marks the response as an employee before saving;
                    // showStaffListDialog saves it as received.
                    response.setUserType(User.UserType.TYPE_EMPLOYEE);
                    ContextHelper.saveUserSession(context, response);
                    userSession = response;
                }
                onLoginSuccessListener.onLoginSuccess(response);
            }
        });

        confirmDialog.show();
        // hide the close button unless it was requested
        if(!showCloseButton){
            dialogClose.setVisibility(View.GONE);
        }

        // Touches outside do not close the dialog; the close button, when shown, or a successful
        // login does.
        confirmDialog.setCanceledOnTouchOutside(false);
        dialogClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });

        return confirmDialog;
    }



    /**
     * Checks if the current session of user has the permission
     */
    public boolean checkPermission(ClerkUserPermissions permissionToCheck){

        // With no session or no permission list, every permission is granted.
        if (userSession == null || userSession.getPermissions() == null){
            return true;
        }else{

            for (Permission permission:userSession.getPermissions()) {
                // Ids are compared case-insensitively with the constant's toString(), so an id
                // "refund" matches a constant whose toString() is "REFUND". A permission with a
                // null id throws NullPointerException here.
                if(permission.getId().equalsIgnoreCase(permissionToCheck.toString())){
                        return true;
                }
            }
            return false;
        }

    }


    public Dialog showStaffListDialog(final Context context, final boolean isTempLogin,
                                 boolean showCloseButton, final CustomPinNumberPad.OnLoginSuccessListener onLoginSuccessListener){

        Objects.requireNonNull(this.businessSummary, "please call the set business method before " +
                "calling this method");

        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup pinDialogView = (ViewGroup) inflater.inflate(R.layout.employee_pin_entry_dialog, null);
        AlertDialog.Builder userListDialogBuilderV2 = new AlertDialog.Builder(context);
        userListDialogBuilderV2.setView(pinDialogView);

        // Closes a dialog from an earlier call before the field is replaced, so only one staff
        // dialog stays open.
        if(userListDialogV2 != null && userListDialogV2.isShowing()) {
            userListDialogV2.dismiss();
        }
        userListDialogV2 = userListDialogBuilderV2.create();

        LinearLayout dialogClose = pinDialogView.findViewById(R.id.dialogClose);

        CustomPinNumberPad customPinNumberPad =  pinDialogView.findViewById(R.id.cutomNumberPad);

        customPinNumberPad.setBusinessSummary(this.businessSummary);
        customPinNumberPad.setServiceURL(ServiceURLHelper.getInstance(context).getServiceURL());

        customPinNumberPad.fetchUserList();
        customPinNumberPad.setOnLoginSuccessListener(new CustomPinNumberPad.OnLoginSuccessListener() {
            @Override
            public void onLoginSuccess(ClerkLoginResponse response) {
                userListDialogV2.dismiss();
                // Same Activity cast requirement as in showLoginDialog.
                UIHelper.showToast(context.getString(R.string.user_sessions_login_successful), (Activity) context, UIHelper.CustomToastType.SUCCESS, 0);

                if(!isTempLogin){
                    ContextHelper.saveUserSession(context, response);
                    userSession = response;
                }
                onLoginSuccessListener.onLoginSuccess(response);
            }
        });

        if(userListDialogV2.isShowing()){
            userListDialogV2.dismiss();
        }
        userListDialogV2.show();
        // hide the close button unless it was requested
        if(!showCloseButton){
            dialogClose.setVisibility(View.GONE);
        }

        userListDialogV2.setCanceledOnTouchOutside(false);
        dialogClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                userListDialogV2.dismiss();
            }
        });

        return userListDialogV2;
    }

    /**
     * Checks if the clerk has permission and obtains a temporary login if required
     * @param permissionToCheck - the permission type to check
     * @param context - the context
     * @param onPermissionCheckCompleteListener - the listener on completion
     */
    public void checkPermissionWithDialog(final ClerkUserPermissions permissionToCheck,
                                          final Context context,
                                          final OnPermissionCheckCompleteListener onPermissionCheckCompleteListener){

        Objects.requireNonNull(this.businessSummary, "please call the set business method before " +
                "calling this method");

       // When allowed, the listener gets null, meaning the current session's own permission was
       // enough.
       if( checkPermission(permissionToCheck) == true){
           onPermissionCheckCompleteListener.onPermissionCheckCompleteSuccess(null);

       }else{
            // Prompt with switch-user and cancel buttons; the switch-user handler runs a temporary
            // login with a close button shown.
            permissionDenieDialog = UIHelper.showDialog(context.getString(R.string.authorization_required_header_txt),
                    context.getString(R.string.user_session_cannot_perform_txt),
                    null,
                    (Activity) context,
                    ContextHelper.DIALOG_STATUS.FAILURE,
                    context.getString(R.string.switch_user_text),
                    context.getString(R.string.cancel_text),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // isTempLogin is true, so the approving clerk never replaces the
                            // logged-in session.
                            showLoginDialog(context, true, true, new CustomPinNumberPad.OnLoginSuccessListener() {
                                @Override
                                public void onLoginSuccess(ClerkLoginResponse response) {
                                    // When the approving clerk also lacks the permission, the
                                    // listener is not called and the stored prompt is shown again
                                    // so another clerk can try.
                                    if(checkTempPermission(permissionToCheck, response) == true){
                                        onPermissionCheckCompleteListener.onPermissionCheckCompleteSuccess(response);
                                    }else{
                                        // if permission denied open failure dialog
                                        permissionDenieDialog.show();
                                    }
                                }
                            });
                        }
                    }, null);
        }

    }

    /**
     * Cleared in effect whenever getInstance builds a new instance, so set it after obtaining the
     * instance.
     */
    public void setBusinessSummary(BusinessSummary businessSummary){
        this.businessSummary = businessSummary;
    }

    /**
     * Checks the permission of a clerk who have performed a temporary login
     * @param permissionToCheck - the permission to be checked
     * @param loginResponse - the clerk who had temporarily logged in to check the permission
     * @return true - if clerk has permission
     * @return false - if clerk has no permission
     */
    public boolean checkTempPermission(ClerkUserPermissions permissionToCheck, ClerkLoginResponse loginResponse){

        // Same rule as checkPermission, but against the given response: a null response or null
        // permission list grants access.
        if (loginResponse == null || loginResponse.getPermissions() == null){
            return true;
        }else{

            // Example: with permissions ["void", "discount"] and a constant whose toString() is
            // "VOID", the first entry matches and true is returned; an empty list returns false.
            for (Permission permission:loginResponse.getPermissions()) {
                if(permission.getId().equalsIgnoreCase(permissionToCheck.toString())){
                    return true;
                }
            }
            return false;
        }

    }

    /**
     * The next getInstance call builds a fresh instance from the stored session.
     */
    public static void destroyInstance(){
        if (instance != null){
            instance = null;
        }
    }

    /**
     * Null when no clerk is logged in; temporary logins never appear here.
     */
    public  ClerkLoginResponse getUserSession(){
        return userSession;
    }

    /**
     * Success callback of checkPermissionWithDialog; the argument is null when the cached session
     * already had the permission, or else the approving clerk's login response.
     */
    public interface OnPermissionCheckCompleteListener{
        void onPermissionCheckCompleteSuccess(ClerkLoginResponse loginResponse);
    }
}
