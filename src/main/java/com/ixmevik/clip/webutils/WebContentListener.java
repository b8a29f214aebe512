package com.ixmevik.clip.webutils;

/**
 * Receives what WebViewUtil read from a web page, on the main thread.
 */
public interface WebContentListener {
    void returnContent(WebAppModel webAppModel);
}
