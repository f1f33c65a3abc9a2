// Stand-in for AFBaseLibrary's BaseNet (net.arvin.afbaselibrary, not served; the app used a fork
// with a second base URL): Retrofit 2 clients with the RxJava 1 call adapter over one OkHttp
// client that adds every entry of mHeaders to each request. T is the default API interface.
package net.arvin.afbaselibrary.nets;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public abstract class BaseNet<T> {
    /**
     * Headers sent with every request (an entry without a value is left out); read at each
     * request, so later changes apply.
     */
    protected final Map<String, String> mHeaders = Collections.synchronizedMap(new LinkedHashMap<String, String>());

    private final Map<String, Retrofit> retrofits = new HashMap<>();
    private final Map<String, Object> apis = new HashMap<>();
    private OkHttpClient client;

    protected abstract String getDefaultBaseUrl();

    /** The second base URL, used by getNewApi; the default base URL unless overridden. */
    protected String getNewBaseUrl() {
        return getDefaultBaseUrl();
    }

    protected abstract Converter.Factory getDefaultConvertFactory();

    /** The API interface named by this class's type argument, on the default base URL. */
    @SuppressWarnings("unchecked")
    public T getDefaultApi() {
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        return getApi((Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0]);
    }

    public <A> A getApi(Class<A> apiClass) {
        return create(getDefaultBaseUrl(), apiClass);
    }

    public <A> A getNewApi(Class<A> apiClass) {
        return create(getNewBaseUrl(), apiClass);
    }

    private synchronized <A> A create(String baseUrl, Class<A> apiClass) {
        String key = baseUrl + " " + apiClass.getName();
        Object api = apis.get(key);
        if (api == null) {
            Retrofit retrofit = retrofits.get(baseUrl);
            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(client())
                        .addConverterFactory(getDefaultConvertFactory())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build();
                retrofits.put(baseUrl, retrofit);
            }
            api = retrofit.create(apiClass);
            apis.put(key, api);
        }
        return apiClass.cast(api);
    }

    private OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request.Builder request = chain.request().newBuilder();
                            synchronized (mHeaders) {
                                for (Map.Entry<String, String> header : mHeaders.entrySet()) {
                                    if (header.getValue() != null) {
                                        request.header(header.getKey(), header.getValue());
                                    }
                                }
                            }
                            return chain.proceed(request.build());
                        }
                    })
                    .build();
        }
        return client;
    }
}
