/*
 * Builds Retrofit API interfaces whose methods return PerkRequest. create() reads the server
 * address, rebuilds the shared Retrofit instance only when that address changes, and remembers the
 * application context. SessionInterceptor uses that context on every request to add the
 * Device-Info header and to replace ACCESS_TOKEN_PLACEHOLDER with the stored session's access
 * token. PerkCallAdapterFactory wraps each call in a PerkRequest that receives the raw body.
 */
package com.jalsafen.request;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jalsafen.request.auth.AuthAPIRequestController;
import com.jalsafen.request.auth.AuthenticatedSession;
import com.jalsafen.request.util.DeviceInfoUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the API interfaces. The server's base address is the system property "jalsafen.server".
 * Every request carries the Device-Info header, and the session's access token replaces
 * ACCESS_TOKEN_PLACEHOLDER wherever it appears in the address or the body.
 */
public final class PerkAPIClient {
    /**
     * Put this text in a path, query or body field where the access token belongs. The token is
     * read from the stored session when the request is sent, not when it is built.
     */
    public static final String ACCESS_TOKEN_PLACEHOLDER = "___perk___access___token___";

    /**
     * volatile because create() writes it while the interceptor reads it on OkHttp's request
     * threads.
     */
    private static volatile Context appContext;
    private static String baseUrl;
    private static Retrofit retrofit;

    private PerkAPIClient() {
    }

    @NonNull
    public static synchronized <S> S create(@NonNull Context context, @NonNull Class<S> service) {
        appContext = context.getApplicationContext();
        String url = System.getProperty("jalsafen.server", "http://localhost");
        url = url.endsWith("/") ? url : url + "/";
        // A changed "jalsafen.server" property gives a new client; the same address reuses the
        // existing one.
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(new OkHttpClient.Builder().addInterceptor(new SessionInterceptor()).build())
                    .addCallAdapterFactory(new PerkCallAdapterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    private static final class SessionInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Context context = appContext;
            Request request = chain.request();
            Request.Builder builder = request.newBuilder()
                    .header("Device-Info", DeviceInfoUtil.INSTANCE.getDeviceInfo(context));
            AuthenticatedSession session = AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(context);
            String token = session != null ? session.getAccessToken() : null;
            // Without a session, the placeholder is left in the request as it is.
            if (token != null) {
                String url = request.url().toString();
                if (url.contains(ACCESS_TOKEN_PLACEHOLDER)) {
                    builder.url(url.replace(ACCESS_TOKEN_PLACEHOLDER, token));
                }
                RequestBody body = request.body();
                if (body != null) {
                    Buffer buffer = new Buffer();
                    // The whole body is copied into memory to search it. It is replaced only when
                    // the placeholder is found, keeping the original method and content type.
                    body.writeTo(buffer);
                    String content = buffer.readUtf8();
                    if (content.contains(ACCESS_TOKEN_PLACEHOLDER)) {
                        builder.method(request.method(), RequestBody.create(body.contentType(),
                                content.replace(ACCESS_TOKEN_PLACEHOLDER, token)));
                    }
                }
            }
            return chain.proceed(builder.build());
        }
    }

    private static final class PerkCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null lets Retrofit try other adapters for methods that do not return
            // PerkRequest<...>.
            if (getRawType(returnType) != PerkRequest.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            // The type argument, such as AuthenticatedSession for
            // PerkRequest<AuthenticatedSession>, is the type PerkRequest later parses the
            // envelope's data into.
            final Type dataType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<ResponseBody, PerkRequest<?>>() {
                @Override
                public Type responseType() {
                    // Asking for ResponseBody keeps the Gson converter away from responses,
                    // because PerkRequest reads the envelope itself.
                    return ResponseBody.class;
                }

                @Override
                public PerkRequest<?> adapt(Call<ResponseBody> call) {
                    return new PerkRequest<>(call, dataType);
                }
            };
        }
    }
}
