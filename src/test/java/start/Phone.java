package start;

import org.junit.runner.JUnitCore;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.runner.Result;

/**
 * The start command: runs the app in Robolectric as a phone would and lets a person at a terminal
 * use it (see PhoneSession). Started by `mvn -q test-compile exec:java` (README).
 */
public final class Phone {
    private Phone() {
    }

    /** The Application class the manifest names, as a phone reads it at install. */
    static String manifestApplication() {
        try {
            String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("<application[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
            return m.find() ? m.group(1) : "android.app.Application";
        } catch (IOException e) {
            return "android.app.Application";
        }
    }

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // The app's backend: the stand-in server on 127.0.0.1, and the environment setting pointing at it.
        System.out.println("(backend stand-in at " + backend.BackendServer.start().useForApp().baseUrl() + ")");
        String application = manifestApplication();
        Class<?> session = PhoneSession.class;
        try {
            Class.forName(application, false, Phone.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            System.out.println("The application class " + application + " isn't built yet: starting a plain Application.");
            session = PhoneSession.WithoutApplication.class;
        }
        Result result = JUnitCore.runClasses(session);
        result.getFailures().forEach(f -> {
            System.out.println("The phone stopped: " + f.getMessage());
            f.getException().printStackTrace(System.out);
        });
        // Robolectric's looper thread keeps the JVM alive: end it here.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
