/*
 * Small stand-in for the unserved RxFFmpeg library (io.microshow.rxffmpeg), written from its
 * callers in this app: the subscriber that RxFFmpegInvoke.runCommandRxJava is subscribed with.
 */
package io.microshow.rxffmpeg;

import java.util.concurrent.CancellationException;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Turns the stream's signals into the callbacks the app overrides: progress, finish, error, and
 * cancel when the run was stopped by RxFFmpegInvoke.exit().
 */
public abstract class RxFFmpegSubscriber extends DisposableSubscriber<RxFFmpegProgress> {

    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public void onNext(RxFFmpegProgress progress) {
        onProgress(progress.getProgress(), progress.getProgressTime());
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onError(Throwable t) {
        if (t instanceof CancellationException) {
            onCancel();
        } else {
            onError(t.getMessage());
        }
    }
}
