/*
 * Wraps the main camera screen's layout and exposes its views as typed final fields. These include
 * a CameraX PreviewView, a material TabLayout, several Buttons, ImageViews, TextViews, two
 * LinearLayouts and two plain Views. Inflating loads R.layout.activity_main and passes the root to
 * bind. bind resolves all twenty-one child views by id in a fixed order and fails fast with the
 * resource name of the first one it cannot find. The resulting object never changes; callers reach
 * views through its public fields and the root through getRoot.
 */
package com.example.hdcamerav1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hdcamerav1.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, which the ViewBinding interface requires, so
   * the root is the one view callers cannot reassign or reach by field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bnnTimerMain;

  /**
   * Typed as a plain View, so code using it gets no subclass methods without its own cast.
   */
  @NonNull
  public final View bottomOverlay;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final TextView btnTimer10;

  @NonNull
  public final TextView btnTimer3;

  @NonNull
  public final TextView btnTimer5;

  @NonNull
  public final TextView btnTimerOff;

  @NonNull
  public final TabLayout cameraModeTab;

  @NonNull
  public final Button exposure;

  @NonNull
  public final Button filter;

  @NonNull
  public final Button flash;

  @NonNull
  public final ImageView lastPhotoVideoPreview;

  @NonNull
  public final LinearLayout llConfigCamera;

  @NonNull
  public final LinearLayout llTimerOptions;

  @NonNull
  public final Button resolution;

  @NonNull
  public final ImageView shutter;

  /**
   * Also a plain View; bind checks only that it exists at shutter_animation, not what class the
   * layout gives it.
   */
  @NonNull
  public final View shutterAnimation;

  @NonNull
  public final ImageView toggleCamera;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView videoRecCurrTimer;

  // Camera Preview
  @NonNull
  public final PreviewView viewFinder;

  /**
   * Private, with positional arguments that share types, so bind must pass them in field order;
   * swapping two Buttons would compile and bind the wrong view.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button bnnTimerMain,
      @NonNull View bottomOverlay, @NonNull Button btnSettings, @NonNull TextView btnTimer10,
      @NonNull TextView btnTimer3, @NonNull TextView btnTimer5, @NonNull TextView btnTimerOff,
      @NonNull TabLayout cameraModeTab, @NonNull Button exposure, @NonNull Button filter,
      @NonNull Button flash, @NonNull ImageView lastPhotoVideoPreview,
      @NonNull LinearLayout llConfigCamera, @NonNull LinearLayout llTimerOptions,
      @NonNull Button resolution, @NonNull ImageView shutter, @NonNull View shutterAnimation,
      @NonNull ImageView toggleCamera, @NonNull TextView tvCountDown,
      @NonNull TextView videoRecCurrTimer, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.bnnTimerMain = bnnTimerMain;
    this.bottomOverlay = bottomOverlay;
    this.btnSettings = btnSettings;
    this.btnTimer10 = btnTimer10;
    this.btnTimer3 = btnTimer3;
    this.btnTimer5 = btnTimer5;
    this.btnTimerOff = btnTimerOff;
    this.cameraModeTab = cameraModeTab;
    this.exposure = exposure;
    this.filter = filter;
    this.flash = flash;
    this.lastPhotoVideoPreview = lastPhotoVideoPreview;
    this.llConfigCamera = llConfigCamera;
    this.llTimerOptions = llTimerOptions;
    this.resolution = resolution;
    this.shutter = shutter;
    this.shutterAnimation = shutterAnimation;
    this.toggleCamera = toggleCamera;
    this.tvCountDown = tvCountDown;
    this.videoRecCurrTimer = videoRecCurrTimer;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params; the
    // code that later attaches the root must provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater derive layout params from the
    // parent type while keeping attachment under this method's control.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every success path returns inside this block, so falling out of it means a break happened
    // and id names the view that was not found.
    missingId: {
      id = R.id.bnnTimerMain;
      // findChildViewById is generic, so its result is cast to Button on assignment; a view of
      // another class at this id throws ClassCastException instead of returning null.
      Button bnnTimerMain = ViewBindings.findChildViewById(rootView, id);
      if (bnnTimerMain == null) {
        break missingId;
      }

      // Layout ids with underscores, such as bottom_overlay, map to camelCase fields such as
      // bottomOverlay; the lookup must use the spelling the R class holds.
      id = R.id.bottom_overlay;
      View bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      Button btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btnTimer10;
      TextView btnTimer10 = ViewBindings.findChildViewById(rootView, id);
      if (btnTimer10 == null) {
        break missingId;
      }

      id = R.id.btnTimer3;
      TextView btnTimer3 = ViewBindings.findChildViewById(rootView, id);
      if (btnTimer3 == null) {
        break missingId;
      }

      id = R.id.btnTimer5;
      TextView btnTimer5 = ViewBindings.findChildViewById(rootView, id);
      if (btnTimer5 == null) {
        break missingId;
      }

      id = R.id.btnTimerOff;
      TextView btnTimerOff = ViewBindings.findChildViewById(rootView, id);
      if (btnTimerOff == null) {
        break missingId;
      }

      id = R.id.camera_mode_tab;
      // The layout must declare a TabLayout at camera_mode_tab, or the assignment's cast fails
      // before the null check is reached.
      TabLayout cameraModeTab = ViewBindings.findChildViewById(rootView, id);
      if (cameraModeTab == null) {
        break missingId;
      }

      id = R.id.exposure;
      Button exposure = ViewBindings.findChildViewById(rootView, id);
      if (exposure == null) {
        break missingId;
      }

      id = R.id.filter;
      Button filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.flash;
      Button flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.last_photo_video_preview;
      ImageView lastPhotoVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (lastPhotoVideoPreview == null) {
        break missingId;
      }

      id = R.id.llConfigCamera;
      LinearLayout llConfigCamera = ViewBindings.findChildViewById(rootView, id);
      if (llConfigCamera == null) {
        break missingId;
      }

      id = R.id.llTimerOptions;
      LinearLayout llTimerOptions = ViewBindings.findChildViewById(rootView, id);
      if (llTimerOptions == null) {
        break missingId;
      }

      id = R.id.resolution;
      Button resolution = ViewBindings.findChildViewById(rootView, id);
      if (resolution == null) {
        break missingId;
      }

      id = R.id.shutter;
      ImageView shutter = ViewBindings.findChildViewById(rootView, id);
      if (shutter == null) {
        break missingId;
      }

      id = R.id.shutter_animation;
      View shutterAnimation = ViewBindings.findChildViewById(rootView, id);
      if (shutterAnimation == null) {
        break missingId;
      }

      id = R.id.toggle_camera;
      ImageView toggleCamera = ViewBindings.findChildViewById(rootView, id);
      if (toggleCamera == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.video_rec_curr_timer;
      TextView videoRecCurrTimer = ViewBindings.findChildViewById(rootView, id);
      if (videoRecCurrTimer == null) {
        break missingId;
      }

      // viewFinder is checked last, so a layout missing both bnnTimerMain and viewFinder reports
      // only bnnTimerMain.
      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException even after all children were found.
      return new ActivityMainBinding((ConstraintLayout) rootView, bnnTimerMain, bottomOverlay,
          btnSettings, btnTimer10, btnTimer3, btnTimer5, btnTimerOff, cameraModeTab, exposure,
          filter, flash, lastPhotoVideoPreview, llConfigCamera, llTimerOptions, resolution, shutter,
          shutterAnimation, toggleCamera, tvCountDown, videoRecCurrTimer, viewFinder);
    }
    // getResourceName turns the numeric id into a readable package:id/name string, so a missing
    // toggle_camera is reported as package:id/toggle_camera rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
