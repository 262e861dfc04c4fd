/*
 * Shows a dialog where the player types a short message and posts it to Twitter together with
 * Carnival.scoreno. onCreate builds a vertical layout through setUpTitle, SetUpBody and
 * SetUpButton in that order, then sizes it by screen orientation and density. Tapping Post runs
 * Twitter_post, which either authorizes or posts on a background thread that reports back through
 * mHandler, where a toast is shown and the dialog closes.
 */
package com.ralrenix.in.cc;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.londatiga.android.TwitterApp;

public class TwitterPost extends Dialog implements View.OnClickListener
{
	public Context mContext;
    private TextView mTitle,mPostText;
    private EditText mCommandText;
    private Button mPostButton,mCancelButton;
    static final float[] DIMENSIONS_LANDSCAPE = {460, 260};
    static final float[] DIMENSIONS_PORTRAIT = {280, 420};
    static final int MARGIN = 4;
    static final int PADDING = 2;
    private String username="";
    private static final String twitter_consumer_key = "YOUR_TWITTER_CONSUMER_KEY";
	private static final String twitter_secret_key = "YOUR_TWITTER_CONSUMER_SECRET";
	private LinearLayout mContent ;
	private ProgressDialog mSpinner;
    private TwitterApp mTwitter; 
    static final FrameLayout.LayoutParams FILL =  new FrameLayout.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT); 
	
    /**
     * Bound to the looper of the thread that builds the dialog, so the worker thread's result is
     * handled there; what 0 means the post succeeded and any other value means it failed.
     */
    private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String text = (msg.what == 0) ? "Posted to Twitter" : "Post to Twitter failed";
			Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
			dismiss();
		}
	};
	
	public TwitterPost(Context context)
    {
    	super(context);
    	mContext = context;    	
    }
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	         super.onCreate(savedInstanceState);
	        
	         mSpinner = new ProgressDialog(mContext);
	         mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
	         mSpinner.setMessage("Loading...");
	         
	         mContent = new LinearLayout(mContext);
	         mContent.setOrientation(LinearLayout.VERTICAL);
	        
	         // requestWindowFeature in setUpTitle has to come before any content is added, which
	         // happens only in addContentView below; each setup method appends its views to
	         // mContent in turn.
	         setUpTitle();
	         SetUpBody();
	         SetUpButton();
	         
	         Display display 	= getWindow().getWindowManager().getDefaultDisplay();
	         final float scale 	= mContext.getResources().getDisplayMetrics().density;
	         // Width less than height picks portrait; a square screen gets the landscape sizes.
	         float[] dimensions = (display.getWidth() < display.getHeight()) ? DIMENSIONS_PORTRAIT : DIMENSIONS_LANDSCAPE;
	        
	         // Converts dp sizes to pixels, rounding by adding 0.5 before the cast; at density 1.5
	         // portrait gives 280 * 1.5 + 0.5 = 420.5, so 420 wide, and 630 tall.
	         addContentView(mContent, new FrameLayout.LayoutParams((int) (dimensions[0] * scale + 0.5f),(int) (dimensions[1] * scale + 0.5f)));
	     }     
	    private void setUpTitle() 
	    {  	            
	    	requestWindowFeature(Window.FEATURE_NO_TITLE);
	            
	    	Drawable icon = mContext.getResources().getDrawable(R.drawable.twitter_icon);
	    	mTitle = new TextView(mContext);
	            
	    	mTitle.setText("Twitter");
	    	mTitle.setTextColor(Color.WHITE);
	    	mTitle.setTypeface(Typeface.DEFAULT_BOLD);
	    	mTitle.setBackgroundColor(0xFFBBD7E9);
	    	mTitle.setPadding(MARGIN + PADDING, MARGIN, MARGIN, MARGIN);
	    	mTitle.setCompoundDrawablePadding(MARGIN + PADDING);
	    	mTitle.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);      
	         
	    	mContent.addView(mTitle);
	     }
	    private void SetUpBody() 
	    { 
	    	mPostText = new TextView(mContext);
	    	mPostText.setText("Post Your Command");
	    	mPostText.setTypeface(Typeface.DEFAULT_BOLD);
	    	
	    	mContent.addView(mPostText);
	    	
	    	mCommandText = new EditText(mContext);
    		mCommandText.setLines(4);
    		InputFilter[] FilterArray = new InputFilter[1];
    		// Caps the typed message at 90 characters; the score suffix is appended only when
    		// posting, after this limit applies.
    		FilterArray[0] = new InputFilter.LengthFilter(90);
    		mCommandText.setFilters(FilterArray);
    		mContent.addView(mCommandText);
    		
	     } 
	    private void SetUpButton()
	    {
	    	mPostButton = new Button(mContext);
    		mPostButton.setText("Post");
    		mContent.addView(mPostButton);
    		
    		mCancelButton = new Button(mContext);
    		mCancelButton.setText("Cancel");
    		mContent.addView(mCancelButton);
    		
    		mPostButton.setOnClickListener(this);
    		mCancelButton.setOnClickListener(this);
	    }
		public void onClick(View v) 
		{   
			if(v == mPostButton)
			{
				Twitter_post();
			}
			if(v == mCancelButton)
			{
				dismiss();
			}
		}
		
		public void Twitter_post() {
			mTwitter = new TwitterApp(mContext, twitter_consumer_key,twitter_secret_key);
					
			// Without a stored token, authorize() is called instead and nothing is posted on this
			// tap.
			if (mTwitter.hasAccessToken()) {
				new Thread() {
					@Override
					public void run() {
						int what = 0;
	
						try {
							
		    				// Any exception from the network call becomes what = 1 instead of
		    				// escaping the thread.
		    				mTwitter.updateStatus(mCommandText.getText().toString()+"\nScore:  "+Carnival.scoreno);
						} catch (Exception ex) {
							what = 1;
						}
	
						// obtainMessage(what) carries only the result code, which handleMessage
						// maps to the toast text.
						mHandler.sendMessage(mHandler.obtainMessage(what));
					}
				}.start();
			} else {
				mTwitter.authorize();
			}
		}
}
