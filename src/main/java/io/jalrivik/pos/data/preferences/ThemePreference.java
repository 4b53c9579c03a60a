/*
 * Persists the user's chosen theme as an enum name in its own SharedPreferences file and turns it
 * back into an AppCompatDelegate night-mode constant. saveThemePreference writes the name;
 * getThemeFromPreference reads it, defaulting to FOLLOW_SYSTEM, and maps it through getTheme.
 */
package io.jalrivik.pos.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import java.security.InvalidParameterException;

public class ThemePreference {
    private final String USER_SELECTED_THEME_KEY = "SELECTED_THEME";
    private SharedPreferences preference;
    private final String TALBEVIO_THEME_PREF = "TALBEVIO_THEME_PREF";

    public ThemePreference(Context context) {
        preference = context.getSharedPreferences(TALBEVIO_THEME_PREF,
                Context.MODE_PRIVATE);
    }

    /**
     * With nothing saved this yields MODE_NIGHT_FOLLOW_SYSTEM.
     */
    public int getThemeFromPreference() {
        String applicationTheme = preference.getString(USER_SELECTED_THEME_KEY, ApplicationTheme.FOLLOW_SYSTEM.name());
        return getTheme(applicationTheme);
    }

    /**
     * valueOf throws IllegalArgumentException, before the switch is reached, for a stored string
     * that matches no constant, e.g. after a constant is renamed.
     */
    private int getTheme(String theme) {
        ApplicationTheme appTheme = ApplicationTheme.valueOf(theme);
        switch (appTheme) {
            case DARK:
                return AppCompatDelegate.MODE_NIGHT_YES;
            case LIGHT:
                return AppCompatDelegate.MODE_NIGHT_NO;
            case FOLLOW_SYSTEM:
                return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
            default:
                throw new InvalidParameterException(String.format("Theme not defined for %s", theme));
        }
    }

    /**
     * Stores name() rather than ordinal, so reordering the enum keeps saved choices valid but
     * renaming a constant does not.
     */
    public void saveThemePreference(ApplicationTheme theme) {
        preference.edit().putString(USER_SELECTED_THEME_KEY, theme.name()).apply();
    }

    public enum ApplicationTheme {
        DARK, LIGHT, FOLLOW_SYSTEM
    }
}
