/*
 * Mirrors the speaker's play state from MQTT into the app. Each start queues subscribe on one
 * worker thread. subscribe reads DEVICE_ID, connects if no client is connected and moves the
 * subscription to that device's topic. onMessage runs on the client's callback thread and parses
 * the status, stores it and broadcasts it. onDestroy queues close behind any pending subscribe, so
 * client and topic are only touched on the worker thread.
 */
package com.peldelia.saiis.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.evraria.axframe.helper.SpHelper;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.Event;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.LocalBroadcastUtils;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps an MQTT subscription to the active speaker's player topic (device/DEVICE_ID/player, payload
 * {"status": an AudioPlayStatus value}) and relays each state: stored in SP AUDIO_PLAY_STATUS and posted
 * as Event.AudioPlayStatusCode. Each start re-reads DEVICE_ID, so a device switch moves the subscription.
 * The broker is the system property saiis.mqtt when set, else the cloud's.
 */
public class MQTTService extends Service {
    private static final String TAG = "MQTTService";
    public static final String BROKER_URI = "tcp://mqtt.backend.example:1883";

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private MqttClient client;
    /**
     * Topic currently subscribed, null when none; close and the unsubscribe step reset it so the
     * next subscribe subscribes again.
     */
    private String topic;

    public static String topic(String deviceId) {
        return "device/" + deviceId + "/player";
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        worker.execute(this::subscribe);
        // The system does not recreate the service after killing it; the next explicit start
        // subscribes again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        worker.execute(this::close);
        worker.shutdown();
        super.onDestroy();
    }

    private void subscribe() {
        String deviceId = SpHelper.getData(this, "DEVICE_ID", "DEVICE_ID", "");
        // An empty DEVICE_ID gives no topic: no connection is made and an existing subscription is
        // unsubscribed below.
        String next = "".equals(deviceId) ? null : topic(deviceId);
        try {
            if (next != null && (client == null || !client.isConnected())) {
                // Drops a dead client and its topic first, so the steps below subscribe on the new
                // link.
                close();
                client = new MqttClient(System.getProperty("saiis.mqtt", BROKER_URI), MqttClient.generateClientId(), new MemoryPersistence());
                MqttConnectOptions options = new MqttConnectOptions();
                // A clean session keeps no subscriptions on the broker, so each new client has to
                // subscribe again.
                options.setCleanSession(true);
                options.setConnectionTimeout(10);
                client.connect(options);
            }
            // Example: with device/A/player subscribed and DEVICE_ID now B, A is unsubscribed here
            // and B is subscribed below; with A unchanged neither step runs.
            if (topic != null && !topic.equals(next)) {
                client.unsubscribe(topic);
                topic = null;
            }
            if (next != null && topic == null) {
                // QoS 1: each state message arrives at least once.
                client.subscribe(next, 1, this::onMessage);
                topic = next;
            }
        } catch (MqttException e) {
            // A failed connect or subscribe is only logged; the next start tries again with a
            // fresh client.
            Log.e(TAG, "no MQTT link: " + e);
        }
    }

    private void onMessage(String from, MqttMessage message) throws Exception {
        String status;
        try {
            // Decoded as UTF-8 JSON; a missing status becomes an empty string, which is still
            // stored and posted below.
            status = new JSONObject(new String(message.getPayload(), "UTF-8")).optString("status", "");
        } catch (JSONException e) {
            Log.e(TAG, "bad play state on " + from + ": " + e);
            return;
        }
        SpHelper.putData(getApplicationContext(), "AUDIO_PLAY_STATUS", "AUDIO_PLAY_STATUS", status, true);
        LocalBroadcastUtils.post(new Event<>(Event.AudioPlayStatusCode, status));
    }

    private void close() {
        topic = null;
        if (client == null) {
            return;
        }
        try {
            if (client.isConnected()) {
                client.disconnect();
            }
            client.close();
        } catch (MqttException e) {
            Log.e(TAG, "MQTT close: " + e);
        } finally {
            // Cleared even when disconnect or close fails, so the next subscribe builds a fresh
            // client.
            client = null;
        }
    }
}
