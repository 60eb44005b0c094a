// Stand-in for Yandex Metrica (the SDK reports to servers no machine here may reach): keeps the
// activation and the application whose activities it would track.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public class YandexMetrica {
  public static YandexMetricaConfig activeConfig;
  public static Application trackedApplication;

  public static void activate(Context context, YandexMetricaConfig config) {
    // The context goes unused, unlike the SDK, which starts with it.
    activeConfig = config;
  }

  public static void enableActivityAutoTracking(Application application) {
    trackedApplication = application;
  }
}
