/*
 * Service that is used both through binding and through start commands. Bound clients receive the
 * CountBinder, whose startCount passes the given type to CountUploader.upload with this service as
 * context. Each start command starts a new thread running ServiceBindRunnable with that start id,
 * then returns the default start mode. The other lifecycle callbacks only log and call up to the
 * base class.
 */
package cn.torvarex.framework;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import cn.ixvevel.app.assistant.a.CountUploader;

public class CountService extends Service {
    /**
     * One binder instance is created per service and returned to every client that binds.
     */
    CountBinder binder = new CountBinder();

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("BindService", "BindService-->onBind()");
        return binder;
    }

    @Override
    public void onCreate() {
        Log.i("BindService", "BindService-->onCreate()");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.i("BindService", "BindService-->onDestroy()");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("BindService", "BindService-->onStartCommand()");
        // The runnable runs on a new thread, so onStartCommand returns without waiting for it.
        // Each start gets its own thread and its own startId.
        new Thread(new ServiceBindRunnable(this, startId)).start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {

        return super.onUnbind(intent);
    }

    class CountBinder extends Binder {
        public void startCount(final int type) {
            // The upload runs on whatever thread calls startCount.
            CountUploader.upload(CountService.this, type);

        }
    }
}
