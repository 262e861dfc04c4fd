/*
 * Stand-in for net.londatiga.android.TwitterApp, the Twitter sign-in and posting helper, which no
 * registry serves; Twitter's sign-in and its server can't be had here. Written for this project from
 * TwitterPost's calls: the session and a local timeline live in the app's SharedPreferences.
 */
package net.londatiga.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import org.json.JSONArray;

public class TwitterApp {
	public static final String SESSION = "twitter_session";
	public static final String ACCESS_TOKEN = "access_token";
	public static final String TIMELINE = "timeline";

	private final SharedPreferences mSession;

	public TwitterApp(final Context pContext, final String pConsumerKey, final String pSecretKey) {
		this.mSession = pContext.getSharedPreferences(SESSION, Context.MODE_PRIVATE);
	}

	public boolean hasAccessToken() {
		return this.mSession.getString(ACCESS_TOKEN, null) != null;
	}

	/**
	 * Stands in for the user's sign-in on Twitter: stores a new access token.
	 */
	public void authorize() {
		this.mSession.edit().putString(ACCESS_TOKEN, UUID.randomUUID().toString()).commit();
	}

	/**
	 * Adds the status to the local timeline, a JSON array under TIMELINE; refused without a token.
	 */
	public void updateStatus(final String pStatus) throws Exception {
		if (!this.hasAccessToken()) {
			throw new IllegalStateException("Not authorized");
		}
		final JSONArray timeline = new JSONArray(this.mSession.getString(TIMELINE, "[]"));
		timeline.put(pStatus);
		this.mSession.edit().putString(TIMELINE, timeline.toString()).commit();
	}
}
