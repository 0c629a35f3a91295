/*
 * Binds fragment_live_end: an ImageView, four TextViews and three plain Views under a
 * ConstraintLayout root. inflate builds the tree and hands its root to bind. bind looks up the
 * eight ids one after another and constructs the binding only if none is missing. The final fields
 * hold the views found at bind time.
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
 * Binding for fragment_live_end. bind() looks up its 8 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class FragmentLiveEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final View backToHomeButton;

  @NonNull
  public final View followButton;

  /**
   * income and incomeLayout come from separate ids. The TextView and the View holding it are
   * checked independently.
   */
  @NonNull
  public final TextView income;

  @NonNull
  public final View incomeLayout;

  @NonNull
  public final TextView liveTime;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView roomNo;

  /**
   * Private, so only bind creates instances, after confirming all eight views exist.
   */
  private FragmentLiveEndBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull View backToHomeButton, @NonNull View followButton, @NonNull TextView income,
      @NonNull View incomeLayout, @NonNull TextView liveTime, @NonNull TextView nickname,
      @NonNull TextView roomNo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.backToHomeButton = backToHomeButton;
    this.followButton = followButton;
    this.income = income;
    this.incomeLayout = incomeLayout;
    this.liveTime = liveTime;
    this.nickname = nickname;
    this.roomNo = roomNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveEndBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_live_end, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveEndBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.avatar;
      // A null result breaks out with id set to avatar. A view of another type makes the
      // assignment throw ClassCastException.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.backToHomeButton;
      View backToHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (backToHomeButton == null) {
        break missingId;
      }

      id = R.id.followButton;
      View followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.income;
      TextView income = ViewBindings.findChildViewById(rootView, id);
      if (income == null) {
        break missingId;
      }

      id = R.id.incomeLayout;
      View incomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomeLayout == null) {
        break missingId;
      }

      id = R.id.liveTime;
      TextView liveTime = ViewBindings.findChildViewById(rootView, id);
      if (liveTime == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.roomNo;
      TextView roomNo = ViewBindings.findChildViewById(rootView, id);
      if (roomNo == null) {
        break missingId;
      }

      // Built only once all eight lookups succeed. A root that is not a ConstraintLayout makes the
      // cast throw ClassCastException.
      return new FragmentLiveEndBinding((ConstraintLayout) rootView, avatar, backToHomeButton,
          followButton, income, incomeLayout, liveTime, nickname, roomNo);
    }
    // The reported name is the first absent id in lookup order. For example, if followButton and
    // roomNo are both missing, followButton is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
