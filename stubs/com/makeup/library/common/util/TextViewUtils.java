// Stand-in for the makeup library's TextViewUtils: shows text with one keyword tinted and
// clickable.
package com.makeup.library.common.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class TextViewUtils {

    public static void setClickableText(TextView textView, CharSequence text, String keyword, final int color,
                                        final View.OnClickListener listener) {
        SpannableString span = new SpannableString(text);
        int start = keyword == null || keyword.isEmpty() ? -1 : text.toString().indexOf(keyword);
        if (start >= 0) {
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onClick(widget);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(true);
                }
            }, start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(span);
    }
}
