/*
 * Holds typed references to the views of the activity_add_chatup layout so callers reach them
 * without repeated lookups. Both inflate overloads build the tree and pass it to bind, which
 * resolves every id in a fixed order and calls the private constructor only when all were found,
 * so a binding never exists with a field unset. getRoot hands back the ConstraintLayout the tree
 * hangs from, the view to show or attach.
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
 * Binding for activity_add_chatup. bind() looks up its 17 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class ActivityAddChatupBinding implements ViewBinding {
  /**
   * Top of the tree; bind casts the given root to ConstraintLayout, so a layout with another root
   * type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as plain View, as bind looks it up; code needing a subclass has to cast it itself.
   */
  @NonNull
  public final View addImageOrVideoButton;

  @NonNull
  public final View addTextButton;

  @NonNull
  public final View chatVoiceClose;

  @NonNull
  public final TextView commitButton;

  @NonNull
  public final TextView content;

  @NonNull
  public final View deleteButton;

  @NonNull
  public final View fileTips;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView inputLength;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView voiceContent;

  @NonNull
  public final TextView voiceDuration;

  @NonNull
  public final View voiceGroup;

  /**
   * Found below the root by id, so it is a nested ConstraintLayout and not the same view as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout voiceLayout;

  @NonNull
  public final ImageView voiceStart;

  @NonNull
  public final View voiceTips;

  /**
   * Private, so bind is the only way to build one, and bind passes only views it has already
   * checked for null.
   */
  private ActivityAddChatupBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addImageOrVideoButton, @NonNull View addTextButton,
      @NonNull View chatVoiceClose, @NonNull TextView commitButton, @NonNull TextView content,
      @NonNull View deleteButton, @NonNull View fileTips, @NonNull ImageView image,
      @NonNull TextView inputLength, @NonNull ImageView ivBack, @NonNull TextView tvTitle,
      @NonNull ImageView voiceContent, @NonNull TextView voiceDuration, @NonNull View voiceGroup,
      @NonNull ConstraintLayout voiceLayout, @NonNull ImageView voiceStart,
      @NonNull View voiceTips) {
    this.rootView = rootView;
    this.addImageOrVideoButton = addImageOrVideoButton;
    this.addTextButton = addTextButton;
    this.chatVoiceClose = chatVoiceClose;
    this.commitButton = commitButton;
    this.content = content;
    this.deleteButton = deleteButton;
    this.fileTips = fileTips;
    this.image = image;
    this.inputLength = inputLength;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.voiceContent = voiceContent;
    this.voiceDuration = voiceDuration;
    this.voiceGroup = voiceGroup;
    this.voiceLayout = voiceLayout;
    this.voiceStart = voiceStart;
    this.voiceTips = voiceTips;
  }

  /**
   * Always the same root that was passed in; the binding holds no other state.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddChatupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to make layout params from, so the root's
    // layout_ attributes are not applied until it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddChatupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_add_chatup, parent, false);
    // The root is added before bind runs, so if a view is missing the root stays attached to
    // parent even though bind throws and no binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any view that already holds this layout's tree. findChildViewById searches the root's
   * descendants, never the root itself, so a rootView that is not a ViewGroup fails on the first
   * id.
   */
  @NonNull
  public static ActivityAddChatupBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // The order of these lookups decides which id the exception names: if both addTextButton and
      // voiceTips are absent, only addTextButton is reported, since the block is left at the first
      // miss.
      id = R.id.addImageOrVideoButton;
      View addImageOrVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (addImageOrVideoButton == null) {
        break missingId;
      }

      id = R.id.addTextButton;
      View addTextButton = ViewBindings.findChildViewById(rootView, id);
      if (addTextButton == null) {
        break missingId;
      }

      id = R.id.chatVoiceClose;
      View chatVoiceClose = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceClose == null) {
        break missingId;
      }

      id = R.id.commitButton;
      TextView commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      View deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.fileTips;
      View fileTips = ViewBindings.findChildViewById(rootView, id);
      if (fileTips == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.inputLength;
      TextView inputLength = ViewBindings.findChildViewById(rootView, id);
      if (inputLength == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.voiceContent;
      ImageView voiceContent = ViewBindings.findChildViewById(rootView, id);
      if (voiceContent == null) {
        break missingId;
      }

      id = R.id.voiceDuration;
      TextView voiceDuration = ViewBindings.findChildViewById(rootView, id);
      if (voiceDuration == null) {
        break missingId;
      }

      id = R.id.voiceGroup;
      View voiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (voiceGroup == null) {
        break missingId;
      }

      id = R.id.voiceLayout;
      // The lookup's generic result is cast to ConstraintLayout on assignment, so a view of
      // another type under this id throws ClassCastException here instead of being reported as
      // missing.
      ConstraintLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.voiceStart;
      ImageView voiceStart = ViewBindings.findChildViewById(rootView, id);
      if (voiceStart == null) {
        break missingId;
      }

      id = R.id.voiceTips;
      View voiceTips = ViewBindings.findChildViewById(rootView, id);
      if (voiceTips == null) {
        break missingId;
      }

      // Reached only after all 17 lookups found a view.
      return new ActivityAddChatupBinding((ConstraintLayout) rootView, addImageOrVideoButton,
          addTextButton, chatVoiceClose, commitButton, content, deleteButton, fileTips, image,
          inputLength, ivBack, tvTitle, voiceContent, voiceDuration, voiceGroup, voiceLayout,
          voiceStart, voiceTips);
    }
    // id still holds the last value set, the one whose lookup failed; for a missing tvTitle the
    // message carries its full name in the package:id/tvTitle form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never gets a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
