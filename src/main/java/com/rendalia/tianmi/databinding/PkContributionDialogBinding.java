/*
 * Maps the pk_contribution_dialog layout onto a typed holder for its root and thirteen child
 * views, the most of any binding here. inflate() creates the tree and hands it to bind(). bind()
 * walks the thirteen ids in a fixed order and stops at the first one not found, so at most one
 * missing id is reported per call. Only when all are present does the private constructor store
 * them, and three of them, emptyButton, mvpIcon and topView, are typed as plain View so any view
 * class with those ids is accepted.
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

/**
 * Binding for pk_contribution_dialog. bind() looks up its 13 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class PkContributionDialogBinding implements ViewBinding {
  /**
   * Set once in the constructor and returned by getRoot() as the same object passed to bind().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contributionValue;

  /**
   * Declared as View, so its lookup can never fail a cast, only return null.
   */
  @NonNull
  public final View emptyButton;

  @NonNull
  public final TextView emptyText;

  /**
   * Also a plain View, so any view class with id mvpIcon passes.
   */
  @NonNull
  public final View mvpIcon;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView otherEmptyText;

  @NonNull
  public final ImageView pkBgImage;

  @NonNull
  public final TextView rankNumber;

  /**
   * RecyclerView from androidx. A view with this id of another class makes bind() throw
   * ClassCastException at its lookup.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView textImage;

  /**
   * A plain View, so bind() accepts any class here.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final TextView userOther;

  /**
   * Called only from bind(), after all thirteen lookups returned non-null. The arguments follow
   * the same order as the lookups and the fields.
   */
  private PkContributionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contributionValue, @NonNull View emptyButton, @NonNull TextView emptyText,
      @NonNull View mvpIcon, @NonNull TextView nickName, @NonNull TextView otherEmptyText,
      @NonNull ImageView pkBgImage, @NonNull TextView rankNumber,
      @NonNull RecyclerView recyclerView, @NonNull ImageView textImage, @NonNull View topView,
      @NonNull ImageView userHead, @NonNull TextView userOther) {
    this.rootView = rootView;
    this.contributionValue = contributionValue;
    this.emptyButton = emptyButton;
    this.emptyText = emptyText;
    this.mvpIcon = mvpIcon;
    this.nickName = nickName;
    this.otherEmptyText = otherEmptyText;
    this.pkBgImage = pkBgImage;
    this.rankNumber = rankNumber;
    this.recyclerView = recyclerView;
    this.textImage = textImage;
    this.topView = topView;
    this.userHead = userHead;
    this.userOther = userOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkContributionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller attaches getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkContributionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.pk_contribution_dialog, parent, false);
    // attachToParent true with a null parent throws NullPointerException here, before any lookup
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs after attaching, so if a lookup fails the root stays in parent even though no
    // binding is returned.
    return bind(root);
  }

  @NonNull
  public static PkContributionDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // The order is contributionValue, emptyButton, emptyText, mvpIcon, nickName, otherEmptyText,
      // pkBgImage, rankNumber, recyclerView, textImage, topView, userHead, userOther. A tree
      // lacking every child is therefore reported as missing contributionValue.
      id = R.id.contributionValue;
      TextView contributionValue = ViewBindings.findChildViewById(rootView, id);
      if (contributionValue == null) {
        break missingId;
      }

      id = R.id.emptyButton;
      View emptyButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.mvpIcon;
      View mvpIcon = ViewBindings.findChildViewById(rootView, id);
      if (mvpIcon == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      // Example: with contributionValue through nickName present but otherEmptyText and userHead
      // absent, the break comes here and the message names otherEmptyText.
      id = R.id.otherEmptyText;
      TextView otherEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (otherEmptyText == null) {
        break missingId;
      }

      id = R.id.pkBgImage;
      ImageView pkBgImage = ViewBindings.findChildViewById(rootView, id);
      if (pkBgImage == null) {
        break missingId;
      }

      id = R.id.rankNumber;
      TextView rankNumber = ViewBindings.findChildViewById(rootView, id);
      if (rankNumber == null) {
        break missingId;
      }

      // A failed lookup at any step skips the rest, so views later in the list are never searched
      // once one is missing.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textImage;
      ImageView textImage = ViewBindings.findChildViewById(rootView, id);
      if (textImage == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.userHead;
      ImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      // Last check. Getting past it means all thirteen views were found.
      id = R.id.userOther;
      TextView userOther = ViewBindings.findChildViewById(rootView, id);
      if (userOther == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, only after all
      // thirteen children were found.
      return new PkContributionDialogBinding((ConstraintLayout) rootView, contributionValue,
          emptyButton, emptyText, mvpIcon, nickName, otherEmptyText, pkBgImage, rankNumber,
          recyclerView, textImage, topView, userHead, userOther);
    }
    // id holds whichever of the thirteen steps broke out, so the message names one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
