/*
 * Adapts a ServiceConnection to a simpler callback for a service bound in the same process. On
 * connect, the binder is cast to LocalBinder and its service is passed on. Disconnects are
 * forwarded by name. The connection field is the object to hand to bindService.
 */
package com.valrolin.binder

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder

class ServiceBinder(var context: Context, callback: ServiceCallback) {

    interface ServiceCallback {
        fun onConnected(name: ComponentName, service: Service)
        fun onServiceDisconnected(name: ComponentName)
    }

    var connection: ServiceConnectionHandler = ServiceConnectionHandler(callback)

    inner class ServiceConnectionHandler(var callback: ServiceCallback?) : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            // A binder that is not a LocalBinder throws ClassCastException here. If the callback
            // has been set to null, both events are silently dropped.
            callback?.onConnected(name, (binder as LocalBinder).service)
        }
        override fun onServiceDisconnected(name: ComponentName) {
            callback?.onServiceDisconnected(name)
        }
    }
}
