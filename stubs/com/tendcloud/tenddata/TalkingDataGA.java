/*
 * Stand-in for the TalkingData game analytics SDK (not served by any registry): only the device
 * id, one random id for the life of the process.
 */
package com.tendcloud.tenddata;

import java.util.UUID;

public class TalkingDataGA {
    private static final String DEVICE_ID = UUID.randomUUID().toString().replace("-", "");

    public static String getDeviceId() {
        return DEVICE_ID;
    }
}
