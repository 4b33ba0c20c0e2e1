/*
 * Hosts a single WebView that loads the page given in the "open_url" argument. A static reference
 * to the most recently initialised instance lets showPage reload that view from anywhere with a
 * "page" query parameter added.
 */
package com.cy.yyjia.zhe28.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by.sjlr.sy28.R;
import com.cy.yyjia.zhe28.activity.BaseWebActivity;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.tencent.smtt.sdk.WebView;

/** The task centre page ("open_url"); showPage(n) switches the one on screen to task page n. */
public class TaskWebViewFragment extends BaseFragment {
    /**
     * Set at the end of init and cleared in onDestroyView only if it still points to this
     * instance. While no fragment is set, showPage does nothing.
     */
    private static TaskWebViewFragment shown;
    private WebView webView;
    private String url;

    public static void showPage(int page) {
        if (shown != null) {
            // The page parameter is appended to the stored url, not the current one. With url
            // "task?x=1" and page 3, it loads pageUrl("task?x=1&page=3").
            shown.webView.loadUrl(BaseWebActivity.pageUrl(
                    Uri.parse(shown.url).buildUpon().appendQueryParameter("page", String.valueOf(page)).toString()));
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The layout's root view is the WebView itself, so the inflated view is cast and returned
        // directly.
        webView = (WebView) inflater.inflate(R.layout.fragment_task_web, container, false);
        return webView;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        BaseWebActivity.initWebView(webView);
        BaseWebActivity.addSdkJs(getActivity(), webView);
        url = getArguments().getString("open_url");
        webView.loadUrl(BaseWebActivity.pageUrl(url));
        // Assigned after url is set, because showPage reads shown.url.
        shown = this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check stops an older fragment's teardown from clearing a newer fragment that has
        // already registered.
        if (shown == this) {
            shown = null;
        }
    }
}
