/*
 * Binds the dialog_cp_certificate layout's views to typed fields, including two nested layouts of
 * the app's own types. inflate only inflates the layout, attaches it if asked, and hands the root
 * to bind. bind resolves eight ids one after another and either returns a fully populated binding
 * or throws for the first id it cannot find. Callers then read the public fields and use getRoot
 * to show the tree.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.triple.home.widgets.CpXyAnimView;

/**
 * No setters exist and every field is final, so a binding always refers to the single tree it was
 * built from.
 */
public final class DialogCpCertificateBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is the exact view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout certificLayout;

  @NonNull
  public final ImageView certificateOtherHead;

  @NonNull
  public final ImageView certificateOtherHeadFrame;

  @NonNull
  public final ImageView certificateSelfHead;

  @NonNull
  public final ImageView certificateSelfHeadFrame;

  /**
   * The layout must declare CpXyAnimView, or a subclass of it, at this id for the typed assignment
   * in bind to succeed.
   */
  @NonNull
  public final CpXyAnimView cpXyAnimView;

  @NonNull
  public final TextView inviteDesc;

  @NonNull
  public final TextView sureButton;

  private DialogCpCertificateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout certificLayout, @NonNull ImageView certificateOtherHead,
      @NonNull ImageView certificateOtherHeadFrame, @NonNull ImageView certificateSelfHead,
      @NonNull ImageView certificateSelfHeadFrame, @NonNull CpXyAnimView cpXyAnimView,
      @NonNull TextView inviteDesc, @NonNull TextView sureButton) {
    this.rootView = rootView;
    this.certificLayout = certificLayout;
    this.certificateOtherHead = certificateOtherHead;
    this.certificateOtherHeadFrame = certificateOtherHeadFrame;
    this.certificateSelfHead = certificateSelfHead;
    this.certificateSelfHeadFrame = certificateSelfHeadFrame;
    this.cpXyAnimView = cpXyAnimView;
    this.inviteDesc = inviteDesc;
    this.sureButton = sureButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCpCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to anything, so adding getRoot() to a window or container is left
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the returned view is the layout's own root and not the
    // parent; the optional parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_cp_certificate, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpCertificateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this labeled block early skips the constructor and falls through to the error path,
    // carrying the last id that was tried.
    missingId: {
      id = R.id.certificLayout;
      ConstraintLayout certificLayout = ViewBindings.findChildViewById(rootView, id);
      if (certificLayout == null) {
        break missingId;
      }

      id = R.id.certificateOtherHead;
      ImageView certificateOtherHead = ViewBindings.findChildViewById(rootView, id);
      if (certificateOtherHead == null) {
        break missingId;
      }

      id = R.id.certificateOtherHeadFrame;
      ImageView certificateOtherHeadFrame = ViewBindings.findChildViewById(rootView, id);
      if (certificateOtherHeadFrame == null) {
        break missingId;
      }

      id = R.id.certificateSelfHead;
      ImageView certificateSelfHead = ViewBindings.findChildViewById(rootView, id);
      if (certificateSelfHead == null) {
        break missingId;
      }

      id = R.id.certificateSelfHeadFrame;
      ImageView certificateSelfHeadFrame = ViewBindings.findChildViewById(rootView, id);
      if (certificateSelfHeadFrame == null) {
        break missingId;
      }

      id = R.id.cpXyAnimView;
      CpXyAnimView cpXyAnimView = ViewBindings.findChildViewById(rootView, id);
      if (cpXyAnimView == null) {
        break missingId;
      }

      id = R.id.inviteDesc;
      TextView inviteDesc = ViewBindings.findChildViewById(rootView, id);
      if (inviteDesc == null) {
        break missingId;
      }

      id = R.id.sureButton;
      TextView sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      // This point is reached only after all eight lookups have returned views.
      return new DialogCpCertificateBinding((ConstraintLayout) rootView, certificLayout,
          certificateOtherHead, certificateOtherHeadFrame, certificateSelfHead,
          certificateSelfHeadFrame, cpXyAnimView, inviteDesc, sureButton);
    }
    // getResourceName turns the int id back into its package:id/entry name, so the exception
    // points at the layout entry that is absent, for example the entry for sureButton if only that
    // one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
