// Stands in for the 小声 speaker while it is being provisioned: a BLE peripheral (Robolectric's Bluetooth shadows) that
// advertises its name, serves the Wi-Fi set-up service (0000180a…, characteristic 00009999… with its 2902 descriptor),
// reads the frame the app writes (0x01 "amlogicble" "wifisetup" lengths ssid psk key 0x04), echoes it and notifies
// "MAC=…&productId=…" when it can join that network, "errorcode=2" when the network or password is wrong, "errorcode=1"
// for a frame it cannot read, then drops the link. It also gives the phone its Wi-Fi scan results (ShadowWifiManager).
// It lives with the tests because Robolectric's shadows are on the test class path only.
package com.peldelia.saiis.box;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowScanResult;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static org.robolectric.Shadows.shadowOf;

final class Speaker {
    static final UUID SERVICE = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    static final UUID DATA = UUID.fromString("00009999-0000-1000-8000-00805f9b34fb");
    static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    final String name, mac, productId;
    private final Map<String, String> networks = new LinkedHashMap<>();
    private final Set<BluetoothAdapter.LeScanCallback> seen = Collections.synchronizedSet(new HashSet<>());
    /** The radio: GATT callbacks reach the app on this thread, as on a phone's binder thread. */
    private final ExecutorService radio = Executors.newSingleThreadExecutor(r -> { Thread t = new Thread(r, "speaker-radio"); t.setDaemon(true); return t; });
    private BluetoothAdapter adapter;
    private BluetoothDevice device;
    volatile String joined;

    Speaker(String name, String mac, String productId) {
        this.name = name;
        this.mac = mac;
        this.productId = productId;
    }

    /** A Wi-Fi network around the speaker and the phone, with its password. */
    Speaker network(String ssid, String password) {
        networks.put(ssid, password);
        return this;
    }

    /** Switches the phone's Bluetooth on (location granted for scans), puts the speaker in range and the networks in the phone's Wi-Fi scan. */
    Speaker powerOn() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::connected);
        List<ScanResult> scan = new ArrayList<>();
        int level = -40;
        for (String ssid : networks.keySet()) {
            scan.add(ShadowScanResult.newInstance(ssid, "02:00:00:00:00:" + (10 + scan.size()), "[WPA2-PSK-CCMP][ESS]", level -= 10, 2412));
        }
        shadowOf((WifiManager) app.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setScanResults(scan);
        return this;
    }

    /** Advertising: every LE scan the phone has running finds the speaker once. */
    void advertise() {
        if (adapter == null) {
            return;
        }
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            if (seen.add(scan)) {
                scan.onLeScan(device, -50, name.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** Waits until the speaker has answered everything the phone wrote so far. */
    void settle() {
        try {
            radio.submit(() -> { }).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The phone opened a GATT connection: serve the set-up service and accept the link. */
    private void connected(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(DATA,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        data.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(data);
        ShadowBluetoothGatt peer = shadowOf(gatt);
        peer.addDiscoverableService(service);
        peer.allowCharacteristicNotification(data);
        BluetoothGattCallback phone = peer.getGattCallback();
        peer.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int state) { phone.onConnectionStateChange(g, status, state); }
            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) { phone.onServicesDiscovered(g, status); }
            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) { phone.onDescriptorWrite(g, d, status); }
            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) { phone.onMtuChanged(g, mtu, status); }
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                phone.onCharacteristicWrite(g, c, status);
                byte[] frame = c.getValue().clone();
                radio.execute(() -> received(g, phone, c, frame));
            }
        });
        radio.execute(() -> peer.notifyConnection(mac));
    }

    private void received(BluetoothGatt gatt, BluetoothGattCallback phone, BluetoothGattCharacteristic c, byte[] frame) {
        String reply;
        byte[] head = "\u0001amlogicblewifisetup".getBytes(StandardCharsets.US_ASCII);
        int ssidLength = frame.length > 22 ? frame[20] & 0xff : 0, pskLength = frame.length > 22 ? frame[21] & 0xff : 0;
        int end = 23 + ssidLength + pskLength + (frame.length > 22 ? frame[22] & 0xff : 0);
        if (frame.length != end + 1 || frame[end] != 4 || !Arrays.equals(head, Arrays.copyOf(frame, 20))) {
            reply = "errorcode=1";
        } else {
            notify(gatt, phone, c, frame);
            String ssid = new String(frame, 23, ssidLength, StandardCharsets.UTF_8);
            String psk = new String(frame, 23 + ssidLength, pskLength, StandardCharsets.UTF_8);
            if (psk.equals(networks.get(ssid))) {
                joined = ssid;
                reply = "MAC=" + mac + "&productId=" + productId;
            } else {
                reply = "errorcode=2";
            }
        }
        notify(gatt, phone, c, reply.getBytes(StandardCharsets.UTF_8));
        shadowOf(gatt).notifyDisconnection(mac);
    }

    private static void notify(BluetoothGatt gatt, BluetoothGattCallback phone, BluetoothGattCharacteristic c, byte[] value) {
        c.setValue(value);
        phone.onCharacteristicChanged(gatt, c, value);
    }
}
