/*
 * The start: plays the host engine's part for UzQCloudCos, under Robolectric (the Android host here).
 * It makes a UZWebView over the application's context and example/widget, creates the module, and for
 * each line "method {JSON parameters}" of the calls file (-Dcalls=…, default example/calls.txt) calls
 * jsmethod_<method> by name, as the engine does. It prints each answer and each Toast on a line.
 * Lines beginning with # are comments; at a blank line and at the end the main looper runs, and the
 * service's answers come then.
 *     mvn -q test -Dtest=QCloudCOSExample -Dcalls=example/calls.txt
 */
package com.example.qcloudcos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.Toast;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QCloudCOSExample {

    @Test
    public void run() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The module is built over a UZWebView on the application's context, with example/widget
        // as the widget folder.
        UzQCloudCos module = new UzQCloudCos(new UZWebView(application, new File("example/widget")));
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")));
        // An appended blank line makes the main looper run once more after the last call, so the
        // last call's service answers are printed too.
        lines.add("");
        int toasts = 0;
        for (String line : lines) {
            if (line.trim().isEmpty()) {
                // Runs the work the module posted to the main looper, so any answers queued by
                // earlier calls arrive here.
                shadowOf(Looper.getMainLooper()).idle();
            } else if (!line.startsWith("#")) {
                // Splits at the first run of whitespace. For example, "putBucket
                // {bucket:'photos'}" gives ["putBucket", "{bucket:'photos'}"]. A bare name gets
                // empty parameters "{}" below.
                final String[] call = line.trim().split("\\s+", 2);
                UZModuleContext moduleContext = new UZModuleContext(new JSONObject(call.length > 1 ? call[1] : "{}")) {
                    @Override
                    public void success(JSONObject ret, boolean delete) {
                        System.out.println(call[0] + " success " + ret);
                    }

                    @Override
                    public void error(JSONObject ret, JSONObject err, boolean delete) {
                        System.out.println(call[0] + " error " + ret + " " + err);
                    }
                };
                // A method name with no matching jsmethod_ throws NoSuchMethodException and ends
                // the run.
                UzQCloudCos.class.getMethod("jsmethod_" + call[0], UZModuleContext.class).invoke(module, moduleContext);
                // toasts counts across all lines, so each Toast is printed once. A Toast shown
                // while the looper runs is printed after the next call, under that call's name.
                List<Toast> shown = shadowOf(application).getShownToasts();
                for (; toasts < shown.size(); toasts++) {
                    System.out.println(call[0] + " toast " + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
                }
            }
        }
    }
}
