/*
 * Binds msg_fatebell_tag_item_boy, a ConstraintLayout root holding a background image, a content
 * text and two avatar images. inflate creates the tree without attaching it, adds it to a parent
 * only on request, and passes the root to bind. bind finds the four views in order and throws a
 * NullPointerException naming the first id that is absent.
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

public final class MsgFatebellTagItemBoyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView fateBellContent;

  @NonNull
  public final ImageView otherAvatar;

  @NonNull
  public final ImageView selfAvatar;

  /**
   * Private, so every instance comes from bind with all four views found.
   */
  private MsgFatebellTagItemBoyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImage, @NonNull TextView fateBellContent,
      @NonNull ImageView otherAvatar, @NonNull ImageView selfAvatar) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.fateBellContent = fateBellContent;
    this.otherAvatar = otherAvatar;
    this.selfAvatar = selfAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgFatebellTagItemBoyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgFatebellTagItemBoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.msg_fatebell_tag_item_boy, parent, false);
    // Adding happens only here and only on request, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgFatebellTagItemBoyBinding bind(@NonNull View rootView) {
    int id;
    // The order is bgImage, fateBellContent, otherAvatar, selfAvatar; a null at any step breaks
    // out with id on that view, so a missing otherAvatar is reported even if selfAvatar is absent
    // too.
    missingId: {
      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.fateBellContent;
      TextView fateBellContent = ViewBindings.findChildViewById(rootView, id);
      if (fateBellContent == null) {
        break missingId;
      }

      id = R.id.otherAvatar;
      ImageView otherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatar == null) {
        break missingId;
      }

      id = R.id.selfAvatar;
      ImageView selfAvatar = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatar == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed; a root of another class then fails
      // with ClassCastException.
      return new MsgFatebellTagItemBoyBinding((ConstraintLayout) rootView, bgImage, fateBellContent,
          otherAvatar, selfAvatar);
    }
    // The failed id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
