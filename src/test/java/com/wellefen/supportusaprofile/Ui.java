package com.wellefen.supportusaprofile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

/**
 * Taps a screen's buttons by their labels, as a user does, and names the screen that opens next.
 */
class Ui {

	static void click(Activity activity, String label) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, label,
				View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (view instanceof Button && view.isShown()) {
				view.performClick();
				return;
			}
		}
		throw new AssertionError("no button " + label);
	}

	static void assertOpened(Class<?> screen, Activity from) {
		assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent()
				.getClassName());
	}
}
