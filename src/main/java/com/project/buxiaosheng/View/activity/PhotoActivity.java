/*
 * Shows either a swipeable series of images or a single address, choosing the mode in initViews
 * from the intent extras. A "urls" list wins over "url", and a single url that passes isImage
 * becomes a one-item list. Any other single url hides the pager and loads in a WebView instead.
 * The adapter and the indicator both read the shared urls list, and each page is a plain ImageView
 * filled by Glide. With neither extra, the pager is set up on an empty list.
 */
package com.project.buxiaosheng.View.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 查看图片：intent 传 "urls"（图片地址列表）和 "position"（先显示第几张），左右滑动切换；
 * 或传单个 "url"，是图片时显示图片，是网页地址时打开网页。点击图片返回。
 */
public class PhotoActivity extends BaseActivity {
    private final List<String> urls = new ArrayList<>();
    private TextView indicatorText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initViews() {
        ViewPager pager = findViewById(R.id.vp_photo);
        indicatorText = findViewById(R.id.tv_indicator);
        WebView web = findViewById(R.id.web);
        findViewById(R.id.iv_back).setOnClickListener(v -> exitWithConfirm());

        ArrayList<String> list = getIntent().getStringArrayListExtra("urls");
        String url = getIntent().getStringExtra("url");
        // The list is copied into urls, so later changes to the extra do not reach the pager.
        if (list != null) {
            urls.addAll(list);
        } else if (url != null && isImage(url)) {
            urls.add(url);
        } else if (url != null) {
            // 不是图片的地址按网页打开
            pager.setVisibility(View.GONE);
            indicatorText.setVisibility(View.GONE);
            web.setVisibility(View.VISIBLE);
            web.getSettings().setJavaScriptEnabled(true);
            web.setWebViewClient(new WebViewClient());
            web.loadUrl(url);
            // Returning here skips all pager setup, so urls stays empty in web mode.
            return;
        }
        pager.setAdapter(new PhotoAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // A position out of range falls back to the first page. For example, position 5 with three
        // urls, or any position with an empty list, becomes 0.
        int position = getIntent().getIntExtra("position", 0);
        if (position < 0 || position >= urls.size()) {
            position = 0;
        }
        pager.setCurrentItem(position, false);
        // The indicator is set directly because selecting the page that is already current raises
        // no onPageSelected call.
        showIndicator(position);
    }

    /**
     * The address is lower-cased and its query removed before the checks. Any address not starting
     * with http, such as a local path, counts as an image, while an http address counts only with
     * a known image extension. For example, an http path ending in .PNG?w=1 reduces to .png and
     * passes, but one ending in .html does not.
     */
    private static boolean isImage(String url) {
        String path = url.toLowerCase(Locale.ROOT);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return !path.startsWith("http") || path.endsWith(".jpg") || path.endsWith(".jpeg")
                || path.endsWith(".png") || path.endsWith(".gif") || path.endsWith(".webp") || path.endsWith(".bmp");
    }

    private void showIndicator(int position) {
        // The count is one-based, so position 0 of 3 shows 1/3, and an empty list shows a blank.
        indicatorText.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so comparing the key
            // to the view by identity is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Tapping any image leaves through the same exitWithConfirm path as the back icon.
            imageView.setOnClickListener(v -> exitWithConfirm());
            Glide.with(PhotoActivity.this).load(urls.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the page view itself, so it is removed directly.
            container.removeView((View) object);
        }
    }
}
