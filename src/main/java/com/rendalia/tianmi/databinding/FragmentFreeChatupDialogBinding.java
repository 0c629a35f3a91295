/*
 * Wraps one inflated fragment_free_chatup_dialog tree and gives typed references to its views.
 * Both inflate overloads end in bind, which is the only caller of the private constructor. Every
 * instance therefore holds seven non-null views under a ConstraintLayout root. The fields are
 * final and set once, so a binding stays tied to the tree it was built from, and a new inflate
 * yields a new tree and a new binding.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for fragment_free_chatup_dialog. bind() looks up its 7 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class FragmentFreeChatupDialogBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot(); it is the same view object handed to bind, after
   * the cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View countdown2;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final View recharge3;

  @NonNull
  public final View rechargeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView send1;

  private FragmentFreeChatupDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View countdown2, @NonNull TextView countdownText, @NonNull View recharge3,
      @NonNull View rechargeButton, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView send1) {
    this.rootView = rootView;
    this.countdown2 = countdown2;
    this.countdownText = countdownText;
    this.recharge3 = recharge3;
    this.rechargeButton = rechargeButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.send1 = send1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeChatupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater drops the root's layout_ attributes, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeChatupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_free_chatup_dialog, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeChatupDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break reports this view. The checks run in a
      // fixed order, so if countdownText and send1 were both missing the message would name
      // countdownText.
      id = R.id.countdown2;
      View countdown2 = ViewBindings.findChildViewById(rootView, id);
      if (countdown2 == null) {
        break missingId;
      }

      id = R.id.countdownText;
      // The result is cast to TextView on assignment, so a view with this id of another type
      // throws ClassCastException instead of breaking out.
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.recharge3;
      View recharge3 = ViewBindings.findChildViewById(rootView, id);
      if (recharge3 == null) {
        break missingId;
      }

      id = R.id.rechargeButton;
      View rechargeButton = ViewBindings.findChildViewById(rootView, id);
      if (rechargeButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.send1;
      TextView send1 = ViewBindings.findChildViewById(rootView, id);
      if (send1 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all seven lookups succeed, and throws
      // ClassCastException if the given root is another type.
      return new FragmentFreeChatupDialogBinding((ConstraintLayout) rootView, countdown2,
          countdownText, recharge3, rechargeButton, recyclerView, refreshLayout, send1);
    }
    // getResourceName turns the int id back into its "package:id/name" form, e.g.
    // "<package>:id/send1" when send1 alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
