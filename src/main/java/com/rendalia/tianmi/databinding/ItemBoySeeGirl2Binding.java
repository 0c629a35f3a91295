/*
 * Caches typed references to the eight children of item_boy_see_girl2: three ImageViews and five
 * TextViews. Both inflate overloads produce the view tree and finish in bind. bind checks every id
 * in a fixed order before calling the private constructor. A returned binding therefore always has
 * all eight fields set, and getRoot gives back the ConstraintLayout it was built on.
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
 * Binding for item_boy_see_girl2. bind() looks up its 8 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class ItemBoySeeGirl2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatUpButton;

  @NonNull
  public final ImageView imgFriendsGirlHead;

  @NonNull
  public final ImageView letterButton;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView realTv;

  @NonNull
  public final TextView tvSexBoy;

  @NonNull
  public final TextView txtFriendsGirlName;

  @NonNull
  public final TextView txtJianjie;

  private ItemBoySeeGirl2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatUpButton, @NonNull ImageView imgFriendsGirlHead,
      @NonNull ImageView letterButton, @NonNull TextView priceTv, @NonNull TextView realTv,
      @NonNull TextView tvSexBoy, @NonNull TextView txtFriendsGirlName,
      @NonNull TextView txtJianjie) {
    this.rootView = rootView;
    this.chatUpButton = chatUpButton;
    this.imgFriendsGirlHead = imgFriendsGirlHead;
    this.letterButton = letterButton;
    this.priceTv = priceTv;
    this.realTv = realTv;
    this.tvSexBoy = tvSexBoy;
    this.txtFriendsGirlName = txtFriendsGirlName;
    this.txtJianjie = txtJianjie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoySeeGirl2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is returned detached, without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoySeeGirl2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.item_boy_see_girl2, parent, false);
    // If attachToParent is true, parent must not be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoySeeGirl2Binding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // Lookups run in the order chatUpButton through txtJianjie. Example: if both priceTv and
    // txtJianjie are missing, the break fires at priceTv, so the message names only priceTv and
    // the last four lookups are skipped.
    missingId: {
      id = R.id.chatUpButton;
      ImageView chatUpButton = ViewBindings.findChildViewById(rootView, id);
      if (chatUpButton == null) {
        break missingId;
      }

      id = R.id.imgFriendsGirlHead;
      ImageView imgFriendsGirlHead = ViewBindings.findChildViewById(rootView, id);
      if (imgFriendsGirlHead == null) {
        break missingId;
      }

      id = R.id.letterButton;
      ImageView letterButton = ViewBindings.findChildViewById(rootView, id);
      if (letterButton == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.realTv;
      TextView realTv = ViewBindings.findChildViewById(rootView, id);
      if (realTv == null) {
        break missingId;
      }

      id = R.id.tvSexBoy;
      TextView tvSexBoy = ViewBindings.findChildViewById(rootView, id);
      if (tvSexBoy == null) {
        break missingId;
      }

      id = R.id.txtFriendsGirlName;
      TextView txtFriendsGirlName = ViewBindings.findChildViewById(rootView, id);
      if (txtFriendsGirlName == null) {
        break missingId;
      }

      id = R.id.txtJianjie;
      TextView txtJianjie = ViewBindings.findChildViewById(rootView, id);
      if (txtJianjie == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups pass.
      return new ItemBoySeeGirl2Binding((ConstraintLayout) rootView, chatUpButton,
          imgFriendsGirlHead, letterButton, priceTv, realTv, tvSexBoy, txtFriendsGirlName,
          txtJianjie);
    }
    // The name is built from rootView's resources, in the package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
