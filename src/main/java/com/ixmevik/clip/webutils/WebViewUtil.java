package com.ixmevik.clip.webutils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a web page and picks out its content for the app (the pictures of an advert page).
 */
public class WebViewUtil {
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*\\ssrc\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    /**
     * Fetches the page and hands its pictures (absolute addresses) to the listener on the main
     * thread. A page that cannot be read gives a model without pictures.
     */
    public static void getUrlContent(final String url, final WebContentListener listener) {
        final WebAppModel model = new WebAppModel();
        try {
            new AsyncHttpClient().get(url, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        parse(url, new String(responseBody, "UTF-8"), model);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    listener.returnContent(model);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    listener.returnContent(model);
                }
            });
        } catch (RuntimeException e) {
            // An address the client cannot request (empty, no scheme).
            listener.returnContent(model);
        }
    }

    static void parse(String pageUrl, String html, WebAppModel model) {
        Matcher m = IMG_SRC.matcher(html);
        while (m.find()) {
            String src = m.group(1);
            try {
                src = URI.create(pageUrl).resolve(src).toString();
            } catch (IllegalArgumentException e) {
                // keep the address as the page wrote it
            }
            model.getPicture().add(src);
        }
    }
}
