import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start command (README "Start"): the server stand-in, the Application from the manifest, then
 * the launcher activity; prints what the screen shows and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Before the Application is made, so its DomainManager.init() reads the server's address. */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + " (" + app.getPackageName() + ")");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            System.out.println("no launcher activity");
            return;
        }
        // Frames only when the clock moves by hand, so the home screen's endless animations let the looper idle.
        ShadowChoreographer.setPaused(true);
        ComponentName component = launch.getComponent();
        System.out.println("Launcher: " + component.getClassName());
        // setup runs create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The screens the launcher opens, in turn: the app's sign-in (the channel's sign-in screen, a
        // stand-in, is answered with its own account), then the home screen.
        Activity shown = activity;
        Intent next;
        // Follows each screen the current one started, until a screen starts none.
        while ((next = nextScreen(shown)) != null) {
            System.out.println("Started: " + next.getComponent().getClassName());
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            ShadowActivity.IntentForResult asked;
            while ((asked = org.robolectric.Shadows.shadowOf(shown).getNextStartedActivityForResult()) != null) {
                // A negative request code means a plain start with no result, so only real result
                // requests are answered, with RESULT_OK and an empty intent.
                if (asked.requestCode >= 0) {
                    org.robolectric.Shadows.shadowOf(shown).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
                }
            }
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("Screen of " + shown.getClass().getSimpleName() + ":");
        printTexts(root);
        // Measured and laid out at exactly 1080×1920 so the view tree fits the bitmap. Drawing
        // needs layout to have run first.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        // Creates target/ when it is missing.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /** The next screen of the app's own that was started, after 3 s of the app's work. */
    private static Intent nextScreen(Activity activity) throws InterruptedException {
        // 30 rounds of 100 ms make 3 s. Idling advances the looper clock, and the sleep gives
        // background threads real time.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        Intent next;
        // Skips implicit intents without a component. Returns the first explicit one, or null when
        // none was started.
        while ((next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() == null) {
        }
        return next;
    }

    private static void printTexts(View view) {
        // An invisible or gone view hides its whole subtree from the printout.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
