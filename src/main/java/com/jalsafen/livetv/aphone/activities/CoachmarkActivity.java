/*
 * Shows one coachmark overlay, chosen by the "screen" intent extra and placed at co-ordinates the
 * caller passes in, then reports the user's tap back through the activity result. onCreate binds
 * the shared views first, then initData reads the extras and hands the screen number to initUI.
 * initUI records in default SharedPreferences that this coachmark was shown, then displays it.
 * Each coachmark is positioned inside a posted Runnable so its views are measured first, and the
 * tap handlers all end in closeActivity, which sets result code 997.
 */
package com.jalsafen.livetv.aphone.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;

/**
 * Activity to show various coachmarks to guide the user while navigating through the app for the first time.
 */
public class CoachmarkActivity
		extends Activity
{
	private static final String TAG = "TAG";

	private SharedPreferences mSharedPreferences;
	private SharedPreferences.Editor mEditor;

	/**
	 * Screen number from the "screen" extra, defaulting to 1. closeActivity also reads it to add
	 * the "coach 4 ui" flag.
	 */
	private int mScreenID;
	private int mScreen1X;
	private int mScreen1Y;
	private int mScreen2X;
	private int mScreen2Y;
	private int mScreen3X;
	private int mScreen3Y;
	private int mScreen5X;
	private int mScreen5Y;
	private RelativeLayout mCoachmark3Wrapper;
	private LinearLayout mCoachmark4Wrapper;
	private RelativeLayout mParentWrapper;
	private ImageView mCoachmark1;
	private TextView mCoachmark3;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		DataBindingUtil.setContentView(this,R.layout.activity_coachmark);

		mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		mEditor = mSharedPreferences.edit();

		initDataBindings();
		initData();
	}

	private void initDataBindings()
	{
		mParentWrapper = (RelativeLayout) findViewById( R.id.coachmark_1_2_3_parent_wrapper );
		mCoachmark1 = (ImageView) findViewById( R.id.coachmark_1 );
		mCoachmark3 = (TextView) findViewById( R.id.coachmark_3 );
		mCoachmark3Wrapper = (RelativeLayout) findViewById( R.id.coachmark_3_wrapper );
		mCoachmark4Wrapper = (LinearLayout) findViewById( R.id.coachmark_4_wrapper );
	}

	/**
	 * Populate all the data needed for the UI and set initial configuration for the screens
	 */
	private void initData()
	{
		Intent mIntent = getIntent();
		// Without an intent, no coachmark is shown and mScreenID stays 0.
		if ( mIntent != null )
		{
			// Each co-ordinate defaults to 0 when its extra is absent, which places the coachmark
			// at the top-left offset.
			mScreenID = mIntent.getIntExtra( "screen", 1 );
			mScreen1X = mIntent.getIntExtra( "screen 1 x", 0 );
			mScreen1Y = mIntent.getIntExtra( "screen 1 y", 0 );
			mScreen3X = mIntent.getIntExtra( "screen 3 x", 0 );
			mScreen3Y = mIntent.getIntExtra( "screen 3 y", 0 );
			mScreen5X = mIntent.getIntExtra( "screen 5 x", 0 );
			mScreen5Y = mIntent.getIntExtra( "screen 5 y", 0 );
			initUI( mScreenID );
		}
	}

	private void initUI( int mScreen )
	{
		// Any screen id other than 1, 3, 4 or 5 matches no case, so nothing is recorded or shown.
		// Each matching case commits its "coach N" flag synchronously before revealing the views.
		switch ( mScreen )
		{
			case 1:
				mEditor.putBoolean( "coach 1", true );
				mEditor.commit();
				showCoachmark1();
				break;
			case 3:
				mEditor.putBoolean( "coach 3", true );
				mEditor.commit();
				showCoachmark3();
				break;
			case 4:
				mEditor.putBoolean( "coach 4", true );
				mEditor.commit();
				showCoachmark4();
				break;
			case 5:
				mEditor.putBoolean( "coach 5", true );
				mEditor.commit();
				showCoachmark5();
				break;
		}
	}

	/**
	 * Shows the first coachmark at the co-ordinates passed in the intent; tapping it closes the screen
	 * with the "coach 1 launch search" result.
	 */
	private void showCoachmark1()
	{
		Log.d( TAG, "initUI: X " + mScreen1X );
		Log.d( TAG, "initUI: Y " + mScreen1Y );
		mParentWrapper.setVisibility( View.VISIBLE );
		// Positioning runs in a posted Runnable so the views have been laid out before getHeight()
		// is read below.
		mCoachmark1.post( new Runnable()
		{
			@Override
			public void run()
			{
				mCoachmark1.setTranslationX( mScreen1X );
				// Subtracts the status bar height from the passed Y. For example, Y 300 with a 72
				// px bar gives a translation of 228.
				mCoachmark1.setTranslationY( mScreen1Y - getStatusBarHeight() );
				mCoachmark1.setVisibility( View.VISIBLE );
				LinearLayout mTextWrapper = (LinearLayout) findViewById( R.id.coachmark_1_text );
				// The text block uses the unadjusted Y plus the icon's height. For example, 300 +
				// 96 = 396.
				mTextWrapper.setY( mScreen1Y + mCoachmark1.getHeight() );
				mTextWrapper.setVisibility( View.VISIBLE );
			}
		} );

		mCoachmark1.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				closeActivity( "coach 1 launch search", true );
			}
		} );
	}

	/**
	 * Shows the check-in coachmark at the Y co-ordinate passed in the intent.
	 */
	private void showCoachmark3()
	{
		mCoachmark3Wrapper.setVisibility( View.VISIBLE );

		mCoachmark3.post( new Runnable()
		{
			@Override
			public void run()
			{
				// Only the vertical position is set for this coachmark, with the status bar height
				// subtracted as for coachmark 1.
				mCoachmark3.setY( mScreen3Y - getStatusBarHeight() );
				mCoachmark3.setVisibility( View.VISIBLE );
				LinearLayout mTextWrapper = (LinearLayout) findViewById( R.id.coachmark_3_text );
				mTextWrapper.setY( mScreen3Y + mCoachmark3.getHeight() );
				mTextWrapper.setVisibility( View.VISIBLE );
			}
		} );

		mCoachmark3.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				closeActivity( "coach 3 checkin", true );
			}
		} );
	}

	/**
	 * Shows the fourth coachmark without the skip text and the parent background.
	 */
	private void showCoachmark4()
	{
		TextView mSkipText = (TextView) findViewById( R.id.coachmark_skip );
		mSkipText.setVisibility( View.INVISIBLE );
		// This local shadows the mParentWrapper field and refers to a different view id; its
		// background is removed.
		RelativeLayout mParentWrapper = (RelativeLayout) findViewById( R.id.coachmark_parent_wrapper );
		mParentWrapper.setBackgroundResource( 0 );
		mCoachmark4Wrapper.setVisibility( View.VISIBLE );
	}

	/**
	 * To let the user know about the token reward if they post about the app on Twitter
	 */
	private void showCoachmark5()
	{
		final LinearLayout mCoachmark5Wrapper = (LinearLayout) findViewById( R.id.coachmark_5_wrapper );
		final LinearLayout mCoachmark5TextWrapper = (LinearLayout) findViewById( R.id.coachmark_5_text );

		final TextView mTweetText = (TextView) findViewById( R.id.coachmark_tweet_text );
		String mText_string = getResources().getString( R.string.tweet_using_perklivetv_and_earn_perk_tokens );
		final SpannableString spannedText = new SpannableString( mText_string );
		// Both spans below cover exactly the "#perklivetv" range, so they depend on the string
		// resource containing that tag. For example, a start of 6 gives an end of 6 + 11 = 17.
		final int indexOfPerkTv = mText_string.indexOf( "#perklivetv" );
		// A ClickableSpan with an empty onClick, combined with LinkMovementMethod and
		// setLinkTextColor below, makes the tag draw in the link colour without an underline.
		// Tapping it does nothing.
		spannedText.setSpan( new ClickableSpan()
		{
			@Override
			public void updateDrawState( TextPaint ds )
			{
				super.updateDrawState( ds );
				ds.setUnderlineText( false );
			}

			@Override
			public void onClick( View widget )
			{
			}
		}, indexOfPerkTv, indexOfPerkTv + "#perklivetv".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );

		StyleSpan style = new StyleSpan( Typeface.BOLD );
		spannedText.setSpan( style, indexOfPerkTv, indexOfPerkTv + "#perklivetv".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
		mTweetText.setText( spannedText );
		mTweetText.setMovementMethod( LinkMovementMethod.getInstance() );
		mTweetText.setLinkTextColor( Color.parseColor( "#51a8ee" ) );
		// A transparent highlight colour hides the press highlight on the span when the tag is
		// tapped.
		mTweetText.setHighlightColor( Color.TRANSPARENT );
		mCoachmark5Wrapper.post( new Runnable()
		{
			@Override
			public void run()
			{
				mCoachmark5Wrapper.setTranslationY( mScreen5Y - getStatusBarHeight() );
				// Places the text directly above the wrapper: the passed Y minus the text's own
				// height minus the status bar. For example, 800 - 120 - 72 = 608.
				mCoachmark5TextWrapper.setTranslationY( mScreen5Y - mCoachmark5TextWrapper.getHeight() - getStatusBarHeight() );
				mCoachmark5TextWrapper.setVisibility( View.VISIBLE );
				mCoachmark5Wrapper.setVisibility( View.VISIBLE );
			}
		} );

		TextView mTweetBtn = (TextView) findViewById( R.id.coachmark_tweet_btn );
		mTweetBtn.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				closeActivity( "coach launch twitter", true );
			}
		} );
	}

	/**
	 * Looks up the platform "status_bar_height" dimension by name and returns 0 when the
	 * identifier is not found.
	 */
	private int getStatusBarHeight()
	{
		int statusBarHeight = 0;
		int resourceId = getResources().getIdentifier( "status_bar_height", "dimen", "android" );
		if ( resourceId > 0 )
		{
			statusBarHeight = getResources().getDimensionPixelSize( resourceId );
		}
		return statusBarHeight;
	}

	/**
	 * To handle the SKIP button click.
	 *
	 * @param view the clicked view
	 */
	public void handleSkip( View view )
	{
		closeActivity( "", false );
	}

	/**
	 * To dismiss the coachmark
	 *
	 * @param view the clicked view
	 */
	public void closeScreen( View view )
	{
		closeActivity( "", false );
	}

	/**
	 * Puts a boolean extra under the given key only when value is true, so skip and dismiss return
	 * an intent with no action key. Screen 4 always adds "coach 4 ui", and every call uses result
	 * code 997 and the fade-out transition.
	 */
	private void closeActivity( String extra, boolean value )
	{
		Intent i = new Intent();
		if ( value )
		{
			i.putExtra( extra, value );
		}
		if ( mScreenID == 4 )
		{
			i.putExtra( "coach 4 ui", true );
		}
		setResult( 997, i );
		finish();
		overridePendingTransition( 0, R.anim.fadeout );
	}
}
