/*
 * Walks the app from its launcher activity through every screen it starts, in landscape and with
 * native graphics so drawing produces real pixels. The walk must end on PianoMainActivity.
 */
package com.gartarel.ultimatepiano;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: launches the manifest's launcher activity and follows each screen it opens, printing its
 * name and drawing it to target/screens/NAME.png. With no cached ad data the splash hands over to the
 * piano screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class StartTest {
    @Test
    public void launcherOpensPianoScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null) {
            // Resolves the class the intent names. asSubclass throws if it is not an Activity.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Idling runs posted work, so a screen that forwards at once has already started the
            // next activity.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("screen: " + screen.getName());
            draw(activity.getWindow().getDecorView(), new File("target/screens/" + screen.getSimpleName() + ".png"));
            // The loop ends when a screen starts nothing.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(PianoMainActivity.class, activity.getClass());
    }

    static void draw(View root, File file) throws Exception {
        file.getParentFile().mkdirs();
        // The bitmap takes the size of the laid-out decor view. createBitmap rejects a zero width
        // or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
