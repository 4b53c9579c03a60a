/*
 * Exposes the four views of the progress_dialog layout as public final fields and gives static
 * ways to obtain an instance. The inflate overloads build the view tree from
 * R.layout.progress_dialog, and the bind overloads wrap a root that already exists. Each overload
 * without a component passes DataBindingUtil.getDefaultComponent() to its deprecated twin, which
 * calls into ViewDataBinding. The field values themselves come from ProgressDialogBindingImpl,
 * which finds each view in the inflated tree and passes it up through the constructor.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class ProgressDialogBinding extends ViewDataBinding {
    /**
     * Each view reference is assigned once in the constructor and never changed;
     * ProgressDialogBindingImpl supplies it from the view it mapped under the matching id.
     */
    @NonNull
    public final LinearLayout dialogBoxMiddle;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView progressDialogIcon;

    @NonNull
    public final TextView progressMessage;

    /**
     * _localFieldCount is the number of observable fields the binding tracks, and the subclass
     * passes 0. The view arguments follow field-name order, not layout order, so a caller must
     * match that order exactly.
     */
    protected ProgressDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout dialogBoxMiddle, ProgressBar progressBar, ImageView progressDialogIcon,
            TextView progressMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogBoxMiddle = dialogBoxMiddle;
        this.progressBar = progressBar;
        this.progressDialogIcon = progressDialogIcon;
        this.progressMessage = progressMessage;
    }

    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through DataBindingUtil and returns the binding for
        // its root. With attachToRoot true the new tree is added to root; otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<ProgressDialogBinding>inflateInternal(inflater, R.layout.progress_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root view comes back detached and
        // its layout_ attributes have no parent to resolve against.
        return ViewDataBinding.<ProgressDialogBinding>inflateInternal(inflater, R.layout.progress_dialog, null, false, component);
    }

    public static ProgressDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProgressDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view instead of inflating one. The view is expected to be the root of
        // progress_dialog, and the base result is cast down to this type.
        return (ProgressDialogBinding)bind(component, view, R.layout.progress_dialog);
    }
}
