// Stand-in for the OneSignal push service (not served here): keeps the settings MyApp gives it
// and does nothing else.
package com.onesignal;

import android.content.Context;

public class ak {
  public enum l { Notification }

  public static Context context;
  public static l displayOption;
  public static boolean unsubscribeWhenNotificationsAreDisabled;
  public static boolean initialized;

  public static Builder b(Context context) {
    ak.context = context;
    return new Builder();
  }

  public static class Builder {
    public Builder a(l option) {
      displayOption = option;
      return this;
    }

    public Builder a(boolean unsubscribe) {
      unsubscribeWhenNotificationsAreDisabled = unsubscribe;
      return this;
    }

    public void a() {
      initialized = true;
    }
  }
}
