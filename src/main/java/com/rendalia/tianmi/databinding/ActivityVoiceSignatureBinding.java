/*
 * Binds the voice signature screen's nine required views, which include the app's own
 * CircleProgressView and AppToolbar classes alongside framework views. inflate builds the tree and
 * passes the root to bind. bind checks each id in field order and creates the object only when
 * every lookup succeeds, so no field is ever null. Four of the fields are typed as plain View, so
 * callers get only View methods from them without a cast.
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
import com.rendalia.tianmi.main.t1v1.panel.CircleProgressView;
import com.rendalia.tianmi.widgets.AppToolbar;

/**
 * Binding for activity_voice_signature. bind() looks up its 9 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class ActivityVoiceSignatureBinding implements ViewBinding {
  /**
   * The root given to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so the lookup accepts whatever view class carries this id; the same holds for
   * conVoiceSignReRecord, recordStatusButton and txtVoiceSignTemplateChange.
   */
  @NonNull
  public final View conVoiceSignFinishRecord;

  @NonNull
  public final View conVoiceSignReRecord;

  @NonNull
  public final TextView duration;

  /**
   * Unlike the plain View fields, this lookup succeeds only if the view with this id is a
   * CircleProgressView or a subclass of it; any other class throws ClassCastException in bind.
   */
  @NonNull
  public final CircleProgressView recordProgress;

  @NonNull
  public final View recordStatusButton;

  @NonNull
  public final ImageView recordStatusIcon;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final View txtVoiceSignTemplateChange;

  @NonNull
  public final TextView txtVoiceSignTemplateContent;

  /**
   * Private, so every instance comes from bind after all nine views have been found.
   */
  private ActivityVoiceSignatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull View conVoiceSignFinishRecord, @NonNull View conVoiceSignReRecord,
      @NonNull TextView duration, @NonNull CircleProgressView recordProgress,
      @NonNull View recordStatusButton, @NonNull ImageView recordStatusIcon,
      @NonNull AppToolbar toolbar, @NonNull View txtVoiceSignTemplateChange,
      @NonNull TextView txtVoiceSignTemplateContent) {
    this.rootView = rootView;
    this.conVoiceSignFinishRecord = conVoiceSignFinishRecord;
    this.conVoiceSignReRecord = conVoiceSignReRecord;
    this.duration = duration;
    this.recordProgress = recordProgress;
    this.recordStatusButton = recordStatusButton;
    this.recordStatusIcon = recordStatusIcon;
    this.toolbar = toolbar;
    this.txtVoiceSignTemplateChange = txtVoiceSignTemplateChange;
    this.txtVoiceSignTemplateContent = txtVoiceSignTemplateContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's XML layout attributes get no
    // container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_voice_signature, parent, false);
    // Calling with true and a null parent fails at addView, so a parent is required whenever
    // attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceSignatureBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.conVoiceSignFinishRecord;
      // Because the result is typed View, this check fails only when the id is absent, never
      // because of the view's class.
      View conVoiceSignFinishRecord = ViewBindings.findChildViewById(rootView, id);
      if (conVoiceSignFinishRecord == null) {
        break missingId;
      }

      id = R.id.conVoiceSignReRecord;
      View conVoiceSignReRecord = ViewBindings.findChildViewById(rootView, id);
      if (conVoiceSignReRecord == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.recordProgress;
      // The generic lookup casts to CircleProgressView unchecked, so a mismatched class throws
      // here and not at first use.
      CircleProgressView recordProgress = ViewBindings.findChildViewById(rootView, id);
      if (recordProgress == null) {
        break missingId;
      }

      id = R.id.recordStatusButton;
      View recordStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (recordStatusButton == null) {
        break missingId;
      }

      id = R.id.recordStatusIcon;
      ImageView recordStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordStatusIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The same unchecked cast applies to AppToolbar: the view with this id must be that class or
      // a subclass of it.
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtVoiceSignTemplateChange;
      View txtVoiceSignTemplateChange = ViewBindings.findChildViewById(rootView, id);
      if (txtVoiceSignTemplateChange == null) {
        break missingId;
      }

      id = R.id.txtVoiceSignTemplateContent;
      TextView txtVoiceSignTemplateContent = ViewBindings.findChildViewById(rootView, id);
      if (txtVoiceSignTemplateContent == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException before
      // any binding is returned.
      return new ActivityVoiceSignatureBinding((ConstraintLayout) rootView,
          conVoiceSignFinishRecord, conVoiceSignReRecord, duration, recordProgress,
          recordStatusButton, recordStatusIcon, toolbar, txtVoiceSignTemplateChange,
          txtVoiceSignTemplateContent);
    }
    // Example: if recordStatusIcon is missing, the first five checks pass, id is set to
    // R.id.recordStatusIcon, and toolbar and the two template views are never searched. The
    // message names recordStatusIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
