/*
 * Text view that shows an HTML terms string. Its links stay clickable but are drawn without
 * underline, in a colour taken from the view's attribute, black by default. Each constructor
 * passes its attribute set, or null, to applyAttributes, which picks the colour and builds the
 * text at once. Tapping a link that no app can open shows a short error toast instead of throwing.
 */
package com.gartavio.android.extras;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.gartavio.android.R;

public class TermsView extends AppCompatTextView {
  public TermsView(Context context) {
    super(context);
    applyAttributes(null);
  }

  /**
   * For each URLSpan, two more spans cover the same range: an UnderlineSpan subclass that clears
   * the underline flag when drawn, and a foreground colour span that recolours the link text.
   */
  private void setSubsInfo(@ColorRes int colorRes) {
    // The cast expects Html.fromHtml to return a Spannable, so the extra spans can be set on it.
    Spannable spanText = (Spannable) Html.fromHtml(getContext().getString(R.string.tariff_plan_subs_terms));
    int strLength = spanText.length();
    URLSpan[] urls = spanText.getSpans(0, strLength, URLSpan.class);
    for (URLSpan span : urls) {
      int start = spanText.getSpanStart(span);
      int end = spanText.getSpanEnd(span);
      UnderlineSpan underlineSpan = new UnderlineSpan() {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
          super.updateDrawState(ds);
          ds.setUnderlineText(false);
        }
      };
      spanText.setSpan(underlineSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      int color = ContextCompat.getColor(getContext(), colorRes);
      spanText.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    setText(spanText);
    setMovementMethod(new LinkMovementMethod() {
      @Override
      public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        try {
          // Opening the tapped URLSpan throws ActivityNotFoundException when nothing can handle
          // the link; returning false then reports the touch as not handled.
          return super.onTouchEvent(widget, buffer, event);
        } catch (ActivityNotFoundException e) {
          Toast.makeText(getContext(), R.string.error_universal, Toast.LENGTH_SHORT).show();
          return false;
        }
      }
    });
  }

  public final void applyAttributes(@Nullable AttributeSet attrs) {
    // Black is kept when attrs is null or when the attribute is not set in XML.
    int colorRes = android.R.color.black;
    if (attrs != null) {
      TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TermsView);
      // Index 0 reads the first attribute declared in R.styleable.TermsView, taken as a colour
      // resource id.
      colorRes = a.getResourceId(0, android.R.color.black);
    }

    setSubsInfo(colorRes);
  }

  public TermsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyAttributes(attrs);
  }

  public TermsView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    applyAttributes(attrs);
  }
}
