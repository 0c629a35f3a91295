/*
 * Binds the jika_template_view_holder layout to its root ConstraintLayout and six children: three
 * TextViews, two ImageViews and an inner ConstraintLayout, itemBg. Callers use one of the inflate
 * overloads or call bind() on an existing view. Every route ends in bind(), which checks the
 * children in field order and throws naming the first missing one. Fields are final, set once, and
 * non-null once construction succeeds.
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

public final class JikaTemplateViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView giftCount;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftPrice;

  @NonNull
  public final ConstraintLayout itemBg;

  @NonNull
  public final ImageView sendGift;

  private JikaTemplateViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView giftCount, @NonNull ImageView giftIcon, @NonNull TextView giftName,
      @NonNull TextView giftPrice, @NonNull ConstraintLayout itemBg, @NonNull ImageView sendGift) {
    this.rootView = rootView;
    this.giftCount = giftCount;
    this.giftIcon = giftIcon;
    this.giftName = giftName;
    this.giftPrice = giftPrice;
    this.itemBg = itemBg;
    this.sendGift = sendGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JikaTemplateViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JikaTemplateViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes only the root's layout params. The view joins parent through
    // the addView call below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.jika_template_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JikaTemplateViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Because each id is stored before its lookup, a break carries the failing id out of the
    // block. If giftIcon and sendGift are both missing, only giftIcon is named, since it is
    // searched second.
    missingId: {
      id = R.id.giftCount;
      TextView giftCount = ViewBindings.findChildViewById(rootView, id);
      if (giftCount == null) {
        break missingId;
      }

      id = R.id.giftIcon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.giftName;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.giftPrice;
      TextView giftPrice = ViewBindings.findChildViewById(rootView, id);
      if (giftPrice == null) {
        break missingId;
      }

      id = R.id.itemBg;
      ConstraintLayout itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.sendGift;
      ImageView sendGift = ViewBindings.findChildViewById(rootView, id);
      if (sendGift == null) {
        break missingId;
      }

      return new JikaTemplateViewHolderBinding((ConstraintLayout) rootView, giftCount, giftIcon,
          giftName, giftPrice, itemBg, sendGift);
    }
    // getResourceName resolves the numeric id to its full name for the message. The failure is
    // thrown as a NullPointerException, not a distinct exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
