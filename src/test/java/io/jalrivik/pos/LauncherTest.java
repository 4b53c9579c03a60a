package io.jalrivik.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.jalrivik.pos.activity.MainActivity;
import io.jalrivik.pos.util.pax.domain.SettingINI;

/** The app's start: Application, then the launcher with its welcome slider and the Login button. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsWelcomeSliderAndLogin() throws Exception {
        // Starts the stub server before the launch, so the activity runs against it.
        Screens.server();
        MainActivity activity = Screens.launch(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.pager);
        // The welcome slider has three pages.
        assertEquals(3, pager.getAdapter().getCount());
        View login = activity.findViewById(R.id.loginToDashboard);
        assertEquals(View.VISIBLE, login.getVisibility());
        assertTrue(Screens.visibleTexts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.merchant_welcome_login_btn_txt)));
        // the PAX init kept the terminal at this machine and added its log settings to files/setting.ini
        String settings = activity.getFilesDir().getAbsolutePath() + "/setting.ini";
        // The terminal's destination stays at the local machine.
        assertEquals("127.0.0.1", SettingINI.getCommSettingFromFile(settings).getDestIP());
        assertTrue(SettingINI.loadSettingFromFile(settings));
        System.out.println("Launcher screen shows: " + Screens.visibleTexts(activity.getWindow().getDecorView()));
        // This class has no @After, so the screens are closed here.
        Screens.closeAll();
    }
}
