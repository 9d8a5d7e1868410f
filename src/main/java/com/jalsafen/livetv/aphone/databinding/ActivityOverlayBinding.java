/*
 * Typed handle on the overlay layout's six views: a wrapper, an image, a text, a call-to-action
 * text, a close text and the parent layout that holds them. The static inflate overloads build a
 * new view hierarchy from R.layout.activity_overlay, and the bind overloads wrap a hierarchy
 * already inflated from it. In both cases the data binding library builds the concrete subclass,
 * which is then cast to this type. Overloads without a component argument fall back to
 * DataBindingUtil's default component.
 */
package com.jalsafen.livetv.aphone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;

public abstract class ActivityOverlayBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout achievementParentWrapper;
    @NonNull
    public final TextView overlayClose;
    @NonNull
    public final TextView overlayCta;
    @NonNull
    public final ImageView overlayImage;
    @NonNull
    public final TextView overlayText;
    @NonNull
    public final LinearLayout overlayWrapper;
    /**
     * _localFieldCount is the number of observable fields the subclass watches. The views arrive
     * already mapped and are stored as given.
     */
    protected ActivityOverlayBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout achievementParentWrapper
        , TextView overlayClose
        , TextView overlayCta
        , ImageView overlayImage
        , TextView overlayText
        , LinearLayout overlayWrapper
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.achievementParentWrapper = achievementParentWrapper;
        this.overlayClose = overlayClose;
        this.overlayCta = overlayCta;
        this.overlayImage = overlayImage;
        this.overlayText = overlayText;
        this.overlayWrapper = overlayWrapper;
    }

    @NonNull
    public static ActivityOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the new views are not
        // added to it.
        return (ActivityOverlayBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_overlay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the new root view gets no layout parameters from a container
        // until it is added somewhere.
        return (ActivityOverlayBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_overlay, null, false, bindingComponent);
    }
    public static ActivityOverlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOverlayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells the library which binding class to build for view, so view should
        // come from activity_overlay.
        return (ActivityOverlayBinding)bind(bindingComponent, view, R.layout.activity_overlay);
    }
}
