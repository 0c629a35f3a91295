/*
 * Wraps the dialog_svip_today_reward_item layout, holding its ConstraintLayout root plus an icon
 * ImageView, a plain View and two TextViews as final fields. inflate builds one view tree from the
 * layout and passes it to bind; bind can also take a view inflated elsewhere. bind resolves the
 * four children in a fixed order and throws on the first one absent, so a returned binding always
 * has every field set.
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

public final class DialogSvipTodayRewardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding loads no drawable into the icon; the caller sets it.
   */
  @NonNull
  public final ImageView rewardIcon1;

  /**
   * Typed as plain View, so the lookup accepts any view class under this ID.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final TextView viewText1;

  /**
   * A separate TextView from viewText1; the binding writes no text to either.
   */
  @NonNull
  public final TextView viewTimeText;

  private DialogSvipTodayRewardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rewardIcon1, @NonNull View view1, @NonNull TextView viewText1,
      @NonNull TextView viewTimeText) {
    this.rootView = rootView;
    this.rewardIcon1 = rewardIcon1;
    this.view1 = view1;
    this.viewText1 = viewText1;
    this.viewTimeText = viewTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSvipTodayRewardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSvipTodayRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the item root, which bind needs, instead of the
    // parent.
    View root = inflater.inflate(R.layout.dialog_svip_today_reward_item, parent, false);
    // Attachment needs a non-null parent because addView is called on it; for containers that add
    // children themselves, pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSvipTodayRewardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the error.
    int id;
    missingId: {
      // The lookups run rewardIcon1, view1, viewText1, viewTimeText, and a later view is only
      // searched once every earlier one was found.
      id = R.id.rewardIcon1;
      ImageView rewardIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon1 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.viewText1;
      TextView viewText1 = ViewBindings.findChildViewById(rootView, id);
      if (viewText1 == null) {
        break missingId;
      }

      id = R.id.viewTimeText;
      TextView viewTimeText = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeText == null) {
        break missingId;
      }

      // The cast needs the item's top view to be a ConstraintLayout.
      return new DialogSvipTodayRewardItemBinding((ConstraintLayout) rootView, rewardIcon1, view1,
          viewText1, viewTimeText);
    }
    // Example: if rewardIcon1 and view1 exist but viewText1 does not, id holds R.id.viewText1 and
    // the message ends in id/viewText1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
