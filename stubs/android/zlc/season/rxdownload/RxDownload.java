/*
 * Stand-in for zlc.season.rxdownload.RxDownload (RxDownload for RxJava 1), which is not available:
 * downloads a file over OkHttp 3 on one connection and emits its progress.
 *
 * Setting: the app names an outside address, so the scheme, host and port of every URL are replaced
 * by those of the app's api_base_url string resource (the path is kept), where the server stand-in
 * serves the file.
 */
package zlc.season.rxdownload;

import android.content.Context;
import android.os.Environment;

import com.garvebex.pangmaobao.PangmaobaoApplication;
import com.garvebex.pangmaobao.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Cancellable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import zlc.season.rxdownload.entity.DownloadStatus;

public class RxDownload {

    private static final OkHttpClient client = new OkHttpClient();

    private Context context;

    public static RxDownload getInstance() {
        return new RxDownload();
    }

    /**
     * Kept for the call form; this stand-in uses one connection per download.
     */
    public RxDownload maxThread(int max) {
        return this;
    }

    /**
     * The context whose api_base_url resource names the host to download from.
     */
    public RxDownload context(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Starts a download for each upstream item; a null savePath means the public Downloads folder.
     */
    public <Upstream> Observable.Transformer<Upstream, DownloadStatus> transform(final String url,
                                                                                final String saveName,
                                                                                final String savePath) {
        return new Observable.Transformer<Upstream, DownloadStatus>() {
            @Override
            public Observable<DownloadStatus> call(Observable<Upstream> upstream) {
                return upstream.flatMap(new Func1<Upstream, Observable<DownloadStatus>>() {
                    @Override
                    public Observable<DownloadStatus> call(Upstream item) {
                        return download(url, saveName, savePath);
                    }
                });
            }
        };
    }

    /**
     * Progress that the subscriber has not taken yet is replaced by newer progress, so a slow main
     * thread never overflows; the last status is always delivered before completion.
     */
    private Observable<DownloadStatus> download(final String url, final String saveName,
                                                final String savePath) {
        return Observable.create(new Action1<Emitter<DownloadStatus>>() {
            @Override
            public void call(Emitter<DownloadStatus> emitter) {
                final Call call = client.newCall(new Request.Builder().url(localUrl(url)).build());
                emitter.setCancellation(new Cancellable() {
                    @Override
                    public void cancel() {
                        call.cancel();
                    }
                });
                Response response = null;
                OutputStream out = null;
                try {
                    response = call.execute();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    ResponseBody body = response.body();
                    long totalSize = body.contentLength();
                    boolean chunked = totalSize < 0;
                    File dir = savePath == null
                            ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            : new File(savePath);
                    dir.mkdirs();
                    out = new FileOutputStream(new File(dir, saveName));
                    InputStream in = body.byteStream();
                    byte[] buffer = new byte[8192];
                    long downloadSize = 0;
                    int read;
                    emitter.onNext(new DownloadStatus(chunked, 0, chunked ? 0 : totalSize));
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        downloadSize += read;
                        emitter.onNext(new DownloadStatus(chunked, downloadSize,
                                chunked ? downloadSize : totalSize));
                    }
                    out.close();
                    out = null;
                    emitter.onCompleted();
                } catch (IOException e) {
                    emitter.onError(e);
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (response != null) {
                        response.close();
                    }
                }
            }
        }, Emitter.BackpressureMode.LATEST).subscribeOn(Schedulers.io());
    }

    private String localUrl(String url) {
        Context ctx = context != null ? context : PangmaobaoApplication.appContext;
        HttpUrl base = HttpUrl.parse(ctx.getString(R.string.api_base_url));
        return HttpUrl.parse(url).newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build()
                .toString();
    }
}
