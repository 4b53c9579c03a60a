/*
 * Settings screen that keeps ApplicationSettingsActivityCommon's behaviour and supplies only the
 * previous-button action.
 */
package io.jalrivik.pos.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import io.jalrivik.pos.activity.applicationSetting.ApplicationSettingsActivityCommon;

public class ApplicationSettingsActivity extends ApplicationSettingsActivityCommon {

    SharedPreferences.Editor editor;
    LinearLayout signOutBtn;
    LinearLayout changeBusinessBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Finishes this activity, returning to the screen beneath it on the back stack.
     */
    @Override
    public void onApplicationSettingPreviousClick(View view) {
        this.finish();
    }
}
