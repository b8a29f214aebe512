/*
 * Splits Alipay's raw result text on semicolons and stores the value of each known key; a field
 * stays null when the text is empty or its key is absent, and toString rebuilds the key={value}
 * form.
 */
package com.ixmevik.clip.alipay;

import android.text.TextUtils;

/**
 * The answer of Alipay's PayTask.pay, in the form resultStatus={..};memo={..};result={..}.
 * 9000 means paid, 8000 still being confirmed, anything else not paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus is tested before result because a part starting with resultStatus also
            // starts with result and would otherwise land in the result field.
            if (part.startsWith("resultStatus")) {
                resultStatus = gatValue(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = gatValue(part, "result");
            } else if (part.startsWith("memo")) {
                memo = gatValue(part, "memo");
            }
        }
    }

    /** The text between "key={" and the last "}". */
    private String gatValue(String content, String key) {
        String prefix = key + "={";
        // Example: for memo={ok} the prefix memo={ has length 6 and the last brace sits at 8,
        // giving ok; a part without the prefix or closing brace gives an empty text.
        int end = content.lastIndexOf("}");
        if (!content.startsWith(prefix) || end < prefix.length()) {
            return "";
        }
        return content.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
