/*
 * Typed handle on the prompt overlay layout: date-of-birth and gender text views with their
 * wrappers, plus a submit text view. The static inflate overloads create the views from
 * R.layout.activity_prompt_overlay, and the bind overloads attach to views already inflated from
 * it. The library builds the concrete subclass and the result is cast to this type. Overloads that
 * take no component use DataBindingUtil's default one.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;

public abstract class ActivityPromptOverlayBinding extends ViewDataBinding {
    @NonNull
    public final TextView promptOverlayDob;
    @NonNull
    public final LinearLayout promptOverlayDobWrapper;
    @NonNull
    public final TextView promptOverlayGender;
    @NonNull
    public final LinearLayout promptOverlayGenderWrapper;
    @NonNull
    public final TextView promptOverlaySubmit;
    /**
     * Each field is set once here and is final; _localFieldCount passes straight through to
     * ViewDataBinding.
     */
    protected ActivityPromptOverlayBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView promptOverlayDob
        , LinearLayout promptOverlayDobWrapper
        , TextView promptOverlayGender
        , LinearLayout promptOverlayGenderWrapper
        , TextView promptOverlaySubmit
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.promptOverlayDob = promptOverlayDob;
        this.promptOverlayDobWrapper = promptOverlayDobWrapper;
        this.promptOverlayGender = promptOverlayGender;
        this.promptOverlayGenderWrapper = promptOverlayGenderWrapper;
        this.promptOverlaySubmit = promptOverlaySubmit;
    }

    @NonNull
    public static ActivityPromptOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPromptOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the new root view is added to root or whether root only
        // lends layout parameters.
        return (ActivityPromptOverlayBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_prompt_overlay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPromptOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPromptOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and no attach, so the caller must add the root view to a
        // container.
        return (ActivityPromptOverlayBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_prompt_overlay, null, false, bindingComponent);
    }
    public static ActivityPromptOverlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPromptOverlayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects which binding class the library builds for view.
        return (ActivityPromptOverlayBinding)bind(bindingComponent, view, R.layout.activity_prompt_overlay);
    }
}
