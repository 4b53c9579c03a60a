/*
 * Callback for a tap on a business setting item, passing the item's setting type and the tapped
 * view.
 */
package io.jalrivik.pos.activity.applicationSetting;

import android.view.View;

import io.jalrivik.pos.data.model.register.BusinessSettingItem;

public interface SettingItemClickListener {
    void onSettingItemClick(BusinessSettingItem.SettingType settingType, View view);
}
