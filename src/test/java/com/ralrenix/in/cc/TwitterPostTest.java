/*
 * Starts the game with a score of 3 and opens the post dialog twice with the menu key. The first
 * time it checks the title's icon and that Cancel closes the dialog. The second time, a Post press
 * without a token only signs in. A second Post sends the typed comment with the score. The test
 * then polls the main looper until the dialog closes and checks the toast and the one entry kept
 * in the session's shared preferences.
 */
package com.ralrenix.in.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.londatiga.android.TwitterApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class TwitterPostTest {
	@Test
	public void theMenuKeysDialogSignsInThenPostsTheCommentWithTheScore() throws Exception {
		// The static score must be set before the activity starts, so that the posted text ends
		// with "Score:  3".
		Carnival.scoreno = 3;
		final Carnival game = Robolectric.buildActivity(Carnival.class).setup().get();

		TwitterPost dialog = openDialog(game);
		// the title carries the Twitter icon
		assertNotNull(find(dialog.getWindow().getDecorView(), TextView.class, "Twitter").getCompoundDrawables()[0]);
		find(dialog.getWindow().getDecorView(), Button.class, "Cancel").performClick();
		assertFalse(dialog.isShowing());

		dialog = openDialog(game);
		final View content = dialog.getWindow().getDecorView();
		// without a token, Post signs in and posts nothing
		find(content, Button.class, "Post").performClick();
		assertTrue(dialog.isShowing());
		// A new TwitterApp built on the same context sees the token, so the sign-in kept it beyond
		// the dialog's own instance.
		assertTrue(new TwitterApp(game, null, null).hasAccessToken());
		// An empty prefix matches any text, so this picks the first EditText in the dialog.
		find(content, EditText.class, "").setText("Nice shot");
		find(content, Button.class, "Post").performClick();
		// Polls at most 500 times, about five seconds, and stops as soon as the dialog closes.
		// Sleeping lets work outside the main looper move on, and idling runs whatever it posted
		// back.
		for (int i = 0; i < 500 && dialog.isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(dialog.isShowing());
		assertEquals("Posted to Twitter", ShadowToast.getTextOfLatestToast());
		// one post: the cancelled dialog and the sign-in posted nothing
		assertEquals("[\"Nice shot\\nScore:  3\"]", game.getSharedPreferences(TwitterApp.SESSION, Context.MODE_PRIVATE).getString(TwitterApp.TIMELINE, null));
	}

	private static TwitterPost openDialog(final Carnival pGame) {
		// A menu key-down sent to the activity is what opens the dialog. The latest dialog is cast
		// to TwitterPost, so any other dialog would fail the cast.
		pGame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		final TwitterPost dialog = (TwitterPost) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/** The first view of the type whose text starts with pText. */
	private static <T extends TextView> T find(final View pView, final Class<T> pClass, final String pText) {
		// Checks the view itself before its children, so the search is depth-first and takes the
		// first match in tree order.
		if (pClass.isInstance(pView) && ((TextView) pView).getText().toString().startsWith(pText)) {
			return pClass.cast(pView);
		}
		// Views that are not groups skip the loop and fall through to null.
		for (int i = 0; pView instanceof ViewGroup && i < ((ViewGroup) pView).getChildCount(); i++) {
			final T found = find(((ViewGroup) pView).getChildAt(i), pClass, pText);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
