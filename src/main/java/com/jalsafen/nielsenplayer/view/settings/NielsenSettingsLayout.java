package com.jalsafen.nielsenplayer.view.settings;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsafen.nielsenplayer.R;
import com.jalsafen.nielsenplayer.nielsen.NielsenManager;
import com.jalsafen.nielsenplayer.nielsen.view.NielsenMeasurementSettingsActivity;
import com.jalsafen.util.DeviceInfo;
import com.jalsafen.util.PerkLogger;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;
import proguard.annotation.KeepPublicClassMemberNames;
import proguard.annotation.KeepPublicClassMembers;

/**
 *
 * Layout style settings screen for Nielsen measurement settings.
 *
 *
 */
@Keep
@KeepName
@KeepPublicClassMemberNames
@KeepPublicClassMembers
public class NielsenSettingsLayout extends LinearLayout {

    private static final String logTag = "NielsenPlayer_" + NielsenSettingsLayout.class.getSimpleName();

    private TextView titleView = null;
    private TextView summaryView = null;
    private Intent settingsIntent = null;

    public NielsenSettingsLayout(Context context) {
        super(context);
        initialize(context, null);
    }

    public NielsenSettingsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public NielsenSettingsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NielsenSettingsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context, attrs);
    }

    /**
     * Inflates the content, then applies the XML styles, then sets the enabled state. The views
     * must exist before applyAttributes touches them.
     */
    private void initialize(@NonNull Context context, @Nullable AttributeSet attrs) {
        // fill layout
        setOrientation(VERTICAL);
        // With attachToRoot true, inflate returns this layout, so the lookups below search its
        // children.
        final View contentView = LayoutInflater.from(context).inflate(R.layout.com_jalsafen_nielsen_player_nielsen_settings_layout, this, true);
        titleView = (TextView)contentView.findViewById(R.id.nielsen_setting_title);
        summaryView = (TextView)contentView.findViewById(R.id.nielsen_setting_summary);
        String text = context.getString(R.string.com_jalsafen_nielsen_player_nielsen_usage_disclaimer_text, DeviceInfo.INSTANCE.getAppName(context));
        summaryView.setText(text);

        // apply text styles
        applyAttributes(context, attrs);

        // if Nielsen is not initialized, we disable the layout
        setEnabled(NielsenManager.instance.isInitialized());
    }

    /**
     * Each attribute is optional, and an unset value leaves the TextView's own style untouched.
     */
    private void applyTextStyle(@NonNull TextView textView, @NonNull TypedArray attributes,
                                int sizeId, int colorId, int fontNameId, int styleId) {

        // apply text size
        int textSize = attributes.getDimensionPixelSize(sizeId, 0);
        // A size of 0 is the default for an unset attribute. XML sizes are applied in pixels.
        if (textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // apply text color
        ColorStateList colorList = attributes.getColorStateList(colorId);
        if (colorList != null) {
            textView.setTextColor(colorList);
        }

        // apply font and style
        String fontName = attributes.getString(fontNameId);
        if (TextUtils.isEmpty(fontName)) {
            // Without a font file, a valid style (0 to 3, NORMAL to BOLD_ITALIC) is applied to the
            // current typeface. The default of -1 means unset.
            int textStyle = attributes.getInt(styleId, -1);
            if (textStyle >= Typeface.NORMAL && textStyle <= Typeface.BOLD_ITALIC) {
                textView.setTypeface(textView.getTypeface(), textStyle);
            }
            return;
        }

        // createFromAsset throws for a missing or unreadable asset. The error is logged and the
        // view keeps its typeface.
        try {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), fontName);
            if (typeface == null) {
                return;
            }
            int textStyle = attributes.getInt(styleId, -1);
            if (textStyle >= Typeface.NORMAL && textStyle <= Typeface.BOLD_ITALIC) {
                textView.setTypeface(typeface, textStyle);
            }
            else {
                // An unset or out-of-range style uses the loaded font as is.
                textView.setTypeface(typeface);
            }
        }
        catch (Exception ex) {
            PerkLogger.logError(logTag, "Invalid font path is provided. Font path: " + fontName, ex);
        }
    }

    /**
     * Returns false and keeps any earlier settingsIntent when the opt-out URL is empty.
     */
    private boolean prepareSettingsIntent() {
        // set up the intent
        Context context = getContext();
        String optOutUrl = NielsenManager.instance.getOptOutUrl();
        if (TextUtils.isEmpty(optOutUrl)) {
            PerkLogger.logError(logTag, "There is an error receiving URL for opting out from Nielsen SDK.");
            return false;
        }

        settingsIntent = new Intent(context, NielsenMeasurementSettingsActivity.class);
        settingsIntent.putExtra("com_jalsafen_nielsen_player_nielsen_measurement_settings_url", optOutUrl);
        return true;
    }

    // apply text styles
    private void applyAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        // A layout built from code has no XML attributes, so there is nothing to apply.
        if (attrs == null) {
            return;
        }
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ComPerkNielsenPlayerNielsenSettingsLayout);
        applyTextStyle(titleView, attributes,
                R.styleable.ComPerkNielsenPlayerNielsenSettingsLayout_com_jalsafen_nielsen_player_settings_title_size,
                R.styleable.ComPerkNielsenPlayerNielsenSettingsLayout_com_jalsafen_nielsen_player_settings_title_color,
                R.styleable.ComPerkNielsenPlayerNielsenSettingsLayout_com_jalsafen_nielsen_player_settings_title_font,
                R.styleable.ComPerkNielsenPlayerNielsenSettingsLayout_com_jalsafen_nielsen_player_settings_title_style);
        applyTextStyle(summaryView, attributes,
                R.styleable.ComPerkNielsenPlayerNielsenSettingsLayout_com_jalsafen_nielsen_player_settings_summary_size,
                R.styleable.ComPerkNielsenPlayerNielsenSettingsLayout_com_jalsafen_nielsen_player_settings_summary_color,
                R.styleable.ComPerkNielsenPlayerNielsenSettingsLayout_com_jalsafen_nielsen_player_settings_summary_font,
                R.styleable.ComPerkNielsenPlayerNielsenSettingsLayout_com_jalsafen_nielsen_player_settings_summary_style);
        // Recycled only after both views are styled.
        attributes.recycle();
    }

    @Override
    public boolean performClick() {
        // Handled here without calling super. Returns true in both branches, so the click always
        // counts as handled.
        if (settingsIntent == null) {
            Toast.makeText(getContext(), R.string.com_jalsafen_nielsen_player_nielsen_enable_to_open_settings_message, Toast.LENGTH_LONG).show();
        }
        else {
            getContext().startActivity(settingsIntent);
        }
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabling always passes through and leaves settingsIntent as it is.
        if (!enabled) {
            super.setEnabled(false);
            return;
        }

        // Enabling is ignored unless Nielsen is initialized and the intent could be built. An
        // ignored request keeps the current state.
        if (!NielsenManager.instance.isInitialized() || !prepareSettingsIntent()) {
            return;
        }

        super.setEnabled(true);
        // Makes the layout clickable so touches reach performClick.
        setClickable(true);
    }

    /**
     * This method is unsupported for this layout. Do not change the click listener for the
     * layout.
     *
     * @param onClickListener
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // unsupported operation
        // do not set the click listener for this layout
    }

    /**
     * Set text color of Summary text.
     * Helper method.
     *
     * @param textColor   color for text
     */
    public void setSummaryTextColor(int textColor) {
        summaryView.setTextColor(textColor);
    }

    /**
     * Set text color of Summary text.
     * Helper method.
     *
     * @param textColor   color state list for text
     */
    public void setSummaryTextColor(@NonNull ColorStateList textColor) {
        summaryView.setTextColor(textColor);
    }

    /**
     * Assign typeface to Summary text.
     * Helper method.
     *
     * @param typeface    typeface to be used
     */
    public void setSummaryTextFont(@NonNull Typeface typeface) {
        summaryView.setTypeface(typeface);
    }

    /**
     * Assign typeface to Summary text.
     * Helper method.
     *
     * @param typeface    typeface to be used
     * @param style       intended style from typeface to be used
     */
    public void setSummaryTextFont(@NonNull Typeface typeface, int style) {
        summaryView.setTypeface(typeface, style);
    }

    /**
     * Set text size of Summary text.
     * Helper method.
     *
     * @param size    text size to be used
     */
    public void setSummaryTextSize(float size) {
        // Unlike the XML attribute, which is applied in pixels, this size is taken in sp.
        summaryView.setTextSize(size);
    }

    /**
     * Set text color of Title text.
     * Helper method.
     *
     * @param textColor   color for text
     */
    public void setTitleTextColor(int textColor) {
        titleView.setTextColor(textColor);
    }

    /**
     * Set text color of Title text.
     * Helper method.
     *
     * @param textColor   color state list for text
     */
    public void setTitleTextColor(@NonNull ColorStateList textColor) {
        titleView.setTextColor(textColor);
    }

    /**
     * Assign typeface to Title text.
     * Helper method.
     *
     * @param typeface    typeface to be used
     */
    public void setTitleTextFont(@NonNull Typeface typeface) {
        titleView.setTypeface(typeface);
    }

    /**
     * Assign typeface to Title text.
     * Helper method.
     *
     * @param typeface    typeface to be used
     * @param style       intended style from typeface to be used
     */
    public void setTitleTextFont(@NonNull Typeface typeface, int style) {
        titleView.setTypeface(typeface, style);
    }

    /**
     * Set text size of Title text.
     * Helper method.
     *
     * @param size    text size to be used
     */
    public void setTitleTextSize(float size) {
        // The size is in sp, as with setSummaryTextSize.
        titleView.setTextSize(size);
    }
}
