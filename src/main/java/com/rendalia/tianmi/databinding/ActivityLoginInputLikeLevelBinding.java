/*
 * Binds the activity_login_input_like_level layout, exposing two RecyclerViews (area and rank),
 * five TextViews, an ImageView and a FlexboxLayout. Both inflate overloads hand off to bind, which
 * checks nine ids in turn and throws a NullPointerException naming the first missing one. A
 * successful call passes every view to the private constructor. The binding keeps no state beyond
 * these final view references and attaches nothing to the lists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ActivityLoginInputLikeLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Paired with rankRecyclerView. Both fields are RecyclerViews, so their constructor positions
   * matter when the argument list changes.
   */
  @NonNull
  public final RecyclerView areaRecyclerView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  /**
   * gameArea and gameRank are TextViews looked up separately from the two lists, so a layout that
   * has only the lists still fails bind.
   */
  @NonNull
  public final TextView gameArea;

  @NonNull
  public final TextView gameRank;

  @NonNull
  public final RecyclerView rankRecyclerView;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView title;

  private ActivityLoginInputLikeLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView areaRecyclerView, @NonNull TextView confirm, @NonNull ImageView fitsSys,
      @NonNull FlexboxLayout flexboxLayout, @NonNull TextView gameArea, @NonNull TextView gameRank,
      @NonNull RecyclerView rankRecyclerView, @NonNull TextView text2, @NonNull TextView title) {
    this.rootView = rootView;
    this.areaRecyclerView = areaRecyclerView;
    this.confirm = confirm;
    this.fitsSys = fitsSys;
    this.flexboxLayout = flexboxLayout;
    this.gameArea = gameArea;
    this.gameRank = gameRank;
    this.rankRecyclerView = rankRecyclerView;
    this.text2 = text2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginInputLikeLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root is free to be passed to
    // setContentView or added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginInputLikeLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false here means inflate returns the root, not the parent. When
    // attachToParent is true and parent is null, addView below throws.
    View root = inflater.inflate(R.layout.activity_login_input_like_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginInputLikeLevelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups run in field order, from areaRecyclerView to title, with id reassigned before
    // each search. A layout lacking rankRecyclerView reports that id after six successful lookups.
    missingId: {
      id = R.id.areaRecyclerView;
      RecyclerView areaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (areaRecyclerView == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.flexbox_layout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.gameArea;
      TextView gameArea = ViewBindings.findChildViewById(rootView, id);
      if (gameArea == null) {
        break missingId;
      }

      id = R.id.gameRank;
      TextView gameRank = ViewBindings.findChildViewById(rootView, id);
      if (gameRank == null) {
        break missingId;
      }

      id = R.id.rankRecyclerView;
      RecyclerView rankRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rankRecyclerView == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The cast throws a
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityLoginInputLikeLevelBinding((ConstraintLayout) rootView, areaRecyclerView,
          confirm, fitsSys, flexboxLayout, gameArea, gameRank, rankRecyclerView, text2, title);
    }
    // Only the break path reaches here, with id set to the missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
