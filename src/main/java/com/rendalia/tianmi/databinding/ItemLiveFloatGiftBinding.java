/*
 * Maps the item_live_float_gift layout to a holder of six views: avatar and gift images, nickname,
 * sent and count texts, and a LiveRewardLayout. bind() checks them in the order avatar, count,
 * gift, nickname, sent, tipsHolder, and builds the holder only when all six are found. Nothing
 * changes its fields afterwards.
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
import com.rendalia.tianmi.widgets.runing.LiveRewardLayout;

/**
 * Binding for item_live_float_gift. bind() looks up its 6 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class ItemLiveFloatGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView sent;

  /**
   * An app layout class found by id like the others; the binding does not configure it.
   */
  @NonNull
  public final LiveRewardLayout tipsHolder;

  /**
   * Private; bind() supplies the views in the same order as these parameters.
   */
  private ItemLiveFloatGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView count, @NonNull ImageView gift, @NonNull TextView nickname,
      @NonNull TextView sent, @NonNull LiveRewardLayout tipsHolder) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.count = count;
    this.gift = gift;
    this.nickname = nickname;
    this.sent = sent;
    this.tipsHolder = tipsHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveFloatGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveFloatGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.item_live_float_gift, parent, false);
    // parent must be non-null when attaching; addView appends the root to it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveFloatGiftBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Lookups follow field order, so count is checked before gift and would be reported first if
      // both were missing.
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.gift;
      ImageView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.sent;
      TextView sent = ViewBindings.findChildViewById(rootView, id);
      if (sent == null) {
        break missingId;
      }

      id = R.id.tipsHolder;
      // Assigning to LiveRewardLayout casts the generic result; a view of another class under this
      // id throws ClassCastException.
      LiveRewardLayout tipsHolder = ViewBindings.findChildViewById(rootView, id);
      if (tipsHolder == null) {
        break missingId;
      }

      // All six found; the root cast assumes a ConstraintLayout root.
      return new ItemLiveFloatGiftBinding((ConstraintLayout) rootView, avatar, count, gift,
          nickname, sent, tipsHolder);
    }
    // Example: if sent alone is missing, four lookups succeed, id becomes R.id.sent, and
    // tipsHolder is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
