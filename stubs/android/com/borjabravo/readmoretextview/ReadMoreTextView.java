// Replacement for ReadMoreTextView: a TextView that shows long text trimmed, with a "Read more" / "Read less" link that toggles it.
package com.borjabravo.readmoretextview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ReadMoreTextView extends TextView {

    private static final int TRIM_LENGTH = 240;

    // No initialisers: TextView's constructor calls setText before they would run.
    private CharSequence fullText;
    private BufferType bufferType;
    private boolean expanded;

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // TextView itself sets the shown text again (e.g. in setMovementMethod): keep the full text then.
        if (fullText != null && text != null && text.toString().equals(String.valueOf(getText()))) {
            super.setText(text, type);
            return;
        }
        fullText = text;
        bufferType = type;
        super.setText(shown(), type);
    }

    private CharSequence shown() {
        if (fullText == null || fullText.length() <= TRIM_LENGTH) {
            return fullText;
        }
        SpannableStringBuilder b = new SpannableStringBuilder(expanded ? fullText : fullText.subSequence(0, TRIM_LENGTH));
        b.append(expanded ? " " : "… ");
        int start = b.length();
        b.append(expanded ? "Read less" : "Read more");
        b.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                expanded = !expanded;
                ReadMoreTextView.super.setText(shown(), bufferType);
            }
        }, start, b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return b;
    }
}
