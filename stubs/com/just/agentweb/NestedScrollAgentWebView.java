// Stand-in for AgentWeb 4.x (com.just.agentweb.NestedScrollAgentWebView): an android.webkit.WebView
// that takes part in nested scrolling (e.g. inside a CoordinatorLayout or NestedScrollView).
package com.just.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NestedScrollAgentWebView extends WebView {

    public NestedScrollAgentWebView(Context context) {
        this(context, null);
    }

    public NestedScrollAgentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
