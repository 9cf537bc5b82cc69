/*
 * Shows a remote offers page in a WebView, with a back button tied to the WebView's history, a
 * refresh button, and a blocking progress dialog during the first load. onCreateView shows the
 * dialog, wires the buttons, configures and loads the WebView, and registers the fragment as the
 * hosting BottomAct's history listener, so onKeyDown can send the back key to web history.
 * WebViewController keeps link navigation inside the WebView. It enables the back button when a
 * link is followed, disables it when a page starts with no history, and dismisses the dialog when
 * a page finishes.
 */
package com.zennora.obtavo.core.views.fragments;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zennora.obtavo.R;
import com.zennora.obtavo.Utils.Tags;
import com.zennora.obtavo.core.views.activities.BottomAct;
import com.zennora.obtavo.interfaces.HistoryController;

public class OffersFragment extends Fragment implements View.OnClickListener, HistoryController {


    ImageView backIv;
    WebView webView;
    private static final String TAG = Tags.getTag(OffersFragment.class.getSimpleName());
    /**
     * Start page loaded once in onCreateView; the refresh button reloads whatever page is current,
     * not necessarily this one.
     */
    String url ="https://deals.example";
    private ProgressDialog progressDialog;

    ImageView refreshIV;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static OffersFragment newInstance() {
        OffersFragment fragment = new OffersFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_offers, container, false);
        // The dialog is indeterminate and cannot be cancelled. It stays until the first
        // onPageFinished or onDestroyView dismisses it.
        progressDialog = ProgressDialog.show(getActivity(),"Loading","Please wait...",true);
        progressDialog.setCancelable(false);

        refreshIV = view.findViewById(R.id.refreshIV);
        refreshIV.setOnClickListener(this);

        backIv= view.findViewById(R.id.back_button);

        // The back button starts disabled and dimmed because the WebView has no history before the
        // first page loads.
        backIv.setEnabled(false);
        setBackIV(false);

        // webView is assigned further down, but the listener only reads it on a click, which
        // cannot happen before onCreateView returns.
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                    //update back button state from the remaining history
                    setBackIV(webView.canGoBack());
                }else{
                    //set back button image disabled
                    setBackIV(false);
                }
            }
        });

        webView = view.findViewById(R.id.offersWebView);
        webView.getSettings().setJavaScriptEnabled(true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // Cached copies of resources are used whenever present, even if expired; the network is
        // used only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new WebViewController());
        webView.canGoBackOrForward(3);
        webView.loadUrl(url);

        ((BottomAct)getActivity()).setHistoryListener(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the dialog from outliving the fragment's view if the page never
        // finished loading.
        progressDialog.dismiss();
    }

    /**
     * true enables the button at full opacity; false disables it at half opacity to show it is
     * unavailable.
     */
    private void setBackIV(boolean on){
        if(on) {
            backIv.setEnabled(true);
            backIv.setAlpha(1.0f);
        }else{
            backIv.setEnabled(false);
            backIv.setAlpha(0.5f);
        }
    }

    @Override
    public void onClick(View view) {
        // Only refreshIV uses this fragment as its click listener; the id check keeps other views
        // from triggering a reload.
        if(view.getId() == refreshIV.getId()) {
            Toast.makeText(getContext(), "Refreshing...", Toast.LENGTH_SHORT).show();
            webView.reload();
        }
    }

    /**
     * Returns true when the back key was consumed by stepping back in web history. Returns false
     * when there is no history, so the caller can handle the key itself.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown: ");
        if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return false;
    }

    public class WebViewController extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true keeps every followed link inside
            // this WebView. Each such link also enables the back button.
            view.loadUrl(url);
            setBackIV(true);

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs for every finished page; only the first one finds the dialog still showing.
            progressDialog.dismiss();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // After navigating back to the first page, this turns the button off again, undoing
            // the enable set when a link was followed.
            if(!webView.canGoBack()){
                setBackIV(false);
            }
        }
    }
}
