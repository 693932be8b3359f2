/*
 * IOException for failed HTTP requests, with no cause set. The status code appears only in the
 * int-only constructor's message; the string-and-int constructor keeps just the message.
 */
package app.image.options;

import java.io.IOException;

public final class HttpException
extends IOException {
    public HttpException(String message) {
        super(message, null);
    }

    public HttpException(String message, int statusCode) {
        super(message, null);
    }

    public HttpException(int statusCode) {
        super("Http request failed with status code: " + statusCode, null);
    }
}
