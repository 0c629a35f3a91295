/*
 * Binds the fragment_red_envelope_create_dialog layout, giving callers eight child views as typed
 * final fields. The inflate() overloads inflate the layout and pass the root on to bind(), which
 * is also usable on its own with an existing tree. bind() walks the ids in a fixed order and
 * builds the binding only if every one is found; otherwise it throws, naming the first missing id.
 * getRoot() returns the ConstraintLayout that bind() received.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for fragment_red_envelope_create_dialog. bind() looks up its 8 views by id once and
 * throws, naming the first missing one, rather than build a partial binding.
 */
public final class FragmentRedEnvelopeCreateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so bind() requires the view under this id to be a TextView or a subclass.
   */
  @NonNull
  public final TextView inputCount;

  @NonNull
  public final TextView inputInfo;

  @NonNull
  public final TextView inputMoney;

  /**
   * Must be a ProgressBar or subclass, or the lookup in bind() throws ClassCastException.
   */
  @NonNull
  public final ProgressBar loading;

  /**
   * Typed only as View, so nothing beyond View methods is available through this field.
   */
  @NonNull
  public final View recharge;

  @NonNull
  public final View rect;

  @NonNull
  public final TextView selfBalance;

  @NonNull
  public final TextView submit;

  /**
   * Private, so every instance comes from bind() with all eight views present; the parameter order
   * must match bind()'s constructor call.
   */
  private FragmentRedEnvelopeCreateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView inputCount, @NonNull TextView inputInfo, @NonNull TextView inputMoney,
      @NonNull ProgressBar loading, @NonNull View recharge, @NonNull View rect,
      @NonNull TextView selfBalance, @NonNull TextView submit) {
    this.rootView = rootView;
    this.inputCount = inputCount;
    this.inputInfo = inputInfo;
    this.inputMoney = inputMoney;
    this.loading = loading;
    this.recharge = recharge;
    this.rect = rect;
    this.selfBalance = selfBalance;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedEnvelopeCreateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attachment: the root stays detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedEnvelopeCreateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_red_envelope_create_dialog, parent, false);
    // When the flag is true, parent must be non-null, or addView throws NullPointerException. The
    // root is added here instead of by the inflater so that bind() still receives the layout root
    // and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedEnvelopeCreateDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.inputCount;
      // The assignment casts to TextView, so a view of another class under this id throws
      // ClassCastException rather than breaking out.
      TextView inputCount = ViewBindings.findChildViewById(rootView, id);
      if (inputCount == null) {
        break missingId;
      }

      id = R.id.inputInfo;
      TextView inputInfo = ViewBindings.findChildViewById(rootView, id);
      if (inputInfo == null) {
        break missingId;
      }

      id = R.id.inputMoney;
      TextView inputMoney = ViewBindings.findChildViewById(rootView, id);
      if (inputMoney == null) {
        break missingId;
      }

      // If several views are missing, the earliest lookup wins: with loading and submit both
      // absent, only loading is reported.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recharge;
      View recharge = ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.rect;
      View rect = ViewBindings.findChildViewById(rootView, id);
      if (rect == null) {
        break missingId;
      }

      id = R.id.selfBalance;
      TextView selfBalance = ViewBindings.findChildViewById(rootView, id);
      if (selfBalance == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; the cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new FragmentRedEnvelopeCreateDialogBinding((ConstraintLayout) rootView, inputCount,
          inputInfo, inputMoney, loading, recharge, rect, selfBalance, submit);
    }
    // id still holds the value of the failed lookup, so a missing submit yields a name ending in
    // id/submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
