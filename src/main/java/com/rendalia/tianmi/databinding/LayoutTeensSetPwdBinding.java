/*
 * Inflates the teen-mode password setup panel and collects eight views from it, including the
 * app's own InputCodeView for code entry. Callers either go through inflate, which always runs
 * bind on the new root, or call bind on a root they already hold. bind resolves ids one at a time
 * in a fixed order and either returns a complete binding or throws, so it never returns a binding
 * with a view missing. The instance does not change after the private constructor runs.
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
import com.rendalia.tianmi.main.home.widgets.InputCodeView;

/**
 * Binding for layout_teens_set_pwd. bind() looks up its 8 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class LayoutTeensSetPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View conTeensExit;

  @NonNull
  public final View conTeensInput;

  /**
   * Typed as InputCodeView, so bind fails with ClassCastException if the view under id icv is of
   * another class.
   */
  @NonNull
  public final InputCodeView icv;

  @NonNull
  public final View imgTeensSetPwdBack;

  @NonNull
  public final TextView txtTeensSetPwdConfirm;

  @NonNull
  public final TextView txtTeensSetPwdNext;

  @NonNull
  public final TextView txtTeensSetPwdTitle;

  @NonNull
  public final View vTeensExitConfirm;

  /**
   * Private, so that only bind can build an instance, and only after checking every id.
   */
  private LayoutTeensSetPwdBinding(@NonNull ConstraintLayout rootView, @NonNull View conTeensExit,
      @NonNull View conTeensInput, @NonNull InputCodeView icv, @NonNull View imgTeensSetPwdBack,
      @NonNull TextView txtTeensSetPwdConfirm, @NonNull TextView txtTeensSetPwdNext,
      @NonNull TextView txtTeensSetPwdTitle, @NonNull View vTeensExitConfirm) {
    this.rootView = rootView;
    this.conTeensExit = conTeensExit;
    this.conTeensInput = conTeensInput;
    this.icv = icv;
    this.imgTeensSetPwdBack = imgTeensSetPwdBack;
    this.txtTeensSetPwdConfirm = txtTeensSetPwdConfirm;
    this.txtTeensSetPwdNext = txtTeensSetPwdNext;
    this.txtTeensSetPwdTitle = txtTeensSetPwdTitle;
    this.vTeensExitConfirm = vTeensExitConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeensSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach, which leaves the root detached and without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeensSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.layout_teens_set_pwd, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which needs a non-null parent; adding the root
      // after inflation means bind sees the same tree either way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeensSetPwdBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.conTeensExit;
      // The search covers the root's descendants but not the root itself, so a root carrying this
      // id would not count.
      View conTeensExit = ViewBindings.findChildViewById(rootView, id);
      if (conTeensExit == null) {
        break missingId;
      }

      id = R.id.conTeensInput;
      View conTeensInput = ViewBindings.findChildViewById(rootView, id);
      if (conTeensInput == null) {
        break missingId;
      }

      id = R.id.icv;
      InputCodeView icv = ViewBindings.findChildViewById(rootView, id);
      if (icv == null) {
        break missingId;
      }

      id = R.id.imgTeensSetPwdBack;
      View imgTeensSetPwdBack = ViewBindings.findChildViewById(rootView, id);
      if (imgTeensSetPwdBack == null) {
        break missingId;
      }

      id = R.id.txtTeensSetPwdConfirm;
      TextView txtTeensSetPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtTeensSetPwdConfirm == null) {
        break missingId;
      }

      id = R.id.txtTeensSetPwdNext;
      TextView txtTeensSetPwdNext = ViewBindings.findChildViewById(rootView, id);
      if (txtTeensSetPwdNext == null) {
        break missingId;
      }

      id = R.id.txtTeensSetPwdTitle;
      TextView txtTeensSetPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTeensSetPwdTitle == null) {
        break missingId;
      }

      id = R.id.vTeensExitConfirm;
      View vTeensExitConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vTeensExitConfirm == null) {
        break missingId;
      }

      // If conTeensExit and icv were both missing, the checks stop at conTeensExit, the first in
      // this order, and only that name appears in the message.
      return new LayoutTeensSetPwdBinding((ConstraintLayout) rootView, conTeensExit, conTeensInput,
          icv, imgTeensSetPwdBack, txtTeensSetPwdConfirm, txtTeensSetPwdNext, txtTeensSetPwdTitle,
          vTeensExitConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
