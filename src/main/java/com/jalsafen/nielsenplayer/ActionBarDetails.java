package com.jalsafen.nielsenplayer;

import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

/**
 * Toolbar settings for the player. Only showHomeUp is fixed when the object is built; the color,
 * layout and view stay 0 or null until a setToolbar overload sets them.
 */
@Keep
@KeepName
public class ActionBarDetails {
	private final boolean showHomeUp;
	@StyleRes
	private int themeResId = 0;
	@ColorRes
	private int toolbarColorRes = 0;
	@LayoutRes
	private int toolbarLayoutRes = 0;
	@Nullable
	private View toolbarView = null;

	@Keep
	@KeepName
	public ActionBarDetails(@StyleRes final int themeResId, final boolean showHomeUp) {
		this.themeResId = themeResId;
		this.showHomeUp = showHomeUp;
	}

	@StyleRes
	public int getThemeResId() {
		return themeResId;
	}

	@ColorRes
	public int getToolbarColorRes() {
		return toolbarColorRes;
	}

	@Nullable
	public View getToolbarView() {
		return toolbarView;
	}

	@LayoutRes
	public int getToolbarLayoutRes() {
		return toolbarLayoutRes;
	}

	public boolean isShowHomeUp() {
		return showHomeUp;
	}

	/**
	 * Sets the ideal color to be shown in the toolbar when video is playing
	 * @param toolbarColorRes
	 */
	@Keep
	@KeepName
	public void setToolbar(@ColorRes final int toolbarColorRes) {
		// Changes only the color and leaves any layout or view set earlier in place.
		this.toolbarColorRes = toolbarColorRes;
	}

	/**
	 * Sets the ideal color to be shown in the toolbar when video is playing
	 * And the layout for toolbar with load and hide functionality
	 * @param toolbarColorRes
	 * @param toolbarLayoutRes
	 */
	@Keep
	@KeepName
	public void setToolbar(@ColorRes final int toolbarColorRes, @LayoutRes final int toolbarLayoutRes) {
		// Any view set by the other overload is kept, so a layout and a view can both be held at
		// once.
		this.toolbarColorRes = toolbarColorRes;
		this.toolbarLayoutRes = toolbarLayoutRes;
	}

	/**
	 * Sets the ideal color to be shown in the toolbar when video is playing
	 * And the toolbar view with show an hide functionality
	 * @param toolbarColorRes
	 * @param toolbarView
	 */
	@Keep
	@KeepName
	public void setToolbar(@ColorRes final int toolbarColorRes, @NonNull final View toolbarView) {
		this.toolbarColorRes = toolbarColorRes;
		// Any layout set earlier is kept alongside this view.
		this.toolbarView = toolbarView;
	}
}
