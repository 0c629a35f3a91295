/*
 * Binds the fragment_pk layout, giving callers ten child views, several of them typed as the
 * project's own widget classes. The inflate() overloads inflate the layout and pass its root to
 * bind(); a tree inflated elsewhere can go to bind() directly. bind() finds each id in turn and
 * stops at the first absent one with an exception, so a binding always carries every view.
 * getRoot() returns the root that bind() received, cast to ConstraintLayout.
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
import com.rendalia.tianmi.main.live.module.pk.widget.PkProgressView;
import com.rendalia.tianmi.main.live.module.pk.widget.PkAnchorInfoView;
import com.rendalia.tianmi.main.live.module.pk.widget.PkMVPLayout;
import com.rendalia.tianmi.main.live.module.pk.widget.PKSeatLayout;
import com.rendalia.tianmi.main.live.module.pk.widget.PkResultLayout;

/**
 * Binding for fragment_pk. bind() looks up its 10 views by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class FragmentPkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View; bind() checks only that a view with this id exists.
   */
  @NonNull
  public final View baseline1;

  @NonNull
  public final View baseline2;

  /**
   * Typed as the project's own layout class; the lookup in bind() fails with ClassCastException if
   * the view under this id has a different class.
   */
  @NonNull
  public final PkMVPLayout layPkMVP;

  @NonNull
  public final PkResultLayout layPkResult;

  @NonNull
  public final PKSeatLayout layPkSeat;

  @NonNull
  public final View pkAnchorClickView;

  @NonNull
  public final PkAnchorInfoView pkAnchorInfo;

  @NonNull
  public final ImageView pkAnimVsStart;

  /**
   * Same cast rule as the other widget fields: the view with this id must be a PkProgressView or a
   * subclass.
   */
  @NonNull
  public final PkProgressView pkProgress;

  @NonNull
  public final TextView pkTime;

  /**
   * Private, so only bind() creates instances; the parameter order here must match the argument
   * order in bind()'s return statement.
   */
  private FragmentPkBinding(@NonNull ConstraintLayout rootView, @NonNull View baseline1,
      @NonNull View baseline2, @NonNull PkMVPLayout layPkMVP, @NonNull PkResultLayout layPkResult,
      @NonNull PKSeatLayout layPkSeat, @NonNull View pkAnchorClickView, @NonNull PkAnchorInfoView pkAnchorInfo,
      @NonNull ImageView pkAnimVsStart, @NonNull PkProgressView pkProgress, @NonNull TextView pkTime) {
    this.rootView = rootView;
    this.baseline1 = baseline1;
    this.baseline2 = baseline2;
    this.layPkMVP = layPkMVP;
    this.layPkResult = layPkResult;
    this.layPkSeat = layPkSeat;
    this.pkAnchorClickView = pkAnchorClickView;
    this.pkAnchorInfo = pkAnchorInfo;
    this.pkAnimVsStart = pkAnimVsStart;
    this.pkProgress = pkProgress;
    this.pkTime = pkTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPkBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_pk, parent, false);
    // A true flag with a null parent throws NullPointerException here. The view is attached by
    // hand because inflating with attachToRoot true would return the parent, and bind() needs the
    // layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPkBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.baseline1;
      // findChildViewById searches below rootView, so a view with this id at the root itself would
      // not be found.
      View baseline1 = ViewBindings.findChildViewById(rootView, id);
      if (baseline1 == null) {
        break missingId;
      }

      id = R.id.baseline2;
      View baseline2 = ViewBindings.findChildViewById(rootView, id);
      if (baseline2 == null) {
        break missingId;
      }

      id = R.id.layPkMVP;
      // The assignment casts to PkMVPLayout, which is where a mismatched class under this id would
      // fail.
      PkMVPLayout layPkMVP = ViewBindings.findChildViewById(rootView, id);
      if (layPkMVP == null) {
        break missingId;
      }

      id = R.id.layPkResult;
      PkResultLayout layPkResult = ViewBindings.findChildViewById(rootView, id);
      if (layPkResult == null) {
        break missingId;
      }

      id = R.id.layPkSeat;
      PKSeatLayout layPkSeat = ViewBindings.findChildViewById(rootView, id);
      if (layPkSeat == null) {
        break missingId;
      }

      // If several ids are missing, the first in this order is the one reported; with
      // pkAnchorClickView and pkTime both absent, the message names pkAnchorClickView.
      id = R.id.pkAnchorClickView;
      View pkAnchorClickView = ViewBindings.findChildViewById(rootView, id);
      if (pkAnchorClickView == null) {
        break missingId;
      }

      id = R.id.pkAnchorInfo;
      PkAnchorInfoView pkAnchorInfo = ViewBindings.findChildViewById(rootView, id);
      if (pkAnchorInfo == null) {
        break missingId;
      }

      id = R.id.pkAnimVsStart;
      ImageView pkAnimVsStart = ViewBindings.findChildViewById(rootView, id);
      if (pkAnimVsStart == null) {
        break missingId;
      }

      id = R.id.pkProgress;
      PkProgressView pkProgress = ViewBindings.findChildViewById(rootView, id);
      if (pkProgress == null) {
        break missingId;
      }

      id = R.id.pkTime;
      TextView pkTime = ViewBindings.findChildViewById(rootView, id);
      if (pkTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout; this happens only after all ten lookups pass.
      return new FragmentPkBinding((ConstraintLayout) rootView, baseline1, baseline2, layPkMVP,
          layPkResult, layPkSeat, pkAnchorClickView, pkAnchorInfo, pkAnimVsStart, pkProgress,
          pkTime);
    }
    // Turns the int id into its package:type/entry name, so a missing pkTime shows up as a name
    // ending in id/pkTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
