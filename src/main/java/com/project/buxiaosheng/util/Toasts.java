/*
 * Static UI helpers for the app. They share one toast and one loading dialog held in static
 * fields, so every caller works with the same instance, and a dialog with new content needs
 * dismissLoading before the next showLoading. There are also helpers for a signed URL, margins,
 * full screen, popup placement, storage permissions and scrollable text. SpanBuilder, made through
 * newSpanBuilder, gathers styles for the current text segment and commits them to one growing
 * builder on each append and on into.
 */
package com.project.buxiaosheng.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.project.buxiaosheng.observer.CommonParams;
import com.project.buxiaosheng.session.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Toasts {

    /**
     * Shared by both show methods. The first call fixes the context, duration and center gravity,
     * and later calls of either method only replace the text. So a long toast asked for after a
     * short one still shows for the short duration.
     */
    public static Toast toast;
    /**
     * Built once and reused until dismissLoading clears it.
     */
    private static MaterialDialog loadingDialog;

    public static void showShortToast(Context context, String string) {

        if (toast == null) {
            toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(string);
        }
        toast.show();

    }


    /**
     * LENGTH_LONG only takes effect when this call is the one that creates the shared toast.
     */
    public static void showLongToast(Context context, String string) {

        if (toast == null) {
            toast = Toast.makeText(context, string, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(string);
        }
        toast.show();


    }


    /**
     * Builds actualUrl plus a query string of session values and a sign computed by buildSign over
     * every entry in params. The signed entries include appVersion, which is not added to the URL,
     * and the sign entry, which holds the sign key. appItem=true is added to the URL but is not
     * part of the signed values.
     */
    public static String buildSignedUrl(Context context, String actualUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("businessId", UserManager.getInstance().getBusinessId(context));
        params.put("companyId", UserManager.getInstance().getCompanyId(context));
        // The timestamp is read once and kept in params, so the signed value and the value written
        // into the URL are the same.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("sign", CommonParams.signKey);
        params.put("token", UserManager.getInstance().getToken(context));
        params.put("userId", UserManager.getInstance().getUserId(context));
        params.put("appName", "buxiaosheng_android");
        params.put("appVersion", FileUtils.getVersionName(context));

        StringBuilder builder = new StringBuilder();
        builder.append(actualUrl).append("?");
        builder.append("businessId=").append(params.get("businessId")).append("&");
        builder.append("companyId=").append(params.get("companyId")).append("&");
        builder.append("sign=").append(buildSign(params)).append("&");
        builder.append("timestamp=").append(params.get("timestamp")).append("&");
        builder.append("token=").append(params.get("token")).append("&");
        builder.append("userId=").append(params.get("userId")).append("&");
        builder.append("appName=").append("buxiaosheng_android").append("&");
        builder.append("appItem=").append("true");

        return builder.toString();
    }

    /**
     * 显示加载框
     */
    public static void showLoading(Context con, String content) {

        // The content is applied only when the dialog is built. While a dialog exists, a new call
        // shows it again with its first content and context.
        if (loadingDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(con);
            builder.progress(true, 100);
            builder.content(content);
            loadingDialog = builder.build();
        }
        loadingDialog.show();
    }

    /**
     * side picks the edge: 0 top, 1 right, 2 bottom, 3 left; any other value changes nothing but
     * still reapplies the params. dp is converted to pixels through DensityUtil. The view's layout
     * params must be MarginLayoutParams, or the cast throws.
     */
    public static void setMargin(Context context, View view, int dp, int side) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        switch (side) {
            case 0:
                params.topMargin = DensityUtil.dpToPx(context, dp);
                break;
            case 1:
                params.rightMargin = DensityUtil.dpToPx(context, dp);
                break;
            case 2:
                params.bottomMargin = DensityUtil.dpToPx(context, dp);
                break;
            case 3:
                params.leftMargin = DensityUtil.dpToPx(context, dp);
                break;
        }
        view.setLayoutParams(params);
    }

    /**
     * 关闭加载框
     */
    public static void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field lets the next showLoading build a new dialog with its own context
            // and content.
            loadingDialog = null;
        }
    }


    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void setFullScreen(Activity context) {
        // Above API 11 and below 19, the window gets the full-screen flag. From API 19 the status
        // and navigation bars are hidden in sticky immersive mode. API 11 and below are left
        // unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;

            //for new api versions.
            View decorView = context.getWindow().getDecorView();
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Returns 0 when the popup's measured height fits between the anchor's bottom edge and the
     * screen's bottom, otherwise -(popHeight + anchorHeight) to place it above the anchor.
     * Example: screen 1920, anchor top 1500 and height 100 leave 320 px; a 400 px popup does not
     * fit, so the result is -500.
     */
    public static int getPopupOffset(View anchor, View popupContentView) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int anchorHeight = anchor.getHeight();
        int screenHeight = anchor.getContext().getResources().getDisplayMetrics().heightPixels;

        // 必须要测量！
        popupContentView.measure(0, 0);
        int popHeight = popupContentView.getMeasuredHeight();
        int offset = 0;
        boolean isBottomShow = (screenHeight - location[1] - anchorHeight) >= popHeight;
        if (!isBottomShow) { // 弹层向上弹出
            offset = -popHeight - anchorHeight;
        }
        return offset;
    }

    /**
     * Concatenates the string form of each value in the map's iteration order, skipping nulls and
     * File values. It then appends the sign key, encodes the whole string with PasswordEncoder and
     * upper-cases the result.
     */
    private static String buildSign(Map<String, Object> map) {
        StringBuilder builder = new StringBuilder();
        for (Object o : map.values()) {
            if (o == null) continue;
            if (o instanceof File) continue;
            builder.append(o.toString());
        }
        // The key is appended after all values, so it is always part of the encoded string
        // whatever the map holds.
        builder.append(CommonParams.signKey);
        return PasswordEncoder.encode(builder.toString()).toUpperCase();
    }

    /**
     * Settings stay pending until the next append or into. Each flush appends the current text
     * and applies the pending spans to just that segment, then resets them so they do not leak
     * into the next segment.
     */
    public static class SpanBuilder {
        /**
         * Marks a color as not set. A requested color equal to this value is treated as unset and
         * produces no span.
         */
        private int unsetColor = 0x12000000;
        /**
         * Flags for most spans of the next segment; applySpans sets this back to
         * exclusive-exclusive after every flush.
         */
        private int spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

        private Context context;
        /**
         * Text of the current segment, appended to builder on the next flush.
         */
        private CharSequence text;
        private int foregroundColor = unsetColor;
        private int backgroundColor = unsetColor;
        private int quoteColor = unsetColor;

        /**
         * Each pending flag or sentinel-valued field marks a style waiting for the next flush; the
         * fields beside it hold that style's arguments.
         */
        private boolean leadingMarginPending = false;
        private int firstLineIndent = 0;
        private int restLineIndent = 0;

        private boolean bulletPending = false;
        private int bulletGapWidth = 0;
        private int bulletColor = 0;

        private float relativeSize = -1f;
        private float scaleX = -1f;

        private boolean strikethroughPending = false;
        private boolean underlinePending = false;
        private boolean superscriptPending = false;
        private boolean subscriptPending = false;
        private boolean boldPending = false;
        private boolean italicPending = false;
        private boolean boldItalicPending = false;

        private String typefaceName = null;
        private Layout.Alignment alignment = null;

        private boolean bitmapPending = false;
        private Bitmap bitmap = null;

        private boolean drawablePending = false;
        private Drawable drawable = null;

        private boolean uriPending = false;
        private Uri uri = null;

        private boolean resourcePending = false;
        private int resourceId = 0;

        private ClickableSpan clickableSpan = null;
        private String url = null;

        private boolean blurPending = false;
        private float blurRadius = 0F;
        private BlurMaskFilter.Blur blurStyle = null;

        /**
         * Collects every flushed segment with its spans; into hands this object to the TextView.
         */
        private SpannableStringBuilder builder = new SpannableStringBuilder();

        /**
         * Private, so code outside Toasts obtains instances through newSpanBuilder; text becomes
         * the first segment.
         */
        private SpanBuilder(Context context, CharSequence text) {
            this.context = context;
            this.text = text;
        }

        public SpanBuilder setForegroundColor(@ColorInt int color) {
            foregroundColor = color;
            return this;
        }

        /**
         * The given object is attached to the next segment as it is, not copied into a new span.
         */
        public SpanBuilder setClickableSpan(ClickableSpan clickableSpan) {
            this.clickableSpan = clickableSpan;
            return this;
        }

        /**
         * Flushes the current segment with its pending styles, then makes text the next segment,
         * which starts with no styles.
         */
        public SpanBuilder append(CharSequence text) {
            applySpans();
            this.text = text;
            return this;
        }

        /**
         * Flushes the last segment and shows everything collected. With a null view the segment is
         * still flushed, but nothing is displayed.
         */
        public void into(TextView textView) {
            applySpans();
            if (textView != null) {
                textView.setText(builder);
            }
        }

        private void applySpans() {
            // start and end bound only the text appended now. With "Hi " already in builder and
            // "there" as text, the spans cover 3 to 8.
            int start = builder.length();
            builder.append(text);
            int end = builder.length();

            if (foregroundColor != unsetColor) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, spanFlags);
                foregroundColor = unsetColor;
            }
            if (backgroundColor != unsetColor) {
                builder.setSpan(new BackgroundColorSpan(backgroundColor), start, end, spanFlags);
                backgroundColor = unsetColor;
            }
            if (leadingMarginPending == true) {
                builder.setSpan(new LeadingMarginSpan.Standard(firstLineIndent,
                                restLineIndent), start, end, spanFlags);
                leadingMarginPending = false;
            }
            if (quoteColor != unsetColor) {
                // Quote and bullet spans use flag 0 here instead of spanFlags.
                builder.setSpan(new QuoteSpan(quoteColor), start, end, 0);
                quoteColor = unsetColor;
            }
            if (bulletPending == true) {
                builder.setSpan(new BulletSpan(bulletGapWidth, bulletColor), start, end, 0);
                bulletPending = false;
            }
            // relativeSize and scaleX use -1 as unset, so a value of exactly -1 is never applied.
            if (relativeSize != -1f) {
                builder.setSpan(new RelativeSizeSpan(relativeSize), start, end, spanFlags);
                relativeSize = -1f;
            }
            if (scaleX != -1f) {
                builder.setSpan(new ScaleXSpan(scaleX), start, end, spanFlags);
                scaleX = -1f;
            }
            if (strikethroughPending == true) {
                builder.setSpan(new StrikethroughSpan(), start, end, spanFlags);
                strikethroughPending = false;
            }
            if (underlinePending == true) {
                builder.setSpan(new UnderlineSpan(), start, end, spanFlags);
                underlinePending = false;
            }
            if (superscriptPending == true) {
                builder.setSpan(new SuperscriptSpan(), start, end, spanFlags);
                superscriptPending = false;
            }
            if (subscriptPending == true) {
                builder.setSpan(new SubscriptSpan(), start, end, spanFlags);
                subscriptPending = false;
            }
            if (boldPending == true) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, spanFlags);
                boldPending = false;
            }
            if (italicPending == true) {
                builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, spanFlags);
                italicPending = false;
            }
            if (boldItalicPending == true) {
                builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, spanFlags);
                boldItalicPending = false;
            }
            if (typefaceName != null) {
                builder.setSpan(new TypefaceSpan(typefaceName), start, end, spanFlags);
                typefaceName = null;
            }
            if (alignment != null) {
                builder.setSpan(new AlignmentSpan.Standard(alignment), start, end, spanFlags);
                alignment = null;
            }
            // Only one image span goes on a segment, picked in the order bitmap, drawable, uri,
            // resource id. Any other pending image kind stays pending for the following segment.
            if (bitmapPending == true || drawablePending == true || uriPending == true || resourcePending == true) {
                if (bitmapPending == true) {
                    builder.setSpan(new ImageSpan(context, bitmap), start, end, spanFlags);
                    bitmap = null;
                    bitmapPending = false;
                } else if (drawablePending == true) {
                    builder.setSpan(new ImageSpan(drawable), start, end, spanFlags);
                    drawable = null;
                    drawablePending = false;
                } else if (uriPending == true) {
                    builder.setSpan(new ImageSpan(context, uri), start, end, spanFlags);
                    uri = null;
                    uriPending = false;
                } else {
                    builder.setSpan(new ImageSpan(context, resourceId), start, end, spanFlags);
                    resourceId = 0;
                    resourcePending = false;
                }
            }
            // Cleared even when null, so each segment needs its own clickable span.
            if (clickableSpan != null) builder.setSpan(clickableSpan, start, end, spanFlags);
            clickableSpan = null;

            if (url != null) {
                builder.setSpan(new URLSpan(url), start, end, spanFlags);
                url = null;
            }
            // Only the pending flag is reset; blurRadius and blurStyle keep their values after the
            // flush.
            if (blurPending == true) {
                builder.setSpan(new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)), start, end, spanFlags);
                blurPending = false;
            }

            // Resetting after every flush limits a changed flag value to one segment.
            spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        }
    }

    /**
     * 判断是否缺少权限
     */
    public static List<String> getMissingPermissions(Context context) {
        // Returns the storage permissions, write then read, that this process or its caller lacks.
        // An empty list means both are granted.
        List<String> list = new ArrayList<String>();
        final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
        final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

        int writeExternalStoragePermission =
                context.checkCallingOrSelfPermission(WRITE_EXTERNAL_STORAGE);
        int readExternalStoragePermission =
                context.checkCallingOrSelfPermission(READ_EXTERNAL_STORAGE);
        if (writeExternalStoragePermission == PackageManager.PERMISSION_DENIED) {
            list.add(WRITE_EXTERNAL_STORAGE);
        }
        if (readExternalStoragePermission == PackageManager.PERMISSION_DENIED) {
            list.add(READ_EXTERNAL_STORAGE);
        }
        return list;
    }

    /**
     * 获取系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }


    /**
     * Reports whether the content is taller than the visible area between the compound paddings.
     * getLayout is null before layout, so call this after the view is laid out.
     */
    public static boolean canScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        // 控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        // 控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        // 控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        // Example: 1000 px of content in a 400 px area gives 600, and scrollY 0 returns true
        // because 0 < 599. Content shorter than the area gives a negative difference, and at
        // scrollY 0 both tests fail, so it returns false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Entry point for building styled text; the builder starts with text as its first segment.
     */
    public static SpanBuilder newSpanBuilder(Context context, CharSequence text) {
        return new SpanBuilder(context, text);
    }
}
