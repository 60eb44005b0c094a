/*
 * Starts stubs/football_server.py with python3, passing a temporary JSON file and the port from
 * R.string.host, and returns once the port accepts connections. Tests change later answers by
 * calling write and end the process with stop. waitUntil drives the main looper, and match builds
 * one match object as JSON text.
 */
package nl.bradaren.footballresults;

import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the football API stand-in (stubs/football_server.py) on the port that R.string.host names,
 * with a data file the test writes.
 */
public class ApiStandIn {
    public final File data;
    private final Process process;

    public ApiStandIn(String matchesJson) throws Exception {
        data = File.createTempFile("fixtures", ".json");
        // The file is deleted only when the JVM exits; stop leaves it in place.
        data.deleteOnExit();
        write(matchesJson);
        int port = Uri.parse(MyApp.resources.getString(R.string.host)).getPort();
        process = new ProcessBuilder("python3", "stubs/football_server.py", data.getPath(), String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
        // Tries a connection every 20 ms; the first success returns, and after 10 s the last
        // connection failure is rethrown.
        for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(20)) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException notYet) {
                if (System.currentTimeMillis() > end) throw notYet;
            }
        }
    }

    public void write(String matchesJson) throws IOException {
        Files.write(data.toPath(), matchesJson.getBytes("UTF-8"));
    }

    public void stop() throws InterruptedException {
        // waitFor makes stop return only after the process has ended.
        process.destroy();
        process.waitFor();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Idling the main looper runs the callbacks posted to it, so a condition that depends
            // on UI updates can become true.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** One match as the API sends it, on the given day. */
    public static String match(String date, String home, String away, String result, String lineups) {
        // Values are inserted without escaping, so they must not contain quotes. lineups is raw
        // JSON, and null leaves the lineups key out entirely.
        return "{\"event_date\":\"" + date + "\",\"event_home_team\":\"" + home + "\",\"event_away_team\":\""
                + away + "\",\"event_final_result\":\"" + result + "\",\"league_name\":\"Eredivisie\""
                + (lineups == null ? "" : ",\"lineups\":" + lineups) + "}";
    }
}
