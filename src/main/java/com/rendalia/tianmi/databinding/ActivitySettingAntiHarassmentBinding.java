/*
 * Holds typed references to the views of the anti-harassment settings layout, so callers reach
 * each view as a field instead of looking it up by id. A caller can inflate the layout through
 * either inflate method, both of which end in bind, or can pass an already inflated root straight
 * to bind. bind looks up every required view by id in a fixed order and stops at the first one it
 * cannot find, throwing with that id's resource name. Only when all are found does it call the
 * private constructor, which just stores them. The object keeps no other state, and its fields
 * never change after construction.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.AppToolbar;
import com.rendalia.tianmi.widgets.SwitchView;

/**
 * setting anti harassment
 */
public final class ActivitySettingAntiHarassmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, and getRoot
   * hands this same object back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get the generic View API here and nothing widget-specific. The
   * name keeps the capital letter of the id R.id.InvisibleButton that bind looks up, which is also
   * why it comes first in bind's lookup order.
   */
  @NonNull
  public final View InvisibleButton;

  @NonNull
  public final View chatUpButton;

  @NonNull
  public final ConstraintLayout conSettingAntiHarassmentAudio;

  @NonNull
  public final ConstraintLayout conSettingAntiHarassmentVideo;

  @NonNull
  public final TextView disturbContent;

  @NonNull
  public final ConstraintLayout disturbLayout;

  @NonNull
  public final TextView disturbText;

  @NonNull
  public final TextView invisibleContent;

  @NonNull
  public final ConstraintLayout invisibleLayout;

  @NonNull
  public final TextView invisibleText;

  @NonNull
  public final ConstraintLayout layShowLocation;

  @NonNull
  public final ConstraintLayout layTopMessage;

  /**
   * levelButton and nobleButton are also plain View fields, unlike the SwitchView fields further
   * down, which carry the project's own switch type.
   */
  @NonNull
  public final View levelButton;

  @NonNull
  public final TextView levelContent;

  @NonNull
  public final ConstraintLayout levelLayout;

  @NonNull
  public final TextView levelText;

  /**
   * The five ProgressBar fields pair by name with the audio, level, noble, show-location and video
   * rows. Like every field here they are only references, and nothing in this class sets their
   * visibility or progress.
   */
  @NonNull
  public final ProgressBar loadingAudio;

  @NonNull
  public final ProgressBar loadingLevel;

  @NonNull
  public final ProgressBar loadingNoble;

  @NonNull
  public final ProgressBar loadingShowLocation;

  @NonNull
  public final ProgressBar loadingVideo;

  @NonNull
  public final View nobleButton;

  @NonNull
  public final TextView nobleContent;

  @NonNull
  public final ConstraintLayout nobleLayout;

  @NonNull
  public final TextView nobleText;

  @NonNull
  public final ConstraintLayout privatePhotoVideo;

  /**
   * Each of the nine SwitchView fields has a matching ClosedText and OpenedText pair, though the
   * names do not always line up: switchSettingAudio pairs with switchAudioClosedText, and
   * switchTopMessage with switchTopMsgClosedText. This class only holds them, so which text shows
   * is decided by the code that uses the binding.
   */
  @NonNull
  public final TextView switchAudioClosedText;

  @NonNull
  public final TextView switchAudioOpenedText;

  @NonNull
  public final SwitchView switchChatUpButton;

  @NonNull
  public final TextView switchChatUpClosedText;

  @NonNull
  public final TextView switchChatUpOpenedText;

  @NonNull
  public final SwitchView switchInvisibleButton;

  @NonNull
  public final TextView switchInvisibleClosedText;

  @NonNull
  public final TextView switchInvisibleOpenedText;

  @NonNull
  public final SwitchView switchLevelButton;

  @NonNull
  public final TextView switchLevelClosedText;

  @NonNull
  public final TextView switchLevelOpenedText;

  @NonNull
  public final SwitchView switchNobleButton;

  @NonNull
  public final TextView switchNobleClosedText;

  @NonNull
  public final TextView switchNobleOpenedText;

  @NonNull
  public final SwitchView switchPrivatePhotoVideo;

  @NonNull
  public final TextView switchPrivatePhotoVideoClosedText;

  @NonNull
  public final TextView switchPrivatePhotoVideoOpenedText;

  @NonNull
  public final SwitchView switchSettingAudio;

  @NonNull
  public final SwitchView switchSettingVideo;

  @NonNull
  public final SwitchView switchShowLocation;

  @NonNull
  public final TextView switchShowLocationClosedText;

  @NonNull
  public final TextView switchShowLocationOpenedText;

  @NonNull
  public final SwitchView switchTopMessage;

  @NonNull
  public final TextView switchTopMsgClosedText;

  @NonNull
  public final TextView switchTopMsgOpenedText;

  @NonNull
  public final TextView switchVideoClosedText;

  @NonNull
  public final TextView switchVideoOpenedText;

  /**
   * bind looks this view up last, so it is reported as missing only when every earlier view was
   * found.
   */
  @NonNull
  public final AppToolbar toolbar;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded. Many parameters
   * share a type, so swapping two TextView or ConstraintLayout arguments here or in bind's call
   * would still compile while silently wiring the wrong views. The parameter order and bind's
   * argument list must be changed together.
   */
  private ActivitySettingAntiHarassmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View InvisibleButton, @NonNull View chatUpButton,
      @NonNull ConstraintLayout conSettingAntiHarassmentAudio,
      @NonNull ConstraintLayout conSettingAntiHarassmentVideo, @NonNull TextView disturbContent,
      @NonNull ConstraintLayout disturbLayout, @NonNull TextView disturbText,
      @NonNull TextView invisibleContent, @NonNull ConstraintLayout invisibleLayout,
      @NonNull TextView invisibleText, @NonNull ConstraintLayout layShowLocation,
      @NonNull ConstraintLayout layTopMessage, @NonNull View levelButton,
      @NonNull TextView levelContent, @NonNull ConstraintLayout levelLayout,
      @NonNull TextView levelText, @NonNull ProgressBar loadingAudio,
      @NonNull ProgressBar loadingLevel, @NonNull ProgressBar loadingNoble,
      @NonNull ProgressBar loadingShowLocation, @NonNull ProgressBar loadingVideo,
      @NonNull View nobleButton, @NonNull TextView nobleContent,
      @NonNull ConstraintLayout nobleLayout, @NonNull TextView nobleText,
      @NonNull ConstraintLayout privatePhotoVideo, @NonNull TextView switchAudioClosedText,
      @NonNull TextView switchAudioOpenedText, @NonNull SwitchView switchChatUpButton,
      @NonNull TextView switchChatUpClosedText, @NonNull TextView switchChatUpOpenedText,
      @NonNull SwitchView switchInvisibleButton, @NonNull TextView switchInvisibleClosedText,
      @NonNull TextView switchInvisibleOpenedText, @NonNull SwitchView switchLevelButton,
      @NonNull TextView switchLevelClosedText, @NonNull TextView switchLevelOpenedText,
      @NonNull SwitchView switchNobleButton, @NonNull TextView switchNobleClosedText,
      @NonNull TextView switchNobleOpenedText, @NonNull SwitchView switchPrivatePhotoVideo,
      @NonNull TextView switchPrivatePhotoVideoClosedText,
      @NonNull TextView switchPrivatePhotoVideoOpenedText, @NonNull SwitchView switchSettingAudio,
      @NonNull SwitchView switchSettingVideo, @NonNull SwitchView switchShowLocation,
      @NonNull TextView switchShowLocationClosedText,
      @NonNull TextView switchShowLocationOpenedText, @NonNull SwitchView switchTopMessage,
      @NonNull TextView switchTopMsgClosedText, @NonNull TextView switchTopMsgOpenedText,
      @NonNull TextView switchVideoClosedText, @NonNull TextView switchVideoOpenedText,
      @NonNull AppToolbar toolbar) {
    // Plain field stores with no checks. The @NonNull guarantee rests on bind having rejected
    // every null lookup before it gets here.
    this.rootView = rootView;
    this.InvisibleButton = InvisibleButton;
    this.chatUpButton = chatUpButton;
    this.conSettingAntiHarassmentAudio = conSettingAntiHarassmentAudio;
    this.conSettingAntiHarassmentVideo = conSettingAntiHarassmentVideo;
    this.disturbContent = disturbContent;
    this.disturbLayout = disturbLayout;
    this.disturbText = disturbText;
    this.invisibleContent = invisibleContent;
    this.invisibleLayout = invisibleLayout;
    this.invisibleText = invisibleText;
    this.layShowLocation = layShowLocation;
    this.layTopMessage = layTopMessage;
    this.levelButton = levelButton;
    this.levelContent = levelContent;
    this.levelLayout = levelLayout;
    this.levelText = levelText;
    this.loadingAudio = loadingAudio;
    this.loadingLevel = loadingLevel;
    this.loadingNoble = loadingNoble;
    this.loadingShowLocation = loadingShowLocation;
    this.loadingVideo = loadingVideo;
    this.nobleButton = nobleButton;
    this.nobleContent = nobleContent;
    this.nobleLayout = nobleLayout;
    this.nobleText = nobleText;
    this.privatePhotoVideo = privatePhotoVideo;
    this.switchAudioClosedText = switchAudioClosedText;
    this.switchAudioOpenedText = switchAudioOpenedText;
    this.switchChatUpButton = switchChatUpButton;
    this.switchChatUpClosedText = switchChatUpClosedText;
    this.switchChatUpOpenedText = switchChatUpOpenedText;
    this.switchInvisibleButton = switchInvisibleButton;
    this.switchInvisibleClosedText = switchInvisibleClosedText;
    this.switchInvisibleOpenedText = switchInvisibleOpenedText;
    this.switchLevelButton = switchLevelButton;
    this.switchLevelClosedText = switchLevelClosedText;
    this.switchLevelOpenedText = switchLevelOpenedText;
    this.switchNobleButton = switchNobleButton;
    this.switchNobleClosedText = switchNobleClosedText;
    this.switchNobleOpenedText = switchNobleOpenedText;
    this.switchPrivatePhotoVideo = switchPrivatePhotoVideo;
    this.switchPrivatePhotoVideoClosedText = switchPrivatePhotoVideoClosedText;
    this.switchPrivatePhotoVideoOpenedText = switchPrivatePhotoVideoOpenedText;
    this.switchSettingAudio = switchSettingAudio;
    this.switchSettingVideo = switchSettingVideo;
    this.switchShowLocation = switchShowLocation;
    this.switchShowLocationClosedText = switchShowLocationClosedText;
    this.switchShowLocationOpenedText = switchShowLocationOpenedText;
    this.switchTopMessage = switchTopMessage;
    this.switchTopMsgClosedText = switchTopMsgClosedText;
    this.switchTopMsgOpenedText = switchTopMsgOpenedText;
    this.switchVideoClosedText = switchVideoClosedText;
    this.switchVideoOpenedText = switchVideoOpenedText;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root stored at construction, which is the same view that inflate produced or that
   * the caller passed to bind. Callers such as an activity can hand it to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout is inflated on its own. With no parent, the
   * inflater has nothing to build layout parameters from, so the root element's layout_ attributes
   * take effect only once the caller adds the view to a container.
   */
  @NonNull
  public static ActivitySettingAntiHarassmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: if attachToParent is true, parent must be non-null, because the attach step
   * calls parent.addView on it and would throw a NullPointerException otherwise. With a parent and
   * false, the parent only supplies layout parameters and the view is left detached.
   */
  @NonNull
  public static ActivitySettingAntiHarassmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach.
    // LayoutInflater.inflate returns the parent rather than the layout root when it attaches, and
    // bind needs the layout root. The parent argument is still passed so the root gets layout
    // parameters that suit that container.
    View root = inflater.inflate(R.layout.activity_setting_anti_harassment, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflating, so the returned binding still wraps the layout root
      // while the view ends up inside parent as requested.
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout that lacks a required id fails at inflate time
    // with bind's exception rather than later at first use.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout that holds every id listed below. Each
   * lookup result is assigned to a typed local, so a view whose id matches but whose class does
   * not fails with a ClassCastException rather than a null. The method returns a fully populated
   * binding or throws; it never returns null.
   */
  @NonNull
  public static ActivitySettingAntiHarassmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Labelled block used as a forward jump. Every failed lookup breaks out of it and skips the
    // constructor call, landing at the error report below with id still holding the identifier
    // that failed.
    missingId: {
      // id is set before each lookup, not after, so a break always leaves it naming the view that
      // was just missing rather than the last one found.
      id = R.id.InvisibleButton;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none has the id. Here null is the only failure signal the method acts on.
      View InvisibleButton = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in the same fixed order as the fields, so only the first missing view is
      // reported. If both disturbText and toolbar were absent, the exception would name
      // disturbText, and toolbar would never be looked up.
      if (InvisibleButton == null) {
        break missingId;
      }

      id = R.id.chatUpButton;
      View chatUpButton = ViewBindings.findChildViewById(rootView, id);
      if (chatUpButton == null) {
        break missingId;
      }

      id = R.id.conSettingAntiHarassmentAudio;
      ConstraintLayout conSettingAntiHarassmentAudio = ViewBindings.findChildViewById(rootView, id);
      if (conSettingAntiHarassmentAudio == null) {
        break missingId;
      }

      id = R.id.conSettingAntiHarassmentVideo;
      ConstraintLayout conSettingAntiHarassmentVideo = ViewBindings.findChildViewById(rootView, id);
      if (conSettingAntiHarassmentVideo == null) {
        break missingId;
      }

      id = R.id.disturbContent;
      TextView disturbContent = ViewBindings.findChildViewById(rootView, id);
      if (disturbContent == null) {
        break missingId;
      }

      id = R.id.disturbLayout;
      ConstraintLayout disturbLayout = ViewBindings.findChildViewById(rootView, id);
      if (disturbLayout == null) {
        break missingId;
      }

      id = R.id.disturbText;
      TextView disturbText = ViewBindings.findChildViewById(rootView, id);
      if (disturbText == null) {
        break missingId;
      }

      id = R.id.invisibleContent;
      TextView invisibleContent = ViewBindings.findChildViewById(rootView, id);
      if (invisibleContent == null) {
        break missingId;
      }

      id = R.id.invisibleLayout;
      ConstraintLayout invisibleLayout = ViewBindings.findChildViewById(rootView, id);
      if (invisibleLayout == null) {
        break missingId;
      }

      id = R.id.invisibleText;
      TextView invisibleText = ViewBindings.findChildViewById(rootView, id);
      if (invisibleText == null) {
        break missingId;
      }

      id = R.id.layShowLocation;
      ConstraintLayout layShowLocation = ViewBindings.findChildViewById(rootView, id);
      if (layShowLocation == null) {
        break missingId;
      }

      id = R.id.layTopMessage;
      ConstraintLayout layTopMessage = ViewBindings.findChildViewById(rootView, id);
      if (layTopMessage == null) {
        break missingId;
      }

      id = R.id.levelButton;
      View levelButton = ViewBindings.findChildViewById(rootView, id);
      if (levelButton == null) {
        break missingId;
      }

      id = R.id.levelContent;
      TextView levelContent = ViewBindings.findChildViewById(rootView, id);
      if (levelContent == null) {
        break missingId;
      }

      id = R.id.levelLayout;
      ConstraintLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.levelText;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.loadingAudio;
      ProgressBar loadingAudio = ViewBindings.findChildViewById(rootView, id);
      if (loadingAudio == null) {
        break missingId;
      }

      id = R.id.loadingLevel;
      ProgressBar loadingLevel = ViewBindings.findChildViewById(rootView, id);
      if (loadingLevel == null) {
        break missingId;
      }

      id = R.id.loadingNoble;
      ProgressBar loadingNoble = ViewBindings.findChildViewById(rootView, id);
      if (loadingNoble == null) {
        break missingId;
      }

      id = R.id.loadingShowLocation;
      ProgressBar loadingShowLocation = ViewBindings.findChildViewById(rootView, id);
      if (loadingShowLocation == null) {
        break missingId;
      }

      id = R.id.loadingVideo;
      ProgressBar loadingVideo = ViewBindings.findChildViewById(rootView, id);
      if (loadingVideo == null) {
        break missingId;
      }

      id = R.id.nobleButton;
      View nobleButton = ViewBindings.findChildViewById(rootView, id);
      if (nobleButton == null) {
        break missingId;
      }

      id = R.id.nobleContent;
      TextView nobleContent = ViewBindings.findChildViewById(rootView, id);
      if (nobleContent == null) {
        break missingId;
      }

      id = R.id.nobleLayout;
      ConstraintLayout nobleLayout = ViewBindings.findChildViewById(rootView, id);
      if (nobleLayout == null) {
        break missingId;
      }

      id = R.id.nobleText;
      TextView nobleText = ViewBindings.findChildViewById(rootView, id);
      if (nobleText == null) {
        break missingId;
      }

      // privatePhotoVideo is a ConstraintLayout, while switchPrivatePhotoVideo is the SwitchView.
      // The two ids differ only by the prefix, so the matching R.id constant matters when editing
      // either lookup.
      id = R.id.privatePhotoVideo;
      ConstraintLayout privatePhotoVideo = ViewBindings.findChildViewById(rootView, id);
      if (privatePhotoVideo == null) {
        break missingId;
      }

      id = R.id.switchAudioClosedText;
      TextView switchAudioClosedText = ViewBindings.findChildViewById(rootView, id);
      if (switchAudioClosedText == null) {
        break missingId;
      }

      id = R.id.switchAudioOpenedText;
      TextView switchAudioOpenedText = ViewBindings.findChildViewById(rootView, id);
      if (switchAudioOpenedText == null) {
        break missingId;
      }

      id = R.id.switchChatUpButton;
      SwitchView switchChatUpButton = ViewBindings.findChildViewById(rootView, id);
      if (switchChatUpButton == null) {
        break missingId;
      }

      id = R.id.switchChatUpClosedText;
      TextView switchChatUpClosedText = ViewBindings.findChildViewById(rootView, id);
      if (switchChatUpClosedText == null) {
        break missingId;
      }

      id = R.id.switchChatUpOpenedText;
      TextView switchChatUpOpenedText = ViewBindings.findChildViewById(rootView, id);
      if (switchChatUpOpenedText == null) {
        break missingId;
      }

      id = R.id.switchInvisibleButton;
      SwitchView switchInvisibleButton = ViewBindings.findChildViewById(rootView, id);
      if (switchInvisibleButton == null) {
        break missingId;
      }

      id = R.id.switchInvisibleClosedText;
      TextView switchInvisibleClosedText = ViewBindings.findChildViewById(rootView, id);
      if (switchInvisibleClosedText == null) {
        break missingId;
      }

      id = R.id.switchInvisibleOpenedText;
      TextView switchInvisibleOpenedText = ViewBindings.findChildViewById(rootView, id);
      if (switchInvisibleOpenedText == null) {
        break missingId;
      }

      id = R.id.switchLevelButton;
      SwitchView switchLevelButton = ViewBindings.findChildViewById(rootView, id);
      if (switchLevelButton == null) {
        break missingId;
      }

      id = R.id.switchLevelClosedText;
      TextView switchLevelClosedText = ViewBindings.findChildViewById(rootView, id);
      if (switchLevelClosedText == null) {
        break missingId;
      }

      id = R.id.switchLevelOpenedText;
      TextView switchLevelOpenedText = ViewBindings.findChildViewById(rootView, id);
      if (switchLevelOpenedText == null) {
        break missingId;
      }

      id = R.id.switchNobleButton;
      SwitchView switchNobleButton = ViewBindings.findChildViewById(rootView, id);
      if (switchNobleButton == null) {
        break missingId;
      }

      id = R.id.switchNobleClosedText;
      TextView switchNobleClosedText = ViewBindings.findChildViewById(rootView, id);
      if (switchNobleClosedText == null) {
        break missingId;
      }

      id = R.id.switchNobleOpenedText;
      TextView switchNobleOpenedText = ViewBindings.findChildViewById(rootView, id);
      if (switchNobleOpenedText == null) {
        break missingId;
      }

      id = R.id.switchPrivatePhotoVideo;
      SwitchView switchPrivatePhotoVideo = ViewBindings.findChildViewById(rootView, id);
      if (switchPrivatePhotoVideo == null) {
        break missingId;
      }

      id = R.id.switchPrivatePhotoVideoClosedText;
      TextView switchPrivatePhotoVideoClosedText = ViewBindings.findChildViewById(rootView, id);
      if (switchPrivatePhotoVideoClosedText == null) {
        break missingId;
      }

      id = R.id.switchPrivatePhotoVideoOpenedText;
      TextView switchPrivatePhotoVideoOpenedText = ViewBindings.findChildViewById(rootView, id);
      if (switchPrivatePhotoVideoOpenedText == null) {
        break missingId;
      }

      // The audio and video switches use the switchSetting prefix, but their closed and opened
      // texts drop it. The R.id names below must match the layout exactly as written.
      id = R.id.switchSettingAudio;
      SwitchView switchSettingAudio = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingAudio == null) {
        break missingId;
      }

      id = R.id.switchSettingVideo;
      SwitchView switchSettingVideo = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingVideo == null) {
        break missingId;
      }

      id = R.id.switchShowLocation;
      SwitchView switchShowLocation = ViewBindings.findChildViewById(rootView, id);
      if (switchShowLocation == null) {
        break missingId;
      }

      id = R.id.switchShowLocationClosedText;
      TextView switchShowLocationClosedText = ViewBindings.findChildViewById(rootView, id);
      if (switchShowLocationClosedText == null) {
        break missingId;
      }

      id = R.id.switchShowLocationOpenedText;
      TextView switchShowLocationOpenedText = ViewBindings.findChildViewById(rootView, id);
      if (switchShowLocationOpenedText == null) {
        break missingId;
      }

      id = R.id.switchTopMessage;
      SwitchView switchTopMessage = ViewBindings.findChildViewById(rootView, id);
      if (switchTopMessage == null) {
        break missingId;
      }

      id = R.id.switchTopMsgClosedText;
      TextView switchTopMsgClosedText = ViewBindings.findChildViewById(rootView, id);
      if (switchTopMsgClosedText == null) {
        break missingId;
      }

      id = R.id.switchTopMsgOpenedText;
      TextView switchTopMsgOpenedText = ViewBindings.findChildViewById(rootView, id);
      if (switchTopMsgOpenedText == null) {
        break missingId;
      }

      id = R.id.switchVideoClosedText;
      TextView switchVideoClosedText = ViewBindings.findChildViewById(rootView, id);
      if (switchVideoClosedText == null) {
        break missingId;
      }

      id = R.id.switchVideoOpenedText;
      TextView switchVideoOpenedText = ViewBindings.findChildViewById(rootView, id);
      if (switchVideoOpenedText == null) {
        break missingId;
      }

      // Final lookup. Reaching the return below proves that all 54 child lookups found a view of
      // the expected type.
      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast is the only check on the root's own type. Argument order must mirror the
      // constructor's parameter list one for one.
      return new ActivitySettingAntiHarassmentBinding((ConstraintLayout) rootView, InvisibleButton,
          chatUpButton, conSettingAntiHarassmentAudio, conSettingAntiHarassmentVideo,
          disturbContent, disturbLayout, disturbText, invisibleContent, invisibleLayout,
          invisibleText, layShowLocation, layTopMessage, levelButton, levelContent, levelLayout,
          levelText, loadingAudio, loadingLevel, loadingNoble, loadingShowLocation, loadingVideo,
          nobleButton, nobleContent, nobleLayout, nobleText, privatePhotoVideo,
          switchAudioClosedText, switchAudioOpenedText, switchChatUpButton, switchChatUpClosedText,
          switchChatUpOpenedText, switchInvisibleButton, switchInvisibleClosedText,
          switchInvisibleOpenedText, switchLevelButton, switchLevelClosedText,
          switchLevelOpenedText, switchNobleButton, switchNobleClosedText, switchNobleOpenedText,
          switchPrivatePhotoVideo, switchPrivatePhotoVideoClosedText,
          switchPrivatePhotoVideoOpenedText, switchSettingAudio, switchSettingVideo,
          switchShowLocation, switchShowLocationClosedText, switchShowLocationOpenedText,
          switchTopMessage, switchTopMsgClosedText, switchTopMsgOpenedText, switchVideoClosedText,
          switchVideoOpenedText, toolbar);
    }
    // Reached only through a break. getResources().getResourceName turns the saved integer id back
    // into its package-qualified name, so a missing toolbar yields a name ending in id/toolbar. An
    // id unknown to the resources would make this call itself throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the view's resource name, so the failure points
    // at the absent layout entry instead of a later null dereference in caller code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
