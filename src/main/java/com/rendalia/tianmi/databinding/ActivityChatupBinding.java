/*
 * Gives typed access to the eight required child views of the chat-up layout. The inflate
 * overloads create the layout and pass its root to bind. Bind resolves each child by ID in
 * declaration order and constructs the binding only when all eight are present; otherwise it
 * throws a NullPointerException naming the first absent ID. The fields are final and set once, so
 * each instance stays tied to one view tree.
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

public final class ActivityChatupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is stored; no adapter or layout manager is set here, so the caller must
   * attach them before the list shows anything.
   */
  @NonNull
  public final RecyclerView chatupList;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vipChatButton;

  @NonNull
  public final TextView vipChatTitle1;

  @NonNull
  public final TextView vipChatTitle2;

  @NonNull
  public final ConstraintLayout vipChatUpLayout;

  /**
   * Private, so bind is the only way to obtain an instance and every argument has already passed
   * its null check.
   */
  private ActivityChatupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chatupList, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout toolbar, @NonNull TextView tvTitle, @NonNull ImageView vipChatButton,
      @NonNull TextView vipChatTitle1, @NonNull TextView vipChatTitle2,
      @NonNull ConstraintLayout vipChatUpLayout) {
    this.rootView = rootView;
    this.chatupList = chatupList;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.vipChatButton = vipChatButton;
    this.vipChatTitle1 = vipChatTitle1;
    this.vipChatTitle2 = vipChatTitle2;
    this.vipChatUpLayout = vipChatUpLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the new view rather than the parent, which is what
    // bind needs as its root.
    View root = inflater.inflate(R.layout.activity_chatup, parent, false);
    // A true flag with a null parent makes this call throw a NullPointerException, so callers must
    // supply a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a ConstraintLayout, because the constructor call at the end casts
   * it without checking.
   */
  @NonNull
  public static ActivityChatupBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its ID below.
    int id;
    missingId: {
      id = R.id.chatupList;
      RecyclerView chatupList = ViewBindings.findChildViewById(rootView, id);
      if (chatupList == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vipChatButton;
      ImageView vipChatButton = ViewBindings.findChildViewById(rootView, id);
      if (vipChatButton == null) {
        break missingId;
      }

      id = R.id.vipChatTitle1;
      TextView vipChatTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (vipChatTitle1 == null) {
        break missingId;
      }

      id = R.id.vipChatTitle2;
      TextView vipChatTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (vipChatTitle2 == null) {
        break missingId;
      }

      id = R.id.vipChatUpLayout;
      ConstraintLayout vipChatUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipChatUpLayout == null) {
        break missingId;
      }

      // Runs only when all eight lookups returned non-null; for example, a missing vipChatTitle1
      // exits the block at the sixth check and skips this line.
      return new ActivityChatupBinding((ConstraintLayout) rootView, chatupList, ivBack, toolbar,
          tvTitle, vipChatButton, vipChatTitle1, vipChatTitle2, vipChatUpLayout);
    }
    // id was last assigned before the failed lookup, so its resource name identifies the missing
    // view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
