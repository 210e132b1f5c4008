/*
 * The host must set the public fields before the view is created, since onViewCreated and
 * handleRequest read them. onViewCreated sets up the WebView, registers Bridge and the account
 * listener, and either loads the url or restores the saved history; onDestroyView undoes these and
 * nulls webView. A page call goes from Bridge.postMessage to parseRequest, then to handleRequest
 * on an io thread, then to sendResponse on the main thread. Handlers reach back into the screen
 * through the JsBridgeCallback methods, which post to the main thread.
 */
package com.lanratro.android.ui.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lanratro.android.R;
import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.model.account.Account;
import com.lanratro.android.js.JsHandler;
import com.lanratro.android.js.Request;
import com.lanratro.android.js.Response;
import com.lanratro.android.ui.base.FishFragment;
import com.lanratro.android.ui.web.handler.JsNetworkHandler;
import com.lanratro.android.utils.ShareHelper;
import com.lanratro.android.utils.ToastUtils;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import timber.log.Timber;

/**
 * Shows a web page with the JS bridge. The page sends a request as the JSON text
 * {id, scope, method, params} to JsBridge.postMessage; the first handler that can handle its scope
 * answers, off the main thread, and the answer {id, success, data, message} goes back to the page
 * through window.onJsResponse.
 */
public final class H5Fragment extends FishFragment implements JsNetworkHandler.JsBridgeCallback {
  /** The name of the bridge object in the page. */
  public static final String BRIDGE_NAME = "JsBridge";
  /** The page's function that receives each answer. */
  public static final String RESPONSE_FUNCTION = "onJsResponse";

  private static final String EXTRA_URL = "extra_url";
  private static final String LOGIN_URL = "ssr://oauth2/login";

  /**
   * Walked in iteration order by handleRequest, so when two handlers take the same scope the set's
   * order decides which one answers.
   */
  public Set<JsHandler> jsHandlers;
  public AccountManager accountManager;
  public ShareHelper shareHelper;
  /** The Moshi the bridge reads requests and writes answers with. */
  public Moshi imageHolderFactory;

  /**
   * Null before onViewCreated and after onDestroyView; answers and account changes that arrive
   * then are dropped by the null checks.
   */
  private WebView webView;
  private ProgressBar progressBar;
  /**
   * Holds the running requests; it is cleared in onDestroyView so their answers never reach a
   * destroyed WebView.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  /** A login or logout loads the page again, so it sees the new account. */
  private final AccountManager.OnAccountChangedListener accountListener =
      new AccountManager.OnAccountChangedListener() {
        @Override public void onAccountChanged(Account oldAccount, Account newAccount) {
          if (webView != null) {
            // The reload is posted to the view and the null check repeated inside, since the view
            // can be destroyed between the post and the run.
            webView.post(new Runnable() {
              @Override public void run() {
                if (webView != null) {
                  webView.reload();
                }
              }
            });
          }
        }
      };

  public static H5Fragment newInstance(String url) {
    H5Fragment fragment = new H5Fragment();
    Bundle args = new Bundle();
    args.putString(EXTRA_URL, url);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_h5, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    webView = view.findViewById(R.id.web_view);
    progressBar = view.findViewById(R.id.progress_bar);
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setLoadWithOverviewMode(true);
    settings.setUseWideViewPort(true);
    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    webView.setWebViewClient(new WebViewClient() {
      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Web links stay in the page; app links (ssr://) open their screens.
        if (HttpUrl.parse(url) != null) {
          return false;
        }
        // HttpUrl.parse is null for any scheme but http and https; returning true stops the
        // WebView from loading such a link itself.
        ToastUtils.openUrl(requireContext(), url);
        return true;
      }

      @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        progressBar.setVisibility(View.VISIBLE);
      }

      @Override public void onPageFinished(WebView view, String url) {
        progressBar.setVisibility(View.GONE);
      }
    });
    webView.setWebChromeClient(new WebChromeClient() {
      @Override public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
      }

      @Override public void onReceivedTitle(WebView view, String title) {
        // Goes through this fragment's setTitle below, which sets the activity title on the main
        // thread; the toolbar, being the action bar, shows it.
        setTitle(title);
      }
    });
    // Added before the first load, as an interface added to a WebView is seen only by pages loaded
    // after it.
    webView.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    accountManager.addListener(accountListener);
    // A fresh fragment loads the url. A restored one gets back its saved history, and loads the
    // url only when restoreState returns null because nothing could be restored.
    if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
      webView.loadUrl(getArguments() != null ? getArguments().getString(EXTRA_URL) : null);
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (webView != null) {
      webView.saveState(outState);
    }
  }

  @Override public void onResume() {
    super.onResume();
    webView.onResume();
  }

  @Override public void onPause() {
    // Pauses the page's processing together with the fragment; webView.onResume in onResume
    // matches it.
    webView.onPause();
    super.onPause();
  }

  @Override public void onDestroyView() {
    // Order matters: running requests are dropped first, then the account listener and the bridge
    // are detached, so nothing reaches the WebView once destroy has run.
    disposables.clear();
    accountManager.removeListener(accountListener);
    webView.removeJavascriptInterface(BRIDGE_NAME);
    webView.destroy();
    webView = null;
    super.onDestroyView();
  }

  /** Goes back in the page's history; false when there is nothing to go back to. */
  public boolean goBack() {
    if (webView != null && webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return false;
  }

  /**
   * Answers one request from the page: parsed from its JSON text, handled by the first handler
   * whose canHandle is true. A request no handler takes, or one whose handler throws, gets an
   * error answer.
   */
  Response handleRequest(Request request) {
    // Handlers are tried in jsHandlers order; onRequest and onResponse run around handle for the
    // handler that takes the request.
    for (JsHandler handler : jsHandlers) {
      if (handler.canHandle(request)) {
        handler.onRequest(request);
        Response response;
        try {
          response = handler.handle(request);
        } catch (RuntimeException e) {
          Timber.w(e, "js handler failed: %s.%s", request.getScope(), request.getMethod());
          // A RuntimeException becomes an error answer; with no message its text is "null", since
          // String.valueOf turns a null String into that word.
          response = Response.Companion.error(request, String.valueOf(e.getMessage()));
        }
        handler.onResponse(request, response);
        return response;
      }
    }
    // No handler took the scope: a request for scope "Foo" gets "Foo not supported".
    return Response.Companion.error(request, request.getScope() + " not supported");
  }

  /** Sends an answer to the page, as the JSON {id, success, data, message}. */
  void sendResponse(Response response) {
    if (webView == null) {
      return;
    }
    Map<String, Object> json = new LinkedHashMap<>();
    json.put("id", response.getId());
    json.put("success", response.getSuccess());
    json.put("data", response.getData());
    json.put("message", response.getMessage());
    // The guard makes the call do nothing on a page that defines no onJsResponse, instead of
    // raising a script error.
    String script = "window." + RESPONSE_FUNCTION + " && window." + RESPONSE_FUNCTION + "("
        + mapAdapter().toJson(json) + ")";
    // evaluateJavascript must run on the main thread, which is why postMessage observes answers
    // there.
    webView.evaluateJavascript(script, null);
  }

  private JsonAdapter<Map<String, Object>> mapAdapter() {
    return imageHolderFactory.adapter(
        Types.newParameterizedType(Map.class, String.class, Object.class));
  }

  /** The request in the page's JSON text, or null when the text is not a request. */
  @SuppressWarnings("unchecked")
  Request parseRequest(String message) {
    Map<String, Object> json;
    try {
      // Malformed JSON, or JSON of the wrong shape, is logged and ignored, and the page gets no
      // answer.
      json = mapAdapter().fromJson(message);
    } catch (IOException | RuntimeException e) {
      Timber.w(e, "not a js request: %s", message);
      return null;
    }
    // A message without scope or method is dropped with no answer, as nothing could route it.
    if (json == null || json.get("scope") == null || json.get("method") == null) {
      return null;
    }
    // An id may be any JSON value; only whole numbers are rewritten below, so 3.5 stays "3.5", a
    // string id passes through, and a missing id stays null.
    Object id = json.get("id");
    // JSON numbers arrive as doubles; an id of 3 is echoed as "3", not "3.0".
    if (id instanceof Double && ((Double) id) == Math.rint((Double) id)) {
      id = String.valueOf(((Double) id).longValue());
    }
    Object params = json.get("params");
    // Scope and method are turned into text, so a numeric scope 1 becomes "1.0"; params that are
    // not an object, such as a list, become an empty map.
    return new Request(id == null ? null : String.valueOf(id), String.valueOf(json.get("scope")),
        String.valueOf(json.get("method")),
        params instanceof Map ? (Map<String, Object>) params : Collections.<String, Object>emptyMap());
  }

  /** Handles a request off the main thread and answers on it. */
  void postMessage(String message) {
    final Request request = parseRequest(message);
    if (request == null) {
      return;
    }
    // Handling runs on an io thread. A failure outside the handler's own try, such as in canHandle
    // or onRequest, is only logged, and the page gets no answer.
    disposables.add(Observable.fromCallable(() -> handleRequest(request))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::sendResponse, error -> Timber.w(error, "js request failed")));
  }

  @Override public void login() {
    // Handlers call these methods from the io thread, so each one posts its work to the main
    // thread.
    runOnUiThread(() -> ToastUtils.openUrl(requireContext(), LOGIN_URL));
  }

  @Override public void startIntent(final Intent intent) {
    runOnUiThread(() -> startActivity(intent));
  }

  @Override public void close() {
    runOnUiThread(() -> requireActivity().finish());
  }

  @Override public void setTitle(final String title) {
    runOnUiThread(() -> requireActivity().setTitle(title));
  }

  /** Runs the action on the main thread while the fragment is in its activity. */
  private void runOnUiThread(final Runnable action) {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      activity.runOnUiThread(() -> {
        if (isAdded()) {
          action.run();
        }
      });
    }
  }

  /** The object the page calls as JsBridge. */
  final class Bridge {
    /**
     * Without this annotation the method is hidden from the page; the WebView calls it on its own
     * background thread, not the main thread.
     */
    @JavascriptInterface
    public void postMessage(String message) {
      H5Fragment.this.postMessage(message);
    }
  }
}
