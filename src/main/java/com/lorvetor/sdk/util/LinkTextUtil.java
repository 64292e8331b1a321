/*
 * Turns plain text into TextView content in which the first occurrence of each keyword is a
 * colored, non-underlined clickable span that calls that keyword's own onClick. applyKeywordLinks
 * takes the text, the view and the keywords from one LinkTarget, builds the spans, then installs
 * them with a movement method so touches reach the spans.
 */
package com.lorvetor.sdk.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class LinkTextUtil {

  public interface Keyword {

    String keyword();

    int color();

    void onClick();

  }

  public interface LinkTarget<Target> {

    String text();

    Target target();

    Keyword[] keywords();

  }

  public static void applyKeywordLinks(final LinkTarget<TextView> target) {
    final Keyword[] keywords = target.keywords();
    SpannableStringBuilder ss = new SpannableStringBuilder(target.text());
    for (int index = 0, count = keywords.length; index < count; index++) {
      final int[] range = findKeywordRange(target.text(), keywords[index].keyword());
      if (range != null) {
        // A final copy of the loop index lets both span callbacks later look up the same keyword.
        final int keywordIndex = index;
        ClickableSpan clickableSpan = new ClickableSpan() {
          @Override
          public void onClick(View view) {
            keywords[keywordIndex].onClick();
          }

          /**
           * 设置超链接颜色等
           */
          @Override
          public void updateDrawState(TextPaint ds) {
            ds.setColor(keywords[keywordIndex].color());
            ds.setUnderlineText(false);
          }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either of
        // its edges.
        ss.setSpan(clickableSpan, range[0], range[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
    //去除超链接的点击高亮
    target.target().setHighlightColor(Color.parseColor("#00000000"));
    //开始响应点击事件
    target.target().setMovementMethod(new LinkMovementMethod());
    target.target().setText(ss);
  }

  /**
   * Returns the first match as [start, end), or null when either string is empty or the keyword is
   * absent. For "Read the Privacy Policy" and "Privacy Policy" it gives [9, 23], and later repeats
   * of the keyword stay plain text.
   */
  private static int[] findKeywordRange(String text, String keyword) {
    return (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(keyword) && text.contains(keyword))
        ? new int[]{text.indexOf(keyword), text.indexOf(keyword) + keyword.length()}
        : null;
  }

}
