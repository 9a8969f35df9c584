package xts.app.refuseclassification.until;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import xts.app.refuseclassification.bean.GarbageBean;

/**
 * The client of the app's server. Calls run asynchronously and every outcome reaches the caller's
 * handler: what 1 on success, what 2 with a text under "msg" on any failure. The server's address
 * is the system property refuse.server.
 */
public class RetrofitManager {
    private static RetrofitManager instance;
    private final LajiService service;

    interface LajiService {
        @GET("laji")
        Call<List<GarbageBean>> getlaji(@Query("name") String name);

        @FormUrlEncoded
        @POST("msg")
        Call<ResponseBody> postmsg(@Field("msg") String msg, @Field("name") String name, @Field("tel") String tel);
    }

    private RetrofitManager() {
        service = new Retrofit.Builder()
                .baseUrl(System.getProperty("refuse.server", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(LajiService.class);
    }

    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    /**
     * Looks a name up: what 1 carries the matching items (type "0" to "3") in obj.
     */
    public void getlaji(String name, Handler handler) {
        service.getlaji(name).enqueue(new Callback<List<GarbageBean>>() {
            @Override
            public void onResponse(Call<List<GarbageBean>> call, Response<List<GarbageBean>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    handler.sendMessage(handler.obtainMessage(1, response.body()));
                } else {
                    send(handler, 2, errorText(response));
                }
            }

            @Override
            public void onFailure(Call<List<GarbageBean>> call, Throwable t) {
                send(handler, 2, "网络连接失败");
            }
        });
    }

    /**
     * Sends feedback: what 1 carries the server's reply under "msg".
     */
    public void postmsg(String msg, String name, String tel, Handler handler) {
        service.postmsg(msg, name, tel).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    send(handler, 2, errorText(response));
                    return;
                }
                try {
                    send(handler, 1, response.body().string());
                } catch (IOException e) {
                    send(handler, 2, "提交失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                send(handler, 2, "提交失败，请检查网络");
            }
        });
    }

    private static String errorText(Response<?> response) {
        try {
            return response.errorBody() != null ? response.errorBody().string() : "服务器错误";
        } catch (IOException e) {
            return "服务器错误";
        }
    }

    private static void send(Handler handler, int what, String text) {
        Message message = handler.obtainMessage(what);
        Bundle data = new Bundle();
        data.putString("msg", text);
        message.setData(data);
        handler.sendMessage(message);
    }
}
