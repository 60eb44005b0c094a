package nl.bradaren.footballresults.game.utils

import android.os.Vibrator
import android.preference.PreferenceManager
import nl.bradaren.footballresults.MyApp

/**
 * Vibration utility, more for a convenience method like:
 * VibrationUtils.vibrate(1500L);
 */
class VibrationUtils {
    companion object {

        /**
         * Initiates vibration if the "vibrate" preference is enabled
         *
         * @param duration duration of the vibration in milliseconds
         */
        fun vibrate(duration:Long) {

            // Throws if the application context has not been set yet.
            val vibrator = MyApp.appContext!!.getSystemService(android.content.Context.VIBRATOR_SERVICE) as Vibrator
            val preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.appContext)
            // A missing preference counts as enabled, so vibration stays on unless the user turned
            // it off.
            if(preferences.getBoolean("vibrate",true)) {
                vibrator.vibrate(duration)
            }
        }
    }
}
