package com.selmevia.muse.utils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Reads the device's MAC address from its network interfaces.
 */
public class MacUtils {

    /**
     * The MAC of wlan0 when present, else of the first interface that has one, as
     * "AA:BB:CC:DD:EE:FF"; "" when none can be read (as on newer Android).
     */
    public static String getMacAddress() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            String first = "";
            for (NetworkInterface nif : all) {
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    builder.append(String.format("%02X", b));
                }
                if ("wlan0".equalsIgnoreCase(nif.getName())) {
                    return builder.toString();
                }
                if (first.isEmpty()) {
                    first = builder.toString();
                }
            }
            return first;
        } catch (Exception e) {
            return "";
        }
    }
}
