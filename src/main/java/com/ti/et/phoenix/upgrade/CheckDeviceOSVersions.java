package com.ti.et.phoenix.upgrade;

public class CheckDeviceOSVersions {
}
