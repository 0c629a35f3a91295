/*
 * Binds the item_contact_fans layout, exposing its seven children as typed final fields: two
 * ImageViews, four TextViews and a plain View. inflate creates the view tree and finishes in bind.
 * bind looks up each id in field order and builds the instance only after every lookup succeeds.
 * The private constructor keeps bind as the single way to get an instance.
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
 * Binding for item_contact_fans. bind() looks up its 7 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class ItemContactFansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Held only as a View, so callers get the View API unless they cast.
   */
  @NonNull
  public final View clRoot2;

  @NonNull
  public final TextView fanButton;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView sign;

  @NonNull
  public final TextView txtFollowGender;

  @NonNull
  public final ImageView vipFlag;

  /**
   * Private and reached only from bind once all seven views are found, so no field is null.
   */
  private ItemContactFansBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull View clRoot2, @NonNull TextView fanButton, @NonNull TextView nickname,
      @NonNull TextView sign, @NonNull TextView txtFollowGender, @NonNull ImageView vipFlag) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.clRoot2 = clRoot2;
    this.fanButton = fanButton;
    this.nickname = nickname;
    this.sign = sign;
    this.txtFollowGender = txtFollowGender;
    this.vipFlag = vipFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactFansBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.item_contact_fans, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactFansBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // Example: if avatar and clRoot2 exist but fanButton is absent, id stays R.id.fanButton, the
    // remaining four lookups are skipped, and only fanButton is reported.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.clRoot2;
      View clRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (clRoot2 == null) {
        break missingId;
      }

      id = R.id.fanButton;
      TextView fanButton = ViewBindings.findChildViewById(rootView, id);
      if (fanButton == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.txtFollowGender;
      TextView txtFollowGender = ViewBindings.findChildViewById(rootView, id);
      if (txtFollowGender == null) {
        break missingId;
      }

      id = R.id.vipFlag;
      ImageView vipFlag = ViewBindings.findChildViewById(rootView, id);
      if (vipFlag == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // the lookups pass.
      return new ItemContactFansBinding((ConstraintLayout) rootView, avatar, clRoot2, fanButton,
          nickname, sign, txtFollowGender, vipFlag);
    }
    // The name is read from rootView's resources, in the package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
