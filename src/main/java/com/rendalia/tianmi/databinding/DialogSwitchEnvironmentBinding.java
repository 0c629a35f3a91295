/*
 * Binds the dialog_switch_environment layout, whose four required children are all TextViews, to
 * final typed fields. The inflate() overloads create the view tree and hand its root to bind().
 * bind() checks the ids in a fixed order and either builds the binding or throws. The binding
 * keeps no state beyond these references.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for dialog_switch_environment. bind() looks up its 4 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class DialogSwitchEnvironmentBinding implements ViewBinding {
  /**
   * The same object bind() received, narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDev;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvProd;

  @NonNull
  public final TextView tvTest;

  private DialogSwitchEnvironmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDev, @NonNull TextView tvPre, @NonNull TextView tvProd,
      @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.tvDev = tvDev;
    this.tvPre = tvPre;
    this.tvProd = tvProd;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into LayoutParams, so
    // whatever container it is later added to decides its params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.dialog_switch_environment, parent, false);
    // Requires a non-null parent; the root is appended with addView after inflation rather than by
    // the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchEnvironmentBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // Lookups run tvDev, tvPre, tvProd, tvTest; with tvPre and tvTest both absent, the error names
    // tvPre, since the block is left at the first failure.
    missingId: {
      id = R.id.tvDev;
      TextView tvDev = ViewBindings.findChildViewById(rootView, id);
      if (tvDev == null) {
        break missingId;
      }

      id = R.id.tvPre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tvProd;
      TextView tvProd = ViewBindings.findChildViewById(rootView, id);
      if (tvProd == null) {
        break missingId;
      }

      id = R.id.tvTest;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // All four fields are set only here; the constructor does no checks of its own.
      return new DialogSwitchEnvironmentBinding((ConstraintLayout) rootView, tvDev, tvPre, tvProd,
          tvTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
