/*
 * Wraps the settings screen's layout and holds typed references to thirty-two child views. These
 * are four CardViews, five plain divider Views, three ImageViews, a LinearLayout toolbar, four
 * SwitchCompat toggles and fifteen TextViews. Either inflate method loads
 * R.layout.activity_setting and passes the root to bind. bind resolves each child by id in field
 * order and constructs the binding only when every lookup succeeds. If a lookup fails, it stops at
 * that view and throws with its resource name, so no partly filled binding is ever returned.
 */
package com.example.hdcamerav1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hdcamerav1.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot, which the ViewBinding interface requires; it is
   * the ConstraintLayout that bind casts the inflated root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the four CardViews is looked up by its own id, and bind throws if any one is absent,
   * even though nothing here reads them.
   */
  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final CardView cardView4;

  /**
   * Dividers are held as plain View, so bind checks only that a view exists at each divider id,
   * not its class.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final ImageView imgRateUs;

  /**
   * ivBack is an ImageView, so any click handling a caller attaches works through the generic View
   * listener, not a button API.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llToolbar;

  /**
   * The SwitchCompat fields expose their checked state through the CompoundButton API; this
   * binding neither reads nor sets it, leaving that to callers.
   */
  @NonNull
  public final SwitchCompat switchBtnCountDownSound;

  @NonNull
  public final SwitchCompat switchBtnSaveAsPreview;

  /**
   * This field is an ImageView, unlike the SwitchCompat in switchBtnShutterSound that follows; the
   * two are separate ids and both must exist.
   */
  @NonNull
  public final ImageView switchBtnShutterSoun;

  @NonNull
  public final SwitchCompat switchBtnShutterSound;

  @NonNull
  public final SwitchCompat switchBtnVolumKeyControl;

  /**
   * The fifteen TextView fields share one type, so the compiler cannot catch two of them being
   * passed to the constructor in the wrong order.
   */
  @NonNull
  public final TextView tvCountDownSound;

  @NonNull
  public final TextView tvFrontCamera;

  @NonNull
  public final TextView tvFrontVideoSize;

  /**
   * tvFrontVideoSize2 has its own id, distinct from tvFrontVideoSize, and bind requires both.
   */
  @NonNull
  public final TextView tvFrontVideoSize2;

  @NonNull
  public final TextView tvOthers;

  @NonNull
  public final TextView tvPhotoSize;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRateUs;

  @NonNull
  public final TextView tvRearCamera;

  @NonNull
  public final TextView tvRearPhotoSize;

  @NonNull
  public final TextView tvRearVideoSize;

  @NonNull
  public final TextView tvShutterSound;

  @NonNull
  public final TextView tvUseFullFeatures;

  @NonNull
  public final TextView tvVideoSize;

  @NonNull
  public final TextView tvVolumeKeyControl;

  /**
   * Private, and takes its thirty-three arguments by position. bind must pass them in exactly
   * field order, because neighbours of the same type, such as two TextViews, could be swapped
   * without a compile error.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView1,
      @NonNull CardView cardView2, @NonNull CardView cardView3, @NonNull CardView cardView4,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull View divider5, @NonNull ImageView imgRateUs, @NonNull ImageView ivBack,
      @NonNull LinearLayout llToolbar, @NonNull SwitchCompat switchBtnCountDownSound,
      @NonNull SwitchCompat switchBtnSaveAsPreview, @NonNull ImageView switchBtnShutterSoun,
      @NonNull SwitchCompat switchBtnShutterSound,
      @NonNull SwitchCompat switchBtnVolumKeyControl, @NonNull TextView tvCountDownSound,
      @NonNull TextView tvFrontCamera, @NonNull TextView tvFrontVideoSize,
      @NonNull TextView tvFrontVideoSize2, @NonNull TextView tvOthers, @NonNull TextView tvPhotoSize,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvRateUs, @NonNull TextView tvRearCamera,
      @NonNull TextView tvRearPhotoSize, @NonNull TextView tvRearVideoSize,
      @NonNull TextView tvShutterSound, @NonNull TextView tvUseFullFeatures,
      @NonNull TextView tvVideoSize, @NonNull TextView tvVolumeKeyControl) {
    this.rootView = rootView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.imgRateUs = imgRateUs;
    this.ivBack = ivBack;
    this.llToolbar = llToolbar;
    this.switchBtnCountDownSound = switchBtnCountDownSound;
    this.switchBtnSaveAsPreview = switchBtnSaveAsPreview;
    this.switchBtnShutterSoun = switchBtnShutterSoun;
    this.switchBtnShutterSound = switchBtnShutterSound;
    this.switchBtnVolumKeyControl = switchBtnVolumKeyControl;
    this.tvCountDownSound = tvCountDownSound;
    this.tvFrontCamera = tvFrontCamera;
    this.tvFrontVideoSize = tvFrontVideoSize;
    this.tvFrontVideoSize2 = tvFrontVideoSize2;
    this.tvOthers = tvOthers;
    this.tvPhotoSize = tvPhotoSize;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRateUs = tvRateUs;
    this.tvRearCamera = tvRearCamera;
    this.tvRearPhotoSize = tvRearPhotoSize;
    this.tvRearVideoSize = tvRearVideoSize;
    this.tvShutterSound = tvShutterSound;
    this.tvUseFullFeatures = tvUseFullFeatures;
    this.tvVideoSize = tvVideoSize;
    this.tvVolumeKeyControl = tvVolumeKeyControl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, cast to ConstraintLayout, so it is the view to
    // hand to setContentView or to a parent.
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's own layout_ attributes are not
    // applied as layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given even when attach is false so the inflater can build matching layout
    // params. Adding the view is done separately, only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The only success path returns inside this labeled block, so code after it runs only after a
    // break, with id set to the lookup that failed.
    missingId: {
      id = R.id.cardView1;
      // The generic lookup result is cast to CardView on assignment; a view of a different class
      // at this id throws ClassCastException rather than reaching the null check.
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.cardView4;
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.imgRateUs;
      ImageView imgRateUs = ViewBindings.findChildViewById(rootView, id);
      if (imgRateUs == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llToolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.switchBtnCountDownSound;
      SwitchCompat switchBtnCountDownSound = ViewBindings.findChildViewById(rootView, id);
      if (switchBtnCountDownSound == null) {
        break missingId;
      }

      id = R.id.switchBtnSaveAsPreview;
      SwitchCompat switchBtnSaveAsPreview = ViewBindings.findChildViewById(rootView, id);
      if (switchBtnSaveAsPreview == null) {
        break missingId;
      }

      // This lookup expects an ImageView while the next expects a SwitchCompat; each id is
      // resolved and type-checked on its own.
      id = R.id.switchBtnShutterSoun;
      ImageView switchBtnShutterSoun = ViewBindings.findChildViewById(rootView, id);
      if (switchBtnShutterSoun == null) {
        break missingId;
      }

      id = R.id.switchBtnShutterSound;
      SwitchCompat switchBtnShutterSound = ViewBindings.findChildViewById(rootView, id);
      if (switchBtnShutterSound == null) {
        break missingId;
      }

      id = R.id.switchBtnVolumKeyControl;
      SwitchCompat switchBtnVolumKeyControl = ViewBindings.findChildViewById(rootView, id);
      if (switchBtnVolumKeyControl == null) {
        break missingId;
      }

      id = R.id.tvCountDownSound;
      TextView tvCountDownSound = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownSound == null) {
        break missingId;
      }

      // The id tv_frontCamera maps to the field tvFrontCamera; the lookup must use the R.id
      // spelling, with the underscore.
      id = R.id.tv_frontCamera;
      TextView tvFrontCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontCamera == null) {
        break missingId;
      }

      id = R.id.tvFrontVideoSize;
      TextView tvFrontVideoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontVideoSize == null) {
        break missingId;
      }

      id = R.id.tvFrontVideoSize2;
      TextView tvFrontVideoSize2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontVideoSize2 == null) {
        break missingId;
      }

      // tv_others follows the same mapping to tvOthers; renaming the id in the layout requires
      // changing this line to match.
      id = R.id.tv_others;
      TextView tvOthers = ViewBindings.findChildViewById(rootView, id);
      if (tvOthers == null) {
        break missingId;
      }

      id = R.id.tvPhotoSize;
      TextView tvPhotoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoSize == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvRateUs;
      TextView tvRateUs = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUs == null) {
        break missingId;
      }

      id = R.id.tv_rearCamera;
      TextView tvRearCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvRearCamera == null) {
        break missingId;
      }

      id = R.id.tvRearPhotoSize;
      TextView tvRearPhotoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvRearPhotoSize == null) {
        break missingId;
      }

      id = R.id.tvRearVideoSize;
      TextView tvRearVideoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvRearVideoSize == null) {
        break missingId;
      }

      id = R.id.tvShutterSound;
      TextView tvShutterSound = ViewBindings.findChildViewById(rootView, id);
      if (tvShutterSound == null) {
        break missingId;
      }

      id = R.id.tv_useFullFeatures;
      TextView tvUseFullFeatures = ViewBindings.findChildViewById(rootView, id);
      if (tvUseFullFeatures == null) {
        break missingId;
      }

      id = R.id.tvVideoSize;
      TextView tvVideoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSize == null) {
        break missingId;
      }

      // tvVolumeKeyControl is checked last, so it is reported only when every earlier view was
      // found.
      id = R.id.tvVolumeKeyControl;
      TextView tvVolumeKeyControl = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeKeyControl == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivitySettingBinding((ConstraintLayout) rootView, cardView1, cardView2,
          cardView3, cardView4, divider1, divider2, divider3, divider4, divider5, imgRateUs, ivBack,
          llToolbar, switchBtnCountDownSound, switchBtnSaveAsPreview, switchBtnShutterSoun,
          switchBtnShutterSound, switchBtnVolumKeyControl, tvCountDownSound, tvFrontCamera,
          tvFrontVideoSize, tvFrontVideoSize2, tvOthers, tvPhotoSize, tvPrivacyPolicy, tvRateUs,
          tvRearCamera, tvRearPhotoSize, tvRearVideoSize, tvShutterSound, tvUseFullFeatures,
          tvVideoSize, tvVolumeKeyControl);
    }
    // Only the first missing view is named: a layout lacking both cardView1 and tvRateUs reports
    // just package:id/cardView1, because the block stops at the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
