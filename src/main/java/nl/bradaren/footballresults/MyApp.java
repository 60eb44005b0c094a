/*
 * Sets up app-wide singletons in onCreate: the static fields receive the context, a
 * PreferencesHelper, a FootballService built for the host string resource, resources, assets and a
 * SoundPool. After that the ak setup chain runs and YandexMetrica is started. Every static field
 * stays null until onCreate has run.
 */
package nl.bradaren.footballresults;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.onesignal.ak;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import nl.bradaren.footballresults.api.ApiClient;
import nl.bradaren.footballresults.api.FootballService;
import nl.bradaren.footballresults.data.preferences.PreferencesHelper;
import nl.bradaren.footballresults.utils.FontsOverride;

public class MyApp extends Application {
    public static FootballService apiClient;
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    @SuppressLint("StaticFieldLeak")
    public static Context applicationContext;
    public static PreferencesHelper appDataManager;
    public static Resources resources;
    public static AssetManager assets;
    public static SoundPool soundPool;

    @TargetApi(21)
    private void createSoundPoolWithAttributes() {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        soundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .build();
    }

    private void createLegacySoundPool() {
        // Legacy constructor: at most 3 sounds play at once on the music stream, and the source
        // quality argument is 0.
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
    }

    @Override
    public void onCreate() {
        // Replace the default SANS_SERIF typeface with the bundled font
        FontsOverride.setDefaultFont(getApplicationContext(), "SANS_SERIF", "fonts/text_nk.ttf");

        // appContext and applicationContext are two separate fields, filled from this and from
        // getApplicationContext().
        appContext = this;
        appDataManager = new PreferencesHelper(this);
        applicationContext = getApplicationContext();
        apiClient = ApiClient.buildService(getString(R.string.host)).create(FootballService.class);

        resources = getResources();

        // The @TargetApi(21) builder is reached only on LOLLIPOP (21) or newer; older devices take
        // the constructor path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            createLegacySoundPool();
        } else {
            createSoundPoolWithAttributes();
        }

        assets = getAssets();

        ak.b(this)
                .a(ak.l.Notification)
                .a(true)
                .a();

        YandexMetricaConfig config = YandexMetricaConfig
                .newConfigBuilder(getResources().getString(R.string.metrica_key)).build();

        YandexMetrica.activate(getApplicationContext(), config);
        // Runs after activate with the same application, so activity tracking starts only once the
        // reporter has been given the metrica_key value.
        YandexMetrica.enableActivityAutoTracking(this);

        // super.onCreate() is called last, after every static field above has been set.
        super.onCreate();
    }

}
