/*
 * Binds the day item layout for user_sign_unin_item_layout. It uses the same three ids as the
 * signed-in item binding, plus two more labels. bind resolves layCenter, signDayRewardCountTv,
 * signDayRewardTv, signDayTv and signUnInHeartIv in that order and throws on the first one absent,
 * so every returned binding holds all five views.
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

/**
 * Binding for user_sign_unin_item_layout. bind() looks up its 5 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class UserSignUninItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a widget of any type with this id passes the lookup.
   */
  @NonNull
  public final View layCenter;

  @NonNull
  public final TextView signDayRewardCountTv;

  @NonNull
  public final TextView signDayRewardTv;

  @NonNull
  public final TextView signDayTv;

  @NonNull
  public final ImageView signUnInHeartIv;

  /**
   * Private; only bind calls it, after all five lookups succeed.
   */
  private UserSignUninItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View layCenter,
      @NonNull TextView signDayRewardCountTv, @NonNull TextView signDayRewardTv,
      @NonNull TextView signDayTv, @NonNull ImageView signUnInHeartIv) {
    this.rootView = rootView;
    this.layCenter = layCenter;
    this.signDayRewardCountTv = signDayRewardCountTv;
    this.signDayRewardTv = signDayRewardTv;
    this.signDayTv = signDayTv;
    this.signUnInHeartIv = signUnInHeartIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no container layout params.
   */
  @NonNull
  public static UserSignUninItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static UserSignUninItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.user_sign_unin_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSignUninItemLayoutBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.layCenter;
      View layCenter = ViewBindings.findChildViewById(rootView, id);
      if (layCenter == null) {
        break missingId;
      }

      id = R.id.signDayRewardCountTv;
      TextView signDayRewardCountTv = ViewBindings.findChildViewById(rootView, id);
      if (signDayRewardCountTv == null) {
        break missingId;
      }

      id = R.id.signDayRewardTv;
      // The assignment casts to TextView, so a view of another type under this id throws
      // ClassCastException.
      TextView signDayRewardTv = ViewBindings.findChildViewById(rootView, id);
      if (signDayRewardTv == null) {
        break missingId;
      }

      id = R.id.signDayTv;
      TextView signDayTv = ViewBindings.findChildViewById(rootView, id);
      if (signDayTv == null) {
        break missingId;
      }

      id = R.id.signUnInHeartIv;
      ImageView signUnInHeartIv = ViewBindings.findChildViewById(rootView, id);
      if (signUnInHeartIv == null) {
        break missingId;
      }

      return new UserSignUninItemLayoutBinding((ConstraintLayout) rootView, layCenter,
          signDayRewardCountTv, signDayRewardTv, signDayTv, signUnInHeartIv);
    }
    // Example: if signDayTv and signUnInHeartIv are both missing, id holds signDayTv when the
    // block exits, so only that entry name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
