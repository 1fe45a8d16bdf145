/*
 * A popup that lists six languages, marks the current one with a check image, and asks for
 * confirmation before switching when a row is tapped. The constructor inflates the layout and
 * calls bindListeners. bindListeners sets this class as each row's click listener and
 * TouchHighlightListener as its touch listener. onClick maps the tapped row to an index and a
 * display name, then shows a ConfirmDialogBuilder dialog. Its positive action saves the index,
 * applies the language, reinitialises BusinessRequests, dismisses the popup and returns to the
 * main screen.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.makeup.library.common.util.Language;
import com.makeup.library.common.util.LanguageUtil;
import com.meitu.library.util.display.DimensionUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget.WidgetManager;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.ConfirmDialogBuilder;
import com.bramerel.prettymakeup.beautyapp.makeover.http.BusinessRequests;

public class LanguagePopupWindow extends PopupWindow implements View.OnClickListener {
  private static final String LOG_TAG = "LanguagesPopWindow";

  /**
   * Used for resources, preferences and navigation; onClick casts it to FragmentActivity to reach
   * its fragment manager.
   */
  private Context context;
  /**
   * Index of the language to mark as selected; bindListeners compares it against each Language
   * constant's languageIndex().
   */
  private int languageIndex;

  private View contentView;
  /**
   * One shared instance serves all six rows, since it only touches the view passed to onTouch.
   */
  private TouchHighlightListener touchListener = new TouchHighlightListener();

  /**
   * Marks whichever language LanguageUtil reports for this context as selected.
   */
  public LanguagePopupWindow(Context context) {
    this(context, LanguageUtil.getLanguage(context).languageIndex());
  }

  public LanguagePopupWindow(Context context, int languageIndex) {
    super(context);
    this.context = context;
    this.languageIndex = languageIndex;

    contentView = LayoutInflater.from(context).inflate(R.layout.pop_window_language_settings, null);
    setContentView(contentView);
    setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    setAnimationStyle(R.style.main_tips_pop_anim);
    // A non-null background together with focusable and outside-touchable lets a tap outside the
    // popup or the back key dismiss it.
    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setFocusable(true);
    setOutsideTouchable(true);
    // Runs last because it looks up the rows inside contentView, which is inflated above.
    bindListeners();
  }

  private void bindListeners() {
    contentView.findViewById(R.id.language_en).setOnClickListener(this);
    contentView.findViewById(R.id.language_en).setOnTouchListener(touchListener);
    contentView.findViewById(R.id.language_pt).setOnClickListener(this);
    contentView.findViewById(R.id.language_pt).setOnTouchListener(touchListener);
    contentView.findViewById(R.id.language_es).setOnClickListener(this);
    contentView.findViewById(R.id.language_es).setOnTouchListener(touchListener);
    contentView.findViewById(R.id.language_ru).setOnClickListener(this);
    contentView.findViewById(R.id.language_ru).setOnTouchListener(touchListener);
    contentView.findViewById(R.id.language_zh_hans).setOnClickListener(this);
    contentView.findViewById(R.id.language_zh_hans).setOnTouchListener(touchListener);
    contentView.findViewById(R.id.language_de).setOnClickListener(this);
    contentView.findViewById(R.id.language_de).setOnTouchListener(touchListener);

    // Only the first matching language has its check image made visible; an index that matches
    // none of the six shows no check from here.
    if (languageIndex == Language.ENGLISH.languageIndex()) {
      contentView.findViewById(R.id.en_language_iv).setVisibility(View.VISIBLE);
    } else if (languageIndex == Language.PT.languageIndex()) {
      contentView.findViewById(R.id.pt_language_iv).setVisibility(View.VISIBLE);
    } else if (languageIndex == Language.ES.languageIndex()) {
      contentView.findViewById(R.id.es_language_iv).setVisibility(View.VISIBLE);
    } else if (languageIndex == Language.RU.languageIndex()) {
      contentView.findViewById(R.id.ru_language_iv).setVisibility(View.VISIBLE);
    } else if (languageIndex == Language.ZH_HANS.languageIndex()) {
      contentView.findViewById(R.id.zh_language_iv).setVisibility(View.VISIBLE);
    } else if (languageIndex == Language.DE.languageIndex()) {
      contentView.findViewById(R.id.de_language_iv).setVisibility(View.VISIBLE);
    }
  }

  /**
   * Places the popup 16 dp from the left edge, with its top at the anchor's top on screen, and
   * moves it up when too little height remains below. Example: with a 1920 px screen, an anchor
   * top at 1800 and a popup height of 864 px (288 dp at 3x), only 120 px remain, so the top
   * becomes 1920 - 864 = 1056.
   */
  public void showAboveView(View anchor) {
    int[] co = new int[2];
    anchor.getLocationOnScreen(co);

    int screenHeight = DimensionUtil.getScreenHeight(context);
    int verticalOffset = co[1];
    int leftSpace = screenHeight - verticalOffset;
    // Fixed estimate of the popup's height in pixels; it is not measured from the inflated layout.
    int popupHeight = DimensionUtil.dpToPx(288.0F);
    // Move the popup up when it would run past the bottom of the screen
    if (leftSpace < popupHeight) {
      verticalOffset = screenHeight - popupHeight;
    }

    this.showAtLocation(anchor, Gravity.NO_GRAVITY, DimensionUtil.dpToPx(context, 16.0F), verticalOffset);
  }

  @Override
  public void onClick(View v) {
    // Each row sets a hard-coded index from 1 to 6 and that row's display name. A view id outside
    // the switch leaves index 0 and an empty name in the dialog text.
    Resources resources = context.getResources();
    String targetLanguageName = "";
    int targetIndex = 0;
    switch (v.getId()) {
      case R.id.language_en: {
        targetIndex = 1;
        targetLanguageName = resources.getString(R.string.language_en);
        break;
      }
      case R.id.language_pt: {
        targetIndex = 2;
        targetLanguageName = resources.getString(R.string.language_pt);
        break;
      }
      case R.id.language_es: {
        targetIndex = 3;
        targetLanguageName = resources.getString(R.string.language_es);
        break;
      }
      case R.id.language_ru: {
        targetIndex = 4;
        targetLanguageName = resources.getString(R.string.language_ru);
        break;
      }
      case R.id.language_zh_hans: {
        targetIndex = 5;
        targetLanguageName = resources.getString(R.string.language_zh_hans);
        break;
      }
      case R.id.language_de: {
        targetIndex = 6;
        targetLanguageName = resources.getString(R.string.language_de);
        break;
      }
    }
    String confirmDialogTitle = resources.getString(R.string.alert_title_confirm_change_language, targetLanguageName);
    String confirmDialogBody = resources.getString(R.string.alert_body_confirm_change_language, targetLanguageName);
    String confirmDialogPositiveBtn = resources.getString(R.string.alert_y_btn_confirm_change_language, targetLanguageName);
    String confirmDialogNegativeBtn = resources.getString(R.string.alert_cancel_btn_confirm_change_language);
    // Copied into a final local because the lambda below can capture only effectively final
    // variables, and targetIndex is reassigned in the switch.
    final int index = targetIndex;
    ConfirmDialogBuilder.with(context)
        .setTitle(confirmDialogTitle)
        .setMessage(confirmDialogBody)
        .setPositiveText(confirmDialogPositiveBtn)
        .setNegativeText(confirmDialogNegativeBtn)
        .setOnPositiveClickListener(view -> {
          // Runs only from the positive button. No negative listener is set here, so cancelling
          // leaves the saved index and this popup as they were.
          AppPreferences.setLanguageIndex(context, index);
          LanguageUtil.applyLanguage(context, true);
          BusinessRequests.init();
          dismiss();
          ActivityNavigator.navigateToMain(context);
          WidgetManager.getInstance().release();
        })
        .show(((FragmentActivity)context).getSupportFragmentManager());
  }

  /**
   * Gives a row the pressed colour while a finger is down and restores the normal colour on
   * release or cancel.
   */
  private class TouchHighlightListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
          v.setBackgroundColor(context.getResources().getColor(R.color.color_language_popup_pressed));
          break;
        }
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP: {
          v.setBackgroundColor(context.getResources().getColor(R.color.color_language_popup_bg));
          break;
        }
      }
      // Returning false leaves the event unconsumed, so the view still handles it and its click
      // listener fires.
      return false;
    }
  }
}
