/*
 * Binds one inflated item_dynamic_details_comment tree: a root ConstraintLayout with five
 * children, namely one container View, one AvatarView and three TextViews. Both inflate overloads
 * funnel into bind, which is also the entry point for a tree inflated elsewhere. Lookups run in
 * field order and stop at the first absence, so one call reports at most one missing id even when
 * several are gone.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.AvatarView;

/**
 * Binding for item_dynamic_details_comment. bind() looks up its 5 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class ItemDynamicDetailsCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only a plain View is required here, so any view class with this id passes.
   */
  @NonNull
  public final View conDynamicDetailsComment;

  /**
   * The lookup result is cast to AvatarView on assignment. A view of another class with this id
   * throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AvatarView imgDynamicDetailsCommentOne;

  @NonNull
  public final TextView txtDynamicDetailsCommentContentOne;

  @NonNull
  public final TextView txtDynamicDetailsCommentNameOne;

  @NonNull
  public final TextView txtDynamicDetailsCommentTimeOne;

  /**
   * Reached only from bind, so every argument is a found, non-null view.
   */
  private ItemDynamicDetailsCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View conDynamicDetailsComment, @NonNull AvatarView imgDynamicDetailsCommentOne,
      @NonNull TextView txtDynamicDetailsCommentContentOne,
      @NonNull TextView txtDynamicDetailsCommentNameOne,
      @NonNull TextView txtDynamicDetailsCommentTimeOne) {
    this.rootView = rootView;
    this.conDynamicDetailsComment = conDynamicDetailsComment;
    this.imgDynamicDetailsCommentOne = imgDynamicDetailsCommentOne;
    this.txtDynamicDetailsCommentContentOne = txtDynamicDetailsCommentContentOne;
    this.txtDynamicDetailsCommentNameOne = txtDynamicDetailsCommentNameOne;
    this.txtDynamicDetailsCommentTimeOne = txtDynamicDetailsCommentTimeOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicDetailsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied, and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicDetailsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.item_dynamic_details_comment, parent, false);
    // A true flag requires a non-null parent, because addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicDetailsCommentBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below without nested
    // ifs or a flag. The return inside the block is the only normal exit.
    missingId: {
      id = R.id.conDynamicDetailsComment;
      View conDynamicDetailsComment = ViewBindings.findChildViewById(rootView, id);
      if (conDynamicDetailsComment == null) {
        break missingId;
      }

      id = R.id.imgDynamicDetailsCommentOne;
      AvatarView imgDynamicDetailsCommentOne = ViewBindings.findChildViewById(rootView, id);
      if (imgDynamicDetailsCommentOne == null) {
        break missingId;
      }

      id = R.id.txtDynamicDetailsCommentContentOne;
      TextView txtDynamicDetailsCommentContentOne = ViewBindings.findChildViewById(rootView, id);
      if (txtDynamicDetailsCommentContentOne == null) {
        break missingId;
      }

      id = R.id.txtDynamicDetailsCommentNameOne;
      TextView txtDynamicDetailsCommentNameOne = ViewBindings.findChildViewById(rootView, id);
      if (txtDynamicDetailsCommentNameOne == null) {
        break missingId;
      }

      id = R.id.txtDynamicDetailsCommentTimeOne;
      TextView txtDynamicDetailsCommentTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (txtDynamicDetailsCommentTimeOne == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed. A missing child is therefore
      // reported before a wrong root type, which throws ClassCastException.
      return new ItemDynamicDetailsCommentBinding((ConstraintLayout) rootView,
          conDynamicDetailsComment, imgDynamicDetailsCommentOne, txtDynamicDetailsCommentContentOne,
          txtDynamicDetailsCommentNameOne, txtDynamicDetailsCommentTimeOne);
    }
    // id is assigned before every break, so it always names the lookup that failed. For example,
    // it is R.id.txtDynamicDetailsCommentNameOne when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
