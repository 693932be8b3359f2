package app.image.options;

import com.google.android.gms.internal.measurement.z1_2;

import java.io.IOException;

/**
 * IOException for a failed HTTP request; every constructor passes a null cause.
 */
public final class HttpException
extends IOException {
    public HttpException(String message) {
        super(message, null);
    }

    public HttpException(String message, int statusCode) {
        super(message, null);
    }

    public HttpException(int statusCode) {
        super(z1_2.j("Http request failed with status code: ", statusCode), null);
    }
}
