/*
 * Runnable that tells the CountService binder to start counting for a stored id and then logs it;
 * the binder must be non-null when this runs.
 */
package cn.torvarex.framework;

import android.util.Log;

class ServiceBindRunnable implements Runnable {
    final CountService service;
    private final int serviceId;

    ServiceBindRunnable(CountService service, int serviceId) {
        this.service = service;
        this.serviceId = serviceId;
    }

    @Override
    public void run() {
        service.binder.startCount(serviceId);
        Log.i("BindService", "BindService-->onBinda()");
    }
}
