/*
 * Binds activity_setting_authority_management and keeps its sixteen required views in final
 * fields. These are five permission rows, each a container plus a title text and a switch text,
 * and a back view. Both inflate overloads build the tree and delegate to bind(), which looks the
 * views up one by one and is the only caller of the private constructor. A binding therefore holds
 * every view from one tree or does not exist, and its fields never change.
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

/**
 * Binding for activity_setting_authority_management. bind() looks up its 16 views by id once and
 * throws, naming the first missing one, rather than build a partial binding.
 */
public final class ActivitySettingAuthorityManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five conSettingPermission rows are plain Views, so only View methods such as click
   * handling are available on them without a cast.
   */
  @NonNull
  public final View conSettingPermissionBattery;

  @NonNull
  public final View conSettingPermissionCamera;

  @NonNull
  public final View conSettingPermissionPhoto;

  @NonNull
  public final View conSettingPermissionPosition;

  @NonNull
  public final View conSettingPermissionVoice;

  /**
   * Typed as View rather than ImageView, so image setters need a cast even if the layout uses an
   * image class here.
   */
  @NonNull
  public final View imgSettingPermissionBack;

  /**
   * Each row has a Switch and a Title entry, both typed as TextView, so checked-state methods are
   * not exposed without a cast.
   */
  @NonNull
  public final TextView txtSettingPermissionBatterySwitch;

  @NonNull
  public final TextView txtSettingPermissionBatteryTitle;

  @NonNull
  public final TextView txtSettingPermissionCameraSwitch;

  @NonNull
  public final TextView txtSettingPermissionCameraTitle;

  @NonNull
  public final TextView txtSettingPermissionPhotoSwitch;

  @NonNull
  public final TextView txtSettingPermissionPhotoTitle;

  @NonNull
  public final TextView txtSettingPermissionPositionSwitch;

  @NonNull
  public final TextView txtSettingPermissionPositionTitle;

  @NonNull
  public final TextView txtSettingPermissionVoiceSwitch;

  @NonNull
  public final TextView txtSettingPermissionVoiceTitle;

  /**
   * There are seventeen parameters, fifteen of which share one of two types, so only argument
   * order ties each view to its field. bind() passes them in declaration order, and a swap of two
   * same-typed arguments would still compile.
   */
  private ActivitySettingAuthorityManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull View conSettingPermissionBattery, @NonNull View conSettingPermissionCamera,
      @NonNull View conSettingPermissionPhoto, @NonNull View conSettingPermissionPosition,
      @NonNull View conSettingPermissionVoice, @NonNull View imgSettingPermissionBack,
      @NonNull TextView txtSettingPermissionBatterySwitch,
      @NonNull TextView txtSettingPermissionBatteryTitle,
      @NonNull TextView txtSettingPermissionCameraSwitch,
      @NonNull TextView txtSettingPermissionCameraTitle,
      @NonNull TextView txtSettingPermissionPhotoSwitch,
      @NonNull TextView txtSettingPermissionPhotoTitle,
      @NonNull TextView txtSettingPermissionPositionSwitch,
      @NonNull TextView txtSettingPermissionPositionTitle,
      @NonNull TextView txtSettingPermissionVoiceSwitch,
      @NonNull TextView txtSettingPermissionVoiceTitle) {
    // Plain assignments, so the constructor does not touch the views themselves.
    this.rootView = rootView;
    this.conSettingPermissionBattery = conSettingPermissionBattery;
    this.conSettingPermissionCamera = conSettingPermissionCamera;
    this.conSettingPermissionPhoto = conSettingPermissionPhoto;
    this.conSettingPermissionPosition = conSettingPermissionPosition;
    this.conSettingPermissionVoice = conSettingPermissionVoice;
    this.imgSettingPermissionBack = imgSettingPermissionBack;
    this.txtSettingPermissionBatterySwitch = txtSettingPermissionBatterySwitch;
    this.txtSettingPermissionBatteryTitle = txtSettingPermissionBatteryTitle;
    this.txtSettingPermissionCameraSwitch = txtSettingPermissionCameraSwitch;
    this.txtSettingPermissionCameraTitle = txtSettingPermissionCameraTitle;
    this.txtSettingPermissionPhotoSwitch = txtSettingPermissionPhotoSwitch;
    this.txtSettingPermissionPhotoTitle = txtSettingPermissionPhotoTitle;
    this.txtSettingPermissionPositionSwitch = txtSettingPermissionPositionSwitch;
    this.txtSettingPermissionPositionTitle = txtSettingPermissionPositionTitle;
    this.txtSettingPermissionVoiceSwitch = txtSettingPermissionVoiceSwitch;
    this.txtSettingPermissionVoiceTitle = txtSettingPermissionVoiceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view given to bind(), already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivitySettingAuthorityManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container LayoutParams and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingAuthorityManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_setting_authority_management, parent, false);
    // A null parent with attachToParent true fails in addView, since the parent is not checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingAuthorityManagementBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // Sixteen checks run in field order. If conSettingPermissionVoice and
    // txtSettingPermissionVoiceTitle were both missing, the break would come at the 5th check and
    // the message would name conSettingPermissionVoice.
    missingId: {
      // The five row containers are checked first, then the back view, then the text views in
      // Switch-then-Title pairs for each row.
      id = R.id.conSettingPermissionBattery;
      View conSettingPermissionBattery = ViewBindings.findChildViewById(rootView, id);
      if (conSettingPermissionBattery == null) {
        break missingId;
      }

      id = R.id.conSettingPermissionCamera;
      View conSettingPermissionCamera = ViewBindings.findChildViewById(rootView, id);
      if (conSettingPermissionCamera == null) {
        break missingId;
      }

      id = R.id.conSettingPermissionPhoto;
      View conSettingPermissionPhoto = ViewBindings.findChildViewById(rootView, id);
      if (conSettingPermissionPhoto == null) {
        break missingId;
      }

      id = R.id.conSettingPermissionPosition;
      View conSettingPermissionPosition = ViewBindings.findChildViewById(rootView, id);
      if (conSettingPermissionPosition == null) {
        break missingId;
      }

      id = R.id.conSettingPermissionVoice;
      View conSettingPermissionVoice = ViewBindings.findChildViewById(rootView, id);
      if (conSettingPermissionVoice == null) {
        break missingId;
      }

      id = R.id.imgSettingPermissionBack;
      View imgSettingPermissionBack = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingPermissionBack == null) {
        break missingId;
      }

      // A view found under this id that is not assignable to TextView throws ClassCastException
      // here instead of being reported as missing.
      id = R.id.txtSettingPermissionBatterySwitch;
      TextView txtSettingPermissionBatterySwitch = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingPermissionBatterySwitch == null) {
        break missingId;
      }

      id = R.id.txtSettingPermissionBatteryTitle;
      TextView txtSettingPermissionBatteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingPermissionBatteryTitle == null) {
        break missingId;
      }

      id = R.id.txtSettingPermissionCameraSwitch;
      TextView txtSettingPermissionCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingPermissionCameraSwitch == null) {
        break missingId;
      }

      id = R.id.txtSettingPermissionCameraTitle;
      TextView txtSettingPermissionCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingPermissionCameraTitle == null) {
        break missingId;
      }

      id = R.id.txtSettingPermissionPhotoSwitch;
      TextView txtSettingPermissionPhotoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingPermissionPhotoSwitch == null) {
        break missingId;
      }

      id = R.id.txtSettingPermissionPhotoTitle;
      TextView txtSettingPermissionPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingPermissionPhotoTitle == null) {
        break missingId;
      }

      id = R.id.txtSettingPermissionPositionSwitch;
      TextView txtSettingPermissionPositionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingPermissionPositionSwitch == null) {
        break missingId;
      }

      id = R.id.txtSettingPermissionPositionTitle;
      TextView txtSettingPermissionPositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingPermissionPositionTitle == null) {
        break missingId;
      }

      id = R.id.txtSettingPermissionVoiceSwitch;
      TextView txtSettingPermissionVoiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingPermissionVoiceSwitch == null) {
        break missingId;
      }

      id = R.id.txtSettingPermissionVoiceTitle;
      TextView txtSettingPermissionVoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingPermissionVoiceTitle == null) {
        break missingId;
      }

      // Reached only once all sixteen lookups succeed. The cast requires the layout's root element
      // to be a ConstraintLayout.
      return new ActivitySettingAuthorityManagementBinding((ConstraintLayout) rootView,
          conSettingPermissionBattery, conSettingPermissionCamera, conSettingPermissionPhoto,
          conSettingPermissionPosition, conSettingPermissionVoice, imgSettingPermissionBack,
          txtSettingPermissionBatterySwitch, txtSettingPermissionBatteryTitle,
          txtSettingPermissionCameraSwitch, txtSettingPermissionCameraTitle,
          txtSettingPermissionPhotoSwitch, txtSettingPermissionPhotoTitle,
          txtSettingPermissionPositionSwitch, txtSettingPermissionPositionTitle,
          txtSettingPermissionVoiceSwitch, txtSettingPermissionVoiceTitle);
    }
    // id holds the id of the failed check, and getResourceName renders it in package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so holders of a binding never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
