/*
 * Draws a small circular countdown over the player: a translucent dark disc, the remaining
 * playback time as text, and a white arc whose length is the remaining fraction of the duration.
 * attachPlayer makes the view visible and starts a runnable that invalidates the view and posts
 * itself again, timed to whole-second boundaries while playing. The chain stops when the player is
 * idle or ended, when its weak reference is cleared, or when the view is not visible. release
 * cancels the chain and hides the view.
 */
package com.jalsafen.nielsenplayer.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.jalsafen.nielsenplayer.format.TimeFormatter;
import com.jalsafen.util.PerkLogger;
import com.jalsafen.util.PixelConverter;
import com.jalsafen.util.reference.PerkWeakReference;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class ProgressView extends View
{
    private static final String logTag = "NielsenPlayer_" + ProgressView.class.getSimpleName();

    /**
     * Weak, so the view does not keep a released player alive; it is null until attachPlayer is
     * called.
     */
    private PerkWeakReference<ExoPlayer> playerRef = null;

    private TimeFormatter formatter = null;
    /**
     * A single runnable instance, so removeCallbacks can cancel whatever update is pending.
     */
    private Runnable updateRunnable = null;

    private Paint strokePaint = null;
    private Paint textPaint = null;
    private Paint backgroundPaint = null;

    private RectF arcBounds = null;
    private RectF circleBounds = null;


    public ProgressView(Context context)
    {
        super( context );
        initPaints( context );
    }


    public ProgressView(Context context, AttributeSet attrs)
    {
        super( context, attrs );
        initPaints( context );
    }


    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super( context, attrs, defStyleAttr );
        initPaints( context );
    }


    @TargetApi( Build.VERSION_CODES.LOLLIPOP )
    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super( context, attrs, defStyleAttr, defStyleRes );
        initPaints( context );
    }


    /**
     * Picks a smaller size for longer time strings: 10 hours or more (36,000,000 ms) uses 8sp, 1
     * hour or more uses 10sp, and anything shorter uses 12sp. The paint is only changed when the
     * pixel size differs.
     */
    private void updateTextSize(long remaining)
    {
        float textSize = textPaint.getTextSize();
        long spReqSize =
                (remaining >= 36000000L) ? 8 :
                        ((remaining >= 3600000L) ? 10 : 12);

        float reqSize = PixelConverter.convertSpToPixels( getContext(), spReqSize );
        if( reqSize != textSize )
        {
            textPaint.setTextSize( reqSize );
        }
    }


    private void initPaints(@NonNull Context context)
    {
        formatter = new TimeFormatter();

        updateRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                updateProgress();
            }
        };

        strokePaint = new Paint();
        strokePaint.setColor( Color.WHITE );
        strokePaint.setStyle( Paint.Style.STROKE );
        strokePaint.setStrokeWidth( PixelConverter.convertDpToPixels( context, 2 ) );

        textPaint = new Paint();
        textPaint.setColor( Color.WHITE );
        textPaint.setTextAlign( Paint.Align.CENTER );
        textPaint.setTextSize( PixelConverter.convertSpToPixels( context, 8 ) );

        backgroundPaint = new Paint();
        backgroundPaint.setColor( Color.parseColor( "#AA000000" ) );
        backgroundPaint.setStyle( Paint.Style.FILL );

        // The arc is inset by half of 5dp, so it spans 2.5dp to 45dp inside the 50dp background
        // disc, and its 2dp stroke stays within the disc.
        final float pad = PixelConverter.convertDpToPixels( context, 5 ) / 2.0f;
        float width = PixelConverter.convertDpToPixels( context, 45 );
        arcBounds = new RectF();
        arcBounds.set( pad, pad, width, width );
        width = PixelConverter.convertDpToPixels( context, 50 );
        circleBounds = new RectF();
        circleBounds.set( 0, 0, width, width );
    }


    private void drawTime(@NonNull Canvas canvas, long remaining)
    {
        updateTextSize( remaining );

        // Integer division drops the milliseconds, so 39,900 ms is shown as 39 seconds.
        remaining /= 1000L;

        float x = arcBounds.centerX();
        // The arc bounds are square, so their horizontal centre also serves as the vertical one;
        // the baseline sits 2.5dp below it so the text looks roughly centred.
        float y = x + (PixelConverter.convertDpToPixels( getContext(), 5 ) / 2.0f);
        canvas.drawText( formatter.formatTime( remaining ), x, y, textPaint );
    }


    private void updateProgress()
    {
        ExoPlayer player = getExoPlayer();
        if( player == null )
        {
            // With no player, or when the view is hidden, the view hides itself and posts no
            // further update, which ends the chain.
            setVisibility( View.GONE );
        }
        else
        {
            invalidate();
            scheduleUpdate( player );
        }
    }


    private void scheduleUpdate(@NonNull ExoPlayer player)
    {
        // Remove scheduled updates.
        removeCallbacks( updateRunnable );

        // Schedule an update if necessary.
        int playbackState = player.getPlaybackState();
        // Idle and ended states post nothing; buffering or paused playback redraws once a second.
        switch( playbackState )
        {
            case ExoPlayer.STATE_IDLE:
            case ExoPlayer.STATE_ENDED:
                break;

            default:
                long delayMs = 1000L;
                // While actually playing, the next update lands just after the next whole second.
                // For example, position 12,350 ms gives 650 ms, while 12,900 ms gives 100 ms,
                // which is under 200 and so becomes 1,100 ms.
                if( player.getPlayWhenReady() && (playbackState == ExoPlayer.STATE_READY) )
                {
                    delayMs = 1000L - (player.getCurrentPosition() % 1000L);
                    if( delayMs < 200 )
                    {
                        delayMs += 1000L;
                    }
                }

                postDelayed( updateRunnable, delayMs );
                break;
        }
    }


    private ExoPlayer getExoPlayer()
    {
        // Returning null while the view is not visible also makes onDraw draw nothing and stops
        // the update chain.
        if( getVisibility() != View.VISIBLE )
        {
            return null;
        }

        ExoPlayer player = null;
        if( playerRef != null )
        {
            //noinspection ConstantConditions
            player = playerRef.get();
        }

        if( player == null )
        {
            PerkLogger.w( logTag, "Exo player is not valid that's why cannot update progress." );
        }

        return player;
    }


    /**
     * Clears the reference, cancels any pending update and hides the view; attachPlayer can start
     * it again afterwards.
     */
    public void release()
    {
        if( playerRef != null )
        {
            playerRef.clear();
            playerRef = null;
        }

        removeCallbacks( updateRunnable );
        setVisibility( View.GONE );
    }


    public void attachPlayer(@NonNull ExoPlayer player)
    {
        // Visibility is set before updateProgress because getExoPlayer returns null for a view
        // that is not visible.
        playerRef = new PerkWeakReference<>( player );
        setVisibility( View.VISIBLE );
        updateProgress();
    }


    @Override
    protected void onDraw(Canvas canvas)
    {
        ExoPlayer player = getExoPlayer();
        if( player == null )
        {
            return;
        }

        long duration = player.getDuration();
        long current = player.getCurrentPosition();

        // Half a second is subtracted and the result is clamped at zero. For example, duration
        // 60,000 and position 20,000 give 39,500 ms, which is shown as 39 seconds.
        long remaining = (duration - current) - 500;
        if( remaining < 0 )
        {
            remaining = 0;
        }

        canvas.drawCircle( circleBounds.centerX(),
                           circleBounds.centerY(),
                           circleBounds.width() / 2,
                           backgroundPaint );
        drawTime( canvas, remaining );

        // Continuing the example, 39,500 / 60,000 of 360 gives 237 degrees. The arc is drawn
        // clockwise from 33 degrees, so it always ends at the top (270) and shrinks toward it.
        long sweepAngle = (long) (((float) remaining / (float) duration) * 360.0f);
        canvas.drawArc( arcBounds, (270L - sweepAngle), sweepAngle, false, strokePaint );
    }
}
