// Stands in for the speaker cloud's MQTT broker, which pushes each speaker's play state to the app's MQTTService:
// an embedded moquette broker on 127.0.0.1 (free port). start() sets the system property saiis.mqtt, which MQTTService reads.
package com.peldelia.saiis.stub.backend;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Broker {
    private static Server server;
    private static String uri;
    private static final Set<String> topics = ConcurrentHashMap.newKeySet();

    private Broker() {
    }

    /** Starts the broker once and returns its URI, also set as system property saiis.mqtt. */
    public static synchronized String start() {
        if (server != null) return uri;
        try {
            int port;
            try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"))) { port = s.getLocalPort(); }
            Properties p = new Properties();
            p.setProperty("host", "127.0.0.1");
            p.setProperty("port", String.valueOf(port));
            p.setProperty("websocket_port", "disabled");
            p.setProperty("persistence_enabled", "false");
            p.setProperty("allow_anonymous", "true");
            p.setProperty("telemetry_enabled", "false");
            p.setProperty("use_metrics", "false");
            p.setProperty("use_bugsnag", "false");
            Server s = new Server();
            s.startServer(new MemoryConfig(p), Collections.singletonList(new AbstractInterceptHandler() {
                @Override public String getID() { return "subscriptions"; }
                @Override public void onSessionLoopError(Throwable error) { }
                @Override public void onSubscribe(InterceptSubscribeMessage m) { topics.add(m.getTopicFilter()); }
            }));
            server = s;
            uri = "tcp://127.0.0.1:" + port;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("saiis.mqtt", uri);
        System.out.println("[broker] serving on " + uri);
        return uri;
    }

    /** Whether a client has subscribed to the topic (tests wait for it before the first push). */
    public static boolean subscribed(String topic) { return topics.contains(topic); }

    /** Publishes a speaker's play state as {"status": value} on device/DEVICE_ID/player. */
    public static void publish(String deviceId, String status) {
        Server s = server;
        if (s == null) return;
        String json = "{\"status\":\"" + status + "\"}";
        s.internalPublish(MqttMessageBuilders.publish().topicName("device/" + deviceId + "/player").retained(false)
                .qos(MqttQoS.AT_LEAST_ONCE).payload(Unpooled.copiedBuffer(json, StandardCharsets.UTF_8)).build(), "backend");
    }
}
