// Stand-in for the RichText library: renders an HTML string into a TextView with Html.fromHtml, links clickable.
// Images are not loaded (Html shows its placeholder), so bind, showBorder and size change nothing, and there is no
// cache for initCacheDir and recycle to manage.
package com.zzhoujay.richtext;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class RichText {
    private final String mSource;

    private RichText(String source) {
        mSource = source;
    }

    public static void initCacheDir(Context context) {
    }

    public static void recycle() {
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public RichText bind(Object tag) {
        return this;
    }

    public RichText showBorder(boolean showBorder) {
        return this;
    }

    public RichText size(int width, int height) {
        return this;
    }

    @SuppressWarnings("deprecation")
    public void into(TextView textView) {
        String source = mSource == null ? "" : mSource;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(source));
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
