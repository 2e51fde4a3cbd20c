/*
 * Looks up the package's launcher intent, builds the activity it names through a full lifecycle
 * and prints its class, the application class and the title. It then walks the view tree depth
 * first and prints the label of every shown button.
 */
package com.wellefen.supportusaprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The app's start, not a test: boots the launcher activity as a phone's launcher does and prints
 * the screen that shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The class named in the launch intent is loaded by reflection; asSubclass throws
		// ClassCastException if it is not an Activity.
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
		System.out.println("Showing " + screen.getSimpleName() + " of "
				+ activity.getApplication().getClass().getSimpleName() + ", titled \""
				+ activity.getTitle() + "\"");
		printButtons(activity.getWindow().getDecorView());
	}

	private static void printButtons(View view) {
		// isShown also checks every ancestor, so buttons inside a hidden group are skipped even
		// though the walk still enters that group.
		if (view instanceof Button && view.isShown()) {
			System.out.println("  button: " + ((Button) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printButtons(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
