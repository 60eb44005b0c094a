/*
 * Checks what application start leaves behind under Robolectric: SANS_SERIF replaced by the asset
 * font, the API client aimed at R.string.host, the push and analytics settings, and the preference
 * store with its defaults. Every assertion reads static state that MyApp sets up.
 */
package nl.bradaren.footballresults;

import android.graphics.Typeface;
import android.net.Uri;

import com.onesignal.ak;
import com.yandex.metrica.YandexMetrica;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startSetsUpFontApiPushAndAnalytics() {
        ShadowLegacyTypeface font = Shadow.extract(Typeface.SANS_SERIF);
        assertEquals("fonts/text_nk.ttf", font.getFontDescription().getFamilyName());

        Uri host = Uri.parse(MyApp.resources.getString(R.string.host));
        // Host and port are compared separately, so a scheme or path in R.string.host does not
        // affect the result.
        assertEquals(host.getHost(), MyApp.apiClient.fetchNews().request().url().host());
        assertEquals(host.getPort(), MyApp.apiClient.fetchNews().request().url().port());

        assertEquals(ak.l.Notification, ak.displayOption);
        assertTrue(ak.unsubscribeWhenNotificationsAreDisabled);
        assertTrue(ak.initialized);

        assertEquals(MyApp.resources.getString(R.string.metrica_key), YandexMetrica.activeConfig.apiKey);
        assertSame(RuntimeEnvironment.getApplication(), YandexMetrica.trackedApplication);
    }

    @Test
    public void preferencesStoreStringsAndBooleansWithDefaults() {
        // An unset string reads as an empty string and an unset boolean as true; stored values
        // then replace these defaults.
        assertEquals("", MyApp.appDataManager.getString("league"));
        assertTrue(MyApp.appDataManager.getBoolean("sound"));

        MyApp.appDataManager.putString("league", "Eredivisie");
        MyApp.appDataManager.putBoolean("sound", false);

        assertEquals("Eredivisie", MyApp.appDataManager.getString("league"));
        assertEquals(false, MyApp.appDataManager.getBoolean("sound"));
    }
}
