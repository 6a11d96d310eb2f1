/*
 * Callbacks for a Bluetooth discovery run, each given the broadcast intent; the finish callback
 * also receives the found devices split into bonded and unbonded lists.
 */
package com.app.framework.utils.options;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import java.util.ArrayList;

public interface BluetoothSearchListener {
    void onDiscoveryStarted(Intent data);

    void onDiscoveryFinished(Intent data, ArrayList<BluetoothDevice> unbondedDevices, ArrayList<BluetoothDevice> bondedDevices);

    void onDiscoveryFound(Intent data);

    void onStateChanged(Intent data, int requestCode);
}
