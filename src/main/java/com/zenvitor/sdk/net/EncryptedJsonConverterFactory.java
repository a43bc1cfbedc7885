/*
 * Supplies Retrofit with converters in both directions. The request converter turns a bean into
 * Gson JSON and encrypts the bytes with CryptoUtil; the response converter decrypts the bytes and
 * parses them with Gson into the requested type. The encrypt flag chosen in create is passed to
 * each converter, and ApiClient passes true in both places it creates the factory. Both converters
 * use the same key literal.
 */
package com.zenvitor.sdk.net;

import com.google.gson.Gson;
import com.zenvitor.sdk.util.CryptoUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class EncryptedJsonConverterFactory extends Converter.Factory {
    private Gson gson;
    private boolean encrypt;

    private EncryptedJsonConverterFactory(boolean encrypt){
        this.encrypt = encrypt;
        gson = new Gson();
    }

    public static EncryptedJsonConverterFactory create(boolean encrypt){
        return new EncryptedJsonConverterFactory(encrypt);
    }
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Returned for every type without checking it, so any body parameter that no earlier
        // converter claims is serialised this way.
        return new RequestBodyConverter<>(encrypt, gson, "YOUR_CIPHER_KEY");
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new ResponseBodyConverter<>(type, encrypt, "YOUR_CIPHER_KEY");
    }

    static public class RequestBodyConverter<T> implements Converter<T, RequestBody> {
        private boolean encrypt;
        private Gson gson;
        private static final MediaType MEDIA_TYPE = MediaType.parse("application/json;charset=UTF-8");
        private String key;

        public RequestBodyConverter(boolean encrypt, Gson gson, String key) {
            this.encrypt = encrypt;
            this.gson = gson;
            this.key = key;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            RequestBody body;
            if (encrypt) {
                // getBytes uses the platform default charset; the encrypted bytes are then sent
                // under the JSON media type.
                byte[] content = gson.toJson(value).getBytes();
                content = CryptoUtil.encrypt(content, key.getBytes());
                body = RequestBody.create(MEDIA_TYPE, content);
            } else {
                body = RequestBody.create(MEDIA_TYPE, gson.toJson(value));
            }
            return body;
        }
    }

    public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private boolean encrypt;
        private Type type;
        private String key;

        public ResponseBodyConverter(Type type, boolean encrypt, String key) {
            this.encrypt = encrypt;
            this.type = type;
            this.key = key;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                if (encrypt) {
                    // The whole body is read into memory and decrypted before parsing, and a new
                    // Gson is built on each call rather than reusing the factory's instance.
                    byte[] content = value.bytes();
                    content = CryptoUtil.decrypt(content, key.getBytes());
                    String s = new String(content);
                    Gson gson = new Gson();
                    return gson.fromJson(s, type);
                } else {
                    String s = value.string();
                    Gson gson = new Gson();
                    return gson.fromJson(s, type);
                }
            }finally {
                // The finally block closes the body even when decryption or Gson throws; that
                // exception still propagates to Retrofit.
                value.close();
            }
        }
    }
}
