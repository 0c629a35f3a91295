/*
 * Wraps the grandprize_day_item layout in an object that exposes its six children as typed final
 * fields. inflate builds the view tree and delegates to bind. bind fetches each child by id and
 * constructs the binding only after all of them are present, so holders never see a half-filled
 * instance. The constructor is private, so bind is the only way to get one, and getRoot returns
 * the root it was given.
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
 * Binding for grandprize_day_item. bind() looks up its 6 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class GrandprizeDayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name matches R.id.GiftCount, the id bind resolves for it.
   */
  @NonNull
  public final TextView GiftCount;

  @NonNull
  public final ImageView itemTopImage;

  @NonNull
  public final ImageView prizeGiftIcon;

  @NonNull
  public final TextView prizeRankName;

  @NonNull
  public final TextView prizeUserCount;

  @NonNull
  public final TextView prizeUserName;

  /**
   * Private, and reached only from bind after all six lookups succeed, so no field is ever null.
   */
  private GrandprizeDayItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView GiftCount,
      @NonNull ImageView itemTopImage, @NonNull ImageView prizeGiftIcon,
      @NonNull TextView prizeRankName, @NonNull TextView prizeUserCount,
      @NonNull TextView prizeUserName) {
    this.rootView = rootView;
    this.GiftCount = GiftCount;
    this.itemTopImage = itemTopImage;
    this.prizeGiftIcon = prizeGiftIcon;
    this.prizeRankName = prizeRankName;
    this.prizeUserCount = prizeUserCount;
    this.prizeUserName = prizeUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very ConstraintLayout reference stored by the constructor, the same object
    // inflate produced.
    return rootView;
  }

  @NonNull
  public static GrandprizeDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrandprizeDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.grandprize_day_item, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrandprizeDayItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // Lookups run in field order. When several ids are missing, only the first in this sequence is
    // reported, so reordering them changes the message but not whether binding succeeds.
    missingId: {
      id = R.id.GiftCount;
      TextView GiftCount = ViewBindings.findChildViewById(rootView, id);
      if (GiftCount == null) {
        break missingId;
      }

      id = R.id.itemTopImage;
      ImageView itemTopImage = ViewBindings.findChildViewById(rootView, id);
      if (itemTopImage == null) {
        break missingId;
      }

      id = R.id.prizeGiftIcon;
      ImageView prizeGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (prizeGiftIcon == null) {
        break missingId;
      }

      id = R.id.prizeRankName;
      TextView prizeRankName = ViewBindings.findChildViewById(rootView, id);
      if (prizeRankName == null) {
        break missingId;
      }

      id = R.id.prizeUserCount;
      TextView prizeUserCount = ViewBindings.findChildViewById(rootView, id);
      if (prizeUserCount == null) {
        break missingId;
      }

      id = R.id.prizeUserName;
      TextView prizeUserName = ViewBindings.findChildViewById(rootView, id);
      if (prizeUserName == null) {
        break missingId;
      }

      return new GrandprizeDayItemBinding((ConstraintLayout) rootView, GiftCount, itemTopImage,
          prizeGiftIcon, prizeRankName, prizeUserCount, prizeUserName);
    }
    // The name comes from rootView's resources, giving a form such as package:id/prizeUserName for
    // the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
