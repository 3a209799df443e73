/*
 * Finds the launcher screen from the package manager's launch intent and builds it with
 * Robolectric's setup(), so it is created, resumed and visible, then prints its class name and
 * title. print walks the content view tree depth first and writes one line per view that has an
 * id: its resource entry name, its class, quoted text for TextViews and whether it is enabled.
 */
package com.alvato.finderchattalk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as a launcher would and prints what its first screen shows.
 * Not a test: run it with mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getName() + " (" + activity.getTitle() + ")");
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // A view without an id prints nothing, but its children are still visited below.
        if (view.getId() != View.NO_ID) {
            System.out.println(view.getResources().getResourceEntryName(view.getId())
                    + "  " + view.getClass().getSimpleName()
                    + (view instanceof TextView ? "  text=\"" + ((TextView) view).getText() + "\"" : "")
                    + "  enabled=" + view.isEnabled());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
