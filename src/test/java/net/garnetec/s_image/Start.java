/*
 * Walks the app's screens in a Robolectric run. Each pass builds the activity named by the intent
 * the previous pass started, pumps the main looper until the screen moves on, renders its decor to
 * a PNG and prints its visible texts. The chain ends when a screen starts nothing or after ten
 * screens.
 */
package net.garnetec.s_image;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (not a test; surefire runs it only when named: mvn -B test -Dtest=Start): starts the stand-in
 * server, grants the manifest's permissions, runs its launcher activity, follows each activity it opens,
 * saves a picture of each screen as target/start/N-Name.png and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // Started before any screen is built, so requests made during setup have a server to
        // answer.
        TestUtil.server();
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // Grants every permission the manifest requests, so no screen runs without one.
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        File dir = new File("target/start");
        dir.mkdirs();
        Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
        for (int n = 1; intent != null && n <= 10; n++) {
            // The intent's class name is resolved by reflection; asSubclass throws if it is not an
            // Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // a screen is done once it opens another or closes; the last one gets 3 s to load
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end && !activity.isFinishing() && shadowOf(activity).peekNextStartedActivity() == null) {
                // idleFor moves the looper's clock 100 ms so delayed posts come due, and the real
                // sleep lets work on other threads progress.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            View decor = activity.getWindow().getDecorView();
            // createBitmap throws for a zero size, so an unmeasured decor still gets a 1x1
            // picture.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File file = new File(dir, n + "-" + type.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== " + type.getSimpleName() + " (" + file + ")");
            printTexts(decor);
            // This is the latest toast of the whole run, so one toast may print again under later
            // screens.
            if (ShadowToast.getLatestToast() != null)
                System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            // Consumes the started intent; it is null when the screen started nothing, which ends
            // the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void printTexts(View view) {
        // Invisible views and their whole subtrees are skipped, as are views with no part on
        // screen.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect()))
            return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint instead.
            CharSequence s = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (s != null && s.length() > 0)
                System.out.println("   " + s);
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
