package com.telbelia.systembar;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.telbelia.helpers.services.AeviService;
import com.telbelia.helpers.services.AeviServiceProvider;

/**
 * Service for configuring the System Bar on the AEVI Android Platform
 *
 * <p>The implementation of this service should be registered in AndroidManifest.xml.</p>
 *
 * <p/>
 * Clients should use {@link SystemBarServiceProvider} to acquire instances of this service.
 *
 * @deprecated As of API 21 onwards any client app should suppress navigationBar and notify the user.
 */
@Deprecated
public class SystemBarService implements AeviService {

    private static final String TAG = SystemBarService.class.getSimpleName();

    /**
     * Unique service action name that identifies this service
     */
    private static final String SERVICE_NAME = AeviServiceProvider.getServiceAction(SystemBarService.class);

    /**
     * The string, not the constant's name, is what ends up in the bundle, so changing it changes
     * the key callers write.
     */
    private static final String DISABLE_RESTORE_ON_ACTIVITY_START = "disable_restart";

    /**
     * Set only below Lollipop. On later versions it stays null and the setters never reach it.
     */
    private ISystemBarService service;

    protected SystemBarService() {

    }

    /**
     * Allow clients to enable or disable the home button
     *
     * @param isVisible must the home button be visible or not?
     */
    public void setHomeButtonVisibility(boolean isVisible) {
        // On Lollipop and later the request is only logged. A RemoteException is logged and
        // swallowed, so the caller gets no failure signal.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Log.i(TAG, "Sending setting visibility of home button to " + isVisible);
            try {
                service.setHomeButtonVisibility(isVisible);
            } catch (RemoteException e) {
                Log.e(TAG, "Failed setting the home button visibility", e);
            }
        } else {
            Log.i(TAG, "SystemBarService is not supported on Lollipop");
        }
    }

    /**
     * Allow clients to enable or disable the back button
     *
     * @param isVisible must the back button be visible or not?
     */
    public void setBackButtonVisibility(boolean isVisible) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Log.i(TAG, "Sending setting visibility of back button to " + isVisible);
            try {
                service.setBackButtonVisibility(isVisible);
            } catch (RemoteException e) {
                Log.e(TAG, "Failed setting the back button visibility", e);
            }
        } else {
            Log.i(TAG, "SystemBarService is not supported on Lollipop");
        }
    }

    /**
     * Allow clients to enable or disable the recent apps button
     *
     * @param isVisible must the recent apps button be visible or not?
     */
    public void setRecentAppsButtonVisibility(boolean isVisible) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Log.i(TAG, "Sending setting visibility of recent apps button to " + isVisible);
            try {
                service.setRecentAppsButtonVisibility(isVisible);
            } catch (RemoteException e) {
                Log.e(TAG, "Failed setting the recent apps button visibility", e);
            }
        } else {
            Log.i(TAG, "SystemBarService is not supported on Lollipop");
        }
    }

    /**
     * Allow internal clients to set the internal stub to use
     *
     * @param internalService to set
     */
    protected void setInternalService(ISystemBarService internalService) {
        // Ignored on Lollipop and later, which keeps service null there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            this.service = internalService;
        }
    }

    /**
     * Builds an Intent with the action name that AeviServiceProvider derives for this class.
     */
    public static Intent createIntent() {
        return new Intent(SERVICE_NAME);
    }

    /**
     * Sets a bundle property that disables this service from restoring when any of your activity restart.
     * This is only needed when the user is able to restart your activity from recent apps
     *
     * @param addendum optional bundle to add the disable switch to
     * @return the addendum bundle with the disable switch added
     */
    public static Bundle disableRestore(Bundle addendum) {
        // A null argument gets a fresh bundle, so the result is never null. An existing bundle is
        // changed in place and returned.
        if (addendum == null) {
            addendum = new Bundle();
        }
        addendum.putBoolean(DISABLE_RESTORE_ON_ACTIVITY_START, true);
        return addendum;
    }
}
